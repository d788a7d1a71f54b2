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
        com.h.a.b_2.a(this);
        com.h.a.b_2.b(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.h.a.b_2.b(this);
        com.h.a.b_2.a(TAG);
    }
}
