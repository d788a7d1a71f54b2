/*
 * Shows a paged list of popular judges, requested with the page number and the signed-in user id
 * and handed to HotJudgeCallback. Pull-to-refresh and the title bar's right button load page 1,
 * and the list footer loads page + 1 while judgeData.total says more pages exist. initViews
 * registers focusReceiver for local "mobileshow.recivers.focus_change" broadcasts and onDestroy
 * unregisters it, so the two must stay paired. Tapping a row opens OpusAct with that person's id.
 */
package com.soldaria.mobileshow.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.act.BaseAct;
import com.soldaria.mobileshow.act.OpusAct;
import com.soldaria.mobileshow.bean.HotJudgeDao;
import com.soldaria.mobileshow.bean.HumanBean;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.ui.adapter.FollowListAdapter;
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

/**
 * 热门评委
 **/
public class HotJudgeActivity extends BaseAct
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        OnLoadMoreListener, PtrHandler {
    /**
     * judgeData supplies total for paging; while it is null, load-more only shows the end footer.
     */
    HotJudgeDao.HotJudgeDao2 judgeData;
    int page = 1;
    boolean loading = false;
    /**
     * The adapter is built on this list object, so addJudges only adds and notifies.
     */
    ArrayList<HumanBean> humans = new ArrayList<HumanBean>();
    private static final String TAG = HotJudgeActivity.class.getSimpleName();
    PtrClassicFrameLayout ptrLayout;
    XListView listView;
    FollowListAdapter adapter;
    /**
     * The same receiver instance must be used in both register and unregister, or the unregister
     * has no effect.
     */
    private BroadcastReceiver focusReceiver = new FocusChangeReceiver(this);

    private void loadPage(final int page) {
        // Pages below 1 are clamped, so a request for page 0 sends "1".
        int pn = page < 1 ? 1 : page;
        SessionManager sessionManager = SessionManager.getInstance(getApplicationContext());
        // 请求参数
        Map<String, String> body = new HashMap<>();
        // This endpoint takes "page" rather than the "pageNO" key used by the rank and gift
        // screens.
        body.put("page", String.valueOf(pn));
        body.put("userID", sessionManager.getUid());
        String sBody = new Gson().toJson(body);
        PostStringBuilder requestTask = OkHttpUtils.postString().content(sBody).url(ApiConfig.HOT_JUDGE_URL);
        Map<String, String> query = RequestSigner.getInstance().buildSignedParams("", body);
        // The request is tagged with the activity so onDestroy can cancel it; the callback
        // receives the clamped page.
        requestTask.headers(query).tag(this)
                .build()
                .execute(new HotJudgeCallback(this, pn));
    }

    private void initViews() {
        new TitleBar(this)
                .setTitle(R.string.str_score_rule_hotjugde)
                .setRightButtonVisible(true)
                .setRightButtonListener(this);

        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        listView = (XListView) findViewById(R.id.listview);
        listView.setOnLoadMoreListener(this);

        ptrLayout.setPtrHandler(this);

        listView.setOnItemClickListener(this);
        adapter = new FollowListAdapter(this, humans);
        listView.setAdapter(adapter);
        // The application context is used here and in onDestroy, so register and unregister reach
        // the same LocalBroadcastManager instance.
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(focusReceiver, new IntentFilter("mobileshow.recivers.focus_change"));

    }

    @Override
    // 刷新内容列表
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Refresh always asks for page 1; clearing or replacing the list is not done here.
        loadPage(1);
    }

    // 添加评委列表数据
    protected void addJudges(ArrayList<HumanBean> data) {
        // data must not be null, because addAll throws NullPointerException on null.
        humans.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * 是否验证内容已到顶部，以及处于稳定状态，没有在加载中
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !loading;
    }

    @Override
    // 底部加载更多
    public void onLoadMore() {
        LogUtils.debug(TAG, "loadMore");
        // Example: page 1 with total 4 loads page 2 and shows Loading; page 4 with total 4, a load
        // in progress, or no data shows TheEnd.
        if (!loading && (judgeData != null) && (page < judgeData.total)) {
            loadPage(page + 1);
            listView.setFooterViewState(FooterState.Loading);
        } else {
            listView.setFooterViewState(FooterState.TheEnd);
        }
    }

    protected void bindHeader() {
    }

    protected void onLoadFinished() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                this.finish();
                break;
            case R.id.title_right_btn:
                if (!loading) {
                    // autoRefresh animates the pull header and triggers onRefreshBegin, which
                    // loads page 1.
                    ptrLayout.autoRefresh();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = false;
        setContentView(R.layout.activity_listview);
        initViews();

        // 刷新列表
        if (!loading) {
            // The first load is posted to run 100 ms later through HotJudgeRefresher instead of
            // running inline.
            ptrLayout.postDelayed(new HotJudgeRefresher(HotJudgeActivity.this), 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        humans.clear();
        // Cancelling the tagged requests and unregistering the receiver stop later callbacks from
        // reaching the destroyed activity.
        OkHttpUtils.getInstance().cancelTag(this);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(focusReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // parent.getAdapter() is used so wrapped header or footer rows resolve correctly; anything
        // that is not a HumanBean is ignored.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof HumanBean) {
            HumanBean bean = (HumanBean) item;
            Intent intent = new Intent(this, OpusAct.class);
            intent.putExtra("userId", bean.id);
            startActivity(intent);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.i("TAG", "onWindowFocusChanged=" + hasFocus);
    }
}
