/*
 * Click listener owned by one OpusListAdapter2 row that acts on the opus last bound to it. The
 * play icon opens OpusDetailAct with the title, the id and the source "SearchAct". The praise
 * layout opens the opus share dialog. Other view ids are ignored.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.view.View;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.Opus;
import com.soldaria.mobileshow.utils.ShareHelper;

class SearchOpusClickListener implements View.OnClickListener {
    final OpusListAdapter2 adapter;
    Opus opus;
    /**
     * Stored by bind; onClick does not read it.
     */
    int position;

    SearchOpusClickListener(final OpusListAdapter2 adapter) {
        this.adapter = adapter;
    }

    public void bind(final Opus opus, final int position) {
        this.opus = opus;
        this.position = position;
        // bind also writes the opus to SearchAct.opus, so that field follows whichever row was
        // bound most recently, not the row that was clicked.
        adapter.activity.opus = opus;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_play: {
                Intent intent = new Intent(adapter.activity, OpusDetailAct.class);
                intent.putExtra("title", opus.title);
                intent.putExtra("id", opus.id);
                intent.putExtra("from", "SearchAct");
                adapter.activity.startActivity(intent);
                break;
            }
            case R.id.praise_layout: {
                adapter.activity.shareHelper.showOpusShareDialog(ShareHelper.MODE_SSO, opus, adapter.activity);
                break;
            }
            default:
                break;
        }
    }
}
