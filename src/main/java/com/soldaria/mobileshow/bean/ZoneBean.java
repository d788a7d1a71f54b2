/*
 * Groups ActivityBean ads with two lists of User entries.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class ZoneBean {
	public ArrayList<ActivityBean> adList; // 广告展示
	public ArrayList<User> judgesList; // 评委展示列表
	public ArrayList<User> userList; // 最新报名人员
}
