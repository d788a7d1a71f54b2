/*
 * Holds a user account together with three counts: fans, follows and works.
 */
package com.soldaria.mobileshow.bean;

public class MyMovBean {
	public UserAccount user;
    public int fansTotal;
    public int followTotal;
    public int opusTotal;
}
