/*
 * Extends User with a school name and three constants.
 */
package com.soldaria.mobileshow.bean;

/**
 * 用户信息的实体类 :包含一般用户信息； 1.评委信息（区别在星级评定和拥有专属的时间，只在某一个阶段
 * 2.模特信息（拥有自己的奖金池，有作品）
 */
public class UserAccount extends User {
	
	private static final long serialVersionUID = -2273880673647107081L;
	public String schoolName; // 学校名称
	/**
	 * The APPLY_ constants name the codes 0, 1 and 2 that are stored in the inherited apply field.
	 */
	public static final int APPLY_NONE = 0;
	public static final int APPLY_APPLY = 1;
	public static final int APPLY_PASS = 2;
	
	
}
