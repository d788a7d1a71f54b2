// Stand-in for the QuickReturn library's scroll view listener (QuickReturnScrollViewOnScrollChangedListener),
// under the scrambled names the code calls: the footer slides down out of sight, by as much as the
// scroll view scrolls down, and back up as it scrolls up; a() brings it back at once.
package com.etiennelawlor.quickreturn.library.b;

import android.view.View;
import android.widget.ScrollView;

import com.etiennelawlor.quickreturn.library.views.b_2;

public class d_2 implements b_2 {

    private final View footer;
    private final int footerHeight;
    private int translation;

    d_2(View footer, int footerHeight) {
        this.footer = footer;
        this.footerHeight = footerHeight;
    }

    @Override
    public void a(ScrollView who, int l, int t, int oldl, int oldt) {
        if (footer == null) {
            return;
        }
        translation = Math.max(0, Math.min(footerHeight, translation + t - oldt));
        footer.setTranslationY(translation);
    }

    public void a() {
        translation = 0;
        if (footer != null) {
            footer.setTranslationY(0);
        }
    }
}
