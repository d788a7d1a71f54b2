/*
 * Main page response: status plus a result carrying channels, adverts, token, account, opus data,
 * chat port and URL, and a search keyword.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class MainPageDao {

	public String status;
	public MainPageDao2 result;
	
	/**
	 * The result.
	 */
	public static class MainPageDao2 {
		
		public ArrayList<ChannelBean> channel;
		public ArrayList<AdvBean> ad;
		public String token;
		public UserAccount user;
		public OpusDao opus;
		//for the chat
		public int showChatPort;
		public String showChatURL;
		//搜索关键字
		public String keyword;
	}
	
}
