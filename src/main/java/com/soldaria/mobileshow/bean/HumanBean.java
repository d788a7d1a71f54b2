/*
 * Compact user record for people lists: id, head, nickname, type fields and follow status.
 */
package com.soldaria.mobileshow.bean;

public class HumanBean {
	
	public String id;
	public String head;
	public String nickname;
	public String types;
	public String typepics;
	public int type;
	public int apply;
	//whether the user is followed
	public int focusStatus;
	
	
	

}
