package com.yixia.camera.demo.ui.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.act.VideoUploadAct;
import com.yixia.camera.VCamera;

/**
 * The recorder screen that MainActivity opens with the extras max and min (the clip's length
 * limits in ms) and promptStatus (1: the user has no work yet, so the limits are shown as a tip).
 * A tap on the record button starts a clip and the next tap ends it; it also ends by itself at
 * max. A clip shorter than min is dropped; a longer one goes on to VideoUploadAct {vediourl,
 * duration}. The camera is a device: the VCamera stand-in writes no frames, so no file is made
 * under the clip's name in VCamera's cache folder.
 */
public class MediaRecorderActivity extends Activity implements View.OnClickListener, Runnable {

    private int maxDuration;
    private int minDuration;
    private TextView recordButton;
    private ProgressBar progressBar;
    private Handler handler = new Handler();
    /**
     * uptimeMillis when the clip started; 0 while not recording.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_recorder);
        maxDuration = getIntent().getIntExtra("max", 300000);
        minDuration = getIntent().getIntExtra("min", 10000);
        progressBar = (ProgressBar) findViewById(R.id.record_progress);
        progressBar.setMax(maxDuration);
        recordButton = (TextView) findViewById(R.id.record_controller);
        recordButton.setOnClickListener(this);
        TextView tipText = (TextView) findViewById(R.id.record_tips);
        if (getIntent().getIntExtra("promptStatus", 0) == 1) {
            tipText.setText(getString(R.string.record_tips, minDuration / 1000, maxDuration / 1000));
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(this);
    }

    @Override
    public void onClick(View v) {
        if (startTime == 0) {
            startTime = SystemClock.uptimeMillis();
            recordButton.setText(R.string.record_stop);
            handler.post(this);
        } else {
            stopRecord();
        }
    }

    /**
     * Moves the progress bar while recording and ends the clip at max.
     */
    @Override
    public void run() {
        long elapsed = SystemClock.uptimeMillis() - startTime;
        progressBar.setProgress((int) elapsed);
        if (elapsed >= maxDuration) {
            stopRecord();
        } else {
            handler.postDelayed(this, 100);
        }
    }

    private void stopRecord() {
        handler.removeCallbacks(this);
        long duration = Math.min(SystemClock.uptimeMillis() - startTime, maxDuration);
        startTime = 0;
        progressBar.setProgress(0);
        recordButton.setText(R.string.record_start);
        if (duration < minDuration) {
            Toast.makeText(this, getString(R.string.record_too_short, minDuration / 1000), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, VideoUploadAct.class);
        intent.putExtra("vediourl", VCamera.getVideoCachePath() + System.currentTimeMillis() + ".mp4");
        intent.putExtra("duration", duration);
        startActivity(intent);
        finish();
    }
}
