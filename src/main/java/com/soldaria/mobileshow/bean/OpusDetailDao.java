/*
 * Wraps a status string, a total and a nested result. That result groups a work's barrage entries
 * as Paramter objects, its OpusDetail, the owning HumanBean and its comments.
 */
package com.soldaria.mobileshow.bean;

import com.soldaria.mobileshow.socketutils.Paramter;

import java.util.ArrayList;

public class OpusDetailDao {
	public String status;
	public OpusDetailDao2 result;
	public int total;
	
	public static class OpusDetailDao2 {
		public ArrayList<Paramter> barrages; // 弹幕
		public OpusDetail opus; // 作品详情
		public HumanBean user; // 用户
        public ArrayList<Comment> comments;

	}

}
