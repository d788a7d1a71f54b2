/*
 * Handles one page of search results for SearchAct. onError passes null to the same handler as
 * onResponse, so a failure takes the no-results path. On page 1 both the opus and user lists are
 * cleared and a non-null response is kept as searchResult. A bad or empty result shows headerTitle
 * and hides headerLayout. Any other result hides the title, shows the layout and goes to
 * showResult. onBefore and onAfter set and clear loading, which RefreshReceiver2 checks, and
 * onAfter stops the refresh indicators.
 */
package com.soldaria.mobileshow.act;

import android.view.View;

import com.soldaria.mobileshow.bean.SearchBeanDao;
import com.soldaria.mobileshow.response.SearchResponseCallback;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.widgets.FooterState;

import okhttp3.Call;
import okhttp3.Request;

class SearchCallback extends SearchResponseCallback {

    final SearchAct activity;
    final int page;

    SearchCallback(final SearchAct activity, final int page) {
        this.activity = activity;
        this.page = page;
    }

	@Override
	public void onError(Call call, Exception e) {
		LogUtils.debug(SearchAct.TAG, "onError: " + e);
		handleResponse(null);
	}

	@Override
	public void onResponse(SearchBeanDao response) {
		handleResponse(response);
    }

    public void handleResponse(SearchBeanDao response) {
        LogUtils.debug(SearchAct.TAG, "onResponse");
        // pageNo takes this page even on error, so the next page load counts on from it.
        activity.pageNo = page;
        if (page == 1) {
            // Both lists are emptied and both adapters are told before any new data arrives, so no
            // stale rows stay on screen.
            activity.opusList.clear();
            activity.userList.clear();
            activity.opusAdapter.notifyDataSetChanged();
            activity.userAdapter.notifyDataSetChanged();
            if (response != null) {
                activity.searchResult = response;
            }
        }
        // 处理数据
        if (response == null || !"0".equals(response.status) || response.result == null) {
            activity.headerTitle.setVisibility(View.VISIBLE);
            activity.headerLayout.setVisibility(View.GONE);

        } else if (response.result.opusList == null && response.result.userList == null) {
            activity.headerTitle.setVisibility(View.VISIBLE);
            activity.headerLayout.setVisibility(View.GONE);
        } else {
            activity.headerTitle.setVisibility(View.GONE);
            activity.headerLayout.setVisibility(View.VISIBLE);
            activity.showResult(response.result);
        }
    }

    @Override
    public void onBefore(Request request) {
        activity.loading = true;
        LogUtils.debug(SearchAct.TAG, "onStart");
    }

    @Override
    public void onAfter() {
        activity.loading = false;
        activity.refreshLayout.refreshComplete();
        // 底部停止刷新
        activity.listView.setFooterViewState(FooterState.Idle);
        LogUtils.debug(SearchAct.TAG, "onFinish");
    }
}
