/*
 * Opens SearchUserAct with the current query as searchKey; the clicked view itself is ignored.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.view.View;

//查看更多用户
class SearchUserClickListener implements View.OnClickListener {

    final SearchAct activity;

    SearchUserClickListener(final SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchUserAct.class);
        intent.putExtra("searchKey", activity.query);
        activity.startActivity(intent);
    }
}
