/*
 * Turns a tap in the ranked channel grid into a call to ChannelFragment.openChannel with the
 * tapped channel. The grid's adapter must be a ChannelAdapter, and items that are not ChannelBean
 * are ignored.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.soldaria.mobileshow.bean.ChannelBean;
import com.soldaria.mobileshow.ui.adapter.ChannelAdapter;

class RankItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelFragment fragment;

    RankItemClickListener(ChannelFragment channelFragment) {
        this.fragment = channelFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ChannelAdapter adapter = (ChannelAdapter) adapterView.getAdapter();
        // The item is read back from the adapter by position, so it matches the list most recently
        // set through setChannels.
        Object item = adapter.getItem(position);
        if (item instanceof ChannelBean) {
            fragment.openChannel((ChannelBean) item);
        }
    }
}
