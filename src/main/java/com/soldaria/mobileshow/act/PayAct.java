/*
 * Each payment takes a fresh outTradeNo from the clock, and both reports read it from that field.
 * For Alipay, genAlipayOrder builds and RSA-signs the order string on the UI thread, and
 * PayRunnable takes it on a new thread. For WeChat Pay, genProductArgs builds the unifiedorder XML
 * and parseXmlResult turns an XML answer into a map. fillPayReq builds the client request from
 * resultMap's prepay_id, and sendWxPay hands it over. Both WeChat signatures go through wxSign
 * over keys in sorted order.
 */
package com.soldaria.mobileshow.act;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.CoinBean;
import com.soldaria.mobileshow.bean.PBean;
import com.soldaria.mobileshow.bean.WXBean;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.SignUtils;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Pays for the coin package of the "CoinBean" extra with Alipay (PayRunnable, PayResultHandler) or
 * WeChat Pay (PrepayTask, then WxPayReceiver), and reports to the server: the pay log for every
 * result, the recharge only for a paid one (PayResultCallback then closes this screen).
 */
public class PayAct extends BaseAct implements View.OnClickListener {
    String TAG10 = "PayAct";

    static final String WX_APP_ID = "YOUR_WX_APP_ID";
    // payType as the recharge records show it (RechargeRecordAct.STATE_DONE / STATE_EMPTY icons)
    static final String PAY_TYPE_ALIPAY = "3";
    static final String PAY_TYPE_WX = "2";

    ProgressDialog progressDialog;
    PrepayTask payTask;
    StringBuffer signLog = new StringBuffer();
    Map<String, String> resultMap;
    SessionManager userManager;
    /**
     * Created while the activity is built on the main thread, so its messages are handled on that
     * thread.
     */
    Handler handler = new PayResultHandler(this);

    CoinBean coinBean;
    String payType;
    String outTradeNo;
    String nonceStr;
    PayReq payReq;
    IWXAPI wxApi;
    /**
     * Registered in onCreate and unregistered in onDestroy on the same LocalBroadcastManager.
     */
    private BroadcastReceiver wxPayReceiver = new WxPayReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        userManager = SessionManager.getInstance(getApplicationContext());
        // The screen reads coinRemark and rmbRemark from this extra straight away, so the extra
        // has to be present.
        coinBean = (CoinBean) getIntent().getSerializableExtra("CoinBean");
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);

        new TitleBar(this).setTitle(R.string.txt_pay_pattern).setRightButtonVisible(true).setRightButtonListener(this);
        ((TextView) findViewById(R.id.pay_coin_text)).setText(coinBean.coinRemark);
        ((TextView) findViewById(R.id.pay_rmb_text)).setText(coinBean.rmbRemark);
        findViewById(R.id.pay_alipay_btn).setOnClickListener(this);
        findViewById(R.id.pay_wx_btn).setOnClickListener(this);

        // The action string has to match the sender's broadcast exactly; local broadcasts stay
        // inside this app.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(wxPayReceiver, new IntentFilter("mobileshow.recivers.wx_pay_success"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(wxPayReceiver);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_btn:
                finish();
                break;
            case R.id.pay_alipay_btn:
                payType = PAY_TYPE_ALIPAY;
                // The order is built here, on the UI thread, before the thread starts.
                new Thread(new PayRunnable(this, genAlipayOrder())).start();
                break;
            case R.id.pay_wx_btn:
                payType = PAY_TYPE_WX;
                // A new task for each tap, since an AsyncTask can run only once.
                payTask = new PrepayTask(this);
                payTask.execute();
                break;
        }
    }

    /**
     * The Alipay order string, signed with the partner key that init handed over.
     */
    String genAlipayOrder() {
        PBean partner = userManager.getPBean();
        // Milliseconds since the epoch serve as the merchant order number; the reports read this
        // same field.
        outTradeNo = String.valueOf(System.currentTimeMillis());
        // Each value sits in double quotes and the pairs are joined with &; this exact string is
        // what gets signed.
        String order = "partner=\"" + partner.partner + "\"&seller_id=\"" + partner.seller_id
                + "\"&out_trade_no=\"" + outTradeNo + "\"&subject=\"" + coinBean.coinRemark
                + "\"&body=\"" + coinBean.coinRemark + "\"&total_fee=\"" + coinBean.rmb
                + "\"&notify_url=\"" + partner.notify_url
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            Signature signature = Signature.getInstance("SHA1WithRSA");
            // The partner key is Base64 PKCS#8 text taken from the session's PBean.
            signature.initSign(factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(partner.partner_rsa_private, Base64.DEFAULT))));
            signature.update(order.getBytes("UTF-8"));
            // The Base64 signature can hold +, / and =, so it is URL-encoded before sign and
            // sign_type are appended.
            String sign = URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
            return order + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        } catch (Exception e) {
            // A failure anywhere in key parsing or signing returns the order without the sign
            // pairs.
            return order;
        }
    }

    /**
     * The WeChat Pay unifiedorder request (XML), signed with the merchant key from init.
     */
    String genProductArgs() {
        WXBean merchant = userManager.getWxBean();
        outTradeNo = String.valueOf(System.currentTimeMillis());
        // The nonce is SignUtils.sign over the order number followed by a random double.
        nonceStr = SignUtils.sign(outTradeNo + Math.random());
        // TreeMap keeps the keys in ascending order, and both wxSign and the XML loop below rely
        // on that order.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("appid", WX_APP_ID);
        params.put("body", coinBean.coinRemark);
        params.put("mch_id", merchant.mch_id);
        params.put("nonce_str", nonceStr);
        params.put("notify_url", merchant.notify_url);
        params.put("out_trade_no", outTradeNo);
        params.put("spbill_create_ip", "127.0.0.1");
        // The amount is in fen: rmb 19.99 times 100 is 1998.99… in floating point, and rounding
        // gives 1999 where a cast would give 1998.
        params.put("total_fee", String.valueOf(Math.round(coinBean.rmb * 100)));
        params.put("trade_type", "APP");
        // sign is computed from the other nine entries and then added to the same map, so it
        // appears in the XML between out_trade_no and spbill_create_ip but is not part of its own
        // input.
        params.put("sign", wxSign(params, merchant.secret_key));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            xml.append("<").append(entry.getKey()).append(">").append(entry.getValue())
                    .append("</").append(entry.getKey()).append(">");
        }
        return xml.append("</xml>").toString();
    }

    /**
     * For example, entries a=1 and b=2 with key k give the text a=1&b=2&key=k, which
     * SignUtils.sign turns into the value that is then upper-cased.
     */
    static String wxSign(TreeMap<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        text.append("key=").append(key);
        return SignUtils.sign(text.toString()).toUpperCase();
    }

    /**
     * Each start tag except the root xml maps its name to its text, and a repeated tag keeps its
     * last value; any parser exception gives null instead of a map.
     */
    Map<String, String> parseXmlResult(String content) {
        Map<String, String> xml = new HashMap<String, String>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                    // nextText reads the text and leaves the parser on the end tag, so the
                    // following next call moves past it.
                    xml.put(parser.getName(), parser.nextText());
                }
                event = parser.next();
            }
        } catch (Exception e) {
            return null;
        }
        return xml;
    }

    /**
     * Needs resultMap from the unifiedorder answer and nonceStr from genProductArgs for the same
     * order.
     */
    void fillPayReq() {
        payReq = new PayReq();
        payReq.appId = WX_APP_ID;
        payReq.partnerId = userManager.getWxBean().mch_id;
        payReq.prepayId = resultMap.get("prepay_id");
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = nonceStr;
        // In seconds, not milliseconds.
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // This second signature uses the client request's own key names, lower case and without
        // underscores, again sorted by the TreeMap.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("appid", payReq.appId);
        params.put("noncestr", payReq.nonceStr);
        params.put("package", payReq.packageValue);
        params.put("partnerid", payReq.partnerId);
        params.put("prepayid", payReq.prepayId);
        params.put("timestamp", payReq.timeStamp);
        payReq.sign = wxSign(params, userManager.getWxBean().secret_key);
    }

    /**
     * Hands the request to WeChat, whose answer comes back as the wx_pay_success broadcast.
     */
    void sendWxPay() {
        // The dialog may never have been shown, hence the null check.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Registers the app id with the WeChat client before the request goes out.
        wxApi.registerApp(WX_APP_ID);
        // When sendReq returns false, only the toast is shown and nothing else is sent.
        if (!wxApi.sendReq(payReq)) {
            ToastUtils.show(this, R.string.notinstand_wx);
        }
    }

    /**
     * Reports a paid order, for which the server credits the coins.
     */
    void reportRecharge(String status) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", userManager.getUid());
        params.put("status", status);
        // Unlike reportPayResult, this report also carries the amount.
        params.put("rmb", String.valueOf(coinBean.rmb));
        params.put("payType", payType);
        params.put("outTradeNo", outTradeNo);
        // The same map is both the JSON body and the input to buildSignedParams, so the signed
        // values and the sent values agree.
        OkHttpUtils.postString().content(new Gson().toJson(params)).url(ApiConfig.rechargeReportUrl)
                .headers(RequestSigner.getInstance().buildSignedParams("", params)).tag(this).build()
                .execute(new PayResultCallback(this));
    }

    /**
     * Logs every payment answer, paid or not.
     */
    void reportPayResult(String status) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", userManager.getUid());
        params.put("status", status);
        params.put("payType", payType);
        params.put("outTradeNo", outTradeNo);
        // Tagged with the activity, so onDestroy cancels it if it is still running.
        OkHttpUtils.postString().content(new Gson().toJson(params)).url(ApiConfig.payLogUrl)
                .headers(RequestSigner.getInstance().buildSignedParams("", params)).tag(this).build()
                .execute(new PayLogCallback(this));
    }
}
