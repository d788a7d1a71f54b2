/*
 * Binds a ranking list of BeautyRankBean rows to a ListView using the view-holder pattern. getView
 * inflates a row and caches its child views in a BeautyRankViewHolder on first use, then on every
 * call rewrites the rank badge, number color, title or charm count, nickname and circular avatar
 * for that position. rankType, fixed at construction, picks between a title and a charm count for
 * the whole list. The list is held by reference, so the caller's changes show once the adapter is
 * notified.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.BeautyRankBean;
import com.soldaria.mobileshow.widgets.FlagImageView;
import com.privitor.mobile.photowall.CircleTransform;

import java.util.ArrayList;

public class BeautyRankAdapter extends BaseAdapter {
    private Activity activity;

    private ArrayList<BeautyRankBean> items;
    /**
     * Only the value "11" is tested; it switches every row to the charm layout.
     */
    private String rankType;

    public BeautyRankAdapter(Activity activity, ArrayList<BeautyRankBean> items, String rankType) {
        this.activity = activity;
        this.items = items;
        this.rankType = rankType;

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
        BeautyRankViewHolder viewHolder;
        // findViewById runs only for newly inflated rows; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            viewHolder = new BeautyRankViewHolder(this);

            convertView =
                    View.inflate(activity, R.layout.item_xhrank, null);

            viewHolder.rankIcon = (ImageView) convertView.findViewById(R.id.iv_rank_icon);
            viewHolder.rankNumber = (TextView) convertView.findViewById(R.id.tv_rank_number);
            viewHolder.flagAvatar = (FlagImageView) convertView.findViewById(R.id.flag_image_view_avatar);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.nicknameText = (TextView) convertView.findViewById(R.id.tv_nickname);
            viewHolder.charmLayout = (LinearLayout) convertView.findViewById(R.id.ll_charm_layout);
            viewHolder.charmText = (TextView) convertView.findViewById(R.id.tv_charm);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BeautyRankViewHolder) convertView.getTag();
        }

        BeautyRankBean item = items.get(position);

        // The first row shows the icon instead of a number, the others show position + 1, so
        // position 4 reads "5". Each branch sets both views' visibility because a recycled row may
        // still carry the other state.
        if (position == 0) {
            viewHolder.rankNumber.setVisibility(View.GONE);
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
            viewHolder.rankIcon.setImageResource(R.drawable.icon_no1);
        } else {
            viewHolder.rankIcon.setVisibility(View.GONE);
            viewHolder.rankNumber.setVisibility(View.VISIBLE);
            viewHolder.rankNumber.setText(String.valueOf(position + 1));
        }

        // Positions 0 to 2 get red and the rest gray; row 0 hides its number, so the red is seen
        // on ranks 2 and 3.
        if (position < 3) {
            viewHolder.rankNumber.setTextColor(activity.getResources().getColor(R.color.red));
        } else {
            viewHolder.rankNumber.setTextColor(activity.getResources().getColor(R.color.txt_gray2));
        }

        // The title text is replaced only when non-empty. Otherwise the view shows empty
        // text.
        if (!TextUtils.isEmpty(item.title)) {
            viewHolder.titleText.setText(item.title);
        } else {
            viewHolder.titleText.setText("");
        }

        // The charm rank hides the title set above and shows the charm count, with null shown as
        // empty; any other rank type shows the title and hides the charm layout.
        if ("11".equals(rankType)) {
            viewHolder.charmLayout.setVisibility(View.VISIBLE);
            viewHolder.charmText.setText(item.charmcount == null ? "" : item.charmcount);
            viewHolder.titleText.setVisibility(View.GONE);
        } else {
            viewHolder.titleText.setVisibility(View.VISIBLE);
            viewHolder.charmLayout.setVisibility(View.GONE);
        }

        viewHolder.nicknameText.setText(item.nickname == null ? "" : item.nickname);

        // Load the head image with the circle transformation
        Glide.with(activity).load(item.head).placeholder(R.drawable.default_head).error(R.drawable.default_head).transform(new BitmapTransformation[]{new CircleTransform(activity)}).into(viewHolder.flagAvatar.getContentView());
        // The item's typepics value is passed to the avatar view's flag setter.
        viewHolder.flagAvatar.setFlagsetVisibility(item.typepics);

        return convertView;
    }
}
