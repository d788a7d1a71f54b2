/*
 * Presents phone-and-password login plus third-party sign-in, and posts each attempt to the
 * backend. onCreate registers a local broadcast receiver for the register, login, forgot-password
 * and third-party success actions before building the views. onDestroy unregisters that receiver,
 * cancels in-flight requests tagged with this activity and releases the third-party helper.
 * Password login is validated in onClick and sent through LoginApi with a LoginCallback. The three
 * third-party callbacks all funnel into postThirdLogin, which builds a signed JSON post handled by
 * ThirdLoginCallback.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.ModelThirldLogin;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.service.LoginApi;
import com.soldaria.mobileshow.utils.LoginResultCallback;
import com.soldaria.mobileshow.utils.TextUtil;
import com.soldaria.mobileshow.utils.ThirdPartyLogin;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.HashMap;
import java.util.Map;

public class LoginAct extends BaseAct implements DialogInterface.OnCancelListener, View.OnClickListener,
        LoginResultCallback {

    /**
     * Set in initViews and cleared in onDestroy only if it still refers to this activity, so an
     * older instance being destroyed does not wipe out a newer one.
     */
    public static LoginAct instance = null;

    Button loginButton;

    Button registerButton;

    EditText accountInput;

    EditText passwordInput;

    TextView forgetPasswordText;

    /**
     * While true, postThirdLogin shows a toast instead of sending another third-party request.
     */
    boolean loggingIn = false;

    ThirdPartyLogin thirdLoginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registration happens before the views exist; onDestroy must unregister this same
        // loginReceiver object.
        registerLoginReceiver();
        initViews();

    }

    /**
     * 注册广播接收器
     */
    private void registerLoginReceiver() {
        IntentFilter loginFilter = new IntentFilter("mobileshow.recivers.register");
        loginFilter.addAction("mobileshow.recivers.login");
        loginFilter.addAction("mobileshow.recivers.forget_pwd");
        loginFilter.addAction("com.privitor.qnzs.third_login_success");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(loginReceiver, loginFilter);
    }

    /**
     * The field initializer runs at construction, before onCreate, so loginReceiver is non-null
     * when registerLoginReceiver uses it.
     */
    private BroadcastReceiver loginReceiver = new LoginFinishReceiver(this);

    public void initViews() {
        instance = this;
        forgetPasswordText = (TextView) findViewById(R.id.forget_password_text);
        forgetPasswordText.setOnClickListener(this);
        accountInput = (EditText) findViewById(R.id.account_input);
        passwordInput = (EditText) findViewById(R.id.password_input);
        // Prefills both fields from saved session values; a field stays blank when its stored
        // value is null or empty.
        if (!TextUtils.isEmpty(SessionManager.getInstance(getApplicationContext()).getMobile()))
            accountInput.setText(SessionManager.getInstance(getApplicationContext()).getMobile());
        if (!TextUtils.isEmpty(SessionManager.getInstance(getApplicationContext()).getPassword()))
            passwordInput.setText(SessionManager.getInstance(getApplicationContext()).getPassword());


        new TitleBar(this).setTitle(R.string.login).setRightButtonVisible(true)
                .setRightButtonListener(this);
        loginButton = (Button) findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);
        registerButton = (Button) findViewById(R.id.register_button);
        registerButton.setOnClickListener(this);
        View loadingView = findViewById(R.id.loading_view);
        // The loading view is handed to the helper, and onResume asks the helper to hide it again.
        thirdLoginHelper = new ThirdPartyLogin(this, loadingView);
        thirdLoginHelper.init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded unchanged to the third-party helper.
        thirdLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading view the helper left visible while another screen covered this one.
        thirdLoginHelper.hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loginReceiver);
        // Cancels pending OkHttp requests tagged with this activity, such as the third-party login
        // post.
        OkHttpUtils.getInstance().cancelTag(this);
        thirdLoginHelper.unregisterEventBus();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_CANCELED to the caller, as the title-bar right button does.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling a dialog aborts the same tagged requests that onDestroy cancels.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.title_right_btn:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.forget_password_text:
                startActivity(new Intent(this, PasswordChangeAct.class));
                break;
            case R.id.register_button:
                startActivity(new Intent(this, RegisterAct.class));
                // Register replaces this screen, because the activity finishes after starting
                // RegisterAct, whereas forgot-password keeps it on the back stack.
                finish();
                break;
            case R.id.login_button:
                String account = accountInput.getText().toString();
                String password = passwordInput.getText().toString();
                // Checks run in order and stop at the first failure: an empty account shows a
                // toast, a non-mobile account sets a field error, an empty password shows a toast,
                // then the length is checked.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show(getApplicationContext(), R.string.tip_account_empty);
                    return;
                }
                if (!TextUtil.isMobileNumber(account)) {
                    accountInput.setError(getString(R.string.mobile_illegal));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(getApplicationContext(),R.string.tip_password_empty);
                    return;
                }
                // Accepts 6 to 16 characters inclusive: a 5-character password sets the error and
                // a 16-character one passes. The bounds 6 and 16 are also formatted into the error
                // text.
                if (password.length() > 16 || password.length() < 6) {
                    passwordInput.setError(getString(R.string.reg_rule_weak_passsword, 6, 16));
                    return;
                }
                login(account, password);
                break;
        }
    }

    public void login(String account, String password) {
        // The activity serves both as the request context and as the target of LoginCallback,
        // which handles the response.
        LoginApi.postLogin(this, account, password, new LoginCallback(this));
    }

    @Override
    public void onWxLogin(ModelThirldLogin login) {
        postThirdLogin(login);
    }

    @Override
    public void onWeiboLogin(ModelThirldLogin login) {
        postThirdLogin(login);
    }

    @Override
    public void onQqLogin(ModelThirldLogin login) {
        postThirdLogin(login);
    }

    private void postThirdLogin(final ModelThirldLogin login) {
        if (loggingIn) {
           ToastUtils.show(this,"正在登录中请稍等.....");
        } else {
            // The body holds openid, nickname, the backslash-free head URL, gender and loginType
            // as a JSON object. The same map is signed into the headers with an empty first
            // argument.
            Map<String, String> params = new HashMap<String, String>();
            params.put("openid", login.openId);
            params.put("nickname", login.nickname);
            params.put("head", stripBackslashes(login.headimgurl));
            params.put("gender", login.gender);
            params.put("loginType", login.loginType);
            String json = new Gson().toJson(params);
            PostStringBuilder post = OkHttpUtils.postString().content(json);
            post.url(ApiConfig.loginByThirdUrl)
                    .headers(RequestSigner.getInstance().buildSignedParams("", params)).tag(this)
                    .build().execute(new ThirdLoginCallback(this, login));
        }
    }

    public static String stripBackslashes(String original) {
        String result = TextUtils.isEmpty(original) ? "" : original.replace("\\", "");
        return result;
    }
}
