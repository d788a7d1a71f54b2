/*
 * Receives two broadcasts for the detail screen. A system volume change moves the volume bar to
 * the music stream's level. A focus-change broadcast stores the author's new follow status and
 * redraws the follow button.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

class VolumeFocusReceiver extends BroadcastReceiver {
    final OpusDetailAct act;

    VolumeFocusReceiver(OpusDetailAct act) {
        this.act = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                AudioManager cAudioManager = (AudioManager) context
                        .getSystemService(Context.AUDIO_SERVICE);
                int current = cAudioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC); // 获取系统音量
                if (act.volumeBar != null) {
                    act.volumeBar.setProgress(current);
                }
            } else if ("mobileshow.recivers.focus_change"
                    .equals(action)) {
                // A missing extra counts as 0.
                int status = intent.getIntExtra("focusStatus", 0);
                // The follow container's presence gates the update; updateFollowButton gets false
                // here, unlike the true passed after the user's own follow request.
                if (act.followContainer != null) {
                    act.author.focusStatus = status;
                    act.updateFollowButton(false);
                }
            }

        }
    }
}
