/*
 * Shows a grid of gifts for the signed-in user, fetched page by page through loadPage, and sends a
 * chosen gift to the work given by the "opusid" extra. Tapping a gift whose status is 0 opens
 * GiftSendPopup with the user's usable balance. An activity result with request code 101 carries
 * an outTradeNo, the gift and an amount, and sendGift posts them, skipping a result whose
 * outTradeNo matches the previous one. Every request is tagged with the activity, so cancelling a
 * dialog that uses it as listener, or destroying the activity, drops the requests. LoadingHelper
 * shows the empty and failure states, and Umeng records page time between onResume and onPause.
 */
package com.soldaria.mobileshow.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.Gift;
import com.soldaria.mobileshow.bean.GiftListDao;
import com.soldaria.mobileshow.dialog.GiftSendPopup;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.LoadingHelper;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;
import com.soldaria.mobileshow.widgets.GridViewWithHeaderAndFooter;
import com.soldaria.mobileshow.widgets.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 礼物盒子
 **/
public class GiftBoxActivity extends FragmentActivity
        implements DialogInterface.OnCancelListener, View.OnClickListener,
        AdapterView.OnItemClickListener, OnLoadMoreListener, PtrHandler {
    /**
     * TAG is the page name passed to MobclickAgent's page start and end calls.
     */
    public static String TAG = GiftBoxActivity.class.getSimpleName();
    static String logTag = "GiftBoxActivity";
    protected ProgressDialog progressDialog;
    private GridViewWithHeaderAndFooter gridView;
    LoadingHelper emptyView;
    /**
     * giftData supplies total for paging and usable as the price passed to the popup; while it is
     * null, tapping a gift shows a toast and the empty view shows the connection-failure hint.
     */
    GiftListDao giftData;
    GiftBoxAdapter adapter;
    private String opusId;
    SessionManager userManager;
    /**
     * Only the latest number is remembered, so the results A, A, B, A send three gifts; a null
     * outTradeNo is stored as null and is never treated as a repeat.
     */
    private String lastOutTradeNo;//处理重复回调
    int page = 1;
    boolean loading = false;
    ArrayList<Gift> gifts = new ArrayList<Gift>();

    // 加载礼物列表
    private void loadPage(final int page) {
        // onCreate calls loadPage(0), which is clamped here, so the request sends pageNO "1".
        final int pn = page < 1 ? 1 : page;
        // 请求参数
        Map<String, String> body = new HashMap<>();
        body.put("pageNO", String.valueOf(pn));
        body.put("userID", SessionManager.getInstance(this).getUid());
        String sBody = new Gson().toJson(body);
        PostStringBuilder requestTask = OkHttpUtils.postString().content(sBody).url(ApiConfig.GIFT_ALL_URL);
        Map<String, String> query = RequestSigner.getInstance().buildSignedParams("", body);
        requestTask.headers(query).tag(this)
                .build()
                .execute(new GiftListCallback(this, pn));
    }

    void showPayWindow(Gift gift, int userPrice) {
        // opusId travels with the popup so the purchase flow targets the same work that sendGift
        // will use.
        GiftSendPopup popup = new GiftSendPopup(this, gift, userPrice, opusId);
        popup.showAtLocation(gridView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == RESULT_OK) {
            String resultStatus = data.getStringExtra("resultStatus");
            String outTradeNo = data.getStringExtra("outTradeNo");
            Gift targetGift = data.getParcelableExtra("gift");
            LogUtils.debug(logTag, "onActivityResult-----outTradeNo=" + outTradeNo);
            // A missing amount becomes 0 and is still sent if the trade number is new.
            int amount = data.getIntExtra("amount", 0);
            // 过滤重复回调
            if ((lastOutTradeNo == null) || !lastOutTradeNo.equals(outTradeNo)) {
                lastOutTradeNo = outTradeNo;
                LogUtils.debug(logTag, "onActivityResult-----send=" + outTradeNo);
                // The gift and amount sent come from the result intent, not from the grid.
                sendGift(targetGift, amount);
            }
        }
    }

    @Override
    // 刷新内容
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Unlike the other list screens, refresh also checks loading itself before requesting page
        // 1.
        if (!loading) loadPage(1);
    }

    // 添加礼物列表数据
    protected void addGifts(ArrayList<Gift> items) {
        // Callers must pass a non-null list, because addAll throws NullPointerException on null;
        // the adapter shares the gifts list.
        gifts.addAll(items);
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
        // Example: page 1 with total 3 loads page 2; while a load is in progress neither branch
        // runs, so the Loading footer stays.
        if (!loading && (giftData != null) && (page < giftData.total)) {
            loadPage(page + 1);
            gridView.setFooterViewState(FooterState.Loading);
        } else if (!loading) {
            gridView.setFooterViewState(FooterState.TheEnd);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling drops every request tagged with this activity, including a gift send in
        // flight.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            // Reload and the right button both go back to page 1; updateEmptyView sets this
            // activity as the listener for its retry action.
            case R.id.btn_reload:
            case R.id.title_right_btn:
                if (!loading) loadPage(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_box);

        Intent i = getIntent();
        // The session manager is taken from the application context, and sendGift reads the user
        // id from it.
        userManager = SessionManager.getInstance(getApplicationContext());
        opusId = i.getStringExtra("opusid");

        // 标题栏
        new TitleBar(this)
                .setTitle(R.string.str_gift_box)
                .setRightButtonVisible(true)
                .setRightButtonListener(this);
        // 网格视图
        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.gridview);
        gridView.setOnLoadMoreListener(this);
        emptyView = new LoadingHelper(this);

        // 礼物单元适配器
        adapter = new GiftBoxAdapter(this, gifts);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // The first page is requested at once rather than after a delay as on the list screens.
        loadPage(0);
        // After recreation the gift list starts empty and giftData is null, so this shows the
        // connection-failure hint with a retry action.
        if (savedInstanceState != null) updateEmptyView();
    }

    protected void updateEmptyView() {
        // There are three states: items present hides the view; no items with giftData shows the
        // empty text; no items and no giftData shows the failure hint with retry.
        if ((adapter != null) && (adapter.getCount() == 0)) {
            if (giftData != null) {
                emptyView.reset().setProgressVisible(false).setVisible(true).setHintVisible(false)
                        .setActionVisible(true).setActionText(getString(R.string.str_empty));
            } else {
                emptyView.reset().setProgressVisible(false).setVisible(true).setHintVisible(true)
                        .setHintText(getString(R.string.str_connectfail))
                        .setActionVisible(true).setActionText(getString(R.string.str_retry)).setActionListener(this);
            }
        } else {
            emptyView.setProgressVisible(false).setVisible(false).apply();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Here pending requests are cancelled after super.onDestroy.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof Gift) {
            Gift gift = (Gift) item;
            // 只处理状态为 0 的礼物
            if (gift.status == 0) {
                if (giftData == null) {
                    ToastUtils.show(this, "数据已过时，请重新获取礼物数据！");
                } else {
                    // The user's usable balance is passed to the popup as its price argument.
                    showPayWindow(gift, giftData.usable);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//统计时长
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    public void buyGift(final Gift gift, final int total) {
        // buyGift is the same as sendGift; the total is passed on unchanged.
        sendGift(gift, total);
    }

    public void sendGift(final Gift gift, final int total) {
        // 请求参数
        Map<String, String> body = new HashMap<>();
        body.put("userid", userManager.getUid());
        body.put("opusid", opusId);
        body.put("goodsid", gift.id);
        // The total is sent as "amount" and also given to GiftSendCallback; the user id comes from
        // the session manager.
        body.put("amount", String.valueOf(total));
        String sBody = new Gson().toJson(body);
        PostStringBuilder requestTask = OkHttpUtils.postString().content(sBody).url(ApiConfig.GIFT_SEND_URL);
        Map<String, String> query = RequestSigner.getInstance().buildSignedParams("", body);
        requestTask.headers(query).tag(this)
                .build()
                .execute(new GiftSendCallback(this, total));
    }
}
