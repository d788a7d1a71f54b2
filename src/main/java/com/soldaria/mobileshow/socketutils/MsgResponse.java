/*
 * Carries a string body and frames it as the MsgResponse type byte, a four-byte length and the
 * body bytes. It can also read such a length-prefixed string back from a ByteBuffer.
 */
package com.soldaria.mobileshow.socketutils;

import java.nio.ByteBuffer;

public class MsgResponse implements Msg {

    int messageLength;
    String body;

    public int getMessageLength() {
        return body.getBytes().length + MSG_MIN_LENGTH;
    }

    public byte getMessageType() {
        return MsgResponse;
    }

    public void parse(byte[] body) {

    }

    public byte[] getBytes() {
        ByteArrayBuilder bab = new ByteArrayBuilder();
        bab.write(Msg.MsgResponse);
        bab.write(body.getBytes().length);
        bab.write(body.getBytes());
        return bab.toBytes();
    }

    public String parseToJsonStr(ByteBuffer bb) {
        // Reads a big-endian int length from the buffer's current position, then that many bytes.
        // The bytes are decoded with the platform default charset, the same charset getBytes uses
        // when encoding.
        byte[] by = new byte[bb.getInt()];
        bb.get(by);
        return new String(by);
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
