/*
 * Wraps a status string and a nested result with a total, update time, top picture and a
 * SchoolRankBean list.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class SchoolRankDao {
	public String status;
	public SchoolRankDao2 result;
	
	public static class SchoolRankDao2 {
		public int total;
		public String updatetime;
		public String toppic;
		public ArrayList<SchoolRankBean> school;
	}
}
