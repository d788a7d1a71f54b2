/*
 * Holds three string settings: mch_id, secret_key and notify_url.
 */
package com.soldaria.mobileshow.bean;

public class WXBean {
	public String mch_id;
	public String secret_key;
	public String notify_url;

}
