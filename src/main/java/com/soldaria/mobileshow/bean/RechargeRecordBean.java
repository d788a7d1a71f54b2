package com.soldaria.mobileshow.bean;

public class RechargeRecordBean {
	public String time; // 充值时间
	public String rmbDesc; // 充值人民币说明
	public String rechargeRemark; // 充值说明
	/**
	 * A boxed Double, so rmb may be null; unboxing null throws NullPointerException.
	 */
	public Double rmb; // 充值人民币
	public int rechargeType;//充值类型 1 苹果 2 微信
}
