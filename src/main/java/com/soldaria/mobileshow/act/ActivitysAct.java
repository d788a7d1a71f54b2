/*
 * Shows a grid of campaigns with pull-to-refresh. initViews builds the title bar, a header line,
 * the grid and its adapter over the campaigns list, then posts ActivitysRefreshRunnable unless a
 * load is running. A refresh calls loadCampaigns(1), which posts an empty JSON object to
 * ApiConfig.adActivityListUrl and gives the page number to ActivitysCampaignCallback.
 * appendCampaigns adds received items to the list, and the right title button returns the incoming
 * "str" extra as the result.
 */
package com.soldaria.mobileshow.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.CampaignBean;
import com.soldaria.mobileshow.bean.CampaignBeanDao;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.widgets.GridViewWithHeaderAndFooter;
import com.soldaria.mobileshow.widgets.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivitysAct extends BaseAct implements DialogInterface.OnCancelListener, View.OnClickListener, OnLoadMoreListener, PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only when the grid is at its top and isLoading is false, so a refresh
        // never starts during a running load.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !isLoading;
    }

    static String   TAG3       = "ActivitysAct";
    /**
     * Checked by checkCanDoRefresh, onRefreshBegin and initViews before starting a load.
     */
    boolean       isLoading;
    ArrayList<CampaignBean>    campaigns        = new ArrayList<CampaignBean>();
    CampaignAdapter    adapter;
    GridViewWithHeaderAndFooter gridView;
    View                headerView;
    TextView            headerText;
    int                 page             = 1;
    CampaignViewHolder listenerHolder;
    PtrClassicFrameLayout refreshLayout;
    /**
     * Value of the "str" extra, handed back unchanged by the right title button.
     */
    String          selectedValue    = "";
    CampaignBeanDao campaignDao;

    /**
     * 初始化控件
     */
    private void initViews() {
        selectedValue = getIntent().getStringExtra("str");
        new TitleBar(this) //
                .setTitle(R.string.title_activitys) //
                .setRightButtonVisible(true) //
                .setRightButtonListener(this) //
                .setSubtitle(getString(R.string.label_sales)) //
                .setSubtitleListener(this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setPtrHandler(this);
        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.grid_view);

        // The footer layout is reused as the grid header, showing a contact hint above the items.
        headerView = View.inflate(this, R.layout.listview_footer_view, null);
        headerText = (TextView) headerView.findViewById(R.id.footer_text);
        headerText.setText(getString(R.string.label_has_any_activity_associate_us));
        gridView.addHeaderView(headerView);

        gridView.setOnLoadMoreListener(this);
        gridView.setOnItemClickListener(new ActivitysItemClickListener(this));

        adapter = new CampaignAdapter(this, campaigns);
        gridView.setAdapter(adapter);
        // Starts the first load through ActivitysRefreshRunnable, posted on the refresh layout to
        // run 100 ms later.
        if (!isLoading)
            refreshLayout.postDelayed(new ActivitysRefreshRunnable(this), 100);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (!isLoading) {
            loadCampaigns(1);
        }
    }

    /**
     * Null input is ignored; items go after the existing ones, never replacing them, and the
     * adapter built on this list is told to redraw.
     */
    public void appendCampaigns(ArrayList<CampaignBean> breathes) {
        if (breathes != null) {
            campaigns.addAll(breathes);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * The body is always the empty object {} and the signature covers the same empty map; page is
     * not sent and only reaches the callback.
     */
    public void loadCampaigns(final int page) {
        HashMap<String, Object> map = new HashMap<>();
        com.google.gson.Gson j = new com.google.gson.Gson();
        String content = j.toJson(map);
        OkHttpUtils.postString().content(content).url(ApiConfig.adActivityListUrl).headers(RequestSigner.getInstance().buildSignedParams("", map)).tag(this).build() //
                .execute(new ActivitysCampaignCallback(this, page));

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog cancels every request tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.title_right_btn:
                // Returns the original selection with RESULT_OK; the left button finishes without
                // setting a result.
                Intent intent = new Intent();
                intent.putExtra("str", selectedValue);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_view_ptr);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
