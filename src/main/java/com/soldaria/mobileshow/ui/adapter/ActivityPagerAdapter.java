/*
 * Feeds a ViewPager with one image page per ActivityBean. setItems replaces the list and notifies
 * the pager, which then calls instantiateItem for each page it needs; createItemView inflates an
 * ImageView, loads the bean's picture with Glide, attaches an ActivityClickListener and adds the
 * view to the container. The view itself is the page key, so isViewFromObject compares by identity
 * and destroyItem removes that same view.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.ActivityBean;

import java.util.ArrayList;

public class ActivityPagerAdapter extends PagerAdapter {
    Activity activity;

    private final ArrayList<ActivityBean> items = new ArrayList<>();

    public static int TYPE_DEFAULT = 0;
    /**
     * Sent as the "act" extra by the click listeners: 1 from ActivityClickListener, 0 from
     * AdvClickListener.
     */
    public static int TYPE_ACTIVITY = 1;

    public ActivityPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone after
        // notifyDataSetChanged, so all pages are rebuilt from the new list.
        return PagerAdapter.POSITION_NONE;
    }

    public ActivityBean getItem(int position) {
        // Positions at or past the end yield null instead of throwing.
        return position < getCount() ? items.get(position) : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createItemView(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setItems(ArrayList<ActivityBean> newlist) {

        // The new items are copied into the adapter's own list, so a null or empty argument leaves
        // the pager empty.
        items.clear();

        if (newlist != null && !newlist.isEmpty()) {
            items.addAll(newlist);
        }

        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public View createItemView(ViewGroup container, int position) {
        ImageView child = (ImageView) View.inflate(activity, R.layout.item_advimage, null);
        ActivityBean activityBean = items.get(position);
        // Load the activity picture into the page image
        Glide.with(activity).load(activityBean.activityPic).placeholder(R.drawable.ad_default_1).error(R.drawable.ad_default_1).into(child);
        child.setOnClickListener(new ActivityClickListener(this, activityBean));

        container.addView(child);
        return child;
    }
}
