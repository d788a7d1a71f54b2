/*
 * Shows the home screen: a banner pager that auto-advances, two grids of people, and a
 * pull-to-refresh wrapper, all filled from one zone request. onCreateView finds the views,
 * onViewCreated wires listeners and the banner adapter, and onActivityCreated either starts
 * loadData or rebinds data kept from an earlier view. The request's callback writes data and
 * loading, then calls bindData and updateLoadingView; the retry button, pull-to-refresh and
 * Observer updates all go back through loadData. The auto-scroll chain on autoScrollHandler is
 * started by bindData and onResume and stopped by onPause and onDestroyView.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.etiennelawlor.quickreturn.library.views.NotifyingScrollView;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.ActivityBean;
import com.soldaria.mobileshow.bean.ZoneDao;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.ui.HotJudgeActivity;
import com.soldaria.mobileshow.ui.HotPeopleActivity;
import com.soldaria.mobileshow.ui.adapter.ActivityPagerAdapter;
import com.soldaria.mobileshow.ui.adapter.HumanAdapter;
import com.soldaria.mobileshow.utils.LoadingHelper;
import com.soldaria.mobileshow.widgets.CirclePageIndicator;
import com.soldaria.mobileshow.widgets.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class HomeFragment2 extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
        Observer {

    private static final String TAG = HomeFragment2.class.getSimpleName();

    /**
     * Package-visible so HomeDataCallback can end the refresh and hide the layout during a first
     * load.
     */
    PtrClassicFrameLayout refreshLayout;
    private TextView titleText;
    private View hotPeopleButton;
    private View hotJudgeButton;
    private MyGridView userGrid;
    private MyGridView judgeGrid;

    /**
     * AutoScrollHandler reads and moves this pager, and bindData reads its current item to title
     * the banner.
     */
    ViewPager bannerPager;
    private TextView bannerTitle;
    private CirclePageIndicator pageIndicator;
    /**
     * Created in onViewCreated, so it is null before that; AutoScrollHandler checks for null and
     * for fewer than two pages.
     */
    ActivityPagerAdapter bannerAdapter;

    private HumanAdapter userAdapter;
    private HumanAdapter judgeAdapter;

    protected NotifyingScrollView scrollView;
    /**
     * True between the callback's onBefore and onAfter; the retry button checks it to avoid
     * starting a second request.
     */
    protected boolean loading = false;
    protected LoadingHelper loadingHelper;

    /**
     * Null until the first response with a zone arrives. The error page versus content in
     * updateLoadingView, and reload versus rebind in onActivityCreated(), both key off this being null.
     */
    ZoneDao.ZoneDao2 data;

    /**
     * Created with the fragment, so it outlives each view; messages with what 1 drive the banner.
     */
    Handler autoScrollHandler = new AutoScrollHandler(this);

    /**
     * Both listeners open OpusAct for the tapped person.
     */
    private AdapterView.OnItemClickListener userItemClickListener = new UserItemClickListener2
            (this);
    private AdapterView.OnItemClickListener judgeItemClickListener = new JudgeItemClickListener
            (this);

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Chooses between the error page, whose retry button is wired to onClick, and the content,
     * depending on whether any zone has been stored.
     */
    protected void updateLoadingView() {
        if (data == null) {
            if (scrollView.isShown()) {
                scrollView.setVisibility(View.GONE);
            }
            if (refreshLayout.isShown()) {
                refreshLayout.setVisibility(View.GONE);
            }
            loadingHelper.show()
                    .setLoadingVisible(false)
                    .setErrorVisible(true)
                    .setMessageVisible(true)
                    .setMessage(getString(R.string.refresh_first_loading_failed_text))
                    .setButtonVisible(true)
                    .setButtonText(getString(R.string.refresh_retry_button_text))
                    .setButtonListener(this);
        } else {
            loadingHelper.setLoadingVisible(false).setErrorVisible(false).hide();
            if (!scrollView.isShown()) {
                scrollView.setVisibility(View.VISIBLE);
            }
            // Made visible again because onBefore hides it during a first load.
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pushes data into the banner and both grids, and does nothing while data is null. A new
     * HumanAdapter replaces the old one on each call, and a null list leaves that grid's previous
     * adapter in place.
     */
    protected void bindData() {
        if (data != null) {
            bannerAdapter.setItems(data.adList);
            // The pager may keep its position across a rebind, so the title is read for the
            // current item rather than the first; a null item leaves the previous title.
            ActivityBean bean = bannerAdapter.getItem(bannerPager.getCurrentItem());
            if (bean != null) {
                bannerTitle.setText(bean.title);
            }

            // Any pending step is removed before a new one is queued 4000 ms out, so repeated
            // binds keep a single chain.
            if (autoScrollHandler.hasMessages(1)) {
                autoScrollHandler.removeMessages(1);
            }
            Message message = autoScrollHandler.obtainMessage(1);
            autoScrollHandler.sendMessageDelayed(message, 4000);

            if (data.userList != null) {
                userAdapter = new HumanAdapter(activity, data.userList);
                userGrid.setAdapter(userAdapter);
            }

            if (data.judgesList != null) {
                judgeAdapter = new HumanAdapter(activity, data.judgesList);
                judgeGrid.setAdapter(judgeAdapter);
            }
        }
    }

    /**
     * Only inflates the layout and finds views. onViewCreated(View, Bundle) dereferences these fields, so it
     * must run after this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_1_2, container, false);
        titleText = (TextView) view.findViewById(R.id.titleText);

        hotPeopleButton = view.findViewById(R.id.hotPeopleButton);
        hotJudgeButton = view.findViewById(R.id.hotJudgeButton);

        userGrid = (MyGridView) view.findViewById(R.id.userGrid);
        judgeGrid = (MyGridView) view.findViewById(R.id.judgeGrid);
        bannerPager = (ViewPager) view.findViewById(R.id.bannerPager);

        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.pageIndicator);
        bannerTitle = (TextView) view.findViewById(R.id.bannerTitle);

        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.refreshLayout);
        scrollView = (NotifyingScrollView) view.findViewById(R.id.scrollView);
        // Built from the inflated root, so it exists only after this runs; onDestroyView() checks it for null.
        loadingHelper = new LoadingHelper(view);
        return view;
    }

    /**
     * The body is the empty postParams serialized by Gson, and the headers are signed over
     * that same empty map. tag(this) lets onDestroy() cancel the call.
     */
    protected void loadData() {
        Map<String, String> postParams = new HashMap<String, String>();
        String postBody = new com.google.gson.Gson().toJson(postParams);

        Map<String, String> headers = RequestSigner.getInstance().buildSignedParams("",
                postParams);
        // Nothing here checks loading; only onClick's retry path guards against a second request
        // in flight.
        OkHttpUtils.postString().content(postBody).url
                (ApiConfig.zoneIndexUrl).headers(headers).tag(this).build()
                .execute(new HomeDataCallback(this));
    }

    /**
     * Unused callbacks of ViewPager.OnPageChangeListener; onPageSelected is the one that does
     * work.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh goes through HomeRefreshHandler to loadData.
        refreshLayout.setPtrHandler(new HomeRefreshHandler(this));
        titleText.setText(R.string.main_tab_home);

        hotPeopleButton.setOnClickListener(this);
        hotJudgeButton.setOnClickListener(this);

        userGrid.setOnItemClickListener(userItemClickListener);
        judgeGrid.setOnItemClickListener(judgeItemClickListener);

        // Resolved to pixels from the dimension resource and passed, along with the activity's
        // footer view, into the listener built below.
        int appbarHeight = getResources().getDimensionPixelSize(R.dimen
                .flexible_space_with_header_height);
        com.etiennelawlor.quickreturn.library.b.d_2 scrollListener =
                new com.etiennelawlor.quickreturn.library.b.f(
                        com.etiennelawlor.quickreturn.library.a.a_2.FOOTER)
                .a(activity.getFooterView())
                .a(appbarHeight)
                .a();
        scrollView.setOnScrollChangedListener(scrollListener);
        scrollView.setOverScrollEnabled(false);

        // Starts empty until bindData calls setItems.
        bannerAdapter = new ActivityPagerAdapter(activity);
        bannerPager.setAdapter(bannerAdapter);
        pageIndicator.setViewPager(bannerPager);
        // Registers this fragment so onPageSelected keeps bannerTitle in step with the pager,
        // including auto-scroll moves.
        bannerPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        ActivityBean bean = bannerAdapter.getItem(position);
        if (bean != null) {
            bannerTitle.setText(bean.title);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data stays on the fragment instance when only the view is rebuilt, so a returning view
        // just rebinds instead of reloading.
        if (data == null) {
            // Shown before the request; onBefore hides it again while no data exists.
            refreshLayout.setVisibility(View.VISIBLE);
            loadData();
        } else {
            bindData();
        }
    }

    /**
     * The handler holds this fragment and touches bannerPager, so every pending message is dropped
     * before super.onDestroyView().
     */
    @Override
    public void onDestroyView() {
        if (loadingHelper != null) {
            loadingHelper.setLoadingVisible(false).setErrorVisible(false).setMessageVisible(false)
                    .setButtonVisible(false).hide();
        }
        autoScrollHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // btn_reload is handled here because updateLoadingView passes this fragment as the error
        // page's button listener; loading blocks a retry while a request is running.
        switch (v.getId()) {
            case R.id.btn_reload:
                if (!loading) {
                    loadData();
                }
                break;
            case R.id.hotPeopleButton:
                startActivity(new Intent(activity, HotPeopleActivity.class));
                break;
            case R.id.hotJudgeButton:
                startActivity(new Intent(activity, HotJudgeActivity.class));
                break;
        }
    }

    /**
     * Restarts auto-scroll 4000 ms after onResume(); onPause() removes the pending step again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // This does not clear a step already queued by bindData; AutoScrollHandler's own duplicate
        // check removes the extra one on the first step.
        autoScrollHandler.sendEmptyMessageDelayed(1, 4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the chain while paused so the pager is not moved in the background; onResume
        // restarts it.
        if (autoScrollHandler.hasMessages(1)) {
            autoScrollHandler.removeMessages(1);
        }
    }

    /**
     * Cancels every request tagged with this fragment, so HomeDataCallback is not left running
     * against it after onDestroy().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Any notification from an observed Observable reloads; the argument is ignored and shadows
     * the data field.
     */
    @Override
    public void update(Observable observable, final Object data) {
        loadData();
    }
}
