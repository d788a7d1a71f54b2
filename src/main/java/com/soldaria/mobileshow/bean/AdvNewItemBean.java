/*
 * Serializable single advert item holding picture, text, video file name, a link with its int link
 * type, display time and id.
 */
package com.soldaria.mobileshow.bean;

import java.io.Serializable;

public class AdvNewItemBean implements Serializable{

	public int type;
    //广告图片
    public String adPic;

	//广告介绍，广告标题
	public String adWords;

	//广告视频地址
	public String adVideoFileName;

    //广告跳转链接
    public String url;
    public int urlType;
    //时间
    public int adTime;
    public int id;

}
