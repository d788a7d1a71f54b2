/*
 * An empty package-private class with no fields or methods.
 */
package com.soldaria.mobileshow.service;

class Placeholder {
}
