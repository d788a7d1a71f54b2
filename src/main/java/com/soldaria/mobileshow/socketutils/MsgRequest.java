/*
 * Holds an outgoing message body as raw bytes and frames it under a caller-chosen type code.
 */
package com.soldaria.mobileshow.socketutils;

import java.nio.ByteBuffer;

public class MsgRequest implements Msg {

    int messageLength;
    byte[] body;

    public int getMessageLength() {
        // Five bytes of overhead cover the type byte and the four-byte length that getBytes(type)
        // writes.
        return body.length + MSG_MIN_LENGTH;
    }

    public byte getMessageType() {
        return MsgResponse;
    }

    public void parse(byte[] body) {
        this.body = body;
    }

    public byte[] getBytes() {
        return null;
    }


    /**
     * Produces a frame of the type byte, then the body length as a big-endian int, then the body.
     */
    public byte[] getBytes(byte type) {
        ByteArrayBuilder bab = new ByteArrayBuilder();
        bab.write(type);
        bab.write(body.length);
        bab.write(body);
        return bab.toBytes();
    }

    public String parseToJsonStr(ByteBuffer bb) {
        return null;
    }
}
