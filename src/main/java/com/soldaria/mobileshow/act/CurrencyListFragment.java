/*
 * Shows a paged list of users for a given user id: the focus list (type 2) or the fans list (type
 * 1), with a load-more footer and a status view for loading, empty and retry. onActivityCreated
 * reads the arguments and requests page 1. FocusListCallback then fills items, focusData and
 * pageNo, and calls back into addItems and updateViewState. Scrolling to the end calls onLoadMore
 * for the next page, and local broadcasts reload page 1. Every request is tagged with this
 * fragment so that onCancel and onDestroy can cancel them together.
 */
package com.soldaria.mobileshow.act;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.HumanBean;
import com.soldaria.mobileshow.bean.UserFocusDao.UserFocusDao2;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.LoadingHelper;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.widgets.FooterState;
import com.soldaria.mobileshow.widgets.LoadMoreFooterView;
import com.soldaria.mobileshow.widgets.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class CurrencyListFragment extends Fragment implements DialogInterface.OnCancelListener, View.OnClickListener, AbsListView.OnScrollListener, OnLoadMoreListener {
    /**
     * Shared by reference with FocusListAdapter, so the callback's clear and addItems change
     * exactly what the adapter shows.
     */
    ArrayList<HumanBean> items = new ArrayList();
    FocusListAdapter adapter;
    ViewHolder listener;
    /**
     * Stays null until a page-1 response arrives. updateViewState shows null as the reload prompt,
     * and onLoadMore treats null as nothing more to load.
     */
    UserFocusDao2 focusData;
    /**
     * True from a request's onBefore until its onAfter. It stops scrolling, retry clicks and
     * onActivityCreated from starting another load.
     */
    boolean loading;
    /**
     * The last page whose result was appended. It is compared with focusData.total to decide
     * whether another page exists.
     */
    int pageNo;
    /**
     * 2 selects the focus list and 1 the fans list. Any other value makes loadPage return without
     * sending a request.
     */
    int listType;
    protected LoadingHelper statusView;
    ObservableListView listView;
    protected LoadMoreFooterView footerView;
    /**
     * The scroll positions recorded by onScroll and read by onScrollStateChanged.
     */
    private int totalItemCount;
    private int firstVisibleItem;
    private int visibleItemCount;
    String userId;

    View.OnClickListener clickListener = new FocusClickListener2(this);

    /**
     * Reloads page 1 on the actions registered in registerReceivers.
     */
    private BroadcastReceiver receiver = new FocusBroadcastReceiver(this);

    /**
     * Registered in onCreate and unregistered only in onDestroy.
     */
    private void registerReceivers() {
        // These action strings must match the ones FocusBroadcastReceiver compares against.
        IntentFilter filterLogin = new IntentFilter();
        filterLogin.addAction("mobileshow.recivers.login");
        filterLogin.addAction("mobileshow.recivers.focus_fans");
        filterLogin.addAction("mobileshow.recivers.myself_to_focus");
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(receiver, filterLogin);
    }

    /**
     * Only type and userId are read back, in onActivityCreated. A type other than 1 or 2 produces
     * a fragment that never loads.
     */
    public static Fragment newInstance(String userId, int type, String headline_id) {
        CurrencyListFragment fragment = new CurrencyListFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("userId", userId);
        b.putString("headline_id", headline_id);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The footer is added before setAdapter, which ListView requires on older platforms so
        // that the footer is wrapped in with the adapter.
        View view = inflater.inflate(R.layout.news_fragment_currency, container, false);
        this.listView = (ObservableListView) view.findViewById(R.id.scroll);
        this.footerView = new LoadMoreFooterView(getActivity());
        this.listView.addFooterView(this.footerView.getView());
        this.listView.setOnScrollListener(this);
        this.adapter = new FocusListAdapter(this, items);
        this.listView.setAdapter(this.adapter);
        this.statusView = new LoadingHelper(view);
        Activity parentActivity = this.getActivity();
        ObservableListView list = this.listView;
        // Assumes the host activity has a ViewGroup with id tabHost. Scroll callbacks are attached
        // only when the activity implements them.
        list.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.tabHost));
        if (parentActivity instanceof ObservableScrollViewCallbacks) {
            this.listView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
        }

        return view;
    }

    /**
     * Picks one of three screens. With no data yet, the list is hidden and a clickable reload
     * prompt appears. With data but no rows, a type-specific empty message appears, and other
     * types leave the status view as it was. With rows, the status view is hidden. The isAdded
     * check keeps getString from running after the fragment is detached.
     */
    protected void updateViewState() {
        if (isAdded()) {
            if (null == this.focusData) {
                if (listView.isShown()){
                    this.listView.setVisibility(View.GONE);
                }
                this.statusView.show()
                        .showProgress(false)
                        .showTip(true)
                        .showHint(true)
                        .setHint(getString(R.string.loading_hint))
                        .showMessage(true)
                        .setMessage(getString(R.string.reload_hint))
                        .setOnClickListener(this);
            } else {
                // getCount reflects items directly, so this runs after addItems has appended the
                // page.
                if (0 == this.adapter.getCount()) {
                    if (this.listType == 2) {
                        this.statusView.show()
                                .showProgress(false)
                                .showTip(true)
                                .showHint(false)
                                .showMessage(true)
                                .setMessage("还没有关注！");
                    } else if (this.listType == 1) {
                        this.statusView.show()
                                .showProgress(false)
                                .showTip(true)
                                .showHint(false)
                                .showMessage(true)
                                .setMessage("还没有粉丝！");
                    }
                } else {
                    this.statusView.showProgress(false).showTip(false).hide();
                }

                if (!listView.isShown()) {
                    this.listView.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.info("TAG", "--CurrencyListFragment--onActivityResult---" + this.listType);
    }

    /**
     * Sends a follow action for friendsId as a signed JSON POST. mode becomes the "action" field
     * as text, so 1 becomes "1". The signature headers are built from the same map that is
     * serialized, so the body and the signature cover the same fields.
     */
    public void postFocusAction(int mode, String friendsId, int action, int pos) {

        HashMap params = new HashMap<>();
        params.put("userID", SessionManager.getInstance(this.getActivity()).getUid());
        params.put("friendsID", friendsId);
        params.put("action", "" + mode);
        String json = new com.google.gson.Gson().toJson(params);
        PostStringBuilder post = OkHttpUtils.postString().content(json);
        post.url(ApiConfig.mineFocusUrl);
        PostStringBuilder signedPost = post.headers(RequestSigner.getInstance().buildSignedParams("", params));
        signedPost.tag(this).build().execute(new FocusCallback2(this, friendsId, mode, pos));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.registerReceivers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Appends the list that matches listType. Null or empty lists add nothing, but the adapter is
     * still notified whenever data is non-null.
     */
    public void addItems(UserFocusDao2 data) {
        if (data != null) {
            if (listType == 2) {
                if (data.focus != null && !data.focus.isEmpty()) {
                    items.addAll(data.focus);
                }

            } else {
                if (listType == 1) {
                    if (data.fans != null && !data.fans.isEmpty()) {
                        items.addAll(data.fans);
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }

    }

    protected void setFooterState(FooterState state) {
        this.footerView.setState(state);
    }

    @Override
    public void onLoadMore() {
        // Requests pageNo + 1 only when page-1 data exists, nothing is loading and pageNo is below
        // focusData.total. For example, pageNo 2 with total 3 loads page 3, while pageNo 3 shows
        // TheEnd. While a load is in flight, the footer is left as it is.
        if (this.focusData != null && !this.loading & this.pageNo < this.focusData.total) {
            this.loadPage(this.pageNo + 1);
            this.setFooterState(FooterState.Loading);
        } else {
            if (!this.loading) {
                this.setFooterState(FooterState.TheEnd);
            }

        }
    }

    /**
     * Builds a signed POST with the listed user's id, the viewer's session uid and the page number
     * as a string. The URL depends on listType. loadPage does not check loading itself: onLoadMore
     * and onClick do, while FocusBroadcastReceiver calls it directly.
     */
    public void loadPage(int pageNo) {
        PostStringBuilder post;
        String url;
        HashMap content = new HashMap();
        content.put("userID", this.userId);
        content.put("visitorID", SessionManager.getInstance(this.getActivity()).getUid());
        content.put("pageNO", String.valueOf(pageNo));
        String json  = new com.google.gson.Gson().toJson(content);

        if (listType == 2) {
            url = ApiConfig.mineFocusListUrl;
        } else if (listType == 1) {
            url = ApiConfig.mineFansListUrl;
        } else {
            return;
        }
        post = OkHttpUtils.postString().content(json).url(url);
        post.headers(RequestSigner.getInstance().buildSignedParams("", content))
                .tag(this)
                .build()
                .execute(new FocusListCallback(this, pageNo));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            listType = args.getInt("type");
            userId = args.getString("userId");
        }
        LogUtils.info("TAG", "CurrencyListFragment-onActivityCreated-----------------------type--" + listType);
        if (!this.loading) {
            this.loadPage(1);
        }
    }

    @Override
    public void onDestroy() {
        if (this.statusView != null){
            this.statusView.showProgress(false).showTip(false).showHint(false).showMessage(false).hide();
        }
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(receiver);
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        // Only a click from the view with id ll_empty reloads, and only when nothing is loading.
        switch (v.getId()) {
            case R.id.ll_empty:
                if (!this.loading) {
                    this.loadPage(1);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only records positions. The decision to load more waits for onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        this.firstVisibleItem = firstVisibleItem;

        this.visibleItemCount = visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more once the last row, footer included, is visible. For example, first 10 plus
        // visible 8 reaches a total of 18. A list reporting 0 rows is skipped.
        if ((firstVisibleItem + visibleItemCount) >= totalItemCount
                && totalItemCount != 0
                && !loading) {
            onLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking. Each start here is paired with the end call in onPause.
        com.umeng.analytics.MobclickAgent.onPageStart("CurrencyListFragment");

    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("CurrencyListFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
