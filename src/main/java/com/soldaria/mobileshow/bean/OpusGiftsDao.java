/*
 * Carries a status string, a list of OpusGift entries and two ints.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class OpusGiftsDao {
	public String status;
	public ArrayList<OpusGift> list;
	public int total; // 用户有的能量总值
	public int usable; // 本次礼物的总值
}
