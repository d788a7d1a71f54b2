/*
 * Serializable group of adverts: id, code, position, name and view count fields plus an
 * AdvNewItemBean list.
 */
package com.soldaria.mobileshow.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AdvNewBean implements Serializable{

	public int id;

    public String code;
    public String position;

	public String name;

	public String viewNum;


	public ArrayList<AdvNewItemBean> adList;
	
	
	
}
