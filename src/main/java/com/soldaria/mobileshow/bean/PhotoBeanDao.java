/*
 * Its status is an int here, while most wrappers use a String.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class PhotoBeanDao {
	
	public int status;
	public PhotoBeanDao2 result;
	
	/**
	 * A non-static inner class, so creating one needs an enclosing PhotoBeanDao instance.
	 */
	public class PhotoBeanDao2 {
		public int total;
		public ArrayList<PhotoBean> photowall;
	}
}
