/*
 * Response holding a status, a total as text and the gift list.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

/**
 * 赠送和收到的礼物
 */
public class MyGiftBeanDao {
	
	public String status;
	public String total;
	public ArrayList<MyGiftBean> list;
	

}
