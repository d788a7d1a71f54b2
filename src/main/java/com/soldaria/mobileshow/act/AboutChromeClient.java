/*
 * Routes JavaScript alerts and load progress from a WebView into AboutAct. Each alert becomes a
 * native dialog that cannot be cancelled, and its button confirms the JsResult. Progress updates
 * drive the activity's progress bar and hide it when the load completes.
 */
package com.soldaria.mobileshow.act;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.soldaria.mobileshow.R;

class AboutChromeClient extends WebChromeClient {
	final AboutAct activity;

	AboutChromeClient(final AboutAct activity)
	{
		this.activity = activity;
	}

    /**
     * Returning true tells the WebView this client handles the alert. Because the dialog cannot be
     * cancelled, the button is the only way to close it, and it is also what confirms the result
     * and lets the page's script continue.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton("ok", new JsAlertClickListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    	activity.progressBar.setProgress(newProgress);
    	// The bar is hidden only at exactly 100. Nothing here makes it visible again.
    	if (newProgress == 100)
    	{
    		activity.progressBar.setVisibility(View.GONE);
    	}
    	super.onProgressChanged(view, newProgress);
    }

}
