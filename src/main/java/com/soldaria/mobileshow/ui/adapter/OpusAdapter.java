/*
 * Shows a user's works as list rows: a cropped picture, a round avatar inside a flag widget, a
 * title, a praise icon with its count, and a nickname. setOpuses copies the given items into the
 * adapter's own list and redraws. getView reuses rows through an OpusViewHolder kept as the view's
 * tag.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.Opus;
import com.soldaria.mobileshow.utils.AppUtils;
import com.soldaria.mobileshow.widgets.FlagImageView2;
import com.privitor.mobile.photowall.CircleTransform;

import java.util.ArrayList;

public class OpusAdapter extends BaseAdapter{
    private Activity activity;
    /**
     * This list is owned by the adapter and never replaced. Items are copied into it, so later
     * changes to the caller's list do not reach the rows until setOpuses runs again.
     */
    private final ArrayList<Opus> opuses = new ArrayList<>();
    public OpusAdapter(Activity activity) {

        this.activity = activity;
    }

    /**
     * The argument must be non-null, since addAll throws NullPointerException on null. An empty
     * list clears every row.
     */
    public void setOpuses(ArrayList<Opus> opuses){
        this.opuses.clear();
        this.opuses.addAll(opuses);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return opuses.size();
    }

    @Override
    public Object getItem(int position) {
        return opuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OpusViewHolder holder;

        if (convertView == null) {
            holder = new OpusViewHolder(this);
            // The row is inflated with no parent, so the layout attributes on the row's root
            // element are not applied against the list.
            convertView = View.inflate(activity, R.layout.user_opus_listitem, null);
            holder.picture = (ImageView) convertView.findViewById(R.id.app_opust_pic);
            holder.praiseIcon = (ImageView) convertView.findViewById(R.id.app_opust_praiseIcon);
            holder.title = (TextView) convertView.findViewById(R.id.app_opust_title);
            holder.praiseCount = (TextView) convertView.findViewById(R.id.app_opust_praiseCount);
            holder.flagImage = (FlagImageView2) convertView.findViewById(R.id.app_opust_flagImageView);
            holder.nickname = (TextView) convertView.findViewById(R.id.app_opust_name);
            convertView.setTag(holder);
        } else {
            holder = (OpusViewHolder) convertView.getTag();
        }

        Opus opus = opuses.get(position);

        // The picture is resized to 370 by 272 pixels and center-cropped. The no_pictures drawable
        // stands in while loading and on failure.
        Glide.with(activity).load(opus.picfilename)
                .placeholder(R.drawable.no_pictures)
                .error(R.drawable.no_pictures).override(370, 272).centerCrop()
                .into(holder.picture);

        // The head image is made circular by CircleTransform and loaded into the flag widget's
        // content view rather than into the widget itself.
        Glide.with(activity)
                .load(opus.head)
                .placeholder(R.drawable.nopic_80).transform(new BitmapTransformation[]{new CircleTransform(activity)})
                .error(R.drawable.nopic_80)
                .into(holder.flagImage.getContentView());
        holder.flagImage.setFlagsetVisibility(opus.typepics);

        holder.title.setText(opus.title);
        // Status 0 shows the plain heart and 1 the pressed heart. Any other value leaves whatever
        // icon this recycled row last showed.
        if(opus.praiseStatus == 0){
            holder.praiseIcon.setImageResource(R.drawable.beauty_heart);
        }else if(opus.praiseStatus == 1){
            holder.praiseIcon.setImageResource(R.drawable.beauty_heart_pre);
        }
        holder.praiseCount.setText(AppUtils.formatCount(opus.praise));
        holder.nickname.setText(opus.nickname);

        return convertView;
    }


}
