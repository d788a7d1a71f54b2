/*
 * Runs SearchAct.doSearch on every editor action, whatever the actionId or event, and returns true
 * to mark the action as handled.
 */
package com.soldaria.mobileshow.act;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchAct activity;

    SearchEditorActionListener(final SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.doSearch();
        return true;
    }
}
