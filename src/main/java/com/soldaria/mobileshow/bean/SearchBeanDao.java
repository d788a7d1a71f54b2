/*
 * Wraps a status string and a nested result of user and work lists.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class SearchBeanDao {
	
	public String status;
	public SearchBeanDao2 result;
	
	/**
	 * A non-static inner class that needs a SearchBeanDao instance to be created; opusTotal is a
	 * String.
	 */
	public class SearchBeanDao2 {
		public String opusTotal;
		public ArrayList<UserAccount> userList;
		public ArrayList<Opus> opusList;
	}
}
