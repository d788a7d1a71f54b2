package com.soldaria.mobileshow.socketutils;

import java.nio.ByteBuffer;

public interface Msg {

    int MSG_MIN_LENGTH = 5;

    byte ActiveTestRequest = 1;
    byte ActiveTestResponse = -1;
    byte LoginRequest = 2;
    byte LoginResponse = -2;
    byte LoginoutRequest = 3;
    byte LoginoutResponse = -3;
    byte MsgRequest = 4;
    byte MsgResponse = -4;
    byte ApplyRequest = 6;
    byte ApplyResponse = -6;
    byte PushRequset = 7;
    byte PushResponse = -7;
    byte SendGiftRequset = 8;
    byte SendGiftResponse = -8;
    /**
     * get message length
     * msg = type + length + body
     */
    int getMessageLength();
    /**
     * get message type
     */
    byte getMessageType();
    /**
     * parse string
     */
    void parse(byte[] body);
    /**
     * get bytes to send
     */
    byte[] getBytes();

    String parseToJsonStr(ByteBuffer bb);
}
