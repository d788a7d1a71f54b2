/*
 * Response with status and a result holding a HumanBean judges list and its total.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class HotJudgeDao {

	public String status;
	public HotJudgeDao2 result;
	
	/**
	 * The result.
	 */
	public static class HotJudgeDao2 {
		
		public ArrayList<HumanBean> judgesList;
		public int total;
	}
	
}
