/*
 * Carries a status string, a list of Opus entries and a total count.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class OpusDao {
	public String status;

	public ArrayList<Opus> list;
	public int total;

}
