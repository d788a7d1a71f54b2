/*
 * Response wrapper holding a status code, a message and one ActivityBean.
 */
package com.soldaria.mobileshow.bean;

public class ActivityBeanDao {

	public int status;
	public String message;
	public ActivityBean ad;
	 
}
