/*
 * Serializable recharge option pairing an RMB amount, held as a nullable Double, with two remark
 * strings.
 */
package com.soldaria.mobileshow.bean;

import java.io.Serializable;

public class CoinBean implements Serializable{

    private static final long serialVersionUID = -5033706469200729206L;
    
    public String id;
    public String rmbRemark;
    public String coinRemark;
    public Double rmb;
}
