/*
 * Hosts a WebView screen whose URL, title bar and buttons depend on the int extra "type". initData
 * picks the URL and title. loadPage then configures the WebView, registers a QybNative bridge and
 * loads the page, adding "&" plus the user id when a session is logged in. For type 3 links, the
 * last path segment becomes linkId, which onCreate hands to fetchDetail. The title action button
 * opens a share dialog, and the picked position comes back through onOpusRemoved, which sends the
 * link through the matching ShareHelper method.
 */
package com.soldaria.mobileshow.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.ActivityBean;
import com.soldaria.mobileshow.bean.Opus;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.OpusCallback;
import com.soldaria.mobileshow.utils.ShareHelper;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class AboutAct extends BaseAct implements View.OnClickListener, OpusCallback {
    /**
     * Values of the "type" extra read by initData; 1, 2, 3 and 5 each pick a branch there, and any
     * other value loads an empty url with no title bar built.
     */
    public static int TYPE_LOCAL_PAGE      = 1;
    public static int TYPE_SHARED_PAGE     = 2;
    public static int TYPE_LINK_WITH_TITLE = 3;
    public static int TYPE_UNUSED          = 4;
    public static int TYPE_LINK            = 5;
    /** 为1时关闭页面后通知返回首页 */
    int      actSource;
    ProgressBar                 progressBar;
    /**
     * Page URL without the user id; initData sets it, and onLoginSuccess and onOpusRemoved build
     * their URLs from it.
     */
    String                      url;
    WebView webView;
    TitleBar     titleBar;
    /**
     * Read by QybNative before a third-party login; while true, a new attempt only shows a toast.
     */
    boolean loggingIn = false;
    /**
     * Object exposed to page script; it has to exist before loadPage runs, which is why initData
     * creates it first.
     */
    QybNative  nativeBridge;
    ProgressDialog progressDialog;
    ShareHelper    shareHelper;
    String TAG = "AboutAct";
    /**
     * Supplies the share title; onOpusRemoved refuses to share while it is null.
     */
    ActivityBean activity;
    /**
     * Id cut from a type 3 link; it stays null for other types, so fetchDetail then sends nothing.
     */
    String       linkId;

    @Override
    public void onOpusChanged(int position, Opus opus) {
    }

    /**
     * Posts {"id": adPkId} as JSON to ApiConfig.adDetailUrl with signed headers, and AboutCallback
     * receives the reply; the tag lets onDestroy cancel the request.
     */
    public void fetchDetail(String adPkId) {
        // Without a page URL or an id no request is made.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(adPkId)) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("id", adPkId);
        com.google.gson.Gson j = new com.google.gson.Gson();
        String content = j.toJson(map);
        OkHttpUtils.postString().content(content).url(ApiConfig.adDetailUrl).headers(RequestSigner.getInstance().buildSignedParams("", map)).tag(this).build() //
                .execute(new AboutCallback(this));

    }

    /**
     * Position is the item picked in the share dialog: 0 loads the logo with Picasso into a target
     * given the link, 1 and 2 call sendWebToWX with true and false, 3 shares to Qzone and 4 to QQ;
     * the dialog is dismissed after any position.
     */
    @Override
    public void onOpusRemoved(int position) {
        if (activity == null) {
            ToastUtils.show(getApplicationContext(), "分享数据失败！");
        } else {
            // 去掉&之后的参数
            int endIndex = url.indexOf('&');
            String linkUrl = endIndex < 0 ? url : url.substring(0, endIndex);
            // The app logo is the share image for every target, whatever the page shows.
            String pic = ApiConfig.logoUrl;
            if (position == 0) {
                com.squareup.picasso.Picasso.with(this).load(pic).into(new AboutImageTarget(this, linkUrl));
            } else if (position == 1) {
                shareHelper.sendWebToWX(true, activity.title, linkUrl, pic);
            } else if (position == 2) {
                shareHelper.sendWebToWX(false, activity.title, linkUrl, pic);
            } else if (position == 3) {
                shareHelper.shareToQzone(activity.title + "", activity.title + "", linkUrl, pic);
            } else if (position == 4) {
                shareHelper.shareToQQ(activity.title + "", activity.title + "", linkUrl, pic);
            }
            shareHelper.dismissDialog();
        }

    }

    @SuppressWarnings("deprecation")
    @JavascriptInterface
    public void loadPage(final String urlString) {
        // Settings and the bridge are reapplied on every call, so each load uses the same setup;
        // wide viewport with overview mode fits the page to the screen width, and zoom is allowed.
        WebSettings s = webView.getSettings();

        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 启用JavaScript
        s.setJavaScriptEnabled(true);
        // Page script reaches the bridge as qybNative, which only works with JavaScript enabled
        // above.
        webView.addJavascriptInterface(nativeBridge, "qybNative");
        s.setDefaultTextEncodingName("UTF-8");
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        s.setBuiltInZoomControls(true);

        s.setSupportZoom(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new AboutChromeClient(this));
        webView.setWebViewClient(new AboutWebViewClient(this));

        webView.loadUrl(urlString);
    }

    @Override
    public void onOpusSelected(int position) {

    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Created before any loadPage call so the bridge registered there is not null.
        nativeBridge = new QybNative(this, this);
        Intent intent = getIntent();
        // Missing extras default to 0, which matches no branch below.
        int type = intent.getIntExtra("type", 0);
        actSource = intent.getIntExtra("act", 0);
        url = "";
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.web_progressbar);

        if (type == TYPE_LOCAL_PAGE) {
            url = ApiConfig.aboutUrl;
            titleBar = new TitleBar(this).setTitle(R.string.home_about_us) //
                    .setRightButtonVisible(true) //
                    .setRightButtonListener(this) //
            ;
        } else if (type == TYPE_LINK_WITH_TITLE) {
            url = intent.getStringExtra("linkurl");
            int startIndex = url.lastIndexOf('/') + 1;
            int endIndex = url.indexOf('&');
            linkId = url.substring(startIndex, endIndex < 0 ? url.length() : endIndex);
            titleBar = new TitleBar(this).setTitle(R.string.label_ad_detail) //
                    .setRightButtonVisible(true) //
                    .setRightButtonListener(this) //
                    .setActionButtonListener(this) //
                    .setLeftButtonListener(this) //
            ;
            // With either kind of login the page gets "&" plus the user id, while url itself keeps
            // the bare link.
            if (SessionManager.getInstance(getApplicationContext()).isLoggedIn() || SessionManager.getInstance(getApplicationContext()).isThirdLogin()) {
                loadPage(url + "&" + SessionManager.getInstance(getApplicationContext()).getUid());
            } else {
                loadPage(url);
            }

            // Returns so the shared loadPage at the end does not load the link a second time.
            return;
        } else if (type == TYPE_LINK) {
            url = intent.getStringExtra("linkurl");
            titleBar = new TitleBar(this).setTitle(R.string.label_ad_detail) //
                    .setRightButtonVisible(true) //
                    .setRightButtonListener(this) //
                    .setActionButtonListener(this) //
                    .setLeftButtonListener(this) //
            ;
            if (SessionManager.getInstance(getApplicationContext()).isLoggedIn() || SessionManager.getInstance(getApplicationContext()).isThirdLogin()) {
                loadPage(url + "&" + SessionManager.getInstance(getApplicationContext()).getUid());
            } else {
                loadPage(url);
            }

            return;
        } else if (type == TYPE_SHARED_PAGE) {
            url = ApiConfig.agreementUrl;
            titleBar = new TitleBar(this).setTitle(R.string.label_register_instruction) //
                    .setRightButtonVisible(true) //
                    .setRightButtonListener(this) //
            ;
        }

        // Reached for types 1 and 2 and for unmatched types.
        loadPage(url);
    }

    /**
     * After a login from the page (qybNative), the page is loaded again with the user's id
     * appended, as initData does for a logged-in user.
     */
    public void onLoginSuccess() {
        webView.loadUrl(url + "&" + SessionManager.getInstance(getApplicationContext()).getUid());
    }

    /**
     * Closes the progress dialog if one exists, and for "act" = 1 posts the back-to-index event
     * string before finishing.
     */
    public void dismissAndFinish() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (actSource == 1) {
            de.greenrobot.event.EventBus.getDefault().post("eventbus.actions.gobacktoindex");
        }
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Every result goes to the share helper before the default handling.
        shareHelper.onActivityResult(requestCode, responseCode, intent);
        super.onActivityResult(requestCode, responseCode, intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.title_left_btn:
                // Steps back through the WebView history first and closes the screen only when
                // there is no earlier page.
                if (webView.canGoBack()) {
                    webView.goBack(); //goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
                break;
            case R.id.title_right_btn:
                finish();
                break;
            case R.id.title_right_action_btn:
                // Only types 3 and 5 set the action button listener, so sharing starts only from
                // link pages.
                shareHelper.showShareDialog(ShareHelper.MODE_SSO);
                shareHelper.setUseWebpage(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initData looks up views, and fetchDetail runs after
        // initData because it reads url and linkId set there.
        setContentView(R.layout.aboutus_page);
        shareHelper = new ShareHelper(this, savedInstanceState);
        initData();
        fetchDetail(linkId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, fetchDetail included, before releasing the
        // share helper.
        OkHttpUtils.getInstance().cancelTag(this);
        shareHelper.release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // New intents delivered to this activity are passed to handleWeiboResponse.
            shareHelper.handleWeiboResponse(intent);
        }
    }

}
