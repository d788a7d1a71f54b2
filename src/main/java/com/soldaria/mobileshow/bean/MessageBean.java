/*
 * Shared response base whose fields are all strings or ints; subclasses such as GiftListDao add
 * their own.
 */
package com.soldaria.mobileshow.bean;

/**
 * Base message bean.
 * 
 */
public class MessageBean {

	public String status;
	public String message;
	public String result;
	public int coin;
	public int focusStatus;
	public String picfilename;
	public int promptStatus;
	public String share_url;
	
	
}
