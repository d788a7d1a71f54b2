/*
 * Holds two strings: a code and an actions value.
 */
package com.soldaria.mobileshow.bean;

public class WxLoginBean {
	public String code;
	public String actions;
}
