/*
 * Startup response bundling advert categories, a time range in pgtimemin and pgtimemax, a user
 * token, both payment configs, chat settings and upgrade info.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class InitailBean {
    public ArrayList<AdvNewBean> adCategory;
    public String status;
    public int pgtimemin;
    public int pgtimemax;
    public String user_token;

    public PBean alipay;
    public WXBean weixinpay;
    public String payStatus;
    //for the chat
    public int showChatPort;
    public String showChatURL;

    //for upgrade
    public UpdataBean upgrade;
}
