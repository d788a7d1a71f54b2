/*
 * Runs a two-step password change for a mobile number. Step one checks the number and a 6–16
 * character password and posts both. Step two checks the SMS code and posts the mobile number with
 * that code. Each request body is a Gson JSON map encrypted with RsaCipher under
 * ApiConfig.encryptKey, with headers signed over the encrypted bytes and tagged with the activity
 * so cancel and destroy can drop it. goBack shows step one again when it is hidden, or finishes
 * otherwise. An SMS content observer reporting to smsHandler lives from onCreate to onDestroy.
 */
package com.soldaria.mobileshow.act;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.crypto.RsaCipher;
import com.soldaria.mobileshow.c.ByteRequestBuilder;
import com.soldaria.mobileshow.c.ByteRequestFactory;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.SmsContentObserver;
import com.soldaria.mobileshow.utils.TextUtil;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.utils.ToastUtils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

/**
 * 修改密码
 */
public class PasswordChangeAct extends BaseAct implements DialogInterface.OnCancelListener, View.OnClickListener {
    /**
     * Filled in by step one and read again by step two's request.
     */
    protected String mobile; //手机号码
    protected String password; //密码
    protected String verifyCode; //验证码
    EditText mobileInput;
    EditText passwordInput;
    EditText codeInput;
    TextView errorText;
    Button sendCodeButton;
    Button nextButton;
    Button submitButton;
    TitleBar dialogBuilder;
    boolean countingDown;

    /**
     * Cancelled in onDestroy when set.
     */
    protected CodeCountDownTimer requestCall;
	ProgressDialog progressDialog;
	LinearLayout stepOneLayout;
	LinearLayout stepTwoLayout;

    public static int requestCodeBase = 100;

    protected boolean smsCounting = false;

    SmsContentObserver smsObserver;
    /**
     * Passed to SmsContentObserver in onCreate.
     */
    Handler smsHandler = new PasswordChangeHandler(this);

    public void requestPasswordReset(String mobile, String password){
        HashMap<String,String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password); //不用明文传输

        byte[] entryData = null;
        try {
            entryData = RsaCipher.encrypt(new Gson().toJson(params).getBytes(),
                    ApiConfig.encryptKey);
        } catch (Exception ignored) {
        }
        ByteRequestBuilder builder = (ByteRequestBuilder) ByteRequestFactory.create().content(entryData).url(ApiConfig.modifyPasswordUrl);
        builder.headers(RequestSigner.getInstance().buildSignedHeaders(entryData));
        // The mobile number also goes to PasswordChangeCallback. The response handling, including
        // any switch to step two, lives there.
        builder.tag(this).build().execute(new PasswordChangeCallback(this, mobile));
    }

    public void verifySmsCode(String mobile, String code) {
        HashMap<String,String> params = new HashMap<>();
        // The body uses the field captured in step one; the mobile argument only reaches
        // PasswordResetCallback.
        params.put("mobile", this.mobile);
        params.put("code", code); //不用明文传输

        byte[] entryData = null;
        try {
            entryData = RsaCipher.encrypt(new Gson().toJson(params).getBytes(),
                    ApiConfig.encryptKey);
        } catch (Exception ignored) {
        }
        ByteRequestBuilder builder = (ByteRequestBuilder) ByteRequestFactory.create().content(entryData).url(ApiConfig.modifiedPasswordUrl);
        builder.headers(RequestSigner.getInstance().buildSignedHeaders(entryData));
        builder.tag(this).build().execute(new PasswordResetCallback(this, mobile));
    }

    public void bindViews() {
        // The title bar's right button routes through onClick to goBack.
        dialogBuilder = new TitleBar(this).setTitle(R.string.new_pwd)
                .setRightButtonVisible(true)
                .setRightButtonListener(this);

        mobileInput = (EditText) findViewById(R.id.et_phone);
        passwordInput = (EditText) findViewById(R.id.et_password);
        codeInput = (EditText) findViewById(R.id.et_code);
        errorText = (TextView) findViewById(R.id.tv_error);
        stepOneLayout = (LinearLayout) findViewById(R.id.ll_step_one);
        stepTwoLayout = (LinearLayout) findViewById(R.id.ll_step_two);
        sendCodeButton = (Button) findViewById(R.id.btn_send_code);
        sendCodeButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        //设置hint
        int lengthLow = 6;
        int lengthHeight = 16;
        // The hint shows the same 6–16 range that onStepOneNext enforces.
        passwordInput.setHint(getString(R.string.input_pwd_limit, lengthLow, lengthHeight));
    }

	public void goBack() {
        // A hidden step one means step two is showing. Back then returns to step one and resets
        // the title instead of leaving the screen.
        if (stepOneLayout.getVisibility() == View.GONE) {
            stepOneLayout.setVisibility(View.VISIBLE);
            stepTwoLayout.setVisibility(View.GONE);
            dialogBuilder.setTitle(getString(R.string.phone_title));
        } else {
	        finish();
        }
    }

    public void onStepOneNext() {
        // The fields are assigned before validation, so they hold the last input even when it is
        // rejected.
        mobile = mobileInput.getText().toString();
        password = passwordInput.getText().toString();

        // 手机号验证
        if (TextUtils.isEmpty(mobile)) {
            // Empty fields get a toast, while bad formats get an error on the field itself.
            ToastUtils.show(getApplicationContext(), R.string.input_phone);
            return;
        }

        if (!TextUtil.isMobile(mobile)) {
            mobileInput.setError(getString(R.string.txt_phonenumber_erro));
            return;
        }

        // 密码验证
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(getApplicationContext(), R.string.input_pwd);
            return;
        }
        if (!TextUtil.isPassword(password)) {
            passwordInput.setError(getString(R.string.input_pwd_limit, 6, 16));
            return;
        }

        int lengthLow = 6;
        int lengthHeight = 16;
        // Checked after TextUtil.isPassword, and both ends are inclusive. Example: 5 or 17
        // characters are rejected, while 6 and 16 pass.
        if (password.length() > lengthHeight || password.length() < lengthLow) {
            passwordInput.setError(getString(R.string.input_pwd_limit, 6, 16));
            return;
        }
        requestPasswordReset(mobile, password);
    }

    public void onStepTwoNext() {

        verifyCode = codeInput.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(getApplicationContext(), R.string.input_code);
            return;
        }

        // An empty or badly formed code stops here without a request.
        if (!TextUtil.isVerifyCode(verifyCode)) {
            codeInput.setError(getString(R.string.input_code));
            return;
        }
        verifySmsCode(mobile, verifyCode);
    }	

    @Override
	public void onBackPressed() {
	   // The hardware back key behaves like the title bar button.
	   goBack();
    }
    
	@Override
	public void onCancel(DialogInterface dlg) {
    	OkHttpUtils.getInstance().cancelTag(this);
	}

	@Override
	public void onClick(View v) {
		// btn_send_code runs step one, which submits the mobile number and password. btn_next
		// submits the code.
		switch (v.getId()) {
			case R.id.title_right_btn:
                goBack();
                break;
			case R.id.btn_send_code:
				onStepOneNext();
				break;
			case R.id.btn_next:
				onStepTwoNext();
				break;
		}
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwdchange);
        bindViews();

        //短信
        smsObserver = new SmsContentObserver(this, smsHandler);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

	@Override
	protected void onDestroy() {
        // Stops the countdown before the activity goes away.
        if (requestCall != null) {
            requestCall.cancel();
        }

        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        getContentResolver().unregisterContentObserver(smsObserver);
    }
}
