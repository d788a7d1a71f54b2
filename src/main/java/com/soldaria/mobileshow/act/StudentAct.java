/*
 * Shows a paged ranking list for one school named by intent extras. Pull-to-refresh and the
 * title's right button load page 1. Reaching the end of the list requests pageNo + 1, unless a
 * load is running or the last page was reached. Each page is a signed request answered by a
 * BeautyRankCallback, which is given this activity and the page number. appendRanks adds rows to
 * rankList, the list the adapter shows. The first load is posted 100 ms after onCreate.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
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

public class StudentAct extends BaseAct implements OnClickListener,
		OnItemClickListener, OnLoadMoreListener, PtrHandler {

	private static final String TAG20 = StudentAct.class.getSimpleName();

	PtrClassicFrameLayout refreshLayout;
	XListView listView;

	/**
	 * onLoadMore compares pageNo with rankDao to decide whether another page exists; while loading
	 * is true, both refresh and load-more are blocked.
	 */
	int pageNo = 1;
	boolean loading = false;
	private String rankingId;
	private String schoolName;

	BeautyRankDao rankDao;
	BeautyRankAdapter adapter;
	private String schoolId;
	ArrayList<BeautyRankBean> rankList = new ArrayList<BeautyRankBean>();

	private void loadPage(int page) {
		// Page numbers below 1 are raised to 1, so loadPage(0) requests page 1.
		if (page < 1) {
			page = 1;
		}
		HashMap<String, String> reqentity = new HashMap<String, String>();

		reqentity.put("id", "10");
		reqentity.put("type", "1");
		reqentity.put("schoolID", schoolId);
		// The same map is the JSON body and also the input to RequestSigner for the headers.
		reqentity.put("pageNO", String.valueOf(page));
		String jsonString = new Gson().toJson(reqentity);
		RequestSigner reqSigner = RequestSigner.getInstance();
		Map<String, String> map = reqSigner.buildSignedParams("", reqentity);
		PostStringBuilder builder = (PostStringBuilder) OkHttpUtils.postString().content(jsonString)
				.url(ApiConfig.channelRankUrl);
		builder.headers(map);
		builder.tag(this);

		// Passing page lets the callback know which page this response belongs to.
		builder.build().execute(new BeautyRankCallback(this, page));

	}

	private void readIntent() {
		Intent intent = getIntent();
		rankingId = intent.getStringExtra("Id");
		schoolId = intent.getStringExtra("schoolID");
		schoolName = intent.getStringExtra("schoolName");

	}

	private void initViews() {

		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitle(schoolName).setLeftButtonVisible(true).setLeftButtonListener(this);

		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.contentlayout);
		refreshLayout.setPtrHandler(this);

		listView = (XListView) this.findViewById(R.id.listview_scroll);
		listView.setOnLoadMoreListener(this);
		listView.setOnItemClickListener(this);

		// The adapter is built on rankList, so adding to that list and notifying is enough to show
		// new rows; rankingId and schoolName come from readIntent, which must run first.
		adapter = new BeautyRankAdapter(StudentAct.this, rankList, rankingId);

		listView.setAdapter(adapter);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		loadPage(1);
	}

	protected void appendRanks(ArrayList<BeautyRankBean> userItems) {
		// A null or empty page is ignored, leaving the existing rows and the adapter untouched.
		if (userItems == null || userItems.isEmpty()) {
			return;
		}
		rankList.addAll(userItems);
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content,
			final View header) {
		// Pulling down is allowed only when the content is scrolled to the top and no load is
		// running.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !loading;
	}

	@Override
	public void onLoadMore() {
		// pageNo is compared with result.total as a page count: with pageNo 3 and total 3 the
		// footer shows TheEnd and nothing loads, and a null rankDao ends the same way.
		if (loading || rankDao == null || pageNo >= rankDao.result.total) {
			listView.setFooterViewState(FooterState.TheEnd);
			return;
		}

		loadPage(pageNo + 1);
		listView.setFooterViewState(FooterState.Loading);

	}

	@Override
	public void onClick(View arg0) {
		int respId = arg0.getId();
		switch (respId) {
		case R.id.title_left_btn:

			finish();
			break;
		case R.id.title_right_btn:
			if (!loading) {
				// autoRefresh goes through onRefreshBegin, so this reloads page 1.
				refreshLayout.autoRefresh();
			}
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.loading = false;
		setContentView(R.layout.act_student);

		readIntent();
		initViews();

		if (!loading) {
			// Because it is posted on the refresh layout, the first load runs 100 ms later on the
			// UI thread, after onCreate has returned.
			refreshLayout.postDelayed(new StudentRefreshTask(this), 100L);
		}

	}

	@Override
	protected void onDestroy() {

		OkHttpUtils.getInstance().cancelTag(this);

		rankList.clear();

		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos,
			long id) {

		// The item is looked up through the view's own adapter, and the instanceof check skips any
		// position whose item is not a BeautyRankBean.
		Object item = adapterView.getAdapter().getItem(pos);
		if (item instanceof BeautyRankBean) {
			BeautyRankBean summary = (BeautyRankBean) item;
			Intent intent = new Intent(this, OpusAct.class);
			intent.putExtra("userId", summary.id);
			startActivity(intent);
		}

	}

}
