/*
 * Checks the two inputs, then posts userID, the old password and the new one as a single
 * RSA-encrypted JSON body. RequestSigner signs the headers over the same bytes. The request is
 * tagged with the activity, so leaving the screen cancels it. The title bar's right button only
 * closes the screen.
 */
package com.soldaria.mobileshow.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.c.ByteRequestBuilder;
import com.soldaria.mobileshow.c.ByteRequestFactory;
import com.soldaria.mobileshow.crypto.RsaCipher;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.TextUtil;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

/**
 * 登录后修改密码: the old and the new password go RSA-encrypted to changePasswordUrl;
 * LoginPasswordChangeCallback then logs out and opens the login screen.
 */
public class PasswordChangeForLoginAct extends BaseAct implements View.OnClickListener {
    EditText oldPasswordInput;
    EditText newPasswordInput;
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwdchange_login);
        new TitleBar(this).setTitle(R.string.change_password)
                .setRightButtonVisible(true)
                .setRightButtonListener(this);
        oldPasswordInput = (EditText) findViewById(R.id.edt_oldpwd);
        newPasswordInput = (EditText) findViewById(R.id.new_pwd);
        // The hint and the error share one string, filled with the range 6 to 16.
        newPasswordInput.setHint(getString(R.string.input_pwd_limit, 6, 16));
        findViewById(R.id.btn_pwd_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_btn:
                finish();
                break;
            case R.id.btn_pwd_confirm:
                String oldPassword = oldPasswordInput.getText().toString();
                String password = newPasswordInput.getText().toString();
                // The checks run in order and stop at the first failure: an empty old password
                // gets a toast, and a new one that fails TextUtil.isPassword gets an inline error.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.show(getApplicationContext(), R.string.input_pwd);
                } else if (!TextUtil.isPassword(password)) {
                    newPasswordInput.setError(getString(R.string.input_pwd_limit, 6, 16));
                } else if (!loading) {
                    changePassword(oldPassword, password);
                }
                break;
        }
    }

    public void changePassword(String oldPassword, String password) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The user id comes from the session, not from the screen.
        params.put("userID", SessionManager.getInstance(getApplicationContext()).getUid());
        params.put("oldPassword", oldPassword);
        params.put("password", password);

        byte[] entryData = null;
        try {
            // The JSON holds the three keys in HashMap order and is encrypted with
            // ApiConfig.encryptKey.
            entryData = RsaCipher.encrypt(new Gson().toJson(params).getBytes(), ApiConfig.encryptKey);
        } catch (Exception ignored) {
        }
        ByteRequestBuilder builder = (ByteRequestBuilder) ByteRequestFactory.create().content(entryData).url(ApiConfig.changePasswordUrl);
        // The headers are signed over the same encrypted bytes that go out as the content.
        builder.headers(RequestSigner.getInstance().buildSignedHeaders(entryData));
        // tag(this) is the key that onDestroy cancels by.
        builder.tag(this).build().execute(new LoginPasswordChangeCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity, so no callback runs for a destroyed
        // screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
