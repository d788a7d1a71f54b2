/*
 * Holds an id, a name and a praise value as strings.
 */
package com.soldaria.mobileshow.bean;

public class SchoolRankBean {
	public String id;
	public String name;
	/**
	 * Kept as text, not a number, so any numeric sorting has to parse it first.
	 */
	public String praise;
}
