package com.yixia.camera.demo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout for radio buttons at any depth below it. The app uses only its LayoutParams.
 */
public class NestRadioGroup extends LinearLayout {

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
