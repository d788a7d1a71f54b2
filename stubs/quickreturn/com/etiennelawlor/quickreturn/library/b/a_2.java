// Stand-in for the QuickReturn library's list scroll listener (QuickReturnListViewOnScrollListener),
// under the scrambled name the code calls: the footer slides down out of sight, by as much as the
// list (or grid) scrolls down, and back up as it scrolls up.
package com.etiennelawlor.quickreturn.library.b;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;

public class a_2 implements AbsListView.OnScrollListener {

    private static final int NONE = Integer.MIN_VALUE;

    private final View footer;
    private final int footerHeight;
    /**
     * Top of each child, by adapter position, at the last scroll; a position still shown now tells
     * how far the list moved.
     */
    private final SparseIntArray lastTops = new SparseIntArray();
    private int lastFirstItem;
    private int translation;

    a_2(View footer, int footerHeight) {
        this.footer = footer;
        this.footerHeight = footerHeight;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (footer == null || view.getChildCount() == 0) {
            return;
        }
        int dy = 0;
        boolean matched = false;
        for (int i = 0; i < view.getChildCount() && !matched; i++) {
            int lastTop = lastTops.get(firstVisibleItem + i, NONE);
            if (lastTop != NONE) {
                dy = lastTop - view.getChildAt(i).getTop();
                matched = true;
            }
        }
        if (!matched && lastTops.size() > 0) {
            // Moved by more than a screen: all the way in or out.
            dy = firstVisibleItem > lastFirstItem ? footerHeight : -footerHeight;
        }
        lastTops.clear();
        for (int i = 0; i < view.getChildCount(); i++) {
            lastTops.put(firstVisibleItem + i, view.getChildAt(i).getTop());
        }
        lastFirstItem = firstVisibleItem;
        translation = Math.max(0, Math.min(footerHeight, translation + dy));
        footer.setTranslationY(translation);
    }
}
