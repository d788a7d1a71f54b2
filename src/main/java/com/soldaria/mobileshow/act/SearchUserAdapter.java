/*
 * Shows UserAccount search results in item_user rows for SearchAct, each with a circular avatar, a
 * flag set by typepics and the nickname. Row views are reused through a SearchUserViewHolder kept
 * as the view tag. The holder field only carries the holder of the row in the current getView
 * call. getItem returns null and getItemId returns 0 for every position.
 */
package com.soldaria.mobileshow.act;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.widgets.FlagImageView;
import com.privitor.mobile.photowall.CircleTransform;

import java.util.ArrayList;

    class SearchUserAdapter extends BaseAdapter {
        /**
         * Kept by reference; getCount requires it to be non-null.
         */
        private ArrayList<UserAccount> users;
        private SearchUserViewHolder holder;
        final SearchAct activity;

        public SearchUserAdapter(final SearchAct activity, final ArrayList users) {
            this.activity = activity;
            this.users = users;
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserAccount user = users.get(position);

            // A new row is inflated and its two views are cached in the tag; a recycled row just
            // reads them back.
            if (convertView == null) {
                holder = new SearchUserViewHolder(this);
                convertView = activity.getLayoutInflater().inflate(R.layout.item_user, null);
                holder.avatar = (FlagImageView) convertView.findViewById(R.id.avatar);
                holder.nicknameText = (TextView) convertView.findViewById(R.id.user_nickname);
                convertView.setTag(holder);
            } else {
                holder = (SearchUserViewHolder) convertView.getTag();
            }

            // An empty head skips loading, so the recycled row is reset to the default avatar.
            if (!TextUtils.isEmpty(user.head)) {
                Glide.with(activity).load(user.head).placeholder(R.drawable.head).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(activity)}).error(R.drawable.head).into(holder.avatar.getContentView());
            } else {
                // Glide.clear cancels any pending load for this view, so an older request cannot
                // overwrite the default image set next.
                Glide.clear(holder.avatar.getContentView());
                holder.avatar.getContentView().setImageResource(R.drawable.head);
            }

            // The flag and the nickname are set on every bind; a null nickname becomes empty text.
            holder.avatar.setFlagsetVisibility(user.typepics);
            holder.nicknameText.setText(user.nickname == null?"":user.nickname);
            return convertView;
        }
    }
