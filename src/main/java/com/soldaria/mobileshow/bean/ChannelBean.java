/*
 * Serializable channel record with id, name, type, picture URL and area id; the ID_ and TYPE_
 * constants name known id and type values.
 */
package com.soldaria.mobileshow.bean;

import java.io.Serializable;

public class ChannelBean implements Serializable {

	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -8235889824200427779L;

    /**
     * These ids are Strings, so match them against id with equals rather than ==.
     */
    public final static String ID_HOT = "1";
    public final static String ID_TOP = "2";
    public final static String ID_BEAUTY = "3";
    public final static String ID_MAN = "4";
    public final static String ID_RECOMMEND = "5";
    public final static String ID_SQ = "6";
    public final static String ID_COUNTRY= "7";
    public final static String ID_CITY = "8";
    public final static String ID_NEW = "9";
    public final static String ID_SCHOOL = "10";
    public final static String ID_ACITIVITY = "11";

    /**
     * Integer counterparts for the type field.
     */
    public final static int TYPE_PERSON=1;
    public final static int TYPE_VIDEO=2;
    public final static int TYPE_SCHOOL=3;

	public String id;
	public String channelname;
	public int type;
	public String picUrl;
	public String areaid;

	 
}
