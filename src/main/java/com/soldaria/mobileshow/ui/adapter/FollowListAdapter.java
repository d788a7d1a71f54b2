/*
 * Binds HumanBean users to follow-list rows showing a circular avatar, nickname and an action
 * button, with views cached in a FollowViewHolder kept in each row's tag. Labels and background
 * drawables are read once in the constructor and chosen per row from focusStatus. The current
 * user's own row hides the button. Every bind gives the button a fresh FollowClickListener for
 * that item; its callback writes the new focusStatus into the item and calls notifyDataSetChanged,
 * which runs getView again to show the new state.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.HumanBean;
import com.soldaria.mobileshow.widgets.FlagImageView;
import com.privitor.mobile.photowall.CircleTransform;

import java.util.ArrayList;

public class FollowListAdapter extends BaseAdapter {
    Activity activity;

    private ArrayList<HumanBean> items;

    private int colorQuaternary;
    private int colorTertiary;
    private int colorSecondary;
    private int colorPrimary;
    /**
     * Kept as templates; getView hands each button a new instance built from their constant state,
     * so no single Drawable object is shared between rows.
     */
    private final Drawable drawableFollowed;
    private final Drawable drawableFollow;
    private String textFollowed;
    private String textFollowBack;
    private String textFollow;

    public FollowListAdapter(Activity activity, ArrayList<HumanBean> items) {
        this.activity = activity;
        this.items = items;

        colorPrimary = activity.getResources().getColor(R.color.txt_orange);
        colorSecondary = activity.getResources().getColor(R.color.txt_gray2);
        colorTertiary = activity.getResources().getColor(R.color.green_up);
        colorQuaternary = activity.getResources().getColor(R.color.txt_gray3);
        drawableFollow = activity.getResources().getDrawable(R.drawable.btn_gz_shape);
        drawableFollowed = activity.getResources().getDrawable(R.drawable.btn_gz_shape2);

        // Labels by focusStatus: 2 uses textFollowed, 1 uses textFollowBack, anything else
        // textFollow.
        textFollow = activity.getString(R.string.txt_addguanzhu);
        textFollowBack = activity.getString(R.string.txt_alguanzhu);
        textFollowed = activity.getString(R.string.txt_bothguanzhu);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowViewHolder viewHolder;
        // Inflation and view lookup happen only for new rows; recycled rows reuse the tagged
        // holder.
        if (convertView == null) {
            viewHolder = new FollowViewHolder(this);

            convertView =
                    View.inflate(activity, R.layout.item_hotpeople, null);

            viewHolder.flagImage = (FlagImageView) convertView.findViewById(R.id.flag_image);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.btn_action);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_username);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FollowViewHolder) convertView.getTag();
        }

        HumanBean item = items.get(position);

        // Load the head image with the circle transformation
        Glide.with(activity).load(item.head).placeholder(R.drawable.default_head).error(R.drawable.default_head).transform(new BitmapTransformation[]{new CircleTransform(activity)}).into(viewHolder.flagImage.getContentView());
        viewHolder.nameText.setText(item.nickname);
        viewHolder.flagImage.setFlagsetVisibility(item.typepics);

        // The row whose id equals the session uid hides its button, since no user acts on
        // themselves.
        String uuid = SessionManager.getInstance(activity).getUid();
        if (uuid.equals(item.id)) {
            viewHolder.actionButton.setVisibility(View.GONE);
        } else {
            viewHolder.actionButton.setVisibility(View.VISIBLE);

            // For example status 1 gets textFollowBack on the followed background, status 2
            // textFollowed on the same background, and status 0 textFollow on the follow
            // background.
            if (item.focusStatus == 2) {
                viewHolder.actionButton.setText(textFollowed);
                viewHolder.actionButton.setBackground(drawableFollowed.getConstantState().newDrawable());
            } else if (item.focusStatus == 1) {
                viewHolder.actionButton.setText(textFollowBack);
                viewHolder.actionButton.setBackground(drawableFollowed.getConstantState().newDrawable());
            } else {
                viewHolder.actionButton.setText(textFollow);
                viewHolder.actionButton.setBackground(drawableFollow.getConstantState().newDrawable());
            }
        }

        // A new listener per bind keeps a recycled row's button tied to the item it now displays.
        viewHolder.actionButton.setOnClickListener(new FollowClickListener(this, item));

        return convertView;
    }
}
