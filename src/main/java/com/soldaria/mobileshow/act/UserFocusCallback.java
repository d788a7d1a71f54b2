/*
 * Callback for loading one page of a FocusFragment's user list. onBefore marks the fragment as
 * loading and, while no first page has been stored, shows the loading status view. handleResponse
 * merges the page into fragment.humans, and onAfter clears loading, idles the footer and calls
 * refreshView.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.UserFocusDao;
import com.soldaria.mobileshow.response.UserFocusResponseCallback;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class UserFocusCallback extends UserFocusResponseCallback {
    final FocusFragment fragment;
    final int page;

    UserFocusCallback(FocusFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    public void handleResponse(UserFocusDao bean) {
        // Page 1 is a refresh: the list is cleared even when the reply is null, and userFocus is
        // replaced by the new result.
        if (page == 1) {
            fragment.humans.clear();
            if (bean != null) {
                fragment.userFocus = bean.result;
            }
        }
        if (bean != null) {
            if (bean.result != null) {
                // pageNo advances only when a result arrives, so a null reply leaves it unchanged.
                fragment.pageNo = page;
                fragment.appendUsers(bean.result);
            }
        }
    }

    @Override
    public void onBefore(Request request) {
        fragment.loading = true;
        if (fragment.userFocus == null) {
            fragment.statusView.reset().setEmptyVisible(false).setLoadingVisible(true);
            fragment.listView.setVisibility(View.GONE);
        }
        super.onBefore(request);
    }

    @Override
    public void onAfter() {
        fragment.loading = false;
        fragment.setFooterState(FooterState.Idle);
        fragment.refreshView();
        super.onAfter();
    }

    @Override
    public void onError(Call call, Exception e) {
        if (!call.isCanceled())
            ToastUtils.show(MSApplication.getInstance(), R.string.networkerro);
    }

    @Override
    public void onResponse(UserFocusDao response) {
        handleResponse(response);
    }
}
