/*
 * Binds Opus search results to item_opus rows for SearchAct, reusing row views through a
 * SearchOpusViewHolder stored as each view's tag. getView fills the holder once per inflated row.
 * Then, on every call, it loads the cover and the circular avatar with Glide, sets the texts and
 * counts, switches the media views by isVideoShow and picks the praise icon by praiseStatus. Each
 * holder owns one SearchOpusClickListener, which is rebound to the current opus and position
 * before it is set on the play icon and the praise layout, so a click acts on the row's present
 * item.
 */
package com.soldaria.mobileshow.act;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.Opus;
import com.soldaria.mobileshow.utils.AppUtils;
import com.soldaria.mobileshow.utils.DateUtils;
import com.soldaria.mobileshow.widgets.FlagImageView;
import com.privitor.mobile.photowall.CircleTransform;

import java.util.ArrayList;

class OpusListAdapter2 extends BaseAdapter {
    /**
     * Used as the Glide context, the inflation context and the resource source;
     * SearchOpusClickListener also reaches the activity through this field.
     */
    final SearchAct activity;
    /**
     * Held by reference as passed in. A null list gives a count of zero, but getItem and getView
     * index it directly.
     */
    ArrayList<Opus> opuses;

    /**
     * Takes an untyped list whose elements are cast to Opus when they are read.
     */
    public OpusListAdapter2(final SearchAct activity, final ArrayList a) {
        this.activity = activity;
        opuses = a;
    }


    @Override
    public int getCount() {
        return opuses == null?0: opuses.size();
    }

    @Override
    public Object getItem(int i) {
        return opuses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so an item's id changes when the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchOpusViewHolder holder;
        // No recycled row is available, so item_opus is inflated and every child view is looked up
        // once and kept in the tag, which spares later recycles the findViewById calls.
        if (convertView == null) {
            holder = new SearchOpusViewHolder(this);
            convertView = View.inflate(activity, R.layout.item_opus, null);
            holder.container = (ViewGroup) convertView.findViewById(R.id.layout_container);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.image);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.layout_item_opus);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.icon_play);
            holder.durationText = (TextView) convertView.findViewById(R.id.text_duration);
            holder.nicknameText = (TextView) convertView.findViewById(R.id.user_nickname);
            holder.dateText = (TextView) convertView.findViewById(R.id.date);
            holder.avatar = (FlagImageView) convertView.findViewById(R.id.avatar);
            holder.titleText = (TextView) convertView.findViewById(R.id.text_title);
            holder.praiseText = (TextView) convertView.findViewById(R.id.opus_praise);
            holder.commentText = (TextView) convertView.findViewById(R.id.opus_comment);
            holder.badgeImage = (ImageView) convertView.findViewById(R.id.badge_image);
            holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.praise_layout);
            holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.comment_layout);
            holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.share_layout);
            // One listener per row view; later getView calls rebind it instead of creating a new
            // one.
            holder.clickListener = new SearchOpusClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (SearchOpusViewHolder) convertView.getTag();
        }

        // Set back to visible on every bind so that a recycled row always shows its item layout.
        holder.itemLayout.setVisibility(View.VISIBLE);

        Opus opus = opuses.get(position);

        // Binding updates the shared listener's opus and position and also SearchAct.opus. The
        // second bind below repeats the same values.
        if (holder.playIcon != null) {
            holder.clickListener.bind(opus, position);
            holder.playIcon.setOnClickListener(holder.clickListener);
        }

        if (holder.praiseLayout != null) {
            holder.clickListener.bind(opus, position);
            holder.praiseLayout.setOnClickListener(holder.clickListener);
        }

        // Glide cancels an earlier load into the same ImageView, so a recycled row does not keep
        // the previous item's cover. The placeholder shows while loading and on failure.
        Glide.with(activity).load(opus.picfilename).placeholder(R.drawable.placeholder_big).error(R.drawable.placeholder_big).into(holder.coverImage);
        // The avatar is cropped to a circle by CircleTransform, with the default head image as
        // placeholder and error image.
        Glide.with(activity).load(opus.head).placeholder(R.drawable.head)
        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(activity)}).error(R.drawable.head).into(holder.avatar.getContentView());

        if (holder.durationText != null) {
            holder.durationText.setText(opus.duration);
        }

        // Every text and flag is written on each call, because a recycled row keeps whatever the
        // previous item left in it.
        holder.avatar.setFlagsetVisibility(opus.typepics);

        holder.nicknameText.setText(opus.nickname == null?"":opus.nickname);
        holder.dateText.setText(DateUtils.formatDate(opus.createdate));

        // A video show hides the cover, the play icon and the duration. The else branch restores
        // them, since the row may have been used for a video show before.
        if (opus.isVideoShow) {
            holder.coverImage.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            holder.durationText.setVisibility(View.GONE);
        } else {
            holder.coverImage.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.durationText.setVisibility(View.VISIBLE);
        }

        //进行布局填充
        holder.titleText.setText(opus.title);
        holder.praiseText.setText(AppUtils.formatCount(opus.praise));
        holder.commentText.setText(AppUtils.formatCount(opus.commentCount));

        // praiseStatus 0 picks the unpraised icon and any other value the pressed one. setBounds
        // is needed because setCompoundDrawables draws at the drawable's own bounds, here its
        // minimum size.
        if (opus.praiseStatus == 0) {
            Drawable praise_nor = activity.getResources().getDrawable(R.drawable.ic_praise_nor);
            praise_nor.setBounds(0, 0, praise_nor.getMinimumWidth(), praise_nor.getMinimumHeight());
            holder.praiseText.setCompoundDrawables(praise_nor, null, null, null); //设置左图标
        } else {
            Drawable praise_pre = activity.getResources().getDrawable(R.drawable.ic_praise_pre);
            praise_pre.setBounds(0, 0, praise_pre.getMinimumWidth(), praise_pre.getMinimumHeight());
            holder.praiseText.setCompoundDrawables(praise_pre, null, null, null); //设置左图标
        }

        return convertView;
    }
}
