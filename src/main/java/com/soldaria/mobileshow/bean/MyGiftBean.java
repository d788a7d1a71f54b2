/*
 * Serializable record of one gift transfer: sender, receiver, goods name and picture, amount, time
 * as a long, plus head image and type fields.
 */
package com.soldaria.mobileshow.bean;

import java.io.Serializable;

public class MyGiftBean implements Serializable{
	 

    /**
	 * 可序列化
	 */
	private static final long serialVersionUID = 4216897060739267683L;
	public  String id;
    public  long createdate;
    public  String sender;
    public  String receiver;
    public  String goodsname;
    public  String goodspic;
    public  int amount;

    public  String head;
    public  int type;

    public  int apply;
    public  String typepics;
    public  String types;
    

}
