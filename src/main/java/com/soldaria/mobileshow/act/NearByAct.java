/*
 * Lists points of interest around the session's stored position with the AMap POI search,
 * pull-to-refresh and paging. The constructor reads latitude, longitude and city from
 * SessionManager, and initViews builds the list and searches page 0. searchPois issues an async
 * query for 20 items per page within 5000 metres of that point. onPoiSearched merges the results,
 * advances currentPage and resets the refresh and footer state. A refresh restarts at page 0,
 * while load-more posts a message to loadMoreHandler after two seconds. The header's check image
 * reflects whether the intent's currentPoi is empty.
 */
package com.soldaria.mobileshow.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.widgets.FooterState;
import com.soldaria.mobileshow.widgets.OnLoadMoreListener;
import com.soldaria.mobileshow.widgets.XListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class NearByAct extends BaseAct implements DialogInterface.OnCancelListener, View.OnClickListener,
        PoiSearch.OnPoiSearchListener, OnLoadMoreListener, PtrHandler {

    static String TAG = "NearByAct";

    private PtrClassicFrameLayout refreshLayout;

    private XListView listView;

    /**
     * True from the moment a search is issued until onPoiSearched runs; blocks pull-to-refresh and
     * load-more.
     */
    private boolean searching;

    private LatLonPoint location;// 搜索中心点

    private String city;

    private PoiSearch poiSearch;

    private PoiSearch.Query query;

    private String keyword;

    private ArrayList<PoiItem> poiItems;

    PoiItemAdapter adapter;

    View headerView;

    ImageView headerImage;

    NearByViewHolder nearbyHelper;

    /**
     * Replaced by the intent extra in initViews; the header check image is visible only when that
     * value is empty.
     */
    String currentPoi = "";

    /**
     * Next page index to request: 0 before any result, incremented after each successful search.
     */
    int currentPage = 0;

    public NearByAct() {
        poiItems = new ArrayList<PoiItem>();
        // Session values are read at construction, before onCreate runs.
        location = new LatLonPoint(SessionManager.getInstance(this).getLatitude(),
                SessionManager.getInstance(this).getLongitude());
        // A null city becomes "", which is passed as the query's city.
        city = SessionManager.getInstance(this).getCity() == null ? "" : SessionManager.getInstance(this).getCity();
        keyword = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        currentPoi = getIntent().getStringExtra("currentPoi");
        new TitleBar(this).setTitle(R.string.nearby).setRightButtonVisible(true)
                .setRightButtonListener(this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.view_refresh_layout);
        refreshLayout.setPtrHandler(this);
        listView = (XListView) findViewById(R.id.list_others);
        adapter = new PoiItemAdapter(this, this, poiItems);

        headerView = View.inflate(this, R.layout.item_poi_header, null);
        headerView.setOnClickListener(new NearByClearListener(this));
        headerImage = (ImageView) headerView.findViewById(R.id.img_near_by_check);
        // Comparing from the literal avoids a NullPointerException; a missing extra gives null,
        // which hides the image.
        if ("".equals(currentPoi)) {
            headerImage.setVisibility(View.VISIBLE);
        } else {
            headerImage.setVisibility(View.INVISIBLE);
        }

        listView.addHeaderView(headerView);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new NearByItemClickListener(this));
        listView.setAdapter(adapter);
        searchPois(currentPage);
    }

    protected void searchPois(int page) {
        query = new PoiSearch.Query(keyword,
                "", city);
        query.setPageSize(20);
        query.setPageNum(page);
        // When location is null, nothing is searched and searching stays false.
        if (location != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(location, 5000, true));
            poiSearch.searchPOIAsyn();
            searching = true;
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Receives the message that onLoadMore sends after a 2000 ms delay.
     */
    Handler loadMoreHandler = new NearByPageHandler(this);

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {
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
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        // Only result code 1000 merges results; any other code is just logged. Both paths clear
        // searching, complete the refresh and set the footer to Idle.
        if (rcode == 1000) {
            LogUtils.log(TAG, "loca====onPoiSearched==poiResult.getPois().size()=" + poiResult.getPois().size());
            // A result for page 0 clears old items first, so a refresh replaces the list. For
            // example, after pages 0 and 1 currentPage is 2; a pull sets it to 0, and the result
            // clears the list and sets it to 1.
            if (currentPage == 0)
                poiItems.clear();
            if (!poiResult.getPois().isEmpty())
                poiItems.addAll(poiResult.getPois());
            currentPage++;
            adapter.notifyDataSetChanged();
        } else {
            LogUtils.log(TAG, "失败===rcode==" + rcode);
        }
        searching = false;
        refreshLayout.refreshComplete();
        listView.setFooterViewState(FooterState.Idle);
    }

    @Override
    public void onLoadMore() {
        if (!searching) {
            listView.setFooterViewState(FooterState.Loading);
            // The footer shows Loading at once, while the message reaches loadMoreHandler 2000 ms
            // later.
            loadMoreHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout arg0) {
        // Resetting to 0 makes onPoiSearched clear the list before adding the fresh page.
        currentPage = 0;
        searchPois(currentPage);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout arg0, View arg1, View arg2) {
        return PtrDefaultHandler.checkContentCanBePulledDown(arg0, arg1, arg2) && !searching;
    }

}
