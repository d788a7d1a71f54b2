/*
 * Forwards to Base64Codec.decode, returning null for malformed or null input.
 */
package com.soldaria.mobileshow.crypto;

public class Base64Decoder {
    public static byte[] decode(String input) {
        return Base64Codec.decode(input);
    }
}
