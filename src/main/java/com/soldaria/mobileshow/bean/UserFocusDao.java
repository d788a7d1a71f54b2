/*
 * Wraps a status string and a nested result with HumanBean lists of fans and followed users plus a
 * total.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class UserFocusDao {
	public String status;
	public UserFocusDao2 result;
	
	public static class UserFocusDao2 {
		public ArrayList<HumanBean> fans; // 粉丝列表
		public ArrayList<HumanBean> focus; // 关注用户列表
		public int total;
	}

}
