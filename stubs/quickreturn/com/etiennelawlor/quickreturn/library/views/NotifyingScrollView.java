// Stand-in for the QuickReturn library's NotifyingScrollView: a ScrollView that reports each scroll
// change to one listener.
package com.etiennelawlor.quickreturn.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NotifyingScrollView extends ScrollView {

    private b_2 scrollChangedListener;

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.a(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(b_2 listener) {
        this.scrollChangedListener = listener;
    }

    /**
     * This stub only switches the over-scroll mode, while the library's view instead passes a zero
     * over-scroll distance to overScrollBy when disabled.
     */
    public void setOverScrollEnabled(boolean enabled) {
        setOverScrollMode(enabled ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }
}
