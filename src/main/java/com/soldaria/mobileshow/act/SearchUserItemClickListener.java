/*
 * Opens OpusAct for the tapped user. The user is read from SearchAct.userList at the clicked
 * position, cast to UserAccount, and its id is passed as userId.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldaria.mobileshow.bean.UserAccount;

//搜索结果用户列表点击监听	
class SearchUserItemClickListener implements AdapterView.OnItemClickListener {

    final SearchAct activity;

    SearchUserItemClickListener(final SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent in = new Intent(activity, OpusAct.class);
        in.putExtra("userId", ((UserAccount) activity.userList.get(position)).id);
        activity.startActivity(in);
    }
}
