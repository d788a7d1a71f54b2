package com.soldaria.mobileshow.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.soldaria.mobileshow.R;

/**
 * The load-more footer row (layout loading_footer) and its states; not a View itself: add
 * getView() to a list as its footer.
 */
public class LoadMoreFooterView {

    private final View view;
    private final View loadingView;
    private final View endView;

    public LoadMoreFooterView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.loading_footer, null);
        loadingView = view.findViewById(R.id.footer_loading_layout);
        endView = view.findViewById(R.id.footer_end_text);
        setState(FooterState.Idle);
    }

    /**
     * Loading shows the spinner, TheEnd the "no more" text, Idle neither (the row has no height).
     */
    public void setState(FooterState state) {
        loadingView.setVisibility(state == FooterState.Loading ? View.VISIBLE : View.GONE);
        endView.setVisibility(state == FooterState.TheEnd ? View.VISIBLE : View.GONE);
    }

    public View getView() {
        return view;
    }

    public View getFooterView() {
        return getView();
    }
}
