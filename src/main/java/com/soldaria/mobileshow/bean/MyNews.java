/*
 * Holds one message with a title, a creation time stored as a long, content and an icon URL.
 */
package com.soldaria.mobileshow.bean;

/**
 * 我的消息
 *
 */
public class MyNews {
    public String title;
    public long createdate;
    public String content;
    public String iconurl;
}
