/*
 * Shows one user's profile page: a collapsible header with avatar, nickname, signature, gender and
 * tag images, a follow bar, and a tab pager of fragments whose four tab titles carry counts.
 * onCreate, and again onNewIntent, binds the views, sizes the header and tab strip, and installs
 * the touch listener on the container. It then posts a signed user-zone request that is handed to
 * OpusUserInfoCallback with this activity. Collapsing moves the container between 0 and
 * -(headerHeight - minHeaderHeight), while the background follows at half speed and the header's
 * alpha rises. Follow clicks, the login result, two local broadcast actions and session
 * notifications lead to requestOpusInfo, to the count updaters or to updateFocusStatus, and each
 * of these works on the shared userInfo.
 */
package com.soldaria.mobileshow.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.OtherUserInfoDao;
import com.soldaria.mobileshow.bean.User;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.AppUtils;
import com.soldaria.mobileshow.utils.DensityUtil;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.TextUtil;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FlagImageView;
import com.soldaria.mobileshow.widgets.SlidingTabLayout;
import com.privitor.mobile.photowall.CircleTransform;
import com.nineoldandroids.view.ViewHelper;
import com.yixia.camera.demo.ui.widget.NestRadioGroup;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * 用户作品详情
 * 
 */
public class OpusAct extends FragmentActivity implements DialogInterface.OnCancelListener, View.OnClickListener,
		ObservableScrollViewCallbacks, Observer {
    /**
     * Full header height in pixels, read from flexible_space_image_height. Together with
     * minHeaderHeight it fixes how far the header can collapse.
     */
    int headerHeight;
	String userId;

    /**
     * Tab strip height. The tab strip's top margin is headerHeight minus this value, so at the
     * largest collapse (minus that same difference) the strip sits at the top of the screen.
     */
    int minHeaderHeight;

    // 0：默认进入显示作品  1：粉丝 2：关注  3：相册
    private int initialTab;

    private FlagImageView avatarView;
    private TextView nicknameView;
    private TextView signatureView;
    private ImageView genderIcon;
    private LinearLayout typePicsLayout;
    private RelativeLayout footerBar;
    private ImageView followIcon;
    private TextView followTextView;
    private RelativeLayout editLayout;

    private ImageButton backButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private OpusPagerAdapter pagerAdapter;
    private View headerView;
    private View backgroundView;

	boolean loadingMore;

	ProgressDialog progressDialog;
	boolean loaded = false;

	private boolean needRefresh = false;

    /**
     * Registered in onCreate for two local actions and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new OpusFocusReceiver(this);
    
    private SessionManager session;
    
	/**
	 * Null until a response assigns it. fillUserInfo, onFollowClicked and the count changers
	 * return early while it is null.
	 */
	OtherUserInfoDao.OtherUserInfoDao2 userInfo;

	VelocityTracker velocityTracker;
	OverScroller scroller;
	float scrollOffset; //滚动偏移量
	int maxFlingVelocity; //最大滑动速度
	int touchSlop;
	/**
	 * -1 means no pointer is being tracked, as with MotionEvent.INVALID_POINTER_ID.
	 */
	int activePointerId = -1;

    TouchInterceptionFrameLayout interceptionLayout;

	boolean interceptEnabled = true;
    //手势监听
    private TouchInterceptionFrameLayout.TouchInterceptionListener scrollListener = new OpusScrollTouchListener(this);

    /**
     * 移动头部布局
     * @param scrollY
     */
    void translateHeader(float scrollY) {
        // scrollY is 0 or negative. The background moves by half of scrollY, clamped to [-header
        // height, 0]. Alpha is -scrollY/(headerHeight - toolbar height), clamped to [0,1].
        // Example: headerHeight 600 and toolbar 112 with scrollY -244 give a background shift of
        // -122 and alpha 0.5.
        ViewHelper.setTranslationY(interceptionLayout, scrollY);

        int maxPhotoTranslationY = -headerView.getHeight();
        float alpha = -scrollY/(headerHeight - getToolbarHeight());

        float photoTranslation = scrollY / 2;
        ViewHelper.setTranslationY(backgroundView, ScrollUtils.getFloat(photoTranslation,maxPhotoTranslationY,0));
        ViewHelper.setAlpha(headerView,ScrollUtils.getFloat(alpha,0,1));
    }

    /**
     * 读取intent
     * @param savedInstanceState 返回实例状态数据
     */
    private void readIntentExtras(Bundle savedInstanceState){
        Intent intent = getIntent();
        // Saved state wins over the intent; the userId then defaults to "0", and initialTab is not
        // restored. onCreate later overrides userId again with a non-empty intent extra.
        if(savedInstanceState != null) {
            userId = savedInstanceState.getString("userId", "0");
        }else if(intent != null){
            userId = intent.getStringExtra("userId");
            initialTab = intent.getIntExtra("type",0);
        }
    }

    /**
     * 请求信息
     */
    void requestOpusInfo(boolean realCall) {
        // session must already be set, since visitorID comes from it; onCreate assigns it before
        // the first call. Only page 1 is requested. The same map is both the JSON body and the
        // input to the signed headers.
        HashMap<String,String> params = new HashMap<>();
        params.put("userID",userId);
        params.put("visitorID", session.getUid());
        params.put("page", "1");
        PostStringBuilder builder = (PostStringBuilder) OkHttpUtils.postString().content(new Gson().toJson(params)).url(ApiConfig.userZoneUrl);
        builder.headers(RequestSigner.getInstance().buildSignedParams("", params));
        // The tag lets onCancel and onDestroy cancel this request. realCall is only passed on to
        // the callback; onActivityResult passes true.
        builder.tag(this).build().execute(new OpusUserInfoCallback(this, realCall));
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("mobileshow.recivers.myself_to_focus");
        filter.addAction("mobileshow.recivers.opus_refresh");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(refreshReceiver, filter);
    }

    /**
     * 滚动位置
     */
    final void updateScrollPosition() {
        float newScrollOffset = 0;
        boolean needTranslation = false;
        if (scroller.computeScrollOffset()) {
            newScrollOffset = scroller.getCurrY();
            // Keeps the offset within [-(headerHeight - minHeaderHeight), 0]. Example: with 600
            // and 100, minOffset is -500, so a scroller Y of -620 becomes -500 and 30 becomes 0.
            // Any value flags a translation, so needTranslation simply follows
            // computeScrollOffset.
            final int minOffset = -(headerHeight - minHeaderHeight);
            if (minOffset <= newScrollOffset && newScrollOffset <= 0) {
                needTranslation = true;
            } else if (newScrollOffset < minOffset) {
                needTranslation = true;
                newScrollOffset = minOffset;
            } else if (0 < newScrollOffset) {
                needTranslation = true;
                newScrollOffset = 0;
            }
        }
        if (needTranslation) {
            // Once the scroller has finished, nothing is translated and no runnable is posted.
            // While it runs, each pass posts OpusReloadRunnable on a Handler bound to the calling
            // thread's looper.
            translateHeader(newScrollOffset);
            Handler handler = new Handler();
            handler.post(new OpusReloadRunnable(this));
        }
    }

    /**
     * 获取滚动控件
     * @return 滚动控件
     */
    final Scrollable getScrollableView() {
        Fragment fragment = getCurrentFragment();
        // Returns null when the current page has no fragment or its view is not created yet. The
        // cast requires the R.id.scroll view to implement Scrollable.
        return fragment == null || fragment.getView() == null ? null : (Scrollable) fragment.getView().findViewById(R.id.scroll);
    }

    final void syncHeaderPosition() {
        // Reapplies the container's current translation so the background offset and header alpha
        // match it again.
        float translationY = ViewHelper.getTranslationY(interceptionLayout);
        translateHeader(translationY);
    }

    private Fragment getCurrentFragment() {
        return pagerAdapter.getItemAt(viewPager.getCurrentItem());
    }

    private void onFollowClicked() {
        // A user who is logged in but has no uid is sent to login as well. The request code 11 is
        // matched in onActivityResult to refetch the profile.
        if(session.isLoggedIn() && !TextUtils.isEmpty(session.getUid())) {
            // Clicks before the profile has loaded do nothing.
            if (userInfo == null || userInfo.user == null) {
                return;
            }

            if (session.getUid().equals(userId)) {
                ToastUtils.show(OpusAct.this, R.string.not_focus_self);
                return;
            }

            String action;
            // The action is chosen from the current focusStatus, so a click reverses whatever
            // state was last loaded. The result handling is left to OpusFocusCallback.
            if(AppUtils.isFollowing(userInfo.user.focusStatus)) {
                action = "0"; //取消关注
            } else {
                action = "1"; //关注
            }
            HashMap<String,String> params = new HashMap<>();
            params.put("userID", session.getUid());
            params.put("friendsID", userId);
            params.put("action",action);
            PostStringBuilder builder = (PostStringBuilder) OkHttpUtils.postString().content(new Gson().toJson(params)).url(ApiConfig.mineFocusUrl);
            builder.headers(RequestSigner.getInstance().buildSignedParams("", params));
            builder.tag(this).build().execute(new OpusFocusCallback(this));
        }else{
            AppUtils.requestLogin(this, 11);
        }
    }

	@Override
	public void onScrollChanged(int scrollState, boolean firstScroll, boolean dragging) {
	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollDirection) {
	}

	public void changeFansCount(int offset) {
		if (userInfo == null)
			return;
		// Clamped at zero, so an offset of -1 on a fansTotal of 0 stays 0. All four titles are
		// then rebuilt in tab order: works, fans, following, album.
		userInfo.fansTotal = userInfo.fansTotal + offset;
		if (userInfo.fansTotal < 0)
			userInfo.fansTotal = 0;
		ArrayList<String> data = new ArrayList<String>();
		data.add(AppUtils.formatCount(userInfo.opusTotal));
		data.add(AppUtils.formatCount(userInfo.fansTotal));
		data.add(AppUtils.formatCount(userInfo.followTotal));
		data.add(AppUtils.formatCount(userInfo.photoTotal));
		tabLayout.setTitle2(data);
	}

	public void changeFollowCount(int offset) {
		if (userInfo == null)
			return;
		// Same as changeFansCount, but for followTotal, with the same floor at zero and the same
		// title order.
		userInfo.followTotal = userInfo.followTotal + offset;
		if (userInfo.followTotal < 0)
			userInfo.followTotal = 0;
		ArrayList<String> data = new ArrayList<String>();
		data.add(AppUtils.formatCount(userInfo.opusTotal));
		data.add(AppUtils.formatCount(userInfo.fansTotal));
		data.add(AppUtils.formatCount(userInfo.followTotal));
		data.add(AppUtils.formatCount(userInfo.photoTotal));
		tabLayout.setTitle2(data);
	}

	protected void updateFocusStatus(int status) {
        // Skips view updates once the activity is finishing.
        if(isFinishing()){
            return;
        }
		//查看自己时隐藏关注栏
		if(userId != null && userId.equals(session.getUid())){
			footerBar.setVisibility(View.GONE);
		}else{
			footerBar.setVisibility(View.VISIBLE);
			// Status 2 shows txt_bothguanzhu and hides the icon. Status 1 shows txt_alguanzhu with
			// the down icon. Any other value shows txt_guanzhu with the up icon.
			if(status == 2){
				followTextView.setText(R.string.txt_bothguanzhu);
				followIcon.setVisibility(View.GONE);
			}else if(status == 1){
				followTextView.setText(R.string.txt_alguanzhu);
				followIcon.setVisibility(View.VISIBLE);
				followIcon.setImageResource(R.drawable.pngpersonal_follow_down);
			}else{
				followTextView.setText(R.string.txt_guanzhu);
				followIcon.setVisibility(View.VISIBLE);
				followIcon.setImageResource(R.drawable.pngpersonal_follow_up);
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so that the left/right animations apply to this closing
		// activity.
		overridePendingTransition(R.anim.enter_left, R.anim.exit_right);
	}	

	protected int getContentHeight() {
		return findViewById(android.R.id.content).getHeight();
	}

    protected void fillUserInfo() {
    	if (userInfo == null || userInfo.user == null)
    		return;
		// Titles use the same order as changeFansCount, so the index of each count must match its
		// tab.
		ArrayList<String> data = new ArrayList<String>();
		data.add(AppUtils.formatCount(userInfo.opusTotal));
		data.add(AppUtils.formatCount(userInfo.fansTotal));
		data.add(AppUtils.formatCount(userInfo.followTotal));
		data.add(AppUtils.formatCount(userInfo.photoTotal));
		tabLayout.setTitle2(data);
    	
    	User user = userInfo.user;
    	Glide.with(this).load(user.head).placeholder(R.drawable.default_head).transform(new BitmapTransformation[]{new CircleTransform(this)}).error(R.drawable.default_head).into(avatarView.getContentView());
        nicknameView.setText(user.nickname);
        updateFocusStatus(user.focusStatus);
        // When TextUtil.getDisplayLength reports more than 60, only the first 30 characters are
        // shown. A null signature shows as empty text.
        if(user.personsign != null && TextUtil.getDisplayLength(user.personsign) > 60) {
        	String signature = user.personsign.substring(0, 30);
        	signatureView.setText(signature);
        } else {
        	signatureView.setText(user.personsign == null ? "" : user.personsign);
        }

		// 2 shows the female icon, 1 the male icon, and any other value hides the icon.
		if(user.gender == 2){
			genderIcon.setImageResource(R.drawable.icon_solid_female);
			genderIcon.setVisibility(View.VISIBLE);
		}else if(user.gender == 1){
			genderIcon.setImageResource(R.drawable.icon_solid_male);
			genderIcon.setVisibility(View.VISIBLE);
		}else{
			genderIcon.setVisibility(View.GONE);
		}

        //设置标签图片
		if(!TextUtils.isEmpty(user.typepics)) {
            String[] urls = session.splitCsv(user.typepics);
            typePicsLayout.removeAllViews();
	        if (urls != null && urls.length > 0) {
                for (String url : urls) {
		            // Each tag image is a 17dp square with 2px margins, loaded by Glide.
		            LinearLayout.LayoutParams params = new NestRadioGroup.LayoutParams(DensityUtil.dpToPx(this, 17), DensityUtil.dpToPx(this, 17));
		            params.setMargins(2, 2, 2, 2);
		            ImageView view = new ImageView(this);
		            view.setLayoutParams(params);
		            Glide.with(this).load(url).into(view);
		            typePicsLayout.addView(view);
                }
            }
        }
    }

    protected int getToolbarHeight() {
        return getResources().getDimensionPixelSize(R.dimen.actionBarSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		LogUtils.info("TAG", "--OpusAct--onActivityResult---");
        // 11 is the request code used by AppUtils.requestLogin in onFollowClicked. After a
        // successful login the profile is requested again with realCall true.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            //刷新
			needRefresh = true;
			requestOpusInfo(true);
        }
	}

	@Override
    public void onCancel(DialogInterface dlg) {
    	// Cancels every request tagged with this activity, both profile and follow.
    	OkHttpUtils.getInstance().cancelTag(this);
	}

	@Override
	public void onClick(View v) {
		// Any other id, for example R.id.ll_labels, which has this listener too, gets no action.
		switch (v.getId()) {
		case R.id.linear_follow:
            onFollowClicked();
			break;
		case R.id.title_bar_btn_left:
			finish();
			break;
		case R.id.layout_info:
			// Viewing your own profile while logged in opens the editor. Otherwise the read-only
			// screen opens with the id under "uid".
			if (session.isLoggedIn()&& session.getUid().equals(userId)) {
				Intent intent = new Intent(this, SelfEdtInfoAct.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, SelfInfoNoEditAct.class);
				intent.putExtra("uid", userId);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opus_current_layout);
        // The receiver is registered before anything else, and onDestroy unregisters it.
        registerReceiver();

        readIntentExtras(savedInstanceState);

		// Must come before requestOpusInfo, which reads session.getUid(). Adding the observer
		// makes update() refetch on every session notification until onDestroy removes it.
		session = SessionManager.getInstance(getApplicationContext());
		session.addObserver(this);

		String id = getIntent().getStringExtra("userId");
		// A non-empty intent extra overrides the id restored from saved state. userId has to be
		// final here, before the pager adapter is built with it.
		if (!TextUtils.isEmpty(id)) {
			userId = id;
		}

        avatarView = (FlagImageView) findViewById(R.id.img_album_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_album_nick_name);
        signatureView = (TextView) findViewById(R.id.tv_album_sign);
        backButton = (ImageButton) findViewById(R.id.title_bar_btn_left);
        backButton.setOnClickListener(this);
        genderIcon = (ImageView) findViewById(R.id.img_album_user);
        typePicsLayout = (LinearLayout) findViewById(R.id.ll_labels);
		typePicsLayout.setOnClickListener(this);
		editLayout = (RelativeLayout) findViewById(R.id.layout_info);
		editLayout.setOnClickListener(this);
        ViewCompat.setElevation(findViewById(R.id.header_background), getResources().getDimension(R.dimen.toolbar_elevation));

		pagerAdapter = new OpusPagerAdapter(this, getSupportFragmentManager(), userId);
		viewPager = (ViewPager) findViewById(R.id.pager_album);
		viewPager.setAdapter(pagerAdapter);

		headerView = findViewById(R.id.header);
		backgroundView = findViewById(R.id.album_background);

        footerBar = (RelativeLayout) findViewById(R.id.linear_follow);
		// Hidden until updateFocusStatus decides whether it is shown; it stays hidden when viewing
		// yourself.
		footerBar.setVisibility(View.GONE);
		followIcon = (ImageView) findViewById(R.id.iv_follow);
		followTextView = (TextView) findViewById(R.id.tv_follow_text);
		footerBar.setOnClickListener(this);

        headerHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);

		//设置间隙
		final View paddingView = findViewById(R.id.header_padding);
		// Pushes the page content below the full header.
		paddingView.setPadding(0, headerHeight, 0, 0);

		tabLayout = (SlidingTabLayout) findViewById(R.id.sli_album_tab);
		tabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1, android.R.id.text2);
		tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.green_underline));
		tabLayout.setDistributeEvenly(true); //设置为每隔宽度均分
		tabLayout.setViewPager(viewPager, initialTab);

        //设置位置
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
		// Places the tab strip at the bottom of the expanded header. Example: 600 - 100 = 500px.
		lp.topMargin = headerHeight - minHeaderHeight;

		//滑动阀值
		ViewConfiguration vc = ViewConfiguration.get(this);
		touchSlop = vc.getScaledTouchSlop();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();

        interceptionLayout = (TouchInterceptionFrameLayout) findViewById(R.id.container);
		interceptionLayout.setScrollInterceptionListener(scrollListener);

		scroller = new OverScroller(this.getApplicationContext());

        //设置padding后重置位置
        ScrollUtils.addOnGlobalLayoutListener(interceptionLayout, new OpusHeaderHeightTask(this));
		// First fetch, with realCall false.
		requestOpusInfo(false);
	}

	@Override
	protected void onDestroy() {
        // Undoes each registration made in onCreate: the receiver, the pending tagged requests and
        // the session observer.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(refreshReceiver);
		OkHttpUtils.getInstance().cancelTag(this);
		session.deleteObserver(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Binds everything again for the new user and replaces the pager adapter. The differences
		// from onCreate are a yellow indicator, OpusHeaderHeightRefresh in place of
		// OpusHeaderHeightTask, and an initialTab that is not re-read from the new intent.
		if(intent != null){
			String id = intent.getStringExtra("userId");
			if (!TextUtils.isEmpty(id)) {
				userId = id;
			}
			this.setIntent(intent);
			avatarView = (FlagImageView) findViewById(R.id.img_album_avatar);
			nicknameView = (TextView) findViewById(R.id.tv_album_nick_name);
			signatureView = (TextView) findViewById(R.id.tv_album_sign);
			backButton = (ImageButton) findViewById(R.id.title_bar_btn_left);
			backButton.setOnClickListener(this);
			genderIcon = (ImageView) findViewById(R.id.img_album_user);
			typePicsLayout = (LinearLayout) findViewById(R.id.ll_labels);
			typePicsLayout.setOnClickListener(this);
			ViewCompat.setElevation(findViewById(R.id.header_background), getResources().getDimension(R.dimen.toolbar_elevation));
			pagerAdapter = new OpusPagerAdapter(this, getSupportFragmentManager(), userId);
			viewPager = (ViewPager) findViewById(R.id.pager_album);
			viewPager.setAdapter(pagerAdapter);
			headerView = findViewById(R.id.header);
			backgroundView = findViewById(R.id.album_background);
			footerBar = (RelativeLayout) findViewById(R.id.linear_follow);
			footerBar.setVisibility(View.GONE);
			followIcon = (ImageView) findViewById(R.id.iv_follow);
			followTextView = (TextView) findViewById(R.id.tv_follow_text);
			footerBar.setOnClickListener(this);
			headerHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
			minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);
			//设置间隙
			final View paddingView = findViewById(R.id.header_padding);
			paddingView.setPadding(0, headerHeight, 0, 0);
			tabLayout = (SlidingTabLayout) findViewById(R.id.sli_album_tab);
			tabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1, android.R.id.text2);
			tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.yellow));
			tabLayout.setDistributeEvenly(true); //设置为每隔宽度均分
			tabLayout.setViewPager(viewPager, initialTab);
			//设置位置
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
			lp.topMargin = headerHeight - minHeaderHeight;
			//滑动阀值
			ViewConfiguration vc = ViewConfiguration.get(this);
			touchSlop = vc.getScaledTouchSlop();
			maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
			interceptionLayout = (TouchInterceptionFrameLayout) findViewById(R.id.container);
			interceptionLayout.setScrollInterceptionListener(scrollListener);
			scroller = new OverScroller(this.getApplicationContext());
			//设置padding后重置位置
			ScrollUtils.addOnGlobalLayoutListener(interceptionLayout, new OpusHeaderHeightRefresh(this));
			requestOpusInfo(false);
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only userId is kept; readIntentExtras reads it back.
		outState.putString("userId", userId);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Every session notification refetches page 1, whatever data it carries.
		requestOpusInfo(false);
	}
}
