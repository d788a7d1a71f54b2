/*
 * Declares an empty package-private class with no members.
 */
package com.soldaria.mobileshow.ui.adapter;

class BeautyRankAdapterMarker {
}
