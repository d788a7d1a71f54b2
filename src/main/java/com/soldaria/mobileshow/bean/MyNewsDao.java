/*
 * Carries a status string, a total count and a list of MyNews entries.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class MyNewsDao {
    public String status;
    public int  total;
    public ArrayList<MyNews>  list;

}
