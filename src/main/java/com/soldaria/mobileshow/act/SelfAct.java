/*
 * Shows the signed-in user's profile header (avatar, nickname and coin count) above a scrolling
 * menu of personal sections. refreshUserInfo fills the header from SessionManager's account once
 * in onCreate. It fills it again whenever SessionManager, observed as a java.util.Observable,
 * reports a login, avatar or account change. Scrolling fades the title bar from transparent to the
 * primary dark color and moves the header at half the scroll speed. Menu taps open other
 * activities, most only after a login and non-empty uid check, and onDestroy removes both the
 * observer and the logout receiver registered at creation.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.FlagImageView;

import java.util.Observable;
import java.util.Observer;

public class SelfAct extends BaseAct implements View.OnClickListener,
        ObservableScrollViewCallbacks, Observer {

    //被观察的用户会话
    private SessionManager userManager;

    private ObservableScrollView scrollView;

    private View header;
    //标题栏
    private View titleBar;
    private FlagImageView avatarView;
    private TextView nicknameView;
    //青币数量
    private TextView coinView;

    /**
     * Pixel height from R.dimen.center_background_size, and the scroll distance at which the title
     * bar becomes fully opaque.
     */
    private int headerHeight;

    /**
     * Registered for the logout broadcast in initViews and unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver = new FinishReceiver(this);

    /**
     * With no account, the avatar and nickname fall back to defaults, but coinView keeps whatever
     * text it already had. The Picasso load is tagged with the activity. The coin label is the
     * integer followed by 青币, so a coin of 25 shows "25青币".
     */
    private void refreshUserInfo() {
        UserAccount account = this.userManager.getAccount();
        if (account != null) {
            com.squareup.picasso.Picasso.with(this)
                    .load(account.head).tag(this)
                    .placeholder(R.drawable.icon_default_user_avatar)
                    .error(R.drawable.icon_default_user_avatar)
                    .into(this.avatarView.getContentView());
            this.avatarView.setFlagsetVisibility(account.typepics);
            this.nicknameView.setText(account.nickname);
            this.coinView.setText(Integer.toString(account.coin) + "青币");
        } else {
            this.avatarView.getContentView().setImageResource(R.drawable.icon_default_user_avatar);
            this.nicknameView.setText(R.string.pleas_login_first);
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int baseColor = getResources().getColor(R.color.primary_dark);
        // Example: with headerHeight 300 px, scrollY 150 gives alpha 0.5 and scrollY 450 is
        // clamped to 1. The float cast matters, because integer division would stay 0 until the
        // whole header had scrolled.
        float alpha = Math.min(1, (float) scrollY / headerHeight);
        titleBar.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
        // Integer division halves the scroll to give a parallax offset, so scrollY 151 moves the
        // header 75 px.
        com.nineoldandroids.view.ViewHelper.setTranslationY(header, scrollY / 2);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Do nothing
    }

    @Override
    public void onDownMotionEvent() {
        // We do not need this
    }

    public void initViews() {
        IntentFilter intentFilter = new IntentFilter("mobileshow.recivers.login_out");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(loginReceiver, intentFilter);
        coinView = (TextView) this.findViewById(R.id.user_coin);
        this.header = this.findViewById(R.id.center_header);
        titleBar = this.findViewById(R.id.title_bar);
        // Starts fully transparent to match scroll position 0 before any scroll callback arrives.
        titleBar.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, getResources().getColor(R.color.primary_dark)));
        this.scrollView = (ObservableScrollView) this.findViewById(R.id.scroll);
        this.scrollView.setScrollViewCallbacks(this);
        this.headerHeight = getResources().getDimensionPixelSize(
                R.dimen.center_background_size);
        this.avatarView = (FlagImageView) this.findViewById(R.id.center_head);
        this.nicknameView = (TextView) this.findViewById(R.id.center_nickname);

        // Each id registered here must have a case in onClick; a view not registered never reaches
        // it.
        this.findViewById(R.id.user_cairo_my).setOnClickListener(this);
        this.findViewById(R.id.user_cairo_my_performances).setOnClickListener(this);
        this.findViewById(R.id.user_cairo_my_manuscript).setOnClickListener(this);
        this.findViewById(R.id.user_cairo_address_book).setOnClickListener(this);
        this.findViewById(R.id.user_cairo_my_gift).setOnClickListener(this);
        this.findViewById(R.id.user_cairo_set).setOnClickListener(this);
        this.findViewById(R.id.user_hua).setOnClickListener(this);

        this.findViewById(R.id.id_title_bar_left_img).setOnClickListener(this);
        this.findViewById(R.id.id_title_bar_right_img).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.id_title_bar_left_img:
                finish();
                break;
            case R.id.id_title_bar_right_img:
                // Opening the profile editor needs both an active login and a non-empty uid;
                // otherwise only a toast is shown.
                if (this.userManager.isLoggedIn() && !TextUtils.isEmpty(userManager.getUid()))
                    this.startActivity(new Intent(this, SelfEdtInfoAct.class));
                else
                    ToastUtils.show(getApplicationContext(), R.string.pleas_login_first);
                break;
            // The coin screen and the settings entry open without any login check.
            case R.id.user_hua:
                this.startActivity(new Intent(this, GreenCoinAct.class));
                break;
            // The three OpusAct entries pass the current uid as "userId" and differ only in
            // "type": 0 here, 2 for performances and 1 for manuscripts.
            case R.id.user_cairo_my: {//我的作品
                if (this.userManager.isLoggedIn() && !TextUtils.isEmpty(userManager.getUid())) {
                    intent = new Intent();
                    intent.putExtra("userId", userManager.getUid());
                    intent.putExtra("type", 0);
                    intent.setClass(this, OpusAct.class);
                    this.startActivity(intent);
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.pleas_login_first);
                }
            }
            break;
            case R.id.user_cairo_my_performances: {//我的粉丝表演
                if (userManager.isLoggedIn() && !TextUtils.isEmpty(userManager.getUid())) {
                    intent = new Intent();
                    intent.putExtra("userId", userManager.getUid());
                    intent.putExtra("type", 2);
                    intent.setClass(this, OpusAct.class);
                    this.startActivity(intent);
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.pleas_login_first);
                }
            }
            break;
            case R.id.user_cairo_my_manuscript: {//我的自创自编
                if (userManager.isLoggedIn() && !TextUtils.isEmpty(userManager.getUid())) {
                    intent = new Intent();
                    intent.putExtra("userId", this.userManager.getUid());
                    intent.putExtra("type", 1);
                    intent.setClass(this, OpusAct.class);
                    this.startActivity(intent);
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.pleas_login_first);
                }
            }
            break;
            case R.id.user_cairo_address_book: {//通讯录
                if (this.userManager.isLoggedIn() && !TextUtils.isEmpty(userManager.getUid())) {
                    intent = new Intent();
                    // MyNewsAct receives the screen title under the key "tittle", spelled as
                    // written, along with the uid.
                    intent.putExtra("tittle", getString(R.string.communication));
                    intent.putExtra("userId", userManager.getUid());
                    intent.setClass(this, MyNewsAct.class);
                    this.startActivity(intent);
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.pleas_login_first);
                }
            }
            break;
            case R.id.user_cairo_my_gift: {//我的礼物
                if (this.userManager.isLoggedIn() && !TextUtils.isEmpty(userManager.getUid())) {
                    // The gift screen gets no extras, only the same login gate as the other
                    // personal entries.
                    Intent myGiftIntent = new Intent(this, MyGiftAct.class);
                    this.startActivity(myGiftIntent);
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.pleas_login_first);
                }
            }
            break;
            case R.id.user_cairo_set:
                this.startActivity(new Intent(this, SettingAct.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_self);

        // The session is fetched before refreshUserInfo, which dereferences userManager, runs.
        this.userManager = SessionManager.getInstance(this);
        // Observing the session lets update redraw the header after login state changes while this
        // screen is alive.
        this.userManager.addObserver(this);
        initViews();
        refreshUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Removing the observer and the receiver ends callbacks into this activity and releases
        // the references the Observable and the broadcast manager hold to it.
        this.userManager.deleteObserver(this);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reapplies the title color and header offset for the current scroll position. Without it
        // they would stay at the transparent state set in initViews.
        onScrollChanged(scrollView.getCurrentScrollY(), false, false);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only Pair notifications are examined, keyed by their first element. Other data, and any
        // notification that arrives while the activity is finishing, is ignored.
        if (data instanceof android.support.v4.util.Pair<?, ?>) {
            android.support.v4.util.Pair<?, ?> pair = (android.support.v4.util.Pair<?, ?>) data;
            if (("pref.isLogin".equals(pair.first)
                    || "pref.head".equals(pair.first)
                    || "pref.useraccount.change".equals(pair.first)) && !this.isFinishing()) {
                //当登录，退出，使用账户改变的时候再去重新刷新个人信息
                this.refreshUserInfo();
            }
        }
    }
}
