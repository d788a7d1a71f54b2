// Stand-in for the QuickReturn library's QuickReturnListViewOnScrollListener.Builder, under the
// scrambled names the code calls: a(View) the footer, a(int) how far it slides, a() builds.
package com.etiennelawlor.quickreturn.library.b;

import android.view.View;

public class c_2 {

    private View footer;
    private int footerHeight;

    /**
     * FOOTER is the only view type there is.
     */
    public c_2(com.etiennelawlor.quickreturn.library.a.a_2 type) {
    }

    public c_2 a(View footer) {
        this.footer = footer;
        return this;
    }

    public c_2 a(int footerHeight) {
        this.footerHeight = footerHeight;
        return this;
    }

    public a_2 a() {
        return new a_2(footer, footerHeight);
    }
}
