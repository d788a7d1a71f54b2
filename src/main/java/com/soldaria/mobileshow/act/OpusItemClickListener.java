/*
 * Handles taps on an opus row's play button and share area. OpusListAdapter keeps one instance per
 * row and rebinds it to that row's opus on every getView. Play opens OpusDetailAct; share opens
 * the fragment's share dialog, which later reports the chosen target through the fragment's
 * onOpusChanged.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.view.View;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.Opus;
import com.soldaria.mobileshow.utils.ShareHelper;

class OpusItemClickListener implements View.OnClickListener {

	final OpusListAdapter adapter;
	Opus opus;
	int position;

	OpusItemClickListener(OpusListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Besides storing the opus for onClick, this sets the fragment's selectedOpus, so after a
	 * layout pass it holds the last opus bound.
	 */
	public void bind(Opus opus, int position) {
		this.position = position;
		this.opus = opus;
		adapter.fragment.selectedOpus = opus;
	}

	@Override
	public void onClick(View v) {
		// One listener serves both views, so the view id picks the action; any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.picture_play: {
			Intent intent = new Intent(adapter.fragment.getActivity(),
					OpusDetailAct.class);
			intent.putExtra("title", opus.title);
			intent.putExtra("id", opus.id);
			adapter.fragment.startActivity(intent);
		}
			break;
		case R.id.share_layout:
			adapter.fragment.shareHelper.showOpusShareDialog(ShareHelper.MODE_SSO, opus,
					adapter.fragment);
			break;
		default:
			break;
		}
	}
}
