/*
 * Holds four string settings: partner, seller_id, partner_rsa_private and notify_url.
 */
package com.soldaria.mobileshow.bean;

public class PBean {
	public String partner;
	public String seller_id;
	public String partner_rsa_private;
	public String notify_url;
}
