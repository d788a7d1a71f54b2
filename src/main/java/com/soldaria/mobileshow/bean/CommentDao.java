/*
 * Response wrapper pairing a status string with a single Comment.
 */
package com.soldaria.mobileshow.bean;

public class CommentDao {

    public String status;
    public Comment comment;

}
