/*
 * Gift list response adding a total, the Gift list and a usable value to MessageBean.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

/**
 * Gift list info.
 * 
 */
public class GiftListDao extends MessageBean{

	public int total;
	public ArrayList<Gift> list;
	public int usable;

}
