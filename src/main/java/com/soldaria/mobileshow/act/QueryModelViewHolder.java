/*
 * Caches the name text view of one QueryModelAdapter row and keeps a link back to that adapter.
 */
package com.soldaria.mobileshow.act;

import android.widget.TextView;

class QueryModelViewHolder {
	final QueryModelAdapter adapter;
	
	QueryModelViewHolder(QueryModelAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView nameView;
}
