/*
 * Shows a paged list of users that match a search keyword taken from the launching intent, and
 * opens a user's works screen when an item is tapped. Pull-to-refresh, the title bar's right
 * button and a task posted from onCreate all lead to a request for page 1. Scrolling to the list
 * footer asks for the page after currentPage. Each request is a signed JSON POST tagged with the
 * activity, so onDestroy can cancel it. Rows land in the shared people list that backs the
 * adapter, through addPeople, and a local broadcast receiver lives from initViews until onDestroy.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.HotPeopleDao.HotPeopleDao2;
import com.soldaria.mobileshow.bean.HumanBean;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.ui.adapter.FanListAdapter;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.widgets.FooterState;
import com.soldaria.mobileshow.widgets.OnLoadMoreListener;
import com.soldaria.mobileshow.widgets.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchUserAct extends BaseAct implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnLoadMoreListener, PtrHandler {
    private static final String TAG = SearchUserAct.class.getSimpleName();

    PtrClassicFrameLayout refreshLayout;
    XListView listView;
    HotPeopleDao2 pageData;
    /**
     * One-based page number, compared against pageData.total to decide whether a further page may
     * be requested.
     */
    int currentPage = 1;
    FanListAdapter peopleAdapter;
    private String searchKey = "";
    /**
     * Checked before pull-to-refresh, load-more and the title-button refresh, so none of them
     * starts a request while it is true.
     */
    boolean isLoading = false;
    ArrayList<HumanBean> people = new ArrayList<HumanBean>();
    private BroadcastReceiver searchReceiver = new FocusChangeReceiver(this);

    /**
     * Page numbers below 1 are clamped, so loadPage(0) and loadPage(-3) both fetch page 1. The
     * same params map is serialized as the JSON body and passed to RequestSigner for the headers,
     * so a key added here lands in both. The activity tag lets cancelTag in onDestroy drop
     * in-flight searches, and the callback receives the page that was asked for.
     */
    private void loadPage(int pageToLoad) {

        if (pageToLoad < 1) {
            pageToLoad = 1;
        }

        SessionManager.getInstance(getApplicationContext());

        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(pageToLoad));
        params.put("keyword", searchKey);

        PostStringBuilder builder = OkHttpUtils.postString()
                .content(new com.google.gson.Gson().toJson(params)).url(ApiConfig.keywordSearchUserUrl)
                .headers(RequestSigner.getInstance().buildSignedParams("", params))
                .tag(this);

        builder.build().execute(new SearchUserPageCallback(this, pageToLoad));
    }

    private void initViews() {

        new TitleBar(this).setTitle(R.string.search)
                .setRightButtonVisible(true).setRightButtonListener(this);

        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        this.searchKey = getIntent().getStringExtra("searchKey");

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
        listView = (XListView) findViewById(R.id.list_view);

        listView.setOnLoadMoreListener(this);
        refreshLayout.setPtrHandler(this);
        listView.setOnItemClickListener(this);

        peopleAdapter = new FanListAdapter(this, people);
        listView.setAdapter(peopleAdapter);

        // Paired with unregisterReceiver in onDestroy, and the action string has to match what
        // senders broadcast.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                searchReceiver, new IntentFilter("mobileshow.recivers.focus_change"));
    }

    @Override
    // 下拉刷新
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadPage(1);
    }

    /**
     * Appends without clearing the existing rows, then notifies the adapter so the list redraws
     * from the shared people list.
     */
    protected void addPeople(ArrayList<HumanBean> lists) {
        people.addAll(lists);
        peopleAdapter.notifyDataSetChanged();
    }

    @Override
    //设置下拉刷新状态
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
            View header) {
        // Pull-down is allowed only when the content is scrolled to its top and no load is
        // flagged.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !isLoading;
    }

    @Override
    // 加载更多
    public void onLoadMore() {
        LogUtils.debug(TAG, "loadMore");
        // Example: with pageData.total 3, currentPage 2 requests page 3, while currentPage 3 shows
        // the end footer. A null pageData or a set isLoading also shows the end footer.
        if (isLoading || pageData == null || this.currentPage >= pageData.total) {
            listView.setFooterViewState(FooterState.TheEnd);
        } else {
            loadPage(this.currentPage + 1);
            listView.setFooterViewState(FooterState.Loading);
        }
    }

    protected void initData() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.title_right_btn:
                if (!isLoading) {
                    // autoRefresh drives the pull-to-refresh header, which leads to onRefreshBegin
                    // and loadPage(1).
                    refreshLayout.autoRefresh();
                }
                break;

            case R.id.id_title_bar_left_img:
                this.finish();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isLoading = false;
        setContentView(R.layout.act_scf_org);
        initViews();
        if (!isLoading) {
            // The first load is posted 100 ms later on the refresh layout rather than run inline.
            refreshLayout.postDelayed(new SearchUserRefreshTask(this), 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        people.clear();
        // Cancels every request that loadPage tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(
                searchReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through parent.getAdapter(), so the position matches whatever adapter
        // the list view itself uses. Anything that is not a HumanBean, such as a footer row, is
        // ignored.
        Object obj = parent.getAdapter().getItem(position);
        if (obj instanceof HumanBean) {
            HumanBean b = (HumanBean) obj;
            Intent intent = new Intent(this, OpusAct.class);
            intent.putExtra("userId", b.id);
            this.startActivity(intent);
        }

    }

}
