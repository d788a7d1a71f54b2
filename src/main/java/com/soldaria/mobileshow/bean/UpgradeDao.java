/*
 * A serializable wrapper that pairs a status string with one UpdataBean.
 */
package com.soldaria.mobileshow.bean;

import java.io.Serializable;

public class UpgradeDao implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String status;
	public UpdataBean upgrade;
}
