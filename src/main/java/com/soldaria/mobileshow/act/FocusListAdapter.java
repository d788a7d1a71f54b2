/*
 * Binds HumanBean rows for a CurrencyListFragment list. Each recycled row view keeps a ViewHolder
 * as its tag, and the holder in use is kept in the fragment's listener field, which every getView
 * call overwrites. Each bind writes the person's status, position and id onto the focus button as
 * tags, which FocusClickListener2 reads on a tap. It also picks the button icon from focusStatus.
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

class FocusListAdapter extends BaseAdapter {
    final CurrencyListFragment fragment;

    /**
     * The list is held, not copied, so changes the fragment makes show after notifyDataSetChanged.
     */
    ArrayList<HumanBean> data;

    public FocusListAdapter(CurrencyListFragment fragment, ArrayList<HumanBean> data) {
        this.fragment = fragment;
        this.data = data;
    }

    public int getCount() {
        return this.data.size();
    }

    public Object getItem(int position) {
        return this.data.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        HumanBean humanBean = (HumanBean) this.data.get(position);
        // A new row is inflated only when there is no view to recycle; otherwise its holder comes
        // back from the view tag.
        if (convertView == null) {
            this.fragment.listener = new ViewHolder(this.fragment);
            convertView = View.inflate(this.fragment.getActivity(), R.layout.item_followed_user, null);
            this.fragment.listener.nicknameView = (TextView) convertView.findViewById(R.id.text_nickname);
            this.fragment.listener.headView = (FlagImageView) convertView.findViewById(R.id.image_head);
            this.fragment.listener.focusButton = (ImageView) convertView.findViewById(R.id.btn_focus);
            this.fragment.listener.focusButton.setOnClickListener(this.fragment.clickListener);
            convertView.setTag(this.fragment.listener);
        } else {
            this.fragment.listener = (ViewHolder) convertView.getTag();
        }
        this.fragment.listener.nicknameView.setText(humanBean.nickname);
        // Glide loads the avatar into the head view's content view through CircleTransform,
        // showing the placeholder while loading and on error.
        Glide.with(this.fragment.getActivity()).load(humanBean.head)
                .placeholder(R.drawable.background_user_head_placeholder).transform(new BitmapTransformation[]{new CircleTransform(this.fragment.getActivity())}).error(R.drawable.background_user_head_placeholder)
                .into(this.fragment.listener.headView.getContentView());
        // Tags are set on every bind because a recycled button last held another row's values.
        this.fragment.listener.focusButton.setTag(R.id.tag_human_focusstatus, Integer.valueOf(humanBean.focusStatus));
        this.fragment.listener.focusButton.setTag(R.id.tag_human_position, Integer.valueOf(position));
        this.fragment.listener.focusButton.setTag(R.id.tag_human_id, humanBean.id);
        this.fragment.listener.focusButton.setOnClickListener(this.fragment.clickListener);
        // INVISIBLE hides the button on the session user's own row but keeps its space in the
        // layout.
        if (humanBean.id.equals(SessionManager.getInstance(this.fragment.getActivity()).getUid())) {
            this.fragment.listener.focusButton.setVisibility(View.INVISIBLE);
        } else {
            this.fragment.listener.focusButton.setVisibility(View.VISIBLE);
        }
        // 0 shows the add icon, 1 the two-way icon and 2 the followed icon. Any other status
        // leaves the button's previous background.
        if (humanBean.focusStatus == 0) {
            this.fragment.listener.focusButton.setBackgroundResource(R.drawable.add_attention_icon);
        } else if (humanBean.focusStatus == 1) {
            this.fragment.listener.focusButton.setBackgroundResource(R.drawable.bothway_attention_icon);
        } else if (humanBean.focusStatus == 2) {
            this.fragment.listener.focusButton.setBackgroundResource(R.drawable.attended_icon);
        }
        this.fragment.listener.headView.setFlagsetVisibility(humanBean.typepics);
        LogUtils.debug(humanBean.focusStatus + "");
        return convertView;
    }
}
