/*
 * Feeds a ViewPager with one advert image page per AdvBean, working like ActivityPagerAdapter but
 * asking Glide for a fixed image size. The screen width is read once at construction and halved,
 * and createItemView requests that width and half-height before attaching an AdvClickListener.
 * setItems together with POSITION_NONE makes every page rebuild after a list change.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.AdvBean;
import com.soldaria.mobileshow.utils.DensityUtil;

import java.util.ArrayList;

public class AdvPagerAdapter extends PagerAdapter {
    Activity activity;
    private final ArrayList<AdvBean> items = new ArrayList<>();
    private int screenWidth = 0;
    /**
     * Integer half of the screen width, e.g. 1080 gives 540 and 1081 also gives 540; it is not
     * recomputed if the width changes later.
     */
    private int halfWidth;

    public AdvPagerAdapter(Activity activity) {
        this.activity = activity;
        screenWidth = DensityUtil.getScreenWidth(activity);
        halfWidth = screenWidth / 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be recreated on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    public AdvBean getItem(int position) {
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

    public void setItems(ArrayList<AdvBean> newlist) {

        items.clear();

        // Null or empty input leaves the pager empty after the clear above.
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
        AdvBean advBean = items.get(position);
        // Load the advert picture sized to the screen width and half of it
        Glide.with(activity).load(advBean.picfilename).override(screenWidth, halfWidth).placeholder(R.drawable.ad_default_1).error(R.drawable.ad_default_1).into(child);
        child.setOnClickListener(new AdvClickListener(this, advBean));

        container.addView(child);
        return child;
    }
}
