/*
 * Plain holder of public fields for one activity entry, with no behavior of its own.
 */
package com.soldaria.mobileshow.bean;

public class ActivityBean {

	public String id;
	public String ordernum;
	public String title;
	public int type;
	public String picfilename;
	public String linkurl;
	public String content;
	public String jumpID;
	 
	public String activityPic;
	 
}
