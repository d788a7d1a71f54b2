/*
 * Shows a paged list of the users that userId follows (type 2) or of userId's fans (type 1).
 * onActivityCreated reads the arguments and loads page 1. loadPage posts a signed JSON request,
 * appendUsers adds a page's people to humans behind the adapter, and scrolling to the last row
 * calls onLoadMore for the next page. The loading flag stops overlapping requests, and local
 * broadcasts for login and follow changes reload page 1. Requests are tagged with the fragment so
 * onDestroy and onCancel can cancel them.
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
import com.soldaria.mobileshow.bean.UserFocusDao;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.LoadingHelper;
import com.soldaria.mobileshow.widgets.FooterState;
import com.soldaria.mobileshow.widgets.LoadMoreFooterView;
import com.soldaria.mobileshow.widgets.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FocusFragment extends Fragment implements DialogInterface.OnCancelListener, View.OnClickListener, AbsListView.OnScrollListener, OnLoadMoreListener {
    HumanAdapter adapter;
    protected LoadMoreFooterView footer;
    ArrayList<HumanBean> humans = new ArrayList();
    ObservableListView listView;
    /**
     * Read as "a request is running". onLoadMore, onScrollStateChanged, onClick and
     * onActivityCreated skip new requests while it is true.
     */
    boolean loading;
    HumanViewHolder pageLoader;
    /**
     * Last page loaded; onLoadMore requests pageNo + 1.
     */
    int pageNo;
    private BroadcastReceiver receiver = new FocusReceiver(this);
    protected LoadingHelper statusView;
    /**
     * 2 lists followed users and 1 lists fans; any other value makes loadPage send nothing.
     */
    int type;
    /**
     * Last list response. When it is null, refreshView shows the error view; its total bounds
     * paging in onLoadMore.
     */
    UserFocusDao.UserFocusDao2 userFocus;
    String userId;
    /**
     * These three scroll values are stored by onScroll and checked in onScrollStateChanged.
     */
    private int firstVisibleItem;
    private int totalItemCount;
    private int visibleItemCount;
    View.OnClickListener clickListener = new FocusClickListener(this);

    /**
     * Registered in onCreate and unregistered in onDestroy on the activity's
     * LocalBroadcastManager, so the pair must stay in those two callbacks.
     */
    private void registerReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("mobileshow.recivers.login");
        filter.addAction("mobileshow.recivers.focus_fans");
        filter.addAction("mobileshow.recivers.myself_to_focus");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.receiver, filter);
    }

    /**
     * type and userId are read back in onActivityCreated.
     */
    public static Fragment newInstance(String userId, int type, String headlineId) {
        Fragment f = new FocusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        bundle.putString("headline_id", headlineId);
        f.setArguments(bundle);

        return f;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_focus_list, container, false);
        this.listView = (ObservableListView) view.findViewById(R.id.scroll);
        this.footer = new LoadMoreFooterView(getActivity());
        // The footer is added before setAdapter, which ListView on older Android versions
        // requires.
        this.listView.addFooterView(this.footer.getFooterView());
        this.listView.setOnScrollListener(this);
        this.adapter = new HumanAdapter(this, this.humans);
        this.listView.setAdapter(this.adapter);
        this.statusView = new LoadingHelper(view);
        Activity parentActivity = getActivity();
        // The host activity must contain a view with id container for touch interception. Scroll
        // callbacks are passed on only if the activity implements them.
        this.listView.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.container));
        if (parentActivity instanceof ObservableScrollViewCallbacks) {
            this.listView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
        }
        return view;
    }

    protected void refreshView() {
        // Does nothing once the fragment is detached, since getString needs an attached context.
        if (isAdded()) {
            // With no response yet, shows the error and empty views and sets this as the retry
            // listener; onClick reloads page 1 for a tap on ll_empty.
            if (this.userFocus == null) {
                if (this.listView.isShown()) {
                    this.listView.setVisibility(View.GONE);
                }
                this.statusView.reset().setLoadingVisible(false).setEmptyVisible(true).setErrorVisible(true).setErrorText(getString(R.string.json_data_exception)).setCancelable(true).setEmptyText(getString(R.string.focus_to_view_other)).setRetryListener(this);
            } else {
                // An empty adapter shows a type-specific empty message. A type other than 1 or 2
                // leaves the status view unchanged.
                if (this.adapter.getCount() == 0) {
                    if (this.type == 2) {
                        this.statusView.reset().setLoadingVisible(false).setEmptyVisible(true).setErrorVisible(false).setCancelable(true).setEmptyText("还没有关注！");
                    } else if (this.type == 1) {
                        this.statusView.reset().setLoadingVisible(false).setEmptyVisible(true).setErrorVisible(false).setCancelable(true).setEmptyText("还没有粉丝！");
                    }
                } else {
                    this.statusView.setLoadingVisible(false).setEmptyVisible(false).show();
                }
                if (!this.listView.isShown()) {
                    this.listView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug("TAG", "--FocusFragment--onActivityResult---" + this.type);
    }

    public void changeFocus(int action, String id, int focusstatus, int pos) {
        Map<String, String> postData = new HashMap<String, String>();
        // action is sent as text, so 1 becomes "1". The same map is signed into the headers, so
        // the body and the signature must stay built from one map.
        postData.put("userID", SessionManager.getInstance(getActivity()).getUid());
        postData.put("friendsID", id);
        postData.put("action", action + "");
        PostStringBuilder requestBiulder = OkHttpUtils.postString().content(new Gson().toJson(postData)).url(ApiConfig.mineFocusUrl);
        // FocusActionCallback receives the id, action and row position to apply the result.
        requestBiulder.headers(RequestSigner.getInstance().buildSignedParams("", postData)).tag(this).build().execute(new FocusActionCallback(this, id, action, pos));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate keeps the receiver live from creation until onDestroy, across
        // view recreation.
        registerReceiver();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void appendUsers(UserFocusDao.UserFocusDao2 userFocus) {
        // A null response adds nothing. Otherwise the adapter is notified even when the page held
        // no people. Rows are appended, never cleared here.
        if (userFocus != null) {
            if (this.type == 2) {
                if (!(userFocus.focus == null || userFocus.focus.isEmpty())) {
                    this.humans.addAll(userFocus.focus);
                }
            } else if (this.type == 1 && !(userFocus.fans == null || userFocus.fans.isEmpty())) {
                this.humans.addAll(userFocus.fans);
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    protected void setFooterState(FooterState state) {
        this.footer.setState(state);
    }

    public void onLoadMore() {
        // Requests the next page only when idle and pageNo is below userFocus.total, so total acts
        // as a page count. For example, pageNo 3 with total 3 shows TheEnd.
        boolean canLoad = this.loading ? false : true;
        if (this.userFocus != null && canLoad & (this.pageNo < this.userFocus.total)) {
            loadPage(this.pageNo + 1);
            setFooterState(FooterState.Loading);
        } else if (!this.loading) {
            setFooterState(FooterState.TheEnd);
        }
    }

    /**
     * Does not check loading itself. onActivityCreated, onClick and onLoadMore check it before
     * calling; FocusReceiver does not.
     */
    public void loadPage(final int pageNo) {
        String url;
        Map<String, String> postData = new HashMap<String, String>();
        // userID is the list owner and visitorID the session user. pageNO is sent as text, so page
        // 2 becomes "2".
        postData.put("userID", this.userId);
        postData.put("visitorID", SessionManager.getInstance(getActivity()).getUid());
        postData.put("pageNO", String.valueOf(pageNo));
        if (this.type == 2) {
            url = ApiConfig.mineFocusListUrl;
        } else if (this.type != 1) {
            return;
        } else {
            url = ApiConfig.mineFansListUrl;
        }
        PostStringBuilder requestBiulder = OkHttpUtils.postString().content(new Gson().toJson(postData)).url(url);
        // The headers are signed over postData, the same map that is serialized as the body.
        requestBiulder.headers(RequestSigner.getInstance().buildSignedParams("", postData)).tag(this).build().execute(new UserFocusCallback(this, pageNo));
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, type stays 0, so loadPage(1) returns without sending anything.
            this.type = bundle.getInt("type");
            this.userId = bundle.getString("userId");
        }
        LogUtils.debug("TAG", "FocusFragment-onActivityCreated-----------------------type--" + this.type);
        if (!this.loading) {
            loadPage(1);
        }
    }

    public void onDestroy() {

        if (this.statusView != null) {
            // Hides every status view so nothing stays on screen after destruction.
            this.statusView.setLoadingVisible(false).setEmptyVisible(false).setErrorVisible(false).setCancelable(false).show();
        }
        // Unregistering stops broadcasts from reloading a destroyed fragment, and cancelTag drops
        // its pending requests.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.receiver);
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    public void onCancel(DialogInterface dialog) {
        // Cancelling stops every request tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_empty:
                // Retry from the empty view reloads page 1 only when no request is running.
                if (!this.loading) {
                    loadPage(1);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires on any scroll-state change once the last row is visible. For example,
        // firstVisibleItem 10 plus visibleItemCount 5 with totalItemCount 15 calls onLoadMore. A
        // totalItemCount of 0 means nothing has been laid out yet.
        if (this.firstVisibleItem + this.visibleItemCount >= this.totalItemCount && this.totalItemCount != 0 && !this.loading) {
            onLoadMore();
        }
    }

    public void onResume() {
        super.onResume();
        // Page start and end use the same name so the analytics calls pair up.
        MobclickAgent.onPageStart("FocusFragment");

    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FocusFragment");
    }

    public void onStop() {
        super.onStop();
    }
}
