package com.soldaria.mobileshow.bean;

import java.io.Serializable;

public class User implements Serializable{
	/**
	 * PhotoBean and PhotoListBean use this same serialVersionUID value.
	 */
	private static final long serialVersionUID = 1904166167373425476L;
	/**
	 * Gender codes for the gender field: 0 unknown, 1 male, 2 female.
	 */
	public static final int gender_unknow = 0;
	public static final int gender_male = 1;
	public static final int gender_female = 2;
	
	/**
	 * Codes for type, matching the 0, 1, 2 scheme on Opus.
	 */
	public static final int type_ordinary = 0; // 普通用户
	public static final int type_rater = 1;	// 评审员
	public static final int type_player = 2; // 选手
	
	public String id;
	public int schoolID; //学校ID
	public String truename; // 姓名
	public String nickname; // 昵称
	public String head; // 头像
	public String types; // 榜单信息
	public String typepics; // 榜单图片信息
	public String mobile; // 手机号
	/**
	 * Should hold one of the type_ constants; nothing here enforces it.
	 */
	public int type;
	public int gender; // 性别 1 男  2 女
	public int genderupdate;// 0 不可修改性别  1 可以修改一次性别
	public int coin;  // 虚拟币
	public int apply;
	public String personsign; // 签名
	public String areaname; // 学校名称
	public int focusStatus; // 关注状态（0，未关注，1已关注,2,相互关注）
}
