/*
 * Recharge response: status plus a result carrying a conversion remark, the coin value as text and
 * the recharge options.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class CoinBeanDao {

    public String status;
    public CoinBeanDao2 result;
    
    public class CoinBeanDao2{
        public String rmb2coinRemark;
        public String coin;
        public ArrayList<CoinBean> rechargeRule;
    }

}
