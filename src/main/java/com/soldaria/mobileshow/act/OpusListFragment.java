/*
 * Lists one user's opuses page by page in a scrollable list, inside a host activity that may track
 * scrolling. loadPage posts a signed request for one page, and OpusPageCallback writes results
 * back into opusList, opusDao, currentPage and loading, then calls updateViewState. Scrolling to
 * the end calls onLoadMore, which fetches the next page while currentPage is below opusDao.total.
 * Local refresh broadcasts reload page 1. The share dialog reports the chosen target through
 * onOpusChanged.
 */
package com.soldaria.mobileshow.act;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.Opus;
import com.soldaria.mobileshow.bean.OpusDao;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.LoadingHelper;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.OpusCallback;
import com.soldaria.mobileshow.utils.ShareHelper;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FooterState;
import com.soldaria.mobileshow.widgets.LoadMoreFooterView;
import com.soldaria.mobileshow.widgets.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class OpusListFragment extends Fragment
		implements
		View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, OpusCallback, OnLoadMoreListener {

	private static final String TAG = OpusListFragment.class.getSimpleName();

	ObservableListView listView;
	OpusListAdapter adapter;

	protected LoadingHelper statusView;
	protected LoadMoreFooterView footerView;

	/**
	 * True while a page request is in flight; OpusPageCallback sets it in onBefore and clears it
	 * in onAfter. Every caller of loadPage except onLoadMore checks it first to avoid overlapping
	 * requests.
	 */
	boolean loading;

	ArrayList<Opus> opusList = new ArrayList<>();

	Bundle savedState;
	ShareHelper shareHelper;
	/**
	 * The response to the last page-1 request; it stays null until one succeeds, and null makes
	 * updateViewState show the reload prompt.
	 */
	OpusDao opusDao;

	Opus selectedOpus;

	/**
	 * Last page appended to opusList; onLoadMore compares it with opusDao.total.
	 */
	int currentPage;

	private String userId;

	/**
	 * Registered in onCreateView and unregistered in onDestroyView, so it only reloads while the
	 * view exists.
	 */
	private BroadcastReceiver refreshReceiver = new OpusRefreshReceiver(this);

	private void registerRefreshReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("mobileshow.recivers.opus_refresh");
		intentFilter.addAction("mobileshow.recivers.comment_refresh");
		LocalBroadcastManager.getInstance(getActivity())
				.registerReceiver(refreshReceiver, intentFilter);
	}

	/**
	 * The userId argument is read in onActivityCreated and is required by loadPage. headlineId is
	 * stored in the arguments but this class never reads it.
	 */
	public static Fragment newInstance(String userId, String headlineId) {
		Fragment fragment = new OpusListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		bundle.putString("headline_id", headlineId);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_flexiblespacewithimagelistview,
				container, false);

		listView = (ObservableListView) view.findViewById(R.id.scroll);

		footerView = new LoadMoreFooterView(getActivity());
		// The footer counts in the list's totalItemCount, which onScrollStateChanged compares
		// against.
		listView.addFooterView(footerView.getView());

		statusView = new LoadingHelper(view);
		adapter = new OpusListAdapter(this, opusList);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		Activity parentActivity = getActivity();
		ViewGroup parent = (ViewGroup) parentActivity.findViewById(R.id.vg_root);
		listView.setTouchInterceptionViewGroup(parent);

		// Scroll events go to the host activity only if it implements the callbacks.
		if (parentActivity instanceof ObservableScrollViewCallbacks) {
			listView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
		}

		registerRefreshReceiver();

		return view;
	}

	protected void updateViewState() {
		if (isAdded()) {
			// With no successful page-1 response, the list is hidden and a reload button is shown;
			// this fragment's onClick reloads when the btn_reload view is clicked.
			if (opusDao == null) {
				if (listView.isShown()) {
					listView.setVisibility(View.GONE);
				}
				statusView.show().showProgress(false).showImage(true).showButton(true)
						.setButtonText(getString(R.string.reload)).showText(true)
						.setText(getString(R.string.txt_network_erro_please_reload)).setOnClickListener(this);
			} else {
				// A response that produced no rows shows an empty-list message without a button.
				if (adapter.getCount() == 0) {
					statusView.show().showProgress(false).showImage(true)
							.showButton(false).showText(true).setText("还没有作品！");
				} else {
					statusView.showProgress(false).showImage(false).hide();
				}

				if (!listView.isShown()) {
					listView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// shareHelper is created in onActivityCreated, so it exists before any share result comes
		// back.
		shareHelper.onActivityResult(requestCode, resultCode, data);
		LogUtils.info("TAG", "--OpusFragment--onActivityResult--返回后进来-");
	}

	@Override
	public void onOpusChanged(final int shareType, final Opus opus) {
		if (opus == null) {
			ToastUtils.showLong(getActivity(), "分享数据回去失败！");
			return;
		}
		String shareUrl = ApiConfig.opusDetailPrefixUrl
				+ opus.id;

		// An opus with no picture file shares nothing, and the dialog stays open because this
		// return skips dismissDialog.
		if (TextUtils.isEmpty(opus.picfilename))
			return;

		String logoUrl = ApiConfig.logoUrl;
		if (shareType == 0) {
			// The Weibo share runs later in OpusShareImageTarget, after Glide has decoded the
			// bitmap.
			Glide.with(this)
					.load(logoUrl)
					.asBitmap()
					.into(new OpusShareImageTarget(this, opus, shareUrl));

		} else if (shareType == 1) {
			shareHelper.sendVideoToWX(true, opus.title, shareUrl,
					logoUrl);

		} else if (shareType == 2) {
			shareHelper.sendVideoToWX(false, opus.title, shareUrl,
					logoUrl);

		} else if (shareType == 3) {
			shareHelper.shareToQQ("" + opus.title, "" + opus.title, shareUrl, logoUrl);
		} else if (shareType == 4) {
			shareHelper.shareToQzone("" + opus.title, "" + opus.title, shareUrl,
					logoUrl);
		}

		// The dialog closes right after the share is started; for type 0 that is before the bitmap
		// arrives.
		shareHelper.dismissDialog();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.savedState = savedInstanceState;

		LogUtils.info("TAG", TAG + "-onActivityCreated-------------------------");
		shareHelper = new ShareHelper(getActivity(),
				savedInstanceState);

		// 初始化变量
		Bundle bundle = getArguments();

		if (null != bundle) {
			userId = bundle.getString("userId");
		}

		// If the fragment already holds data, for example because its view was recreated, the list
		// is rebound to it. Otherwise page 1 is fetched.
		if (opusDao != null && (!opusList.isEmpty())) {
			if (listView.getAdapter() == null) {
				// 非第一次
				adapter = new OpusListAdapter(this, opusList);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			} else {
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		} else {
			if (!loading) { // 第一次获取数据
				// With an empty userId, loadPage sends nothing, so no callback runs and the status
				// view is never updated.
				loadPage(1);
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
	}

	protected void setFooterState(FooterState state) {
		footerView.setState(state);
	}

	@Override
	public void onLoadMore() {
		// total is compared with a page number, so it is used as a page count; for example,
		// currentPage 2 and total 3 loads page 3. If a load is already running or no page-1
		// response has arrived, the footer shows the end state.
		if (!loading && opusDao != null
				&& currentPage < opusDao.total) {
			// 加载下一页
			loadPage(currentPage + 1);
			setFooterState(FooterState.Loading);
		} else {
			setFooterState(FooterState.TheEnd);
		}
	}

	@Override
	public void onOpusRemoved(int position) {
	}

	@Override
	public void onOpusSelected(int position) {
	}

	/**
	 * Sends the request only for a non-empty userId. The same params map is both the JSON body and
	 * the input to the signed headers. The tag lets onDestroyView cancel the request.
	 */
	public void loadPage(int page) {
		if (!TextUtils.isEmpty(userId)) {
			HashMap<String, String> params = new HashMap<>();
			params.put("userID", userId);
			params.put("pageNO", "" + page);
			params.put("visitorID",
					SessionManager.getInstance(getActivity()).getUid());

			OkHttpUtils.postString().content(new Gson().toJson(params))
					.url(ApiConfig.opusListByUserUrl)
					.headers(RequestSigner.getInstance().buildSignedParams("", params))
					.tag(this)
					.build()
					.execute(new OpusPageCallback(this, page));
		}
	}

	@Override
	public void onDestroyView() {
		// 停止请求
		OkHttpUtils.getInstance().cancelTag(this);

		if (statusView != null) {
			statusView.showProgress(false).showImage(false).showButton(false).showText(false).hide();
		}
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
		shareHelper.release();
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reload:
			if (!loading) {
				loadPage(1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The footer row yields no Opus, so only real opus rows open the detail screen.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Opus) {
			Opus opus = (Opus) item;
			Intent intent = new Intent(getActivity(), OpusDetailAct.class);
			intent.putExtra("title", opus.title);
			intent.putExtra("id", opus.id);
			startActivity(intent);
		}
	}

	private int totalItemCount;
	private int firstVisibleItem;
	private int visibleItemCount;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The latest scroll values are kept so onScrollStateChanged can test whether the end of
		// the list is in view.
		this.totalItemCount = totalItemCount;
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more once the last visible row reaches the end of the list; for example, first 5
		// plus visible 6 against total 11 triggers it. A total of 0 means nothing is laid out yet.
		if (firstVisibleItem + visibleItemCount >= totalItemCount
				&& totalItemCount != 0) {
			onLoadMore();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart and onPageEnd are paired in onResume and onPause, so analytics counts the
		// time this page is visible under TAG.
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
