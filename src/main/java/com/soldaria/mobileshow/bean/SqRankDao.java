/*
 * Wraps a status string and a nested result with a total, update time, top picture and SqRankBean
 * list.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class SqRankDao {
	public String status;
	public SqRankDao2 result;
	
	public static class SqRankDao2 {
		public int total;
		public String updatetime;
		public String toppic;
		public ArrayList<SqRankBean> opus;
	}
}
