/*
 * Shows two grids of channels, ranked channels and user channels, fetched for the session's area,
 * and opens the rank screen that matches a tapped channel's type. loadChannels posts a signed JSON
 * request tagged with this fragment. ChannelDataCallback sets the loading flag, stores the result
 * in channelData, then calls applyChannels and updateLoadingState, which fill both adapters and
 * swap between the scroll view and the loader's retry view. Retry taps come back through onClick,
 * and an EventBus intent is passed on to the scroll listener. Tearing down the view cancels the
 * request, drops the data and unregisters from EventBus.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.google.gson.Gson;
import com.etiennelawlor.quickreturn.library.views.NotifyingScrollView;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.ChannelBean;
import com.soldaria.mobileshow.bean.ChannelDao;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.ui.BeautyRankActivity;
import com.soldaria.mobileshow.ui.SchoolRankActivity;
import com.soldaria.mobileshow.ui.SqRankActivity;
import com.soldaria.mobileshow.ui.adapter.ChannelAdapter;
import com.soldaria.mobileshow.utils.LoadingHelper;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ChannelFragment extends BaseFragment implements View.OnClickListener {
    private final static String                            PAGE_TAG     = ChannelFragment.class.getSimpleName();
    private             TextView                           rankTitle;
    private             GridView                           rankGrid;
    private             ChannelAdapter                     rankAdapter;
    private             AdapterView.OnItemClickListener    rankItemListener;
    private             ChannelAdapter                     userAdapter;
    private             AdapterView.OnItemClickListener    userItemListener;

    private             TextView                           userTitle;
    private             GridView                           userGrid;
    /**
     * Set by ChannelDataCallback from the response. Null means nothing has loaded, and that state
     * selects the loader's retry view.
     */
    ChannelDao.ChannelDao2 channelData;

    protected LoadingHelper   loader;
    /**
     * True from onBefore until onAfter of a request. onClick checks it to ignore retry taps during
     * that window.
     */
    boolean               loading      = false;
    NotifyingScrollView                    scrollView;
    /**
     * Built in onViewCreated and attached to the scroll view. onEventMainThread calls its a method
     * when a shownav intent arrives.
     */
    com.etiennelawlor.quickreturn.library.b.d_2 scrollListener = null;

    public ChannelFragment() {
        // Both listeners are created before any view exists and are handed to the grids in
        // onViewCreated.
        rankItemListener = new RankItemClickListener(this);
        userItemListener = new UserItemClickListener(this);
    }

    @Override
    public String getPageName() {
        return PAGE_TAG;
    }


    /**
     * Each list is applied only when present, so a response missing one list leaves that grid with
     * its earlier content.
     */
    protected void applyChannels() {
        if (channelData != null) {
            if (channelData.rankChannel != null) {
                rankAdapter.setChannels(channelData.rankChannel);
            }
            if (channelData.userChannel != null) {
                userAdapter.setChannels(channelData.userChannel);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_channel, container, false);
        // Registered here and unregistered in onDestroyView, which ties event delivery to the
        // lifetime of the view.
        EventBus.getDefault().register(this);
        TitleBar bar = new TitleBar(rootView);
        bar.setTitle(R.string.tab_channel);

        scrollView = (NotifyingScrollView) rootView.findViewById(R.id.rankuser_scrollView);
        rankTitle = (TextView) rootView.findViewById(R.id.rankuser_title_rank);
        rankGrid = (GridView) rootView.findViewById(R.id.rankuser_gridview_rank);
        userTitle = (TextView) rootView.findViewById(R.id.rankuser_title_user);
        userGrid = (GridView) rootView.findViewById(R.id.rankuser_gridview_user);

        // The loader wraps the root view and serves both the progress state and the retry state.
        loader = new LoadingHelper(rootView);

        return rootView;
    }

    /**
     * With no data, the content is hidden and the loader shows a message with a retry button whose
     * clicks reach onClick. With data, the loader is hidden and the scroll view shown. The isShown
     * checks skip visibility changes that are already in effect.
     */
    protected void updateLoadingState() {
        if (channelData == null) {
            if (scrollView.isShown()) {
                scrollView.setVisibility(View.GONE);
            }
            loader.show().setProgressVisible(false).setImageVisible(true).setMessageVisible(true)
                    .setMessage(getString(R.string.widget_message_loading))
                    .setRetryVisible(true)
                    .setRetryText(getString(R.string.action_reload))
                    .setRetryListener(this);
        } else {
            loader.setProgressVisible(false).setImageVisible(false).hide();
            if (!scrollView.isShown()) {
                scrollView.setVisibility(View.VISIBLE);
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
        // New adapters are made with each view and start empty; applyChannels fills them.
        rankAdapter = new ChannelAdapter(getActivity());
        userAdapter = new ChannelAdapter(getActivity());

        rankGrid.setAdapter(rankAdapter);
        userGrid.setAdapter(userAdapter);
        rankGrid.setOnItemClickListener(rankItemListener);
        userGrid.setOnItemClickListener(userItemListener);
        // This padding size and the host's main layout are handed to the scroll listener builder.
        int height = getResources().getDimensionPixelSize(R.dimen.explore_grid_padding);

        scrollListener = new com.etiennelawlor.quickreturn.library.b.f(com.etiennelawlor.quickreturn.library.a.a_2.FOOTER)
                .a(activity.getMainLayout())
                .a(height)
                .a();

        scrollView.setOnScrollChangedListener(scrollListener);
        scrollView.setOverScrollEnabled(false);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // channelData is cleared in onDestroyView, so a rebuilt view normally loads again. The
        // apply branch runs only while data is still held.
        if (channelData == null) {
            // 加载数据
            loadChannels();
        }else {
            applyChannels();
        }
    }




    @Override
    public void onDestroyView() {
        if (loader != null) {
            loader.setProgressVisible(false).setImageVisible(false).setMessageVisible(false).setRetryVisible(false).hide();
        }
        // Dropping the data makes the next created view fetch again instead of reusing stale
        // results.
        channelData = null;
        // Cancelling by the fragment tag ends the pending request. ChannelDataCallback.onError
        // then skips its toast because the call was cancelled.
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                // Taps while a request is in flight are ignored, so one retry cannot start a
                // second concurrent request.
                if (!loading) {
                    loadChannels();
                }
                break;
        }
    }

    private void loadChannels() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The area id from the session is the only parameter. The same map becomes the JSON body
        // and is passed to RequestSigner to build the headers.
        int areaId = SessionManager.getInstance(getActivity()).getAid();

        params.put("areaid", String.valueOf(areaId));
        LogUtils.log(PAGE_TAG,"aid = "+areaId);

        String url = ApiConfig.channelListUrl;
        String content = new Gson().toJson(params);
        String accessToken = "";
        Map<String, String> headers = RequestSigner.getInstance().buildSignedParams(accessToken, params);

        // The fragment itself is the request tag, matching the cancelTag call in onDestroyView.
        OkHttpUtils
                .postString()
                .content(content)
                .url(url)
                .headers(headers)
                .tag(this)
                .build()
                .execute(new ChannelDataCallback(this));
    }

    public void onEventMainThread(Intent event) {
        // Only intents whose action equals "actions.shownav" reach the scroll listener; other
        // actions are ignored.
        if (event != null && event.getAction().equals("actions.shownav")) {
            scrollListener.a();
        }
    }

    void openChannel(ChannelBean bean){
        // bean.type // 1-人气，2-社区，3-学校
        if(bean.type == 3){
            Intent intent = new Intent(activity, SchoolRankActivity.class);
            intent.putExtra("id", bean.id);
            intent.putExtra("type", bean.type);
            intent.putExtra("areaid", bean.areaid);
            intent.putExtra("name", bean.channelname);
            startActivity(intent);
        }else if(bean.type == 2){
            Intent intent = new Intent(activity, SqRankActivity.class);
            intent.putExtra("id", bean.id);
            intent.putExtra("type", bean.type);
            intent.putExtra("areaid", bean.areaid);
            intent.putExtra("name", bean.channelname);
            startActivity(intent);
        }else if(bean.type == 1){
            Intent intent = new Intent(activity, BeautyRankActivity.class);
            intent.putExtra("id", bean.id);
            intent.putExtra("type", bean.type);
            intent.putExtra("areaid", bean.areaid);
            intent.putExtra("name", bean.channelname);
            startActivity(intent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




}
