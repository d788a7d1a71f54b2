/*
 * Channel response: a status plus a result holding the user channel list and the ranking channel
 * list.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class ChannelDao {
	 
	public String status;
	public ChannelDao2 result;
	 
	public static class ChannelDao2 {
		public ArrayList<ChannelBean> userChannel;// 用户频道
		public ArrayList<ChannelBean> rankChannel;// 排名频道
	}
}
