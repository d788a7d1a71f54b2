/*
 * Flat payload shared by requests and replies. It carries user, gift, danmaku and application
 * fields, and PushService serialises it under the key "paramter".
 */
package com.soldaria.mobileshow.socketutils;

public class Paramter {

    /**
     * PushService compares this with Msg request codes to choose how to send. On received replies
     * it is set to the response code before posting.
     */
    public byte type;
    public String userID;
    public String status;

    // 送礼物

    /**
     * 商品介绍
     */
    public String head;
    public String goodsid;

    /**
     * 单价
     */
    public int amount;
    /**
     * 商品图片
     */
    public String goodspic;
    /**
     * 类型
     */
    public String types;
    public String typepics;

    public String sender;
    public String userid;
    /////////////////////////////////////////弹幕///////////////////////////////////////////////////////////
    public String opusID;
    public String content;
    public long time;
    public int apply;
    public String message;

    public int coin;
    public String goodsname;
}
