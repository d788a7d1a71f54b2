package com.soldaria.mobileshow.bean;

/**
 * 学校实体类
 */
public class XSchool {
	public String name;
	public String category; // 学校分类
	public String addr; // 学校地址
	/**
	 * sid is an int code, kept separate from the area code aid.
	 */
	public int sid; // 编号
	public int aid; // 地区
	public String department; // 所属区域
}
