/*
 * Holds three string fields: id, nickname and title.
 */
package com.soldaria.mobileshow.bean;

public class SqRankBean {
	public String id;
	public String nickname;
	public String title;
}
