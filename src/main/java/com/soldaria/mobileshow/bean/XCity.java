/*
 * A city with its ids, its XArea list and its XSchool list.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class XCity {
	public String name;
	public int pid;
	public int aid;
	public ArrayList<XArea> aList;
	public ArrayList<XSchool> sList;
}
