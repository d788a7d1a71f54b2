/*
 * Holds a list of Opus entries with a total count, and no status field.
 */
package com.soldaria.mobileshow.bean;

import java.util.ArrayList;

public class OpusBase {

    public ArrayList<Opus>  list;
    public int total;
}
