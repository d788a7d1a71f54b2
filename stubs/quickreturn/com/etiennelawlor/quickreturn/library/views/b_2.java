// Stand-in for the QuickReturn library's NotifyingScrollView.OnScrollChangedListener, under the
// scrambled name the code calls.
package com.etiennelawlor.quickreturn.library.views;

import android.widget.ScrollView;

public interface b_2 {

    void a(ScrollView who, int l, int t, int oldl, int oldt);
}
