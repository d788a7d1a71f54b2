/*
 * Shows the signed-in user's profile header (avatar, nickname, signature, gender icon, type icons
 * and coin count) and routes taps on its rows to other activities. refreshUserInfo reads
 * appManager.getAccount() and fills the views, so initViews must run first; onCreateView calls
 * both, and onResume calls refreshUserInfo again. With no account, every view is reset to a guest
 * state. Most rows open their target only when appManager reports a login and a non-empty uid, and
 * start the login screen otherwise; the settings button opens without that check.
 */
package com.soldaria.mobileshow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.act.GreenCoinAct;
import com.soldaria.mobileshow.act.MyGiftAct;
import com.soldaria.mobileshow.act.MyNewsAct;
import com.soldaria.mobileshow.act.OpusAct;
import com.soldaria.mobileshow.act.SelfEdtInfoAct;
import com.soldaria.mobileshow.act.SettingAct;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.utils.AppUtils;
import com.soldaria.mobileshow.utils.DensityUtil;
import com.soldaria.mobileshow.utils.TextUtil;
import com.soldaria.mobileshow.widgets.FlagImageView;
import com.privitor.mobile.photowall.CircleTransform;
import com.yixia.camera.demo.ui.widget.NestRadioGroup;

import java.util.Observable;
import java.util.Observer;

public class MineFragment extends BaseFragment implements View.OnClickListener, ObservableScrollViewCallbacks, Observer {
    private static final String className = MineFragment.class.getSimpleName();
    /**
     * View references are filled in initViews and stay null until onCreateView runs.
     */
    private ObservableScrollView scrollView;
    private FlagImageView avatarView;
    private TextView nicknameText;
    private TextView signText;
    private ImageView genderIcon;
    private LinearLayout typeLayout;
    private TextView coinText;
    private View editView;

    /**
     * Pixel size of the flexible_space_image_height dimension, read in initViews.
     */
    private int headerHeight;

    private void setHeaderHeight(){
        DensityUtil.dpToPx(getActivity(), 120.0f);
    }


    /**
     * Each call rewrites every header view from the account currently returned by appManager, so
     * it can be called repeatedly; the account is not cached here.
     */
    private void refreshUserInfo(){
        UserAccount user = appManager.getAccount();
        if(user != null){
            // Glide loads the head URL into the FlagImageView's inner image, cropped by
            // CircleTransform, with the default head shown while loading and on error.
            Glide.with(getActivity()).load(user.head).placeholder(R.drawable.defalut_head)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new CircleTransform(getActivity()) }).error(R.drawable.defalut_head)
                    .into(avatarView.getContentView());
            nicknameText.setText(user.nickname);
            coinText.setVisibility(View.VISIBLE);
            // The coin count is shown as the number followed by a fixed suffix; for example, coin
            // 25 gives "25" followed by that suffix.
            coinText.setText(Integer.toString(user.coin) + "青币");
            genderIcon.setVisibility(View.VISIBLE);
            typeLayout.setVisibility(View.VISIBLE);
            // A signature longer than 60 as measured by TextUtil.getLength is cut to its first 30
            // characters. A null signature shows as empty text.
            if (user.personsign != null && TextUtil.getLength(user.personsign) > 60) {
                String sign = user.personsign.substring(0, 30);
                signText.setText(sign);
            } else {
                signText.setText(user.personsign == null ? "" : user.personsign);
            }
            // Gender 2 selects the female icon and 1 the male icon; any other value hides the
            // icon.
            if (user.gender == 2) {
                genderIcon.setImageResource(R.drawable.custom_female);
                genderIcon.setVisibility(View.VISIBLE);
            } else if (user.gender == 1) {
                genderIcon.setImageResource(R.drawable.custom_male);
                genderIcon.setVisibility(View.VISIBLE);
            } else
                genderIcon.setVisibility(View.GONE);
            // typepics is split by appManager.splitCsv into one image URL per icon. An empty or
            // null string skips this block and leaves the icons from the last refresh in place.
            if (! TextUtils.isEmpty(user.typepics)) {
                String[] types = this.appManager.splitCsv(user.typepics);
                // Old icons are removed before new ones are added, so repeated refreshes do not
                // stack duplicates.
                this.typeLayout.removeAllViews();
                if (types != null && types.length > 0) {
                    String[] typeArray = types;
                    int count = typeArray.length;
                    for (int index = 0; index < count; index++) {
                        String type = typeArray[index];
                        // Each icon is 17 dp square with 2 px margins. NestRadioGroup.LayoutParams
                        // is assignable to LinearLayout.LayoutParams, so typeLayout accepts it.
                        LinearLayout.LayoutParams params = new NestRadioGroup.LayoutParams(DensityUtil.dpToPxInt(getActivity(), 17.0f), DensityUtil.dpToPxInt(getActivity(), 17.0f));
                        params.setMargins(2, 2, 2, 2);
                        ImageView imgView = new ImageView(getActivity());
                        imgView.setLayoutParams(params);
                        Glide.with(getActivity()).load(type).into(imgView);
                        this.typeLayout.addView(imgView);
                    }
                }
            }
        }else{
            // Guest state: every view the account branch fills is reset here, so logging out
            // leaves none of the previous user's data. The hint shows because the sign text is
            // empty.
            avatarView.getContentView().setImageResource(R.drawable.defalut_head);
            avatarView.setFlagsetVisibility(null);
            genderIcon.setVisibility(View.GONE);
            typeLayout.removeAllViews();
            typeLayout.setVisibility(View.GONE);
            signText.setText("");
            signText.setHint("这个家伙什么也没留下...");
            coinText.setVisibility(View.GONE);
            nicknameText.setText(getString(R.string.nouser_nickname_text));
        }
    }


    @Override public String getPageName(){
        return className;
    }


    /**
     * initViews must run before refreshUserInfo, which writes to the views it finds. The observer
     * added here is removed in onDestroyView().
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        appManager.addObserver(this);
        initViews(view);
        refreshUserInfo();
        setHeaderHeight();

        return view;
    }

    @Override
    public void onScrollChanged(int i, boolean b, boolean b1) {

    }

    /**
     * Looks up every view refreshUserInfo writes and makes this fragment the click listener for
     * each row. coinText starts hidden until an account is shown.
     */
    public void initViews(View view){
        coinText = (TextView) view.findViewById(R.id.coins_text);
        coinText.setVisibility(View.GONE);
        editView = view.findViewById(R.id.update_btn);
        scrollView = (ObservableScrollView) view.findViewById(R.id.scroll_view);
        scrollView.setScrollViewCallbacks(this);

        headerHeight = this.getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        avatarView = (FlagImageView) view.findViewById(R.id.avatar_view);
        nicknameText = (TextView) view.findViewById(R.id.nickname_text);
        signText = (TextView) view.findViewById(R.id.sign_text);
        genderIcon = (ImageView) view.findViewById(R.id.gender_icon);
        typeLayout = (LinearLayout) view.findViewById(R.id.type_layout);
        view.findViewById(R.id.layout_mycoins).setOnClickListener(this);
        view.findViewById(R.id.update_btn).setOnClickListener(this);
        view.findViewById(R.id.video_layout).setOnClickListener(this);
        view.findViewById(R.id.audio_layout).setOnClickListener(this);
        view.findViewById(R.id.pic_layout).setOnClickListener(this);
        view.findViewById(R.id.news_layout).setOnClickListener(this);
        view.findViewById(R.id.gift_layout).setOnClickListener(this);
        view.findViewById(R.id.settting_btn).setOnClickListener(this);
        view.findViewById(R.id.ofen_layout).setOnClickListener(this);
    }


    @Override public void onUpOrCancelMotionEvent(ScrollState scrollState){

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onDestroyView() {
        // Pairs with addObserver in onCreateView, removing this fragment from appManager's
        // observers when its view goes away.
        appManager.deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Every gated row uses the same check, isLoggedIn() and a non-empty getUid(); failing
        // either one opens the login screen instead.
        switch (v.getId()) {
            case R.id.layout_mycoins:
                if(appManager.isLoggedIn() && !TextUtils.isEmpty(appManager.getUid())){
                    startActivity(new Intent(getActivity(), GreenCoinAct.class));
                }else{
                    AppUtils.startLogin(getActivity());
                }
                break;
            case R.id.update_btn:
                if(appManager.isLoggedIn() && !TextUtils.isEmpty(appManager.getUid())){
                    startActivity(new Intent(getActivity(), SelfEdtInfoAct.class));
                }else{
                    AppUtils.startLogin(getActivity());
                }
                break;
            // video_layout, pic_layout, audio_layout and ofen_layout all open OpusAct with the uid
            // as "userId". They differ only in the "type" extra: 0, 1, 2 and 3 respectively.
            case R.id.video_layout:
                if(appManager.isLoggedIn() && !TextUtils.isEmpty(appManager.getUid())){
                    Intent intent = new Intent();
                    intent.putExtra("userId",appManager.getUid());
                    intent.putExtra("type", 0);
                    intent.setClass(getActivity(), OpusAct.class);
                    startActivity(intent);
                }else{
                    AppUtils.startLogin(getActivity());
                }


                break;
            case R.id.audio_layout:
                if(appManager.isLoggedIn() && !TextUtils.isEmpty(appManager.getUid())){
                    Intent intent = new Intent();
                    intent.putExtra("userId", appManager.getUid());
                    intent.putExtra("type", 2);
                    intent.setClass(getActivity(), OpusAct.class);
                    startActivity(intent);
                }else{
                    AppUtils.startLogin(getActivity());
                }

                break;
            case R.id.pic_layout:
                if(appManager.isLoggedIn() && !TextUtils.isEmpty(appManager.getUid())){
                    Intent intent1 = new Intent();
                    intent1.putExtra("userId", appManager.getUid());
                    intent1.putExtra("type", 1);
                    intent1.setClass(getActivity(), OpusAct.class);
                    startActivity(intent1);
                }else{
                    AppUtils.startLogin(getActivity());
                }

                break;
            case R.id.ofen_layout:
                if(appManager.isLoggedIn() && !TextUtils.isEmpty(appManager.getUid())){
                    Intent intent2 = new Intent();
                    intent2.putExtra("userId", appManager.getUid());
                    intent2.putExtra("type", 3);
                    intent2.setClass(getActivity(), OpusAct.class);
                    startActivity(intent2);
                }else{
                    AppUtils.startLogin(getActivity());
                }

                break;
            // MyNewsAct gets the news_tittle_key string under the "tittle" key, as well as the
            // uid.
            case R.id.news_layout:
                if(appManager.isLoggedIn() && !TextUtils.isEmpty(appManager.getUid())){
                    Intent intent3 = new Intent();
                    intent3.putExtra("tittle", getString(R.string.news_tittle_key));
                    intent3.putExtra("userId", appManager.getUid());
                    intent3.setClass(getActivity(), MyNewsAct.class);
                    startActivity(intent3);
                }else{
                    AppUtils.startLogin(getActivity());
                }

                break;
            case R.id.gift_layout:
                if(appManager.isLoggedIn() && !TextUtils.isEmpty(appManager.getUid())){
                    startActivity(new Intent(getActivity(), MyGiftAct.class));
                }else{
                    AppUtils.startLogin(getActivity());
                }

                break;
            // Settings opens for guests too; it is the only row without the login check.
            case R.id.settting_btn:
                startActivity(new Intent(getActivity(), SettingAct.class));
                break;
        }
    }

    @Override public void onResume() {
        super.onResume();
        // update() ignores notifications, so changed account data is picked up here, each time onResume()
        // runs.
        refreshUserInfo();
    }

    @Override
    public void update(Observable observable, Object data) {

    }
}
