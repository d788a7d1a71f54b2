/*
 * Holds a place name with two int ids, pid and aid.
 */
package com.soldaria.mobileshow.bean;

/**
 * 省市区实体类
 */
public class XArea {
	public String name;
	public int pid;
	public int aid;
}
