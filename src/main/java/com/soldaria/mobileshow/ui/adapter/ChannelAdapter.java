/*
 * Binds a list of channel records to grid rows, each showing a remote image loaded with Glide
 * above the channel name. Callers hand in a list through setChannels, which redraws the grid.
 * getView reuses recycled rows through a holder stored as the view's tag, so child lookups happen
 * once per inflated row. getCount reports zero until a list has been set.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.ChannelBean;

import java.util.ArrayList;

public class ChannelAdapter extends BaseAdapter {
    private LayoutInflater               inflater;
    private Context                      context;
    private ArrayList<ChannelBean> channels;

    /**
     * The inflater comes from this context's system service, and the same context is later passed
     * to Glide for every image load.
     */
    public ChannelAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The previously held list is emptied in place before the new one is stored by reference, so
     * any other code still holding that old list sees it empty afterward.
     */
    public void setChannels(ArrayList<ChannelBean> channels){
        if(this.channels != null){
            this.channels.clear();
        }
        this.channels = channels;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ImageTextHolder holder = null;

        if (convertView == null) {
            holder = new ImageTextHolder(this);
            // Inflating against the parent without attaching gives the row the parent's layout
            // parameters and leaves attachment to the adapter view.
            convertView = inflater.inflate(R.layout.channel_list_item, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.app_channel_image);
            holder.textView = (TextView) convertView.findViewById(R.id.app_channel_name);

            convertView.setTag(holder);
        } else {
            holder = (ImageTextHolder) convertView.getTag();
        }

        ChannelBean ct = channels.get(position);

        // The same drawable is used while loading and on failure, so a reused row shows it rather
        // than the previous channel's picture until the new image arrives.
        Glide.with(context).load(ct.picUrl)
                .placeholder(R.drawable.background_beauty2)
                .error(R.drawable.background_beauty2)
                .into(holder.imageView);

        holder.textView.setText(ct.channelname);

        return convertView;

    }
}
