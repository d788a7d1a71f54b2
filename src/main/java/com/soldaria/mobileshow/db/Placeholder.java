/*
 * Empty package-private class with no members or behavior.
 */
package com.soldaria.mobileshow.db;

class Placeholder {}
