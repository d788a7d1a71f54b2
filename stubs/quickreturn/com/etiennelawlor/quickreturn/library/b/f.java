// Stand-in for the QuickReturn library's QuickReturnScrollViewOnScrollChangedListener.Builder, under
// the scrambled names the code calls: a(View) the footer, a(int) how far it slides, a() builds.
package com.etiennelawlor.quickreturn.library.b;

import android.view.View;

public class f {

    private View footer;
    private int footerHeight;

    /**
     * FOOTER is the only view type there is.
     */
    public f(com.etiennelawlor.quickreturn.library.a.a_2 type) {
    }

    public f a(View footer) {
        this.footer = footer;
        return this;
    }

    public f a(int footerHeight) {
        this.footerHeight = footerHeight;
        return this;
    }

    public d_2 a() {
        return new d_2(footer, footerHeight);
    }
}
