/*
 * Hosts the app's main tabbed screen. A bottom RadioGroup switches four fragments in one
 * container, hiding the rest, while a fifth camera tab only records its index. On a plain launch
 * it may first show a splash ad whose countdown runs on adHandler. It then restores the saved tab
 * index and checks the matching button, which drives onCheckedChanged. It also returns to the
 * explore tab on EventBus actions, checks picked videos' durations before opening the upload
 * screen, posts the user id, and needs two back presses to exit.
 */
package com.soldaria.mobileshow.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.act.VideoUploadAct;
import com.soldaria.mobileshow.bean.AdvNewBean;
import com.soldaria.mobileshow.bean.InitailBean;
import com.soldaria.mobileshow.mediachooser.MediaModel;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.socketutils.DamakuResultBean;
import com.soldaria.mobileshow.ui.fragment.BaseFragment;
import com.soldaria.mobileshow.ui.fragment.ChannelFragment;
import com.soldaria.mobileshow.ui.fragment.HomeFragment;
import com.soldaria.mobileshow.ui.fragment.HomeFragment2;
import com.soldaria.mobileshow.ui.fragment.MineFragment;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends FragmentActivity implements
        RadioGroup.OnCheckedChangeListener {

    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Fragment tags are class simple names: HOME_TAG comes from ChannelFragment, EXPLORE_TAG from
     * HomeFragment and CATEGORY_TAG from HomeFragment2. Each tag is used both to find a restored
     * fragment and when adding it.
     */
    public static final String HOME_TAG = ChannelFragment.class.getSimpleName();
    public static final String EXPLORE_TAG = HomeFragment.class
            .getSimpleName();
    public static final String CATEGORY_TAG = HomeFragment2.class
            .getSimpleName();
    public static final String MINE_TAG = MineFragment.class.getSimpleName();

    private RadioGroup tabGroup;
    private ImageView titleImage;
    private HomeFragment exploreFragment;
    private HomeFragment2 categoryFragment;
    private MineFragment mineFragment;
    private BaseFragment currentFragment, lastFragment;
    public FragmentManager fragmentManager;
    /**
     * Tab index: 0 home, 1 explore, 2 camera, 3 category, 4 mine; starting at 1 means a fresh
     * launch opens the explore tab.
     */
    int currentTab = 1;

    LinearLayout rootLayout;
    RelativeLayout mainContentLayout;

    PopupWindow popupWindow;
    private View popupView;

    private ChannelFragment homeFragment;

    SessionManager dataManager;

    TextView adCountText;

    RelativeLayout adLayout;
    private ImageView adImageView;
    private TextView adSkipButton;
    private LinearLayout adBottomLayout;

    AdvNewBean adBean;
    /**
     * Default value, replaced by the first ad's adTime minus one when an ad is shown; for example,
     * adTime 5 gives 4.
     */
    int adCountdown = 4;
    @SuppressLint("HandlerLeak")
    Handler adHandler = new CountdownHandler(this);

    /**
     * Counts back presses; onBackPressed finishes the activity once the count passes 1.
     */
    int backPressCount = 0;

    /**
     * Compared in onActivityResult to pick out the video result from other results.
     */
    public static int videoRequestCode = 1;

    /**
     * Must run after setContentView and after dataManager is assigned, because the ad branch reads
     * the stored ad map from it.
     */
    private void initViews() {
        String from = getIntent().getStringExtra("from");
        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        // 没有 from 参数时才检查并显示广告
        if (TextUtils.isEmpty(from)) {
            adLayout = (RelativeLayout) findViewById(R.id.adLayout);
            adCountText = (TextView) findViewById(R.id.adCountText);
            adImageView = (ImageView) findViewById(R.id.adImageView);
            adSkipButton = (TextView) findViewById(R.id.adSkipButton);
            adSkipButton.setOnClickListener(new HideNoticeClickListener(this));

            // The splash ad appears only when the map holds an entry for ApiConfig.code001 whose
            // list has a non-null first item; otherwise adLayout keeps the visibility set in the
            // layout.
            HashMap<String, AdvNewBean> advMap = dataManager.getAdvMap();
            if (advMap != null && !advMap.isEmpty()) {
                adBean = advMap.get(ApiConfig.code001);
                if (adBean != null && adBean.adList != null
                        && !adBean.adList.isEmpty()
                        && adBean.adList.get(0) != null) {
                    adLayout.setVisibility(View.VISIBLE);
                    adCountdown = adBean.adList.get(0).adTime - 1;
                    Glide.with(this)
                            .load(adBean.adList.get(0).adPic)
                            .into(adImageView);
                    adBottomLayout = (LinearLayout) findViewById(R.id.adBottomLayout);
                    adBottomLayout.setVisibility(View.VISIBLE);
                    // Message 0 starts the countdown on adHandler; onDestroy removes any pending
                    // message 0.
                    adHandler.sendEmptyMessage(0);
                }
            }

            // This click listener is attached whether or not an ad was found.
            adLayout.setOnClickListener(new AdClickListener(this));

        }
        titleImage = (ImageView) findViewById(R.id.titleImage);
        mainContentLayout = (RelativeLayout) findViewById(R.id.mainContentLayout);

        titleImage.setOnClickListener(new ModeSwitchClickListener(this));

        tabGroup = (RadioGroup) findViewById(R.id.tabGroup);
        // Registered here so that the tabGroup.check call in onCreate already switches fragments.
        tabGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Each tab fragment is looked up by tag first, so after the system recreates the activity the
     * fields point at restored instances instead of new duplicates. The mine fragment is left to
     * showMineFragment, which creates it lazily.
     */
    private void initFragments() {
        initHomeFragment();
        initExploreFragment();
        initCategoryFragment();
    }

    private void initCategoryFragment() {
        categoryFragment = (HomeFragment2) fragmentManager.findFragmentByTag(CATEGORY_TAG);
        if (categoryFragment == null) {
            categoryFragment = (HomeFragment2) Fragment.instantiate(this,
                    HomeFragment2.class.getName());
        }
    }

    private void initExploreFragment() {
        exploreFragment = (HomeFragment) fragmentManager.findFragmentByTag(EXPLORE_TAG);
        if (exploreFragment == null) {
            exploreFragment = (HomeFragment) Fragment.instantiate(this,
                    HomeFragment.class.getName());
        }
    }

    private void initHomeFragment() {
        homeFragment = (ChannelFragment) fragmentManager.findFragmentByTag(HOME_TAG);
        if (homeFragment == null) {
            homeFragment = (ChannelFragment) Fragment.instantiate(this,
                    ChannelFragment.class.getName());
        }
    }

    /**
     * Like the other show methods, this only chooses the fragment for currentFragment, creating it
     * if missing; onCheckedChanged then adds and shows it in its own transaction.
     */
    private void showHomeFragment() {
        if (homeFragment == null) {
            homeFragment = (ChannelFragment) Fragment.instantiate(this,
                    ChannelFragment.class.getName());
        }
        currentFragment = homeFragment;
    }

    private void showExploreFragment() {
        if (exploreFragment == null) {
            exploreFragment = (HomeFragment) Fragment.instantiate(this,
                    HomeFragment.class.getName());
        }
        currentFragment = exploreFragment;
    }

    private void showCategoryFragment() {
        if (categoryFragment == null) {
            categoryFragment = (HomeFragment2) Fragment.instantiate(this,
                    HomeFragment2.class.getName());
        }
        currentFragment = categoryFragment;
    }

    private void showMineFragment() {
        if (mineFragment == null) {
            mineFragment = (MineFragment) Fragment.instantiate(this,
                    MineFragment.class.getName());
        }
        currentFragment = mineFragment;
    }

    protected void showPopup(Activity context) {

        if (isFinishing()) {
            return;
        }

        rootLayout.setVisibility(View.VISIBLE);

        popupView = getLayoutInflater().inflate(R.layout.layout_popup, null,
                false);

        TextView photoButton = (TextView) popupView
                .findViewById(R.id.camera_layout);
        TextView videoButton = (TextView) popupView
                .findViewById(R.id.record_layout);
        ImageButton closeButton = (ImageButton) popupView
                .findViewById(R.id.mode_name);

        photoButton.setOnClickListener(mainClickListener);
        videoButton.setOnClickListener(mainClickListener);
        closeButton.setOnClickListener(mainClickListener);
        // 声明一个弹出框对象
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Configure animation style
        popupWindow.setAnimationStyle(R.style.popup_anim_style);

        popupView.setOnTouchListener(new DismissPopupTouchListener(this));
        popupWindow.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside or the back key close the popup. On
        // older Android versions outside touches dismiss a PopupWindow only when it has a
        // background drawable, which is why an empty BitmapDrawable is set.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹窗位置
        popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Built in a field initializer, so it already exists by the time showPopup hands it to the
     * three buttons.
     */
    private View.OnClickListener mainClickListener = new MainClickListener(this);

    public void showAlert(String message) {

        if (isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("知道了",
                new DialogDismissListener(this, builder));
        builder.setCancelable(true);
        builder.setMessage(message);
        builder.create().show();
    }

    /* 视频时长限制（毫秒），参数true取最大值、false取最小值，未配置时使用默认值 */
    public int getCountdownMillis(boolean isMax) {

        // A zero field counts as not configured. For example, pgtimemax 0 with isMax true returns
        // 300000, while pgtimemin 15000 with isMax false returns 15000.
        InitailBean initailBean = SessionManager
                .getInstance(MainActivity.this).getInitialBean();
        return isMax ? (initailBean.pgtimemax == 0 ? 300000 : initailBean.pgtimemax)// 默认最大5分钟
                : (initailBean.pgtimemin == 0 ? 10000 : initailBean.pgtimemin);// 默认最小10秒
    }

    /**
     * 判断该页面是否需要拦截返回键的点击的连续点击
     *
     * @return 默认都不拦截，如有需要，则需重写该方法
     */
    protected boolean shouldIgnoreBack() {
        return false;
    }

    /* 提交当前用户id */
    public void postUserId() {
        // The same params map feeds both the JSON body and the signer, so the headers are signed
        // over the same values that are sent.
        Map<String, String> params = new HashMap<>();
        params.put("id", dataManager.getUid());
        String jsonStr = new com.google.gson.Gson().toJson(params);

        // The request is tagged with this activity so calls for this tag can be cancelled through
        // OkHttpUtils; the reply goes to RecordCheckCallback.
        PostStringBuilder builder = (PostStringBuilder) OkHttpUtils.postString().content(jsonStr)
                .url(ApiConfig.pgtimePromptUrl);
        // 动态添加签名
        Map<String, String> signedParams = RequestSigner.getInstance()
                .buildSignedParams("", params);
        builder.headers(signedParams);
        // 添加tag
        builder.tag(this);
        // 创建请求对象
        com.zhy.http.okhttp.request.RequestCall requestCall = builder.build();
        // 执行
        requestCall.execute(new RecordCheckCallback(this));
    }

    public View getMainLayout() {
        return mainContentLayout;
    }

    /* 底部导航栏，列表滚动时随之隐藏/显示（quick return） */
    public View getFooterView() {
        return tabGroup;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == videoRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The extra is read under the key "vedio", spelled exactly so.
                MediaModel model = data.getParcelableExtra("vedio");
                // The video is accepted only when its duration lies between 5000 and 300000 ms
                // inclusive. For example, 4000 ms shows the minimum-duration alert, 300000 ms is
                // accepted and 300001 ms shows the maximum alert. Accepted models go to
                // VideoUploadAct under "model".
                if (model.duration < 5 * 1000) {
                    showAlert(getString(R.string.hint_video_min_duration));
                } else if (model.duration > 300 * 1000) {
                    showAlert(getString(R.string.hint_video_max_duration));
                } else {
                    Intent intent = new Intent(MainActivity.this,
                            VideoUploadAct.class);
                    intent.putExtra("model", model);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Receives the delayed message 1 posted by onBackPressed.
     */
    Handler exitHandler = new ResetFlagHandler(this);

    @Override
    public void onBackPressed() {

        if (shouldIgnoreBack()) {
            return;
        }

        // Any pending message 1 is removed first, so at most one is queued. Trace: the first press
        // takes the count from 0 to 1, shows the toast and queues message 1 for 2000 ms. A second
        // press before that message is handled removes it, lifts the count to 2 and finishes.
        exitHandler.removeMessages(1);
        backPressCount++;
        if (backPressCount > 1) {
            finish();
        } else {
            ToastUtils.show(getApplicationContext(), "再次点击返回键退出！");

            exitHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (isFinishing()) {
            return;
        }

        // The camera button only records index 2 and returns without a transaction, so
        // lastFragment still names the fragment left on screen.
        if (checkedId == R.id.cameraTabBtn) {

            currentTab = 2;

            return;
        }

        // One transaction hides the other tabs and shows or adds the chosen one, so the whole
        // switch is applied as a single step.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The outgoing fragment also has its menu turned off, so only the shown fragment
        // contributes menu items.
        if (lastFragment != null) {
            lastFragment.setMenuVisibility(false);
            transaction.hide(lastFragment);
        }

        // Every other existing tab fragment is passed to transaction.hide, except lastFragment, which
        // was already passed above and so is not handled twice.
        if (checkedId != R.id.homeTabBtn && lastFragment != homeFragment
                && homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (checkedId != R.id.exploreTabBtn && lastFragment != exploreFragment
                && exploreFragment != null) {
            transaction.hide(exploreFragment);
        }

        if (checkedId != R.id.categoryTabBtn && lastFragment != categoryFragment
                && categoryFragment != null) {
            transaction.hide(categoryFragment);
        }

        if (checkedId != R.id.mineTabBtn && lastFragment != mineFragment
                && mineFragment != null) {
            transaction.hide(mineFragment);
        }

        switch (checkedId) {
            case R.id.homeTabBtn:

                // A fragment already registered under the tag is reused and shown. Otherwise it is
                // added to R.id.tabContent under that tag, so later lookups find it; the other
                // three cases follow the same pattern.
                if (fragmentManager.findFragmentByTag(HOME_TAG) != null) {

                    currentFragment = (BaseFragment) fragmentManager
                            .findFragmentByTag(HOME_TAG);
                    currentFragment.setMenuVisibility(true);
                    transaction.show(currentFragment);

                } else {
                    showHomeFragment();

                    transaction.add(R.id.tabContent, currentFragment, HOME_TAG);
                    transaction.show(currentFragment);
                }
                currentTab = 0;

                break;

            case R.id.exploreTabBtn:
                if (fragmentManager.findFragmentByTag(EXPLORE_TAG) != null) {

                    currentFragment = (BaseFragment) fragmentManager
                            .findFragmentByTag(EXPLORE_TAG);
                    currentFragment.setMenuVisibility(true);
                    transaction.show(currentFragment);

                } else {
                    showExploreFragment();
                    transaction.add(R.id.tabContent, currentFragment, EXPLORE_TAG);
                    transaction.show(currentFragment);
                }
                currentTab = 1;
                break;
            case R.id.categoryTabBtn:
                if (fragmentManager.findFragmentByTag(CATEGORY_TAG) != null) {

                    currentFragment = (BaseFragment) fragmentManager
                            .findFragmentByTag(CATEGORY_TAG);
                    currentFragment.setMenuVisibility(true);
                    transaction.show(currentFragment);

                } else {
                    showCategoryFragment();
                    transaction
                            .add(R.id.tabContent, currentFragment, CATEGORY_TAG);
                    transaction.show(currentFragment);
                }
                currentTab = 3;
                break;
            case R.id.mineTabBtn:
                if (fragmentManager.findFragmentByTag(MINE_TAG) != null) {

                    currentFragment = (BaseFragment) fragmentManager
                            .findFragmentByTag(MINE_TAG);
                    currentFragment.setMenuVisibility(true);
                    transaction.show(currentFragment);

                } else {
                    showMineFragment();
                    transaction.add(R.id.tabContent, currentFragment, MINE_TAG);
                    transaction.show(currentFragment);
                }
                currentTab = 4;
                break;

            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after onSaveInstanceState has
        // run, at the cost that such a change may be lost on restore.
        transaction.commitAllowingStateLoss();

        // Runs the transaction immediately, so a following findFragmentByTag for the same tag
        // already sees the newly added fragment.
        fragmentManager.executePendingTransactions();

        // Remembered so the next switch hides it first.
        lastFragment = currentFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: dataManager and fragmentManager are set before initViews and
        // initFragments use them, and the layout is set before views are looked up.
        super.onCreate(savedInstanceState);

        dataManager = SessionManager.getInstance(getApplicationContext());
        fragmentManager = getSupportFragmentManager();
        setContentView(R.layout.act_main);
        initViews();
        initFragments();

        // After recreation the saved index wins; a missing key falls back to 1, the explore tab.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("tab", 1);
        }

        // Checking a button fires onCheckedChanged, which shows the fragment; index 2 checks the
        // camera button, which switches no fragment.
        if (currentTab == 0) {
            tabGroup.check(R.id.homeTabBtn);
        } else if (currentTab == 1) {
            tabGroup.check(R.id.exploreTabBtn);
        } else if (currentTab == 2) {
            tabGroup.check(R.id.cameraTabBtn);
        } else if (currentTab == 3) {
            tabGroup.check(R.id.categoryTabBtn);
        } else if (currentTab == 4) {
            tabGroup.check(R.id.mineTabBtn);
        }

        // Undone by the unregister call in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps a pending ad countdown message from being handled after destruction.
        adHandler.removeMessages(0);
        dataManager.release();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Greenrobot EventBus calls a public onEventMainThread method on the main thread for each
     * posted event of its parameter type; here the apply value is stored only while a user is
     * logged in.
     */
    public void onEventMainThread(DamakuResultBean resultBean) {
        if (dataManager.isLoggedIn()) {
            dataManager.setApply(resultBean.result.apply);
        }
    }

    public void onEventMainThread(String message) {
        // Both the back-to-index and the logout action return to the explore tab; any other string
        // is ignored.
        if ("eventbus.actions.gobacktoindex".equals(message)) {
            tabGroup.check(R.id.exploreTabBtn);
        } else if ("eventbus.actions.loginout".equals(message)) {
            tabGroup.check(R.id.exploreTabBtn);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so that Umeng statistics track this
        // activity's visible periods.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onCreate.
        outState.putInt("tab", currentTab);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
