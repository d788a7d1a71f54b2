/*
 * Holds one photo's picture path, a camera flag and a numeric id.
 */
package com.soldaria.mobileshow.bean;

import java.io.Serializable;

/**
 * 拍照照片的实体类
 */
public class PhotoBean implements Serializable {
	private static final long serialVersionUID = 1904166167373425476L;

	public String picfilename; // 图片路径 /129/viewphoto_20141120145121.jpg

	/**
	 * Starts false, so a photo only counts as a camera entry when something sets the flag.
	 */
	public boolean isCamera = false;
	public int id; // 对应服务器ID,避免重复编号
}
