/*
 * Static entry point that hands out a fresh byte-body request builder.
 */
package com.soldaria.mobileshow.c;

public class ByteRequestFactory {
    public static ByteRequestBuilder create() {
        return new ByteRequestBuilder();
    }
}
