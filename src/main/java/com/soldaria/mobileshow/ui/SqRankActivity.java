/*
 * Shows a paged list of SqRankBean rows under a header. Pull-to-refresh loads page 1 and the
 * load-more footer asks for later pages. onCreate reads the id, areaid, type and name extras,
 * builds the views and triggers a refresh after 100 ms. Refresh and load-more both call loadPage,
 * which posts a signed JSON request to the channel ranking URL and passes the reply with its page
 * number to SqRankCallback. The loading flag blocks new loads while set; a tap may open
 * OpusDetailAct, and an Observer update schedules a refresh.
 */
package com.soldaria.mobileshow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.act.BaseAct;
import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.bean.SqRankBean;
import com.soldaria.mobileshow.bean.SqRankDao;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.ui.adapter.SqRankAdapter;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.utils.UpgradeDialogs;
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

public class SqRankActivity extends BaseAct implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnLoadMoreListener, PtrHandler, Observer {

	private static final String TAG = SqRankActivity.class.getSimpleName();

	PtrClassicFrameLayout ptrLayout;

	XListView listView;

	private View headerView;
	private ImageView topImage;
	private TextView nameText;
	private TextView updateTimeText;

	SqRankDao.SqRankDao2 rankData;
	/**
	 * onLoadMore adds one to this and compares it with rankData.total.
	 */
	int pageNo = 1;
	/**
	 * While true, the refresh button, pull-to-refresh, load-more and Observer updates all do
	 * nothing.
	 */
	boolean loading = false;
	ArrayList<SqRankBean> rankList = new ArrayList<>();
	SqRankAdapter rankAdapter;
	private String sqId;
	private String areaId;
	private int rankType;
	private String rankName;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_btn:
			finish();
			break;

		case R.id.title_right_btn:
			if (loading) {
				return;
			}
			ptrLayout.autoRefresh();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loading = false;
		this.setContentView(R.layout.act_video_rank);

		Intent intent = getIntent();
		sqId = intent.getStringExtra("id");
		areaId = intent.getStringExtra("areaid");
		rankType = intent.getIntExtra("type", 0);
		rankName = intent.getStringExtra("name");

		initViews();
		// Posting the refresh 100 ms later lets it start after onCreate has returned.
		if (!loading) {
			ptrLayout.postDelayed(new Runnable() {

				@Override
				public void run() {
					ptrLayout.autoRefresh();
				}
			}, 100);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		rankList.clear();
		// Cancels the requests that loadPage tagged with this activity.
		OkHttpUtils.getInstance().cancelTag(this);
	}

	private void initViews() {
		new TitleBar(this).setTitle(R.string.text_activity)
				.setRightButtonVisible(true).setRightButtonListener(this);

		ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
		ptrLayout.setPtrHandler(this);

		listView = (XListView) findViewById(R.id.listview);
		listView.setOnLoadMoreListener(this);
		headerView = View.inflate(this, R.layout.layout_video_rank_header, null);

		// The header occupies the first list position, which onItemClick accounts for through the
		// parent's adapter.
		listView.addHeaderView(headerView);
		topImage = (ImageView) headerView.findViewById(R.id.top_image);
		nameText = (TextView) headerView.findViewById(R.id.name_text);
		updateTimeText = (TextView) headerView
				.findViewById(R.id.updatetime_text);

		listView.setOnItemClickListener(this);

		rankAdapter = new SqRankAdapter(this, rankList);
		listView.setAdapter(rankAdapter);
		nameText.setText(rankName);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// A refresh always asks for page 1.
		loadPage(1);
	}

	protected void appendRankList(ArrayList<SqRankBean> rankList) {

		// Appends the page's rows and nothing more; a null or empty page leaves the adapter
		// untouched.
		if (rankList == null || rankList.isEmpty()) {
			return;
		}

		this.rankList.addAll(rankList);
		rankAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		return PtrDefaultHandler
				.checkContentCanBePulledDown(frame, content, header) && !loading;
	}

	@Override
	public void onLoadMore() {
		// Example: with pageNo 1 and total 2 the method loads page 2. With pageNo 2 and total 2,
		// with no rankData yet, or while loading, it shows the end footer.
		if (loading || rankData == null || pageNo >= rankData.total) {
			listView.setFooterViewState(FooterState.TheEnd);
			return;
		}
		loadPage(pageNo + 1);
		listView.setFooterViewState(FooterState.Loading);
	}

	private void loadPage(int page) {

		// Without an "id" extra, the method returns before any request is built.
		if (sqId == null) {
			return;
		}

		// Page 0 or below is sent as pageNO "1".
		if (page < 1) {
			page = 1;
		}

		Map<String, String> params = new HashMap<>();
		params.put("id", sqId);
		params.put("type", String.valueOf(rankType));
		params.put("areaid", areaId);
		params.put("pageNO", String.valueOf(page));
		// With Gson's defaults, a null areaid is dropped from the JSON body while the signer still
		// sees the whole params map.
		String jsonStr = new com.google.gson.Gson().toJson(params);

		// The signed values go into headers beside this body; SqRankCallback gets the reply and
		// the requested page.
		PostStringBuilder builder = (PostStringBuilder) OkHttpUtils.postString().content(jsonStr)
				.url(ApiConfig.channelRankUrl);
		// 动态添加签名
		Map<String, String> signedParams = RequestSigner.getInstance()
				.buildSignedParams("", params);
		builder.headers(signedParams);
		// 添加tag
		builder.tag(this);
		// 创建请求对象
		com.zhy.http.okhttp.request.RequestCall requestCall = builder.build();
		// 执行
		requestCall
				.execute(new com.soldaria.mobileshow.ui.SqRankCallback(
						this, page));
	}

	protected void updateHeader() {

		if (rankData == null) {
			return;
		}

		updateTimeText.setText(rankData.updatetime);
		Glide.with(this).load(rankData.toppic)
				.into(topImage);
	}

	protected void onDataEmpty() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The parent's adapter includes the header offset, and the instanceof check skips the
		// header row.
		Object itemObj = parent.getAdapter().getItem(position);
		if (itemObj instanceof SqRankBean) {
			SqRankBean rank = (SqRankBean) itemObj;
			// The detail screen opens only when showWifiRemindIfNeeded returns true; on false the
			// tap ends here.
			if (!UpgradeDialogs.showWifiRemindIfNeeded(SqRankActivity.this)) {
				return;
			}
			Intent intent = new Intent(this, OpusDetailAct.class);
			// OpusDetailAct receives the tapped row's id and title.
			intent.putExtra("id", rank.id);
			intent.putExtra("title", rank.title);
			startActivity(intent);
		}
		
	}

	@Override
	public void update(Observable observable, Object data) {
		// Observer callback: schedules a refresh after 500 ms unless a load is running; the
		// arguments are not used.
		if (loading) {
			return;
		}
		ptrLayout.postDelayed(new Runnable() {

			@Override
			public void run() {
				ptrLayout.autoRefresh();
			}
		}, 500);
	}
}
