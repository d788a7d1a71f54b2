/*
 * A class with no fields or methods.
 */
package com.soldaria.mobileshow.bean;

public class SearchBean {
}
