/*
 * Ranking response: a status string and a nested result with channel name, total, top picture,
 * update time and users.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class BeautyRankDao {
	 
	public String status;
	public BeautyRankDao2 result;
	 
	public static class BeautyRankDao2 {
		public String channelname;
		public int total;
		public String toppic;
		public String updatetime;
		public ArrayList<BeautyRankBean> user;
	}
}
