/*
 * Shows the recharge page. loadCoinData posts the user id to ApiConfig.rechargeRuleUrl and
 * CoinBeanCallback receives the reply, while bindCoinData takes a CoinBeanDao and fills the rate
 * text, the coin balance and the rule list shown by CoinAdapter. A footer row lets the user type a
 * custom amount, which RechargeClickListener submits. The screen listens for the local broadcast
 * "mobileshow.recivers.third_pay_success" and observes SessionManager; both registrations are made
 * during onCreate and removed in onDestroy.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.CoinBean;
import com.soldaria.mobileshow.bean.CoinBeanDao;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.widgets.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class GreenCoinAct extends BaseAct implements View.OnClickListener, Observer {
    String TAG5 = "GreenCoinAct";
    CoinAdapter     adapter;
    MyListView      listView;

    TextView rmbText;
    TextView  coinText;
    EditText  rechargeInput;
    View      footerView;
    ArrayList<CoinBean> coinList = new ArrayList<>();
    /**
     * Created with the field, so onDestroy unregisters the same instance that initViews
     * registered.
     */
    private BroadcastReceiver payReceiver = new ThirdPaySuccessReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_coin_page);
        // Paired with deleteObserver in onDestroy; update has an empty body.
        SessionManager.getInstance(getApplicationContext()).addObserver(this);
        initViews();
        loadCoinData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(payReceiver);
        SessionManager.getInstance(getApplicationContext()).deleteObserver(this);
    }

    /**
     * 绑定数据
     *
     * @param response
     */
    public void bindCoinData(CoinBeanDao response) {
        // A reply without result leaves the page unchanged.
        if (response.result != null) {
            SpannableString span = new SpannableString(response.result.rmb2coinRemark);
            // The span covers the whole hint and sets it to 12 dp; typed text keeps the field's
            // own size.
            span.setSpan(new AbsoluteSizeSpan(12, true), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rechargeInput.setHint(new SpannedString(span));
            rmbText.setText(response.result.rmb2coinRemark);
            coinText.setText(response.result.coin);
            if (response.result.rechargeRule != null && !response.result.rechargeRule.isEmpty()) {
                // Rules are appended to the list the adapter was built with; a missing or empty
                // rule list adds nothing.
                coinList.addAll(response.result.rechargeRule);
            }
        }
    }

    /**
     * 初始化数据
     */
    public void initViews() {
        final Intent intent = getIntent();
        rmbText = (TextView) findViewById(R.id.green_coin_page_rmb);

        coinText = (TextView) findViewById(R.id.green_coin_page_coin);
        footerView = View.inflate(this, R.layout.self_define_coin_number_layout, null);
        // Looked up inside the inflated footer, not the page layout.
        Button submitBtn = (Button) footerView.findViewById(R.id.submit_text);
        rechargeInput = (EditText) footerView.findViewById(R.id.input_coin_text);
        rechargeInput.setVisibility(View.VISIBLE);
        ((TextView)footerView.findViewById(R.id.textHint)).setText(getString(R.string.hint_other_coin));
        submitBtn.setOnClickListener(new RechargeClickListener(this));

        new TitleBar(this) //
                .setTitle(R.string.home_recharge) //
                .setRightButtonVisible(true) //
                .setRightButtonListener(this) //
                .setSubtitle(getString(R.string.label_recharge_record)) //

                .setSubtitleListener(this);
        listView = (MyListView) findViewById(R.id.listview_coin);
        adapter = new CoinAdapter(this, this, coinList);
        // The footer is added before setAdapter, as older ListView versions require.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);

        // Registered here and unregistered in onDestroy with the same receiver object.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(payReceiver, new IntentFilter("mobileshow.recivers.third_pay_success"));
    }

    /**
     * 加载充值数据
     */
    public void loadCoinData() {
        HashMap<String, Object> map = new HashMap<>();
        // The body is {"userID": uid}, signed over the same map and tagged with this activity.
        map.put("userID", SessionManager.getInstance(this).getUid());
        com.google.gson.Gson j = new com.google.gson.Gson();
        String content = j.toJson(map);
        OkHttpUtils.postString().content(content).url(ApiConfig.rechargeRuleUrl).headers(RequestSigner.getInstance().buildSignedParams("", map)).tag(this).build() //
                .execute(new CoinBeanCallback(this));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_btn:
                finish();
                break;
            case R.id.sub_title_text:
                // The subtitle opens the recharge record screen.
                Intent rechargeIntent = new Intent(this, RechargeRecordAct.class);
                startActivity(rechargeIntent);
                break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
    }

}
