/*
 * Loads one page of user search results into SearchUserAct. isLoading stays true during the
 * request, so FocusChangeReceiver skips refreshes meanwhile. Page 1 replaces the list and later
 * pages append to it.
 */
package com.soldaria.mobileshow.act;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.HotPeopleDao;
import com.soldaria.mobileshow.response.HotPeopleResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 搜索用户分页请求
 */
class SearchUserPageCallback extends HotPeopleResponseCallback {

    private final SearchUserAct activity;
    private final int page;

    SearchUserPageCallback(SearchUserAct activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onBefore(Request request) {
        activity.isLoading = true;
    }

    @Override
    public void onAfter() {
        activity.isLoading = false;
        activity.refreshLayout.refreshComplete();
        activity.listView.setFooterViewState(FooterState.Idle);

        // initData is called each time onAfter runs.
        activity.initData();
    }

    @Override
    public void onError(Call call, Exception e) {
        // Cancelled calls stay silent.
        if (!call.isCanceled())
            ToastUtils.show(activity, R.string.networkerro);
    }

    public void handleResult(HotPeopleDao response) {

        if (page == 1) {
            activity.people.clear();
            activity.peopleAdapter.notifyDataSetChanged();
            // On page 1, pageData is replaced only when the response exists. A null response keeps
            // the old value but still empties the list.
            if (response != null) {
                activity.pageData = response.result;
            }
        }
        // The page number is set even for an empty or null response.
        activity.currentPage = page;

        if (response != null && response.result != null && response.result.userList != null) {
            activity.addPeople(response.result.userList);
        }

    }

    @Override
    public void onResponse(HotPeopleDao o) {
        handleResult(o);
    }
}
