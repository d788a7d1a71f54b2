/*
 * Shows an opus's comments in a list adapter, with an optional gift row on top. OpusDetailAct
 * supplies the comment list and the layout inflater. setGift adds or removes the top row by
 * setting gift and refreshing. getView fills each recycled row and attaches click listeners that
 * hold this adapter: one opens a user's opus page, one praises a comment, one opens a popup for
 * the viewer's own comment. Those listeners read the activity and gift back through the adapter's
 * package-visible fields.
 */
package com.soldaria.mobileshow.act;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.Comment;
import com.soldaria.mobileshow.bean.OpusGift;
import com.soldaria.mobileshow.utils.DateUtils;
import com.soldaria.mobileshow.utils.HighlightTextBuilder;
import com.soldaria.mobileshow.widgets.FlagImageView;
import com.privitor.mobile.photowall.CircleTransform;

import java.util.ArrayList;

class CommentAdapter extends BaseAdapter {
	final OpusDetailAct opusDetailAct;

	/**
	 * When non-null, an extra gift row sits at position 0. getCount and getView then shift every
	 * comment down by one row, and setGift refreshes the list.
	 */
	OpusGift gift;
	ArrayList<Comment> comments;

	public CommentAdapter(OpusDetailAct opusDetailAct, ArrayList comments) {
		this.opusDetailAct = opusDetailAct;
		this.comments = comments;
	}

	public void setGift(OpusGift gift) {
		this.gift = gift;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One row per comment, plus one for the gift row; for example, 3 comments with a gift set
		// gives 4 rows.
		return gift != null ? comments.size() + 1 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OpusDetailViews views;
		// A new row is inflated once and its child views are cached in the tag, so recycled rows
		// skip the findViewById lookups.
		if (convertView == null) {
			convertView = opusDetailAct.layoutInflater.inflate(
					R.layout.list_item_comment, null);
			views = new OpusDetailViews(opusDetailAct);
			views.userFlag = (FlagImageView) convertView
					.findViewById(R.id.user_flag);
			views.opusFlag = (FlagImageView) convertView
					.findViewById(R.id.opus_flag);
			views.infoLayout = (LinearLayout) convertView
					.findViewById(R.id.info_layout);
			views.commentLayout = (RelativeLayout) convertView
					.findViewById(R.id.comment_item_layout);
			views.nameText = (TextView) convertView
					.findViewById(R.id.info_name_text);
			// Going by the view ids, dateText is the comment-text view and later gets
			// comment.content, while countText is the date view and gets the formatted createdate.
			views.dateText = (TextView) convertView
					.findViewById(R.id.info_comment_text);
			views.countText = (TextView) convertView
					.findViewById(R.id.info_date_text);
			views.praiseLayout = (RelativeLayout) convertView
					.findViewById(R.id.gift_praise_layout);
			views.giftLayout = (RelativeLayout) convertView
					.findViewById(R.id.gift_layout);
			views.praiseText = (TextView) convertView
					.findViewById(R.id.opus_praise_text);
			views.coverImage = (ImageView) convertView
					.findViewById(R.id.goods_image);
			views.shareImage = (ImageView) convertView
					.findViewById(R.id.share_image);
			views.commentText = (TextView) convertView
					.findViewById(R.id.share_text);
			convertView.setTag(views);
		} else {
			views = (OpusDetailViews) convertView.getTag();
		}
		// Position 0 is the gift row only while a gift is set; with no gift, position 0 is the
		// first comment.
		if (position == 0 && gift != null) {
			// Each branch sets the visibility of every shared view, because a recycled row may
			// last have been drawn as the other kind.
			views.commentLayout.setBackgroundColor(opusDetailAct
					.getResources().getColor(R.color.white));
			views.commentLayout.setOnClickListener(null);
			views.shareImage.setVisibility(View.GONE);
			views.commentText.setVisibility(View.INVISIBLE);
			views.countText.setVisibility(View.GONE);
			views.infoLayout.setVisibility(View.GONE);
			views.giftLayout.setVisibility(View.GONE);
			views.praiseLayout.setVisibility(View.VISIBLE);
			views.opusFlag.setVisibility(View.VISIBLE);
			views.userFlag.setVisibility(View.INVISIBLE);

			String mediaCoverUrl = gift.head;
			Glide.with(opusDetailAct).load(mediaCoverUrl).placeholder(R.drawable.default_head).error(R.drawable.default_head)
					.transform(new CircleTransform(opusDetailAct)).into(views.opusFlag.getContentView());

			String type = gift.typepics;
			views.opusFlag.setFlagsetVisibility(type);
			views.opusFlag.setOnClickListener(new GiftUserClickListener(this));
			Glide.with(opusDetailAct).load(gift.goodspic).into(views.coverImage);

			// sender and receiver are wrapped in braces so they get highlighted
			String firstUser = gift.sender;
			// An empty name becomes ".", so each brace pair below still encloses at least one
			// character.
			if (TextUtils.isEmpty(firstUser)) {
				firstUser = ".";
			}
			String thirdUser = gift.receiver;
			if (TextUtils.isEmpty(thirdUser)) {
				thirdUser = ".";
			}
			// HighlightTextBuilder, with "{}" as delimiters, colours the braced sender and
			// receiver names differently from the rest of the sentence.
			String keyword = "{" + firstUser + "} 送给 {" + thirdUser + "} "
					+ gift.amount + "个" + gift.goodsname;
			CharSequence praiseString = HighlightTextBuilder
					.from((CharSequence) keyword).setDelimiters("{}").setHighlightColor(-16725598)
					.setTextColor(-11250604).build();
			views.praiseText.setText(praiseString);
		} else {
			views.commentLayout
					.setBackgroundResource(R.drawable.bg_white2gray_sel);
			views.shareImage.setVisibility(View.VISIBLE);
			views.commentText.setVisibility(View.VISIBLE);
			views.countText.setVisibility(View.VISIBLE);
			views.infoLayout.setVisibility(View.VISIBLE);
			views.praiseLayout.setVisibility(View.GONE);
			views.giftLayout.setVisibility(View.VISIBLE);
			views.opusFlag.setVisibility(View.GONE);
			views.userFlag.setVisibility(View.VISIBLE);

			// Undo the gift-row shift to get the comment index; with a gift set, row 2 maps to
			// comments.get(1).
			if (gift != null)
				position--;
			final Comment comment = comments.get(position);

			// The listeners receive the comment index, not the row position, so OpusDetailAct can
			// index its comment list directly.
			views.giftLayout
					.setOnClickListener(new PraiseClickListener(this, position));
			views.commentLayout
					.setOnClickListener(new CommentDeleteClickListener(this,
							comment, position));

			String mediaCoverUrl = comment.head;
			Glide.with(opusDetailAct).load(mediaCoverUrl).placeholder(R.drawable.default_head).error(R.drawable.default_head)
					.transform(new CircleTransform(opusDetailAct)).into(views.userFlag.getContentView());

			String type = comment.typepics;
			views.userFlag.setFlagsetVisibility(type);
			views.userFlag.setOnClickListener(new CommentAuthorClickListener(this,
					comment));

			views.nameText.setText(comment.nickName);
			views.dateText.setText(comment.content);
			views.countText.setText(DateUtils.formatDate(comment.createdate));
			// A praiseStatus of 1 shows the pressed like icon; any other value shows the unpressed
			// one.
			if (comment.praiseStatus == 1) {
				views.shareImage.setImageResource(R.drawable.plun_like_down);
			} else {
				views.shareImage.setImageResource(R.drawable.plun_like_up);
			}
			// A zero praise count shows an empty label instead of "0".
			views.commentText.setText(comment.praisecount == 0 ? ""
					: "" + comment.praisecount);
		}

		return convertView;
	}

}
