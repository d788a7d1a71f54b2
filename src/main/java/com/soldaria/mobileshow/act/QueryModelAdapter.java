/*
 * Lists QueryModelBean names in the single-text rows of item_select_phone_type_list, reusing each
 * row's QueryModelViewHolder from its tag. The holder field is rewritten on every getView, so
 * outside it refers only to the last bound row.
 */
package com.soldaria.mobileshow.act;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.QueryModelBean;

import java.util.ArrayList;

public class QueryModelAdapter extends BaseAdapter {
	Activity activity;
	ArrayList<QueryModelBean> queryModels;
	QueryModelViewHolder holder;
	
	public QueryModelAdapter(Activity activity, ArrayList<QueryModelBean> queryModels) {
		this.activity = activity;
		this.queryModels = queryModels;
	}

	@Override
	public int getCount() {
		return queryModels.size();
	}

	@Override
	public Object getItem(int position) {
		return queryModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_select_phone_type_list, null);
			holder = new QueryModelViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_select_type_list_tv);
			convertView.setTag(holder);
		} else {
			holder = (QueryModelViewHolder) convertView.getTag();
		}
		QueryModelBean bean = queryModels.get(position);
		// A null name becomes an empty string, so a recycled row does not keep the previous name.
		holder.nameView.setText(bean.name == null?"":bean.name);
		return convertView;
	}
}
