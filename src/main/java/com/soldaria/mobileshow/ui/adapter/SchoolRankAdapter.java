/*
 * Renders a ranked list of schools in which a row's position is its rank. The list is fixed at
 * construction and read by reference, and a null list counts as empty. The first row shows a
 * top-rank icon instead of a number. The first three rows get their own number color, and the rest
 * share another.
 */
package com.soldaria.mobileshow.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.SchoolRankBean;

import java.util.ArrayList;

public class SchoolRankAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<SchoolRankBean> ranks;

    public SchoolRankAdapter(Activity activity, ArrayList<SchoolRankBean> ranks) {
        this.activity = activity;
        this.ranks = ranks;
    }

    @Override
    public int getCount() {
        return ranks == null ? 0 : ranks.size();
    }

    @Override
    public Object getItem(int position) {
        return ranks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolRankViewHolder holder = null;

        if (convertView == null) {
            holder = new SchoolRankViewHolder(this);
            convertView = View.inflate(activity, R.layout.channel_list_item_rank, null);
            holder.rankIcon = (ImageView) convertView.findViewById(R.id.app_rank_icon);
            holder.rankNumber = (TextView) convertView.findViewById(R.id.app_rank_number);
            holder.name = (TextView) convertView.findViewById(R.id.app_rank_schoolname);
            convertView.setTag(holder);
        } else {
            holder = (SchoolRankViewHolder) convertView.getTag();
        }

        SchoolRankBean r = ranks.get(position);
        // Both views are set in each branch because rows are recycled. A row first used for
        // position 0 and later reused for position 5 must hide the icon and show its number again.
        if (position == 0) {
            holder.rankNumber.setVisibility(View.GONE);
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankIcon.setImageResource(R.drawable.school_rank_no1);
        } else {
            holder.rankIcon.setVisibility(View.GONE);
            holder.rankNumber.setVisibility(View.VISIBLE);
            // Ranks are one-based, so position 4 shows "5".
            holder.rankNumber.setText(String.valueOf(position + 1));
        }

        // Positions 0 to 2 use rank_1_3 and later positions use rank_4_10. Position 0 gets the
        // color too, even though its number is hidden.
        if (position < 3) {
            holder.rankNumber.setTextColor(activity.getResources().getColor(R.color.rank_1_3));
        } else {
            holder.rankNumber.setTextColor(activity.getResources().getColor(R.color.rank_4_10));
        }


        holder.name.setText(r.name);
        return convertView;

    }
}
