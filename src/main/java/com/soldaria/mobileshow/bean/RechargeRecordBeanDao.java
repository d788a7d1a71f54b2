/*
 * Wraps a status string and a nested result holding a total and a list of RechargeRecordBean
 * entries.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class RechargeRecordBeanDao {
	public String status;
	public RechargeRecordBeanDao2 result;
	
	public static class RechargeRecordBeanDao2 {
		public int total;
		public ArrayList<RechargeRecordBean> rechargeList;
	}
}
