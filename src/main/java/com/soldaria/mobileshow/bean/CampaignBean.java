/*
 * Campaign entry with id, type, title and a selection flag.
 */
package com.soldaria.mobileshow.bean;

public class CampaignBean {
    public int id;
    public int type;
    public String title;
    
   public boolean isSelect;
}
