/*
 * A province with name, ids and its cities held as XCity entries.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class XProvince {
	public String name;
	public int pid;
	public int aid;
	public ArrayList<XCity> aList;
}
