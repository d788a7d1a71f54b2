/*
 * Lists system messages with pull-to-refresh and paging, using a title taken from the launching
 * intent. onCreate builds the views, then posts a delayed runnable to start the first load. A
 * refresh requests page 1 and scrolling to the end requests currentPage + 1, both through
 * loadNews, whose MyNewsCallback receives the page. Results arrive through the static deliverNews,
 * which appends them to the news list and refreshes the adapter. currentPage and totalPages both
 * start at 0, so onLoadMore shows TheEnd until currentPage is below totalPages.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.MyNews;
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

public class MyNewsAct extends BaseAct implements View.OnClickListener, OnLoadMoreListener, PtrHandler {

    String TAG = "MyNewsAct";

    PtrClassicFrameLayout refreshLayout;

    LayoutInflater inflater;

    boolean loading = false;

    XListView listView;

    View headerView;

    TextView headerText;

    MyNewsAdapter adapter;

    ArrayList<MyNews> news = new ArrayList<MyNews>();

    int currentPage;

    int totalPages;

    String userId;

    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news);
        initViews();
        if (!loading) {
            // The first load is deferred 100 ms on the refresh layout's queue, after initViews has
            // created that layout.
            refreshLayout.postDelayed(new MyNewsRefreshRunnable(this), 100);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    public void initViews() {
        Intent it = getIntent();
        inflater = getLayoutInflater();
        // The caller must put the title under the "tittle" key; a missing extra gives a null
        // title.
        title = it.getStringExtra("tittle");
        userId = it.getStringExtra("userId");
        new TitleBar(this).setTitle(title).setRightButtonVisible(true).setRightButtonListener(this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.view_refresh_layout);
        refreshLayout.setPtrHandler(this);
        listView = (XListView) findViewById(R.id.list_others);
        headerView = View.inflate(this, R.layout.include_footer, null);
        headerText = (TextView) headerView.findViewById(R.id.tv_footer_text);
        headerText.setText(getString(R.string.tip_my_new));
        listView.addHeaderView(headerView);
        listView.setOnLoadMoreListener(this);
        adapter = new MyNewsAdapter(this, news);
        listView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {
        // With currentPage 1, totalPages 3 and no load running, page 2 is requested and the footer
        // shows Loading. With currentPage 3, or while a load runs, the footer shows TheEnd.
        boolean loadMore = !loading & (currentPage < totalPages);
        if (loadMore) {
            loadNews(currentPage + 1);
            listView.setFooterViewState(FooterState.Loading);
        } else {
            listView.setFooterViewState(FooterState.TheEnd);
        }
    }

    public void loadNews(int page) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the page number is sent, and the same map is signed into the headers.
        params.put("pageNO", String.valueOf(page));
        String json = new Gson().toJson(params);
        PostStringBuilder post = OkHttpUtils.postString().content(json);
        post.url(ApiConfig.systemMessageListUrl)
                .headers(RequestSigner.getInstance().buildSignedParams("", params)).tag(this).build()
                .execute(new MyNewsCallback(this, page));
    }

    // Static entry point that appends loaded news to the given activity's list.
    static void deliverNews(MyNewsAct act, ArrayList<MyNews> datas) {
        // Lets code outside the instance hand results to the private appendNews.
        act.appendNews(datas);
    }

    private void appendNews(ArrayList<MyNews> datas) {
        // Appends in arrival order without clearing earlier items.
        news.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.title_right_btn:
                finish();
                break;
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout arg0) {
        if (!loading)
            loadNews(1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout arg0, View arg1, View arg2) {
        // Same pull rule as the gift list: content at the top and no load running.
        return PtrDefaultHandler.checkContentCanBePulledDown(arg0, arg1, arg2) && !loading;
    }
}
