/*
 * Empty class with no fields or methods of its own.
 */
package com.soldaria.mobileshow.socketutils;

public class PushBean {
}
