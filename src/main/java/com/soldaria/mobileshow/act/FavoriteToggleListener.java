/*
 * Click handler that flips the selected state of the volume icon when the volume box is clicked;
 * clicks from any other view id fall through the switch and do nothing.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

import com.soldaria.mobileshow.R;

class FavoriteToggleListener implements View.OnClickListener {
    final OpusDetailAct act;

    FavoriteToggleListener(OpusDetailAct act) {
        this.act = act;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.volume_box:
                if (act.volumeIcon.isSelected()) {
                    act.volumeIcon.setSelected(false);
                } else {
                    act.volumeIcon.setSelected(true);
                }
                break;
        }
    }
}
