/*
 * Drives the home screen: a grid of opus items whose header holds an auto-advancing banner pager,
 * filled from a signed POST to ApiConfig.INDEX_URL. loadOpusPage starts each request, and
 * OpusCallback writes the result back into mainPage, page, opusList and loading, then calls
 * updateBanner, appendOpus and loadData. Page 1 is requested from onActivityCreated when no page
 * is held, and also from pull-to-refresh, the reload button, observer notifications and three
 * local broadcasts; LoadMoreListener asks for the next page. Banner ticks are message 1 on
 * bannerHandler, started by onResume and updateBanner and removed in onPause and onDestroyView.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.act.SignupAct;
import com.soldaria.mobileshow.act.VideoUploadAct;
import com.soldaria.mobileshow.bean.MainPageDao;
import com.soldaria.mobileshow.bean.Opus;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.ui.adapter.AdvPagerAdapter;
import com.soldaria.mobileshow.ui.adapter.OpusAdapter;
import com.soldaria.mobileshow.utils.AppUtils;
import com.soldaria.mobileshow.utils.LoadingHelper;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.utils.UpgradeDialogs;
import com.soldaria.mobileshow.widgets.CirclePageIndicator;
import com.soldaria.mobileshow.widgets.GridViewWithHeaderAndFooter;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, Observer {
    private static final String className = HomeFragment.class.getSimpleName();
    PtrClassicFrameLayout refreshLayout;
    GridViewWithHeaderAndFooter gridView;
    private TextView titleText;
    LinearLayout searchLayout;
    TextView searchText;

    protected ViewPager bannerPager;
    private CirclePageIndicator bannerIndicator;
    protected LoadingHelper loadingHelper;

    private View headerView;
    private OpusAdapter opusAdapter;
    /**
     * Created in onViewCreated, so it is null before then; BannerHandler checks for that null
     * before touching it.
     */
    AdvPagerAdapter bannerAdapter;
    /**
     * Holds the items of every page loaded so far. The same list instance is handed to opusAdapter
     * each time, and a page 1 result clears it first.
     */
    ArrayList<Opus> opusList = new ArrayList<Opus>();
    /**
     * Result of the last page 1 response. Null means nothing is loaded yet; loadData turns that
     * into the empty view, and OpusCallback.onBefore turns it into the full-screen progress.
     */
    MainPageDao.MainPageDao2 mainPage;

    /**
     * Highest page number whose response carried a result; LoadMoreListener requests page + 1.
     */
    int page = 1;
    /**
     * True from OpusCallback.onBefore until onAfter; LoadMoreListener and the reload button start
     * no new request while it is set.
     */
    boolean loading = false;
    private boolean paused = false;
    /**
     * Set true by OpusCallback when a page 1 result arrives.
     */
    boolean firstLoad = false;

    Handler bannerHandler = new BannerHandler(this);
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it only reacts while the
     * view exists.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    @Override public String getPageName(){
        return className;
    }

    protected void updateBanner (){
        // Without a page or its ad list, neither the keyword nor the banner is touched and no tick
        // is scheduled.
        if(mainPage == null || mainPage.ad == null){
            return;
        }
        // Falls back to a fixed hint when the response has no keyword; SearchClickListener passes
        // the same keyword on to the search screen.
        searchText.setText(mainPage.keyword == null ? "站内搜" : mainPage.keyword);
        bannerAdapter.setItems(mainPage.ad);

        if(bannerAdapter.getItem(bannerPager.getCurrentItem()) != null){

        }

        // Dropping the pending tick first keeps a single chain running. With two chains, each
        // would advance the pager, moving it twice in every 4 seconds.
        if(bannerHandler.hasMessages(1)){
            bannerHandler.removeMessages(1);
        }
        Message msg = bannerHandler.obtainMessage(1);
        // The first tick after new data comes 4000 ms later, and BannerHandler then keeps
        // rescheduling it.
        bannerHandler.sendMessageDelayed(msg, 4000);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Log.i("TAG", getPageName() + " : onCreateView");
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Registered here and removed in onDestroyView(). Every notification makes update() reload page 1.
        appManager.addObserver(this);
        searchLayout = (LinearLayout) view.findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(new SearchClickListener(this));
        searchText = (TextView) view.findViewById(R.id.search_text);

        // These three actions are the same ones RefreshReceiver accepts; each one schedules an
        // auto refresh that reloads page 1.
        IntentFilter filter = new IntentFilter();
        filter.addAction("mobileshow.recivers.opus_refresh");
        filter.addAction("mobileshow.recivers.login_out");
        filter.addAction("mobileshow.recivers.login");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, filter);

        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_layout);
        gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.grid_view);

        // The header is inflated without a parent and added to the grid, so the banner scrolls
        // together with the items.
        headerView = View.inflate(activity, R.layout.home_header_view, null);
        bannerPager = (ViewPager)headerView.findViewById(R.id.pager_adv);
        bannerIndicator = (CirclePageIndicator)headerView.findViewById(R.id.indicator);
        titleText = (TextView)headerView.findViewById(R.id.tv_title);
        headerView.findViewById(R.id.ll_title_apply_container).setOnClickListener(this);

        gridView.addHeaderView(headerView);

        // Keeps horizontal banner swipes from being taken as a pull-to-refresh gesture.
        refreshLayout.disableWhenHorizontalMove(true);
        loadingHelper = new LoadingHelper(view);

        int heightAnchor = getResources().getDimensionPixelSize(R.dimen.title_h);

        // footer view slides out on scroll and returns on scroll back
        com.etiennelawlor.quickreturn.library.a.a_2 type = com.etiennelawlor.quickreturn.library.a.a_2.FOOTER;
        com.etiennelawlor.quickreturn.library.b.a_2 onScrollListener =
                new com.etiennelawlor.quickreturn.library.b.c_2(type)
                        .a(activity.getFooterView())
                        .a(heightAnchor)
                        .a();

        gridView.setOnScrollListener(onScrollListener);
        return view;

    }

    /**
     * Does nothing when isAdded() is false. With no page loaded it hides the list and shows the empty
     * message with a reload button routed to onClick. Otherwise it hides the loading view and
     * shows the list.
     */
    protected void loadData(){
        if(isAdded()){
            if(mainPage == null){
                if(refreshLayout.isShown()){
                    refreshLayout.setVisibility(View.GONE);
                }
                loadingHelper
                        .show().showProgress(false).showEmptyView(true).showMessage(true)
                        .setMessage(getString(R.string.empty_opus_text))
                        .showButton(true).setButtonText(getString(R.string.reload_text))
                        .setOnButtonClickListener(HomeFragment.this);
            }else{
                loadingHelper.showProgress(false).showEmptyView(false).hide();
                refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and adapters are attached here because onCreateView has already looked up the
        // views. This runs before onActivityCreated, which fills opusAdapter or starts the first
        // request.
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        gridView.setOnLoadMoreListener(new LoadMoreListener(this));
        gridView.setOnItemClickListener(this);
        opusAdapter = new OpusAdapter(activity);
        gridView.setAdapter(opusAdapter);

        bannerAdapter = new AdvPagerAdapter(activity);
        bannerPager.setAdapter(bannerAdapter);
        // The indicator is bound only after the pager has its adapter.
        bannerIndicator.setViewPager(bannerPager);
        bannerPager.addOnPageChangeListener(this);
    }

    /**
     * Appends only items not already present, as judged by Opus.equals through contains. For
     * example, a list holding A and B plus an incoming B and C gives A, B, C. A null argument
     * changes nothing.
     */
    protected void appendOpus(ArrayList<Opus> objs){
        if(objs != null){
            for(Opus opus : objs){
                if(!opusList.contains(opus)){
                    opusList.add(opus);
                }
            }
            // Passes the whole accumulated list, not just the new items, to the adapter.
            opusAdapter.setOpuses(opusList);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        if(bannerAdapter.getItem(position) != null){
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Posts pageNO and userID as a serialized body, with headers signed over the same params. The
     * request is tagged with this fragment so onDestroyView() can cancel it. OpusCallback keeps pageNo to
     * decide between replacing and appending.
     */
    protected void loadOpusPage(final int pageNo){
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNO", pageNo + "");
        // The user id comes from SessionManager, so requests made while logged out still carry
        // whatever getUid returns.
        params.put("userID", SessionManager.getInstance(activity).getUid());

        // The body is the same map serialized to JSON with Gson, so the body and the signed
        // headers cover identical values.
        String reqText = new com.google.gson.Gson().toJson(params);
        OkHttpUtils.postString()
                .content(reqText)
                .url(ApiConfig.INDEX_URL)
                .headers(RequestSigner.getInstance().buildSignedParams("", params))
                .tag(this)
                .build()
                .execute(new OpusCallback(this, pageNo));
    }

    @Override public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // A held page is redrawn without a network call. opusList is seeded from the page's own
        // list only when it is empty, so items already appended from later pages are kept.
        if(mainPage != null){
            loadingHelper.hide();
            refreshLayout.setVisibility(View.VISIBLE);
            updateBanner();
            if(opusList.isEmpty() && mainPage.opus != null && mainPage.opus.list != null){
                opusList.addAll(mainPage.opus.list);
            }
            opusAdapter.setOpuses(opusList);

        }else{
            // With no page yet, page 1 is requested, and OpusCallback.onBefore shows the progress
            // view meanwhile.
            loadOpusPage(1);
        }
    }

    @Override
    public void onDestroyView() {
        if(loadingHelper!=null){
            loadingHelper.showProgress(false)
                    .showEmptyView(false)
                    .showMessage(false)
                    .showButton(false)
                    .hide();
        }
        // The receiver and pending banner messages are removed so that neither touches this view
        // after it is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        bannerHandler.removeCallbacksAndMessages(null);
        // Clearing mainPage makes the next onActivityCreated fetch page 1 again.
        mainPage = null;
        // Cancels the requests tagged in loadOpusPage; OpusCallback.onError shows no toast for
        // canceled calls.
        OkHttpUtils.getInstance().cancelTag(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        appManager.deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The account's apply status picks the target: 0 opens SignupAct, 1 only shows a
            // toast, 2 opens VideoUploadAct, and any other value does nothing. A missing account
            // goes to login, even when isLoggedIn is true.
            case R.id.ll_title_apply_container:
                if (!appManager.isLoggedIn()) {
                    AppUtils.startLogin(activity);
                } else {
                    UserAccount userAccount = appManager.getAccount();
                    if (userAccount == null) {
                        AppUtils.startLogin(activity);
                    } else if (userAccount.apply == 0) {
                        startActivity(new Intent(activity, SignupAct.class));
                    } else if (userAccount.apply == 1) {
                        ToastUtils.show(getActivity(), getString(R.string.in_signup_text));
                    } else if (userAccount.apply == 2) {
                        startActivity(new Intent(activity, VideoUploadAct.class));
                    }
                }
                break;
            // This is the reload button of the empty view set up in loadData. It is ignored while
            // a request is in flight.
            case R.id.btn_reload:
                 if(!loading){
                     loadOpusPage(1);
                 }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = opusAdapter.getItem(position);
        // Opens detail only for Opus items, and only when UpgradeDialogs.showWifiRemindIfNeeded passes.
        if(obj instanceof Opus && UpgradeDialogs.showWifiRemindIfNeeded(getActivity())){
            Opus opus = (Opus) obj;
            Intent intent = new Intent(getActivity(), OpusDetailAct.class);
            intent.putExtra("id", opus.id);
            intent.putExtra("title", opus.title);
            startActivity(intent);
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Starts the banner ticks again; onPause() removes the pending one.
        bannerHandler.sendEmptyMessageDelayed(1, 4 * 1000);
    }

    @Override public void onPause() {
        super.onPause();
        // Stops the banner loop while the fragment is not visible; a tick already handled will not
        // be rescheduled because its pending message is gone.
        if(bannerHandler.hasMessages(1)){
            bannerHandler.removeMessages(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override public void update (Observable observable, Object data){
        loadOpusPage(1);
    }
}
