/*
 * Plain advert record with public fields, plus three int TYPE_ constants alongside its int type
 * field.
 */
package com.soldaria.mobileshow.bean;

public class AdvBean {
	
	public final static int TYPE_WAP=1;
	public final static int TYPE_OPUS=2;
	public final static int TYPE_USER=3;

	
	public String id;
	public String title;
	public int type;
	public String picfilename;
	public String linkurl;
	public String jumpID;
}
