/*
 * User subtype for ranking lists, adding a charm count and a title.
 */
package com.soldaria.mobileshow.bean;

public class BeautyRankBean extends User {

	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 1156100376333725675L;
	 
	public String charmcount;
	public String title;

	 
}
