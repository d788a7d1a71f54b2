/*
 * Holds an int id and a name.
 */
package com.soldaria.mobileshow.bean;

/**
 * 选美模特的实体类 
 */
public class QueryModelBean {
	public int id;
	public String name;
}
