/*
 * Shows RechargeRecordBean rows in item_record layouts for RechargeRecordAct. The row holder, a
 * RechargeRecordViewHolder, is kept as the view tag and is also stored in the activity's loadTask
 * field during binding, so that field points to the holder of the row that getView handled last.
 * The icon is chosen by comparing rechargeType with the activity's STATE constants, and a null
 * remark or amount is shown as empty text.
 */
package com.soldaria.mobileshow.act;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.RechargeRecordBean;

import java.util.ArrayList;

class RechargeRecordAdapter extends BaseAdapter {

	final RechargeRecordAct activity;
	private ArrayList<RechargeRecordBean> records;

	/**
	 * The list is kept by reference, so the activity's changes show after notifyDataSetChanged;
	 * getCount needs it to be non-null.
	 */
	public RechargeRecordAdapter(final RechargeRecordAct activity, final ArrayList records) {
		this.activity = activity;
		this.records = records;
	 }

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeRecordBean bean = records.get(position);
		if (convertView == null) {
			activity.loadTask = new RechargeRecordViewHolder(activity);
			convertView = activity.getLayoutInflater().inflate(R.layout.item_record, null);
			activity.loadTask.icon = (ImageView) convertView.findViewById(R.id.icon);
			activity.loadTask.timeText = (TextView)convertView.findViewById(R.id.time_text);
			activity.loadTask.remarkText = (TextView)convertView.findViewById(R.id.remark_text);
			activity.loadTask.amountText = (TextView)convertView.findViewById(R.id.amount_text);
			convertView.setTag(activity.loadTask);
		} else {
			activity.loadTask = (RechargeRecordViewHolder) convertView.getTag();
		}
		// Only a non-empty time is written to the row.
		if (!bean.time.isEmpty()) {
			activity.loadTask.timeText.setText(bean.time);
		}
		// rechargeType is tested against four activity constants in turn; a value that matches
		// none sets no icon.
		if (bean.rechargeType == activity.STATE_LOADING) {
			activity.loadTask.icon.setImageResource(R.drawable.ic_state_progressbar);
		} else if (bean.rechargeType == activity.STATE_ERROR) {
			activity.loadTask.icon.setImageResource(R.drawable.ic_state_error);
		} else if (bean.rechargeType == activity.STATE_EMPTY) {
			activity.loadTask.icon.setImageResource(R.drawable.ic_coin);
		} else if (bean.rechargeType == activity.STATE_DONE) {
			activity.loadTask.icon.setImageResource(R.drawable.ic_pay_alipay);
		}
		// A null remark or amount is shown as an empty string.
		activity.loadTask.remarkText.setText(bean.rechargeRemark==null?"":bean.rechargeRemark);
		activity.loadTask.amountText.setText(bean.rmbDesc==null?"":bean.rmbDesc);
		return convertView;

	}
}
