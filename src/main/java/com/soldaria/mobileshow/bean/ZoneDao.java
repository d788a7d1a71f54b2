/*
 * Wraps a status string and a nested result. That result holds ActivityBean ads and two HumanBean
 * lists, unlike ZoneBean's User lists.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class ZoneDao {
	public ZoneDao2 result;
	public String status;
	
	public static class ZoneDao2 {
		public ArrayList<ActivityBean> adList; // 广告展示
		public ArrayList<HumanBean> judgesList; // 评委展示列表
		public ArrayList<HumanBean> userList; // 最新报名人员
	}
}
