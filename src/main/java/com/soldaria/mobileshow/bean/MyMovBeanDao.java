/*
 * Pairs a status string with a single MyMovBean result.
 */
package com.soldaria.mobileshow.bean;

public class MyMovBeanDao {
    public String status;
    public MyMovBean result;
}
