/*
 * Response with status and a result holding a HumanBean user list and its total.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class HotPeopleDao {

	public String status;
	public HotPeopleDao2 result;
	
	/**
	 * The result.
	 */
	public static class HotPeopleDao2 {
		
		public ArrayList<HumanBean> userList;
		public int total;
	}
	
}
