/*
 * Response with an int status and a result wrapping the CampaignBean list under ad.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class CampaignBeanDao {
	 public CampaignBeanDao2 result;
	 public int status;
	    
	 public class CampaignBeanDao2 {
		    public ArrayList<CampaignBean> ad;
	 }
}
