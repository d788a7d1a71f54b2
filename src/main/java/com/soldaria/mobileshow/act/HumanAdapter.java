/*
 * Backs FocusFragment's user list: each row shows a nickname, a circle-cropped avatar loaded by
 * Glide, an avatar flag and a focus button whose background follows focusStatus. Each row's holder
 * goes both into the view tag and into the fragment's pageLoader field, so after getView returns,
 * pageLoader points to the row bound last. The focus button carries status, position and user id
 * as keyed tags and shares the fragment's clickListener.
 */
package com.soldaria.mobileshow.act;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.HumanBean;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.widgets.FlagImageView;
import com.privitor.mobile.photowall.CircleTransform;

import java.util.ArrayList;

class HumanAdapter extends BaseAdapter  {
	ArrayList<HumanBean> humans;
	final FocusFragment host;

	public HumanAdapter(FocusFragment focusFragment, ArrayList humanBeans) {
		this.host = focusFragment;
		this.humans = humanBeans;
	}
	@Override
	public int getCount() {
		return humans.size();
	}

	@Override
	public Object getItem(int position) {
		return humans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HumanBean bean = humans.get(position);
		if (convertView == null) {
			// pageLoader is fragment state used here as the working holder and is overwritten on
			// every call.
			host.pageLoader = new HumanViewHolder(host);
			convertView = View.inflate(host.getActivity(), R.layout.item_attention_list, null);
			host.pageLoader.nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
			host.pageLoader.avatarView = (FlagImageView) convertView.findViewById(R.id.icon);
			host.pageLoader.focusButton = (ImageView) convertView.findViewById(R.id.attention_ctrl);
			// The listener is set at creation and again on every bind below.
			host.pageLoader.focusButton.setOnClickListener(host.clickListener);
			convertView.setTag(host.pageLoader);
		} else {
			host.pageLoader = (HumanViewHolder) convertView.getTag();
		}

		host.pageLoader.nicknameView.setText(bean.nickname);
		Glide.with(host.getActivity()).load(bean.head).placeholder(R.drawable.avatar_default).transform(new BitmapTransformation[]{new CircleTransform(host.getActivity())}).error(R.drawable.avatar_default).into(host.pageLoader.avatarView.getContentView());
		// The tags are rewritten on every bind because a recycled button still carries the
		// previous row's status, position and uid.
		host.pageLoader.focusButton.setTag(R.id.tag_status, bean.focusStatus);
		host.pageLoader.focusButton.setTag(R.id.tag_position, position);
		host.pageLoader.focusButton.setTag(R.id.tag_uid, bean.id);
		host.pageLoader.focusButton.setOnClickListener(host.clickListener);
		// The current user's own row hides the button with INVISIBLE rather than GONE, so the row
		// keeps its layout; equals is called on bean.id, so it must not be null.
		if (bean.id.equals(SessionManager.getInstance(host.getActivity()).getUid()))
			host.pageLoader.focusButton.setVisibility(View.INVISIBLE);
		else
			host.pageLoader.focusButton.setVisibility(View.VISIBLE);

		// Only statuses 0, 1 and 2 set a background; for example, 1 gives icon_focus_finish. Any
		// other value keeps the background the recycled button last had.
		if (bean.focusStatus == 0) 
			host.pageLoader.focusButton.setBackgroundResource(R.drawable.button_interactive);
		else if (bean.focusStatus == 1) 
			host.pageLoader.focusButton.setBackgroundResource(R.drawable.icon_focus_finish);
		else if (bean.focusStatus == 2) 
			host.pageLoader.focusButton.setBackgroundResource(R.drawable.icon_focus_mutually);
		host.pageLoader.avatarView.setFlagsetVisibility(bean.typepics);
		LogUtils.log(bean.focusStatus + "");
		return convertView;
	}
}
