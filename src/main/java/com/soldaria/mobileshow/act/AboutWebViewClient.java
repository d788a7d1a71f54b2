/*
 * Keeps link navigation inside the about screen's WebView and tells its title bar whether the
 * finished page is an index page.
 */
package com.soldaria.mobileshow.act;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AboutWebViewClient extends WebViewClient {
    final AboutAct about;

    public AboutWebViewClient(AboutAct act) {
        this.about = act;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A plain substring test: the word anywhere in the URL, query string included, selects
        // index mode.
        if (url.contains("index")) {
            about.titleBar.setIndexPage(true);
        } else {
            about.titleBar.setIndexPage(false);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        about.progressBar.setVisibility(View.VISIBLE);
        view.loadUrl(url);
        view.setWebChromeClient(new AboutChromeClient(about));
        // Returning true tells WebView the load was handled here, since loadUrl above already
        // started it.
        return true;
    }
}
