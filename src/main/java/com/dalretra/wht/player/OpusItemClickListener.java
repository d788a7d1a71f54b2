/*
 * List item click handler: it plays the tapped position, marks that row selected in the
 * OpusDetailAdapter and, if an index-change listener is set, passes it the OpusDetail at that
 * position.
 */
package com.dalretra.wht.player;

import android.view.View;
import android.widget.AdapterView;

import com.soldaria.mobileshow.bean.OpusDetail;

class OpusItemClickListener implements AdapterView.OnItemClickListener {
	final MSVideoView videoView;

	OpusItemClickListener(MSVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		videoView.playIndex(position);

		// The cast requires the list's adapter to be an OpusDetailAdapter; any other adapter
		// throws ClassCastException here.
		OpusDetailAdapter adapter = (OpusDetailAdapter) parent.getAdapter();
		adapter.setSelectedIndex(position);

		if (videoView.indexChangeListener != null) {
			videoView.indexChangeListener.onOpusDetail((OpusDetail) adapter
					.getItem(position));
		}
	}
}
