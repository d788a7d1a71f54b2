/*
 * Shows the signed-in user's gift list with pull-to-refresh and paging. initViews posts a delayed
 * runnable to start the first load. A refresh asks loadGifts for page 1 and scrolling to the end
 * asks for currentPage + 1; MyGiftCallback receives the requested page number. Loaded rows reach
 * the screen through appendGifts. onLoadMore parses dao.total as the page limit, so dao must be
 * set before it runs. Tagged requests are cancelled on destroy or when a dialog is cancelled.
 */
package com.soldaria.mobileshow.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.MyGiftBean;
import com.soldaria.mobileshow.bean.MyGiftBeanDao;
import com.soldaria.mobileshow.response.RequestSigner;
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

public class MyGiftAct extends BaseAct implements DialogInterface.OnCancelListener, View.OnClickListener,
        OnLoadMoreListener, PtrHandler {

    static String TAG = "MyGiftAct";

    PtrClassicFrameLayout refreshLayout;

    /**
     * While true, blocks new refreshes and page loads.
     */
    boolean loading;

    MyGiftAdapter adapter;

    MyGiftViewHolder pendingRequest;

    XListView listView;

    View headerView;

    TextView headerText;

    /**
     * appendGifts adds to this list and then notifies the adapter built over it.
     */
    ArrayList<MyGiftBean> gifts = new ArrayList<MyGiftBean>();

    /**
     * Last page loaded; starts at 1.
     */
    int currentPage = 1;

    MyGiftBeanDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        initViews();
    }

    private void initViews() {
        new TitleBar(this).setTitle(R.string.my_gift).setRightButtonVisible(true)
                .setRightButtonListener(this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.view_refresh_layout);
        refreshLayout.setPtrHandler(this);
        listView = (XListView) findViewById(R.id.list_others);
        headerView = View.inflate(this, R.layout.include_footer, null);
        headerText = (TextView) headerView.findViewById(R.id.tv_footer_text);
        headerText.setText(getString(R.string.tip_my_gift));
        // The tip view is added as a list header before setAdapter is called.
        listView.addHeaderView(headerView);
        listView.setOnLoadMoreListener(this);
        adapter = new MyGiftAdapter(this, gifts);
        listView.setAdapter(adapter);

        if (!loading) {
            // The first load is deferred 100 ms through the refresh layout's message queue rather
            // than run inline.
            refreshLayout.postDelayed(new MyGiftRefreshRunnable(this), 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onLoadMore() {
        // With currentPage 2 and dao.total "5", page 3 is requested and the footer shows Loading.
        // Once currentPage is 5 and nothing is loading, the footer shows TheEnd. A non-numeric
        // total makes parseInt throw NumberFormatException.
        boolean loadMore = !loading & (currentPage < Integer.parseInt(dao.total));
        if (loadMore) {
            loadGifts(currentPage + 1);
            listView.setFooterViewState(FooterState.Loading);
        } else if (!loading) {
            listView.setFooterViewState(FooterState.TheEnd);
        }
    }

    public void loadGifts(int page) {
        Map<String, String> params = new HashMap<String, String>();
        // The session user id and the page number are sent as JSON and are also signed into the
        // request headers.
        params.put("id", SessionManager.getInstance(this).getUid());
        params.put("pageNO", String.valueOf(page));
        String json = new Gson().toJson(params);
        PostStringBuilder post = OkHttpUtils.postString().content(json);
        post.url(ApiConfig.orderListByUserUrl)
                .headers(RequestSigner.getInstance().buildSignedParams("", params)).tag(this).build()
                .execute(new MyGiftCallback(this, page));
    }

    public void appendGifts(ArrayList<MyGiftBean> datas) {
        // A null batch is ignored; a non-null batch is appended after the existing rows.
        if (datas != null) {
            gifts.addAll(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout arg0) {
        if (!loading)
            loadGifts(1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout arg0, View arg1, View arg2) {
        // A pull is allowed only when the library helper reports the content can be pulled down
        // and no load is running.
        return PtrDefaultHandler.checkContentCanBePulledDown(arg0, arg1, arg2) && !loading;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {

            case R.id.title_right_btn:
                finish();
                break;
        }
    }
}
