/*
 * Response with status and a result holding a topic id, link URL and message.
 */
package com.soldaria.mobileshow.bean;

public class MessageTopicBean {

	public String status;
	public MessageTopicBean2 result;
	
	public class MessageTopicBean2{

		public String id;
		public String linkurl;
		public String message;
	}
	
	
	
}
