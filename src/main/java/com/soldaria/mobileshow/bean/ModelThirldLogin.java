/*
 * Serializable profile from an external login: open id, nickname, gender, location, avatar URL,
 * union id and the login type.
 */
package com.soldaria.mobileshow.bean;

import java.io.Serializable;

public class ModelThirldLogin implements Serializable {

    public String openId;
    public String nickname;
    public String gender;
    public String province;
    public String city;
    public String headimgurl;
    public String unionid;
    public String loginType;

    /**
     * 序列号
     */
    private static final long serialVersionUID = 1L;
}
