/*
 * Shows another user's profile read-only: onCreate inflates the layout, initViews reads the "uid"
 * extra and binds the views, then loadAccount posts a signed request for that user. The response
 * goes to a SelfInfoCallback built with this activity. showAccount fills the avatar and text
 * fields from a UserAccount. Requests carry this activity as their tag, so onDestroy can cancel
 * any that are still running.
 */
package com.soldaria.mobileshow.act;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.TextUtil;
import com.soldaria.mobileshow.utils.TitleBar;
import com.privitor.mobile.photowall.CircleTransform;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看一个用户的信息
 *
 */
public class SelfInfoNoEditAct extends BaseAct implements OnClickListener {

	String TAG18 = "SelfInfoNoEditAct";

	private ImageView avatarView;

	TextView nicknameView, genderView, schoolView, areaView, signView;

	private String userId;

	private int mode = 0;

	boolean loaded;

	public void initViews() {
		// userId has to be read here, before loadAccount runs, because it becomes the "userid"
		// request field.
		userId = getIntent().getStringExtra("uid");

		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitle(R.string.about_me).setLeftButtonVisible(true).setLeftButtonListener(this);

		avatarView = (ImageView) this.findViewById(R.id.avatar_view);

		nicknameView = (TextView) findViewById(R.id.text_nickname);
		schoolView = (TextView) findViewById(R.id.text_school);
		signView = (TextView) findViewById(R.id.text_psersign);
		areaView = (TextView) findViewById(R.id.text_area);
		genderView = (TextView) findViewById(R.id.text_gender);

	}

	void showAccount(UserAccount account) {

		// A null head skips Glide, so the avatar view keeps whatever the layout gave it.
		if (account.head != null) {
			Glide.with(this).load(account.head)
					.placeholder(R.drawable.icon_def_avatar_boy)
					.transform(new CircleTransform(this))
					.error(R.drawable.icon_def_avatar_boy).into(avatarView);
		}
		nicknameView.setText(account.nickname == null ? "" : account.nickname);
		schoolView
				.setText(account.schoolName == null ? "" : account.schoolName);

		// Gender code 1 and code 2 each pick their own label; any other value, including 0, shows
		// the third label.
		if (account.gender == 1) {
			genderView.setText("男");
		} else if (account.gender == 2) {
			genderView.setText("女");
		} else {
			genderView.setText("未知");
		}
		areaView.setText(account.areaname == null ? "" : account.areaname);

		// When TextUtil.getTextLength reports more than 60, only the first 30 chars of the
		// signature are shown.
		if (account.personsign != null
				&& TextUtil.getTextLength(account.personsign) > 60) {
			String temp = account.personsign.substring(0, 30);
			signView.setText(temp);

		} else {
			signView.setText(account.personsign == null ? ""
					: account.personsign);
		}

	}

	public void loadAccount() {// 查看其他用户信息用
		HashMap<String, String> reqentity = new HashMap<String, String>();
		reqentity.put("userid", userId);
		// The same map is sent as the JSON body and also passed to RequestSigner, whose result
		// becomes the request headers.
		String jsonString = new Gson().toJson(reqentity);
		RequestSigner reqSigner = RequestSigner.getInstance();
		Map<String, String> map = reqSigner.buildSignedParams("", reqentity);

		PostStringBuilder pbuilder = OkHttpUtils.postString();
		pbuilder.content(jsonString);
		pbuilder.url(ApiConfig.userDetailUrl);
		pbuilder.headers(map);
		// Tagging the request with this activity lets onDestroy cancel it through cancelTag.
		pbuilder.tag(this);

		pbuilder.build().execute(new SelfInfoCallback(this));

	}

	@Override
	public void onClick(View arg0) {
		int resId = arg0.getId();
		switch (resId) {

		case R.id.title_left_btn:

			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_selfinfo_noedit);
		// The layout is set first so that findViewById works, then initViews sets userId before
		// loadAccount reads it.
		initViews();
		loadAccount();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OkHttpUtils.getInstance().cancelTag(this);
	}

}
