/*
 * Keyword search screen that shows matching works in a paged list and matching users in a grid
 * header above it. The query comes from the text field, or failing that from the "keyword" intent
 * extra. doSearch clears both lists and fetches page 1, pull-to-refresh reloads page 1, and
 * onLoadMore asks for the next page. Paging depends on the shared loading, pageNo and searchResult
 * fields. showResult appends each response to the lists and notifies both adapters. Share actions
 * arrive through OpusCallback and go to shareHelper. Requests are tagged with the activity and
 * cancelled on cancel or destroy.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.Opus;
import com.soldaria.mobileshow.bean.SearchBeanDao;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.OpusCallback;
import com.soldaria.mobileshow.utils.ShareHelper;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;
import com.soldaria.mobileshow.widgets.MyGridView;
import com.soldaria.mobileshow.widgets.OnLoadMoreListener;
import com.soldaria.mobileshow.widgets.XListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchAct extends BaseAct implements View.OnClickListener, OnLoadMoreListener,
        PtrHandler, OpusCallback, DialogInterface.OnCancelListener {

    static String TAG = "SearchAct";

    /**
     * Read to block a refresh or a next-page request while a request is still out.
     */
    boolean loading;

    ImageButton searchButton, clearButton, moreButton;

    Button cancelButton;

    EditText searchEdit;

    LinearLayout opusLayout, headerLayout, userLayout;

    PtrClassicFrameLayout refreshLayout;

    XListView listView;

    MyGridView userGrid;

    OpusListAdapter2 opusAdapter;

    SearchUserAdapter userAdapter;

    ArrayList<Opus> opusList = new ArrayList<>();

    ArrayList<UserAccount> userList = new ArrayList<>();

    View headerView;

    TextView headerTitle, opusCountText, userCountText;

    Opus opus;

    /**
     * query is the text of the current search. keyword comes from the intent and serves as the
     * hint and fallback query.
     */
    String query, keyword;

    /**
     * The last page number in use, starting at 1. onLoadMore requests the page after it.
     */
    int pageNo = 1;

    ShareHelper shareHelper;

    /**
     * The last search response. onLoadMore reads opusTotal from it.
     */
    SearchBeanDao searchResult;

    private BroadcastReceiver refreshReceiver = new RefreshReceiver2(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the share helper.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_button:
                doSearch();
                break;
            case R.id.search_cancel_button:
                finish();
                break;
            case R.id.search_clear:
                if (searchEdit != null) {
                    searchEdit.setText("");
                    // Clearing the field also empties query, which makes checkCanDoRefresh refuse
                    // pull-to-refresh until a new search runs.
                    query = "";
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);

        registerReceiver();
        // The helper receives the saved state and is released in onDestroy.
        shareHelper = new ShareHelper(this, savedInstanceState);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        OkHttpUtils.getInstance().cancelTag(this);
        shareHelper.release();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the content is at its top, no request is loading, and
        // there is a query to repeat.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                && !loading
                && !TextUtils.isEmpty(query);
    }

    public void doSearch() {
        // Moves focus to the cancel button, which takes it off the search field.
        cancelButton.setFocusable(true);
        cancelButton.setFocusableInTouchMode(true);
        cancelButton.requestFocus();
        // Typed text wins over the keyword. For example, if the screen opened with keyword "x" and
        // nothing was typed, the search runs for "x". If both are empty, only a toast is shown.
        if (searchEdit != null
                && !TextUtils.isEmpty(searchEdit.getText().toString())) {
            opusList.clear();
            userList.clear();
            query = searchEdit.getText().toString();

            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles the soft keyboard using the HIDE_NOT_ALWAYS flag.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            search(1);
        } else if (!TextUtils.isEmpty(keyword)) {
            opusList.clear();
            userList.clear();
            query = keyword;

            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            search(1);
        } else {
            ToastUtils.show(this, getString(R.string.search_empty_tip));
        }
    }

    private void initViews() {
        keyword = getIntent().getStringExtra("keyword");

        cancelButton = (Button) findViewById(R.id.search_cancel_button);
        cancelButton.setOnClickListener(this);
        searchButton = (ImageButton) findViewById(R.id.search_button);
        searchButton.setOnClickListener(this);
        clearButton = (ImageButton) findViewById(R.id.search_clear);
        clearButton.setOnClickListener(this);

        searchEdit = (EditText) findViewById(R.id.search_edit);
        // The keyword is shown only as a hint, so the field stays empty and doSearch falls back to
        // keyword.
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setHint(keyword);
        }

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        refreshLayout.setPtrHandler(this);

        listView = (XListView) findViewById(R.id.pullToRefreshListView);
        headerView = View.inflate(this, R.layout.search_header, null);

        headerLayout = (LinearLayout) headerView.findViewById(R.id.search_header);

        moreButton = (ImageButton) headerView.findViewById(R.id.search_user_more);
        moreButton.setOnClickListener(new SearchUserClickListener(this));
        opusLayout = (LinearLayout) headerView.findViewById(R.id.search_opus_layout);
        opusCountText = (TextView) headerView.findViewById(R.id.search_opus_count);
        userCountText = (TextView) headerView.findViewById(R.id.search_user_count);
        userLayout = (LinearLayout) headerView.findViewById(R.id.search_user_layout);

        headerTitle = (TextView) headerView.findViewById(R.id.search_user_header);
        headerTitle.setText(getString(R.string.search_with_user));
        userGrid = (MyGridView) headerView.findViewById(R.id.search_user_grid);
        userAdapter = new SearchUserAdapter(this, userList);
        userGrid.setAdapter(userAdapter);
        userGrid.setOnItemClickListener(new SearchUserItemClickListener(this));

        listView.addHeaderView(headerView); // 添加头部搜索结果的显示
        listView.setOnLoadMoreListener(this);
        opusAdapter = new OpusListAdapter2(this, opusList);
        listView.setAdapter(opusAdapter);
    }

    @Override
    public void onLoadMore() {
        // Asks for page pageNo + 1 when nothing is loading and pageNo is below opusTotal parsed as
        // an integer. Otherwise it marks the footer as the end, unless a load is running. For
        // example, with opusTotal "3", page 3 is requested from pageNo 2, and at pageNo 3 the
        // footer shows TheEnd. opusTotal must be numeric text.
        if (!loading & pageNo < Integer.parseInt(searchResult.result.opusTotal)) {
            search(pageNo + 1);
            listView.setFooterViewState(FooterState.Loading);
        } else {
            if (!loading) {
                listView.setFooterViewState(FooterState.TheEnd);
            }
        }
    }

    @Override
    public void onOpusChanged(int shareType, Opus opus) {
        if (opus == null) {
            ToastUtils.showLong(getApplicationContext(), "分享数据回去失败！");
        } else {
            String shareUrl = ApiConfig.opusDetailPrefixUrl + opus.id;
            if (!TextUtils.isEmpty(opus.picfilename)) {
                String logoUrl = ApiConfig.logoUrl;
                if (shareType == 0) {
                    Glide.with(this).load(logoUrl).asBitmap()
                            .into(new SearchPictureTarget(this, opus, shareUrl));
                } else if (shareType == 1) {
                    shareHelper.sendWebToWX(true, opus.title, shareUrl, logoUrl);

                } else if (shareType == 2) {
                    shareHelper.sendWebToWX(false, opus.title, shareUrl, logoUrl);
                } else if (shareType == 3) {
                    shareHelper.shareToQzone("" + opus.title,
                            "" + opus.title,
                            shareUrl,
                            logoUrl);
                } else if (shareType == 4) {
                    shareHelper.shareToQQ("" + opus.title,
                            "" + opus.title,
                            shareUrl,
                            logoUrl);
                }
                // Runs after any share type, including values above 4, but only on the non-empty
                // picfilename path.
                shareHelper.dismissDialog();
            }
        }
    }

    @Override
    public void onOpusRemoved(int position) {

    }

    @Override
    public void onOpusSelected(int viewId) {
        switch (viewId) {
            case R.id.item_opus_share:
                if (shareHelper != null) {
                    shareHelper.dismissDialog();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-down reloads from page 1, unless a request is already running.
        if (!loading) {
            search(1);
        }
    }

    private void registerReceiver() {
        // Both actions go to refreshReceiver through the local broadcast manager. onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("mobileshow.recivers.opus_refresh");
        filter.addAction("mobileshow.recivers.comment_refresh");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
    }

    public void search(int nextPage) {
        // The page is sent as text, so page 2 becomes "pageNO": "2". The headers are signed from
        // the same map.
        Map<String, Object> userAccount = new HashMap<>();
        userAccount.put("keyword", this.query);
        userAccount.put("pageNO", String.valueOf(nextPage));

        PostStringBuilder builder = OkHttpUtils.postString()
                .content(new Gson().toJson(userAccount))
                .url(ApiConfig.keywordSearchIndexUrl);

        RequestCall request = builder
                .headers(RequestSigner.getInstance().buildSignedParams("", userAccount))
                .tag(this)
                .build();

        // The callback carries the page that was requested.
        SearchCallback callback = new SearchCallback(this, nextPage);
        request
                .execute(callback);
    }

    /**
     * Appends rather than replaces, so a new search relies on doSearch clearing the lists first. A
     * null opusList hides both sections, and the userList check then decides the user section
     * only. Tracing the cases: works present with users null hides both sections, and works null
     * with users present shows users only. The works section stays visible only when both lists
     * are non-null.
     */
    public void showResult(SearchBeanDao.SearchBeanDao2 searchBean) {
        if (searchBean.opusList != null) {
            this.opusList.addAll(searchBean.opusList);
            opusLayout.setVisibility(View.VISIBLE);
        } else {
            userLayout.setVisibility(View.GONE);
            opusLayout.setVisibility(View.GONE);
        }

        if (searchBean.userList != null) {
            this.userList.addAll(searchBean.userList);
            userLayout.setVisibility(View.VISIBLE);
        } else {
            userLayout.setVisibility(View.GONE);
            opusLayout.setVisibility(View.GONE);
        }

        // Both adapters were built on these same list objects, so each is notified after the lists
        // change.
        opusAdapter.notifyDataSetChanged();
        userAdapter.notifyDataSetChanged();
    }
}
