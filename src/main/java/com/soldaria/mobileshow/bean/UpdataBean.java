/*
 * Serializable upgrade notice: download address, title, content, status code, shown flag and a
 * version number held as a double.
 */
package com.soldaria.mobileshow.bean;

import java.io.Serializable;

/**
 * 更新内容的实体类
 */

public class UpdataBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String downloadURL; // 下载地址
	public String title;
	public String content;
	public int upgradeStatus ; // 0。强制更新。 1.不强制更新
	public boolean isIndext; // 标识当前的提示框是否显示过
	public double version;

	/**
	 * Leaves every field at its Java default: null strings, 0 for upgradeStatus (the value its own
	 * comment lists as forced), false and 0.0.
	 */
	public UpdataBean() {

	}

	/**
	 * Copies each argument into its matching field; note that downloadURL is the third argument,
	 * not the first.
	 */
	public UpdataBean(String title, String content, String downloadURL,
			int upgradeStatus, boolean isIndext,double version) {
		this.title = title;
		this.content = content;
		this.downloadURL = downloadURL;
		this.upgradeStatus = upgradeStatus;
		this.isIndext = isIndext;
		this.version = version;
	}
}
