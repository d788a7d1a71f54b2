/*
 * Builds the one-byte ActiveTestRequest message: the frame is just the type code, with no length
 * field or body, so its length is 1. Parsing ignores its input and parseToJsonStr yields null.
 */
package com.soldaria.mobileshow.socketutils;

import java.nio.ByteBuffer;

public class ActiveTestRequest implements Msg {

    public int getMessageLength() {
        return 1;
    }

    public byte getMessageType() {
        return ActiveTestRequest;
    }

    public void parse(byte[] body) {

    }

    public byte[] getBytes() {
        ByteArrayBuilder bab = new ByteArrayBuilder();
        bab.write(Msg.ActiveTestRequest);
        return bab.toBytes();
    }

    public String parseToJsonStr(ByteBuffer bb) {
        return null;
    }
}
