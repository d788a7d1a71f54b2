/*
 * Lists the signed-in user's recharge records page by page. onCreate posts
 * RechargeRecordRefreshTask to start the first load. A pull on the refresh layout calls
 * onRefreshBegin, which loads page 1, and reaching the list end calls onLoadMore for the next
 * page. loadRecords posts a signed JSON request tagged with the activity, and
 * RechargeRecordLoadCallback hands the records to addRecords. onLoadMore reads pageNo and
 * recordDao to decide whether more pages exist.
 */
package com.soldaria.mobileshow.act;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.RechargeRecordBean;
import com.soldaria.mobileshow.bean.RechargeRecordBeanDao;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.widgets.FooterState;
import com.soldaria.mobileshow.widgets.OnLoadMoreListener;
import com.soldaria.mobileshow.widgets.XListView;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's recharge history, paged, with pull-to-refresh and load-more.
 */
public class RechargeRecordAct extends BaseAct implements View.OnClickListener, OnLoadMoreListener, PtrHandler {

    // rechargeType of a record, each shown with its own icon
    int STATE_LOADING = 0;
    int STATE_ERROR = 1;
    int STATE_EMPTY = 2;
    int STATE_DONE = 3;

    RechargeRecordViewHolder loadTask;
    PtrClassicFrameLayout refreshLayout;
    XListView listView;
    RechargeRecordAdapter adapter;
    /**
     * Checked by onLoadMore and checkCanDoRefresh so that a second load is not started during a
     * running one.
     */
    boolean loading = false;
    /**
     * The last page loaded; onLoadMore asks for pageNo + 1.
     */
    int pageNo;
    ArrayList<RechargeRecordBean> records = new ArrayList<RechargeRecordBean>();
    /**
     * The last list response; its result.total is compared with pageNo as a page count.
     */
    RechargeRecordBeanDao recordDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        new TitleBar(this).setTitle(R.string.label_recharge_record).setRightButtonVisible(true).setRightButtonListener(this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.view_refresh_layout);
        refreshLayout.setPtrHandler(this);
        listView = (XListView) findViewById(R.id.list_record);
        listView.setOnLoadMoreListener(this);
        adapter = new RechargeRecordAdapter(this, records);
        listView.setAdapter(adapter);
        // The first load runs through a task posted 100 ms later on the UI thread, not directly
        // from onCreate.
        refreshLayout.postDelayed(new RechargeRecordRefreshTask(this), 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity so their callbacks do not reach it after
        // it is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    void loadRecords(int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", SessionManager.getInstance(this).getUid());
        params.put("pageNO", String.valueOf(page));
        OkHttpUtils.postString().content(new Gson().toJson(params)).url(ApiConfig.rechargeRecordUrl)
                .headers(RequestSigner.getInstance().buildSignedParams("", params)).tag(this).build()
                .execute(new RechargeRecordLoadCallback(this, page));
    }

    void addRecords(ArrayList<RechargeRecordBean> list) {
        // Appends only; this method never clears records.
        records.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_btn:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // With pageNo 1 and total 3, page 2 is requested. With no response yet, or pageNo equal to
        // total, the footer shows TheEnd. Nothing changes while a load is running.
        if (!loading && recordDao != null && recordDao.result != null && pageNo < recordDao.result.total) {
            loadRecords(pageNo + 1);
            listView.setFooterViewState(FooterState.Loading);
        } else if (!loading) {
            listView.setFooterViewState(FooterState.TheEnd);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadRecords(1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when the list is scrolled to its top and no load is running.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !loading;
    }
}
