/*
 * Server reply decoded from JSON, holding status, message text and payload.
 */
package com.soldaria.mobileshow.socketutils;

public class DamakuResultBean {
    public String status;  //0成功
    public String messge;
    public Paramter result;
    public String mtype;//=1时 余额不足

}
