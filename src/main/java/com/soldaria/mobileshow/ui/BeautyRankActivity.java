/*
 * Shows a paged rank list for the rank, area and type passed as intent extras "id", "areaid" and
 * "type", with "name" as the title. loadPage posts one page as a JSON body with signed headers and
 * hands the response to BeautyRankCallback along with the page it asked for. Pull-to-refresh and
 * the title bar's right button ask for page 1, the list footer asks for page + 1 while more pages
 * remain, and session changes reported through update schedule a reload after 500 ms. Requests are
 * tagged with the activity so onDestroy can cancel them, and tapping a row opens OpusAct for that
 * row's id.
 */
package com.soldaria.mobileshow.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.act.BaseAct;
import com.soldaria.mobileshow.act.OpusAct;
import com.soldaria.mobileshow.bean.BeautyRankBean;
import com.soldaria.mobileshow.bean.BeautyRankDao;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.ui.adapter.BeautyRankAdapter;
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
import java.util.Observable;
import java.util.Observer;

/**
 * 排行榜
 **/
public class BeautyRankActivity extends BaseAct
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        OnLoadMoreListener, PtrHandler, Observer {
    /**
     * rankId goes out as "id" and also decides whether the header is built; areaId and rankType go
     * out as "areaid" and "type".
     */
    private String rankId, areaId, title;
    private int rankType;
    /**
     * While this is null, onLoadMore shows the end footer and bindHeader does nothing.
     */
    BeautyRankDao rankData;
    BeautyRankAdapter adapter;
    int page = 1;
    boolean loading = false;
    /**
     * The adapter is built on this same list object, so appendItems only has to add to it and
     * notify.
     */
    ArrayList<BeautyRankBean> rankList = new ArrayList<BeautyRankBean>();
    private static final String TAG = BeautyRankActivity.class.getSimpleName();
    PtrClassicFrameLayout ptrLayout;
    XListView listView;
    private ImageView headerImage;
    private TextView headerChannelName, headerUpdateTime;
    private View headerView;
    private SessionManager userManager;
    private BroadcastReceiver receiver = new BeautyRankReceiver(this);

    final void loadPage(final int page) {
        // Pages below 1 are clamped, so loadPage(0) or loadPage(-3) sends pageNO "1" and passes 1
        // to the callback.
        final int pn = page < 1 ? 1 : page;
        // 请求参数
        Map<String, String> body = new HashMap<>();
        body.put("id", rankId);
        body.put("type", String.valueOf(rankType));
        body.put("areaid", areaId);
        body.put("pageNO", String.valueOf(pn));
        String sBody = new Gson().toJson(body);
        // The same body map is then passed to RequestSigner, so the signed headers are built from
        // exactly the values sent in the JSON.
        PostStringBuilder requestTask = OkHttpUtils.postString().content(sBody).url(ApiConfig.BEAUTY_RANK_URL);
        Map<String, String> query = RequestSigner.getInstance().buildSignedParams("", body);
        // tag(this) is what lets onDestroy's cancelTag(this) drop pending rank requests; the
        // callback receives the clamped pn, not the raw argument.
        requestTask.headers(query).tag(this)
                .build()
                .execute(new BeautyRankCallback(this, pn));
    }

    private void readIntent() {
        Intent i = getIntent();
        rankId = i.getStringExtra("id");
        areaId = i.getStringExtra("areaid");
        rankType = i.getIntExtra("type", 0);
        title = i.getStringExtra("name");
        // 默认标题
        if (TextUtils.isEmpty(title)) title = "" + "排行榜";
    }

    private void initViews() {
        new TitleBar(this)
                .setTitle(title)
                .setRightButtonVisible(true)
                .setRightButtonListener(this);

        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        // Registering this activity as the PtrHandler routes pull gestures through
        // checkCanDoRefresh and then onRefreshBegin.
        ptrLayout.setPtrHandler(this);
        listView = (XListView) findViewById(R.id.listview);

        // The header exists only for rank id "11". For any other id, headerImage,
        // headerChannelName and headerUpdateTime stay null, and bindHeader leaves them alone when
        // headerView is null.
        if ("11".equals(rankId)) {
            headerView = View.inflate(this, R.layout.rank_header, null);
            headerImage = (ImageView) headerView.findViewById(R.id.rank_image);
            headerChannelName = (TextView) headerView.findViewById(R.id.channel_name);
            headerUpdateTime = (TextView) headerView.findViewById(R.id.update_text);
            // The header is added before setAdapter below; on Android versions before 4.4,
            // ListView throws if a header is added after an adapter is set.
            listView.addHeaderView(headerView);
        }
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);

        // rankId is passed to the adapter as well, so rows can depend on the rank type just as the
        // header does.
        adapter = new BeautyRankAdapter(this, rankList, rankId);
        listView.setAdapter(adapter);
    }

    @Override
    // 刷新内容列表
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Refresh always asks for page 1 and leaves rankList as it is at this point.
        loadPage(1);
    }

    // 添加排行列表数据
    protected void appendItems(ArrayList<BeautyRankBean> recommendBeans) {
        // A null or empty page leaves the list untouched and skips the notify.
        if (recommendBeans != null && !recommendBeans.isEmpty()) {
            rankList.addAll(recommendBeans);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否验证内容已到顶部，以及处于稳定状态，没有在加载中
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when the list is scrolled to the top and no load is marked in
        // progress.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !loading;
    }

    @Override
    // 底部加载更多
    public void onLoadMore() {
        // Example: page 2 with result.total 5 requests page 3 and shows the Loading footer, while
        // page 5 with total 5 shows TheEnd; TheEnd is also shown while loading or before any data
        // exists.
        if (!loading && (rankData != null) && (page < rankData.result.total)) {
            loadPage(page + 1);
            listView.setFooterViewState(FooterState.Loading);
        } else {
            listView.setFooterViewState(FooterState.TheEnd);
        }
    }

    protected void bindHeader() {
        // headerView is checked because the header views exist only for rank id "11".
        if (null != rankData && headerView != null) {
            if (rankData.result != null) {
                String updatetime = rankData.result.updatetime;
                // Empty fields keep whatever the header already showed rather than blanking it.
                if (!TextUtils.isEmpty(updatetime)) {
                    headerUpdateTime.setText(updatetime);
                }
                String toppic = rankData.result.toppic;
                if (!TextUtils.isEmpty(toppic)) {
                    Glide.with(this).load(toppic).into(headerImage);
                }
                String channelname = rankData.result.channelname;
                if (!TextUtils.isEmpty(channelname)) {
                    headerChannelName.setText(channelname);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                this.finish();
                break;
            case R.id.title_right_btn:
                if (!loading) {
                    // autoRefresh shows the pull header and leads to onRefreshBegin, which loads
                    // page 1.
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
        // readIntent must run before initViews, because initViews needs title for the title bar
        // and rankId for the header and adapter.
        readIntent();
        userManager = SessionManager.getInstance(this);
        // The observer registered here is removed in onDestroy, so the session manager stops
        // calling update on a finished activity.
        userManager.addObserver(this);
        initViews();
        // 刷新列表
        if (!loading) {
            // The first load is posted to run 100 ms later through BeautyRankRefreshRunnable
            // instead of running inline.
            ptrLayout.postDelayed(new BeautyRankRefreshRunnable(this), 100);
        }
    }

    @Override
    protected void onDestroy() {
        // Tagged requests are cancelled first, so their callbacks do not act on the activity as it
        // is being torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        rankList.clear();
        userManager.deleteObserver(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from parent.getAdapter(), which accounts for the header offset; the
        // header row yields no BeautyRankBean and is ignored.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof BeautyRankBean) {
            BeautyRankBean bean = (BeautyRankBean) item;
            Intent intent = new Intent(this, OpusAct.class);
            intent.putExtra("userId", bean.id);
            startActivity(intent);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!loading) {
            // 会话数据变化，刷新列表
            ptrLayout.postDelayed(new BeautyRankLoadRunnable(this), 500);
        }
    }
}
