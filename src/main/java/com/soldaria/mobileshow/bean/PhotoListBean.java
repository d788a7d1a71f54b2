/*
 * A serializable holder for a list of PhotoBean objects.
 */
package com.soldaria.mobileshow.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 照片列表的实体类
 */
public class PhotoListBean implements Serializable {
	 /**
	  * Same number as the serialVersionUID in PhotoBean and User.
	  */
	 private static final long serialVersionUID = 1904166167373425476L;
	 
	 public ArrayList<PhotoBean> list;
}
