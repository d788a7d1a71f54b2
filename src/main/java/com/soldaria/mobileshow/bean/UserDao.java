/*
 * Carries a status string, a UserAccount and a result stored as plain text.
 */
package com.soldaria.mobileshow.bean;

public class UserDao {
	public String status;
	public UserAccount user;
	public String result;
}
