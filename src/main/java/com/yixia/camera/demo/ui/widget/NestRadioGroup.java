package com.yixia.camera.demo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout that acts as a RadioGroup for RadioButtons at any depth below it: checking one
 * unchecks the one checked before.
 */
public class NestRadioGroup extends LinearLayout {

    private final CompoundButton.OnCheckedChangeListener childListener = new CheckedStateTracker(this);
    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;

    public NestRadioGroup(Context context) {
        super(context);
        setOnHierarchyChangeListener(new ChildAddedListener(this));
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(new ChildAddedListener(this));
    }

    /**
     * Finds the RadioButtons in a newly added child and its descendants.
     */
    void track(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) {
                onChildChecked(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                track(group.getChildAt(i));
            }
        }
    }

    void onChildChecked(int id) {
        if (protectFromCheckedChange || id == checkedId) {
            return;
        }
        protectFromCheckedChange = true;
        if (checkedId != View.NO_ID) {
            View previous = findViewById(checkedId);
            if (previous instanceof RadioButton) {
                ((RadioButton) previous).setChecked(false);
            }
        }
        protectFromCheckedChange = false;
        checkedId = id;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    static class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        final NestRadioGroup group;

        CheckedStateTracker(NestRadioGroup group) {
            this.group = group;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                group.onChildChecked(button.getId());
            }
        }
    }

    static class ChildAddedListener implements OnHierarchyChangeListener {
        final NestRadioGroup group;

        ChildAddedListener(NestRadioGroup group) {
            this.group = group;
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            group.track(child);
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    }
}
