/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.soldaria.mobileshow.ui.adapter;

class PlaceholderAdapterOne {
}
