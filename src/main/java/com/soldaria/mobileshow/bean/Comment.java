/*
 * Comment record: who wrote it, on which opus, when and what, with its praise data and the
 * author's type fields.
 */
package com.soldaria.mobileshow.bean;

/**
 * Store a comment message.
 * 
 */
public class Comment {

	public String id;
	public String userid;
	public String head;
	public String nickName;
	public String opusid;
	public long createdate; // 评论创建时间
	public String content; // 评论内容
	// 该条评论多少人说赞
	public int praisecount;
	// 是否说赞
	public int praiseStatus;
	
	public String typepics;
	public int type;
	public String types;
	public int apply;
	

}
