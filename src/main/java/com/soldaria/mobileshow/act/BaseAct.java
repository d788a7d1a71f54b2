/*
 * Base activity for these screens: finishing plays a slide-out animation, and pause and resume
 * report the session and the page to Umeng analytics.
 */
package com.soldaria.mobileshow.act;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.soldaria.mobileshow.R;

public class BaseAct extends FragmentActivity {
    public static String TAG = BaseAct.class.getSimpleName();

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_from_left_out, R.anim.push_from_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        // TAG here is BaseAct's static field, so every subclass reports the page name "BaseAct"; a
        // subclass field named TAG hides it but is not read here.
        com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart(TAG);
    }
}
