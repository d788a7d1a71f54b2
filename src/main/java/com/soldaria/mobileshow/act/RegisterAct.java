/*
 * Runs a two-step phone registration: the user asks for an SMS code, submits that code for
 * checking, and then enters a nickname, password and gender to create the account. sendCode posts
 * signed plain JSON. verifyCode and register RSA-encrypt their JSON and sign the encrypted bytes
 * instead. register sends the mobile last captured by onClick or checkCode, so one of those must
 * run before it. Every request is tagged with this activity so onCancel and onDestroy can cancel
 * whatever is still pending. An SMS content observer lives from onCreate to onDestroy and reports
 * through the input handler.
 */
package com.soldaria.mobileshow.act;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

public class RegisterAct extends BaseAct implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        DialogInterface.OnCancelListener {
    private static String TAG = "RegisterAct";

    public static int maxLimit = 100;

    /**
     * Holds the title bar, despite the name. goBack resets its title when it returns to step one.
     */
    TitleBar dialog;

    EditText mobileEdit, passwordEdit, nicknameEdit, codeEdit;

    TextView tipView, femaleText, maleText;

    Button verifyButton, registerButton, sendCodeButton;

    ProgressDialog progressDialog;

    LinearLayout femaleLayout, maleLayout, agreementLayout, stepOneLayout, stepTwoLayout;

    /**
     * 1 for male and 2 for female, as set by the handlers below; initViews starts it at 1 to match
     * the male option shown as selected.
     */
    protected int gender;

    protected String mobile, code;

    /**
     * While true, taps on the send-code button are ignored. It starts false.
     */
    protected boolean sending = false;

    /**
     * May stay null until a countdown is started, which is why onDestroy checks it before
     * cancelling.
     */
    protected RegisterCountDownTimer countdownTimer;

    SmsContentObserver smsObserver;

    /**
     * Message target for the SMS observer created in onCreate, bound to this activity.
     */
    Handler handler = new RegisterInputHandler(this);

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every request tagged with this activity when a dialog with this as its cancel
        // listener is cancelled. Each of the three request methods below tags its call this way.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked id to the gender code. An id matching neither case leaves gender
        // unchanged.
        switch (checkedId) {
            case R.id.register_male_text:
                gender = 1;
                break;
            case R.id.register_female_text:
                gender = 2;
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_btn:
                goBack();
                break;
            // Tapping a gender box both sets the code and restyles the two options, since
            // selectGender changes only the look.
            case R.id.register_male_layout:
                gender = 1;
                selectGender(true);
                break;
            case R.id.register_female_layout:
                gender = 2;
                selectGender(false);
                break;
            case R.id.register_send_code_button:
                // Ignored while a send is marked as running.
                if (!sending) {
                    mobile = this.mobileEdit.getText().toString();

                    // An empty number shows a toast and a malformed one puts an error on the
                    // field. Only a number that passes both checks disables the button and sends.
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtils.show(
                                getApplicationContext(),
                                R.string.empty_mobile_tip);
                    } else if (!TextUtil.isMobileNumber(mobile)) {
                        mobileEdit.setError(getString(R.string.mobile_error_tip));
                    } else {
                        // Disabled before the request starts, so the button cannot be tapped again
                        // while the request is running.
                        this.sendCodeButton.setEnabled(false);
                        sendCode(mobile);
                    }
                }
                break;
            case R.id.button_verify:
                checkCode();
                break;
            case R.id.register_button:
                submitRegister();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        initViews();

        smsObserver = new SmsContentObserver(this, handler);
        this.getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"), true, smsObserver);
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before the activity goes away.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
        // Ends any request still pending for this activity, so its callbacks do not outlive the
        // screen.
        OkHttpUtils.getInstance().cancelTag(this);

        // Pairs with the registration in onCreate. Without it the observer would stay registered
        // with the content resolver.
        this.getContentResolver().unregisterContentObserver(smsObserver);
    }

    /**
     * Passing true shows male in red and female in grey, and false does the reverse. Callers must
     * set gender themselves.
     */
    public void selectGender(boolean male) {
        if (male) {
            maleText.setTextColor(getResources().getColor(R.color.red));
            maleLayout.setBackgroundResource(R.drawable.bg_square_button_select_red);
            femaleText.setTextColor(getResources().getColor(R.color.dark_gray));
            femaleLayout.setBackgroundResource(R.drawable.bg_square_button_select);
        } else {
            maleText.setTextColor(getResources().getColor(R.color.dark_gray));
            maleLayout.setBackgroundResource(R.drawable.bg_male_button_normal);
            femaleText.setTextColor(getResources().getColor(R.color.red));
            femaleLayout.setBackgroundResource(R.drawable.bg_female_button_select);
        }
    }

    public void initViews() {
        // The right button reports its clicks to onClick.
        dialog = new TitleBar(this).setTitle(R.string.register_title)
                .setRightButtonVisible(true).setRightButtonListener(this);

        mobileEdit = (EditText) findViewById(R.id.mobile_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        codeEdit = (EditText) findViewById(R.id.verify_code_edit);
        nicknameEdit = (EditText) findViewById(R.id.nickname_edit);

        femaleText = (TextView) findViewById(R.id.register_female_text);
        maleText = (TextView) findViewById(R.id.register_male_text);
        femaleLayout = (LinearLayout) findViewById(R.id.register_female_layout);
        femaleLayout.setOnClickListener(this);
        maleLayout = (LinearLayout) findViewById(R.id.register_male_layout);
        maleLayout.setOnClickListener(this);
        maleLayout.setSelected(true);
        gender = 1;

        stepOneLayout = (LinearLayout) findViewById(R.id.register_step_one);
        stepTwoLayout = (LinearLayout) findViewById(R.id.register_step_two);
        agreementLayout = (LinearLayout) findViewById(R.id.register_agreement);

        verifyButton = (Button) findViewById(R.id.button_verify);
        verifyButton.setOnClickListener(this);

        registerButton = (Button) findViewById(R.id.register_button);
        registerButton.setOnClickListener(this);

        sendCodeButton = (Button) findViewById(R.id.register_send_code_button);
        sendCodeButton.setOnClickListener(this);

        tipView = (TextView) findViewById(R.id.register_mobile_tip);

        // The hints show the same 4 to 12 nickname and 6 to 16 password bounds that submitRegister
        // enforces.
        nicknameEdit.setHint(getString(R.string.register_nickname_tip, 4, 12));
        passwordEdit.setHint(getString(R.string.register_password_tip, 6, 16));
    }

    /**
     * Shared by the hardware back key and the title button. If step one is hidden, the user is on
     * step two, so this returns to step one and restores the title. Otherwise it closes the
     * activity.
     */
    public void goBack() {
        if (stepOneLayout.getVisibility() == View.GONE) {
            stepOneLayout.setVisibility(View.VISIBLE);
            stepTwoLayout.setVisibility(View.GONE);

            dialog.setTitle(getString(R.string.register_title));
        } else {
            finish();
        }
    }

    public void sendCode(String mobile) {
        // The body is {"mobile": number}. The same map goes to the signer with an empty first
        // argument, so the headers are built from these parameters.
        Map<String, Object> userAccount = new HashMap<>();
        userAccount.put("mobile", mobile);
        Gson s = new Gson();
        String content = s.toJson(userAccount);
        PostStringBuilder builder = OkHttpUtils
                .postString()
                .content(content)
                .url(ApiConfig.sendSmsUrl);

        RequestCall request = builder
                .headers(RequestSigner.getInstance().buildSignedParams("", userAccount))
                .tag(this)
                .build();
        // The callback receives the number the code was requested for.
        RegisterCodeCallback callback = new RegisterCodeCallback(this, mobile);
        request.execute(callback);
    }

    /**
     * Stores both inputs in the shared fields that register later reads. The checks run in this
     * order: empty mobile, malformed mobile, empty code. Only input that passes all three is sent.
     */
    public void checkCode() {
        this.mobile = this.mobileEdit.getText().toString();
        this.code = this.codeEdit.getText().toString();

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(
                    getApplicationContext(),
                    R.string.empty_mobile_tip);
        } else if (!TextUtil.isMobileNumber(mobile)) {
            mobileEdit.setError(getString(R.string.mobile_error_tip));
        } else if (TextUtils.isEmpty(this.code)) {
            ToastUtils.show(
                    getApplicationContext(),
                    R.string.hit_verify_code_tip);
        } else {
            verifyCode(mobile, this.code);
        }
    }

    public void verifyCode(String mobile, String code) {
        // The body holds both mobile and code, encrypted with the configured RSA key.
        Map<String, Object> userAccount = new HashMap<>();
        userAccount.put("mobile", mobile);
        userAccount.put("code", code);

        byte[] postContent = null;
        try {
            Gson s = new Gson();
            String jsonText = s.toJson(userAccount);

            postContent = RsaCipher.encrypt(jsonText.getBytes(), ApiConfig.rsaKey);
        } catch (Exception e) {
            // postContent stays null when encryption fails
        }
        ByteRequestBuilder builder = ByteRequestFactory.create()
                .content(postContent)
                .url(ApiConfig.postValidateCodeUrl);

        // The signature is computed over the encrypted bytes, which are exactly what goes on the
        // wire.
        RequestCall request = builder
                .headers(RequestSigner.getInstance().buildSignedHeaders(postContent))
                .tag(this)
                .build();
        RegisterRequestCallback callback = new RegisterRequestCallback(this);
        request.execute(callback);
    }

    /**
     * The checks run in this order: nickname present, nickname char length within 4 to 12,
     * password present, isValidPassword, and password length within 6 to 16. For example, a
     * 17-character password that passes isValidPassword still fails at the length check and gets a
     * field error.
     */
    public void submitRegister() {
        String nickname = this.nicknameEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(
                    getApplicationContext(),
                    R.string.empty_nickname_tip);
        } else if (TextUtil.getCharLength(nickname) > 12
                || TextUtil.getCharLength(nickname) < 4) {
            nicknameEdit.setError(getString(R.string.register_nickname_tip, 4, 12));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(
                    getApplicationContext(),
                    R.string.empty_password_tip);
        } else if (!TextUtil.isValidPassword(password)) {
            passwordEdit
                    .setError(getString(R.string.register_password_tip, 6, 16));
        } else if (password.length() > 16
                || password.length() < 6) {
            passwordEdit
                    .setError(getString(R.string.register_password_tip, 6, 16));
        } else {
            // Sends the mobile captured earlier, not re-read from the field, together with the
            // current gender.
            register(this.mobile, nickname, password, gender);
        }
    }

    /**
     * The body takes mobile from the field, while account is passed only to the callback. Gender
     * is stored as a string, so the code 2 serialises as "2" rather than a number.
     */
    public void register(String account, String nickname, String password, int gender) {
        Map<String, Object> registerBean = new HashMap<>();
        registerBean.put("mobile", mobile);
        registerBean.put("nickname", nickname);
        registerBean.put("password", password);
        registerBean.put("gender", gender + "");

        byte[] postContent = null;
        try {
            Gson s = new Gson();
            String jsonText = s.toJson(registerBean);

            postContent = RsaCipher.encrypt(jsonText.getBytes(), ApiConfig.rsaKey);
        } catch (Exception e) {
            // postContent stays null when encryption fails
        }
        // Sent the same way as verifyCode: an encrypted body with headers signed over those bytes.
        ByteRequestBuilder builder = ByteRequestFactory.create()
                .content(postContent)
                .url(ApiConfig.registerUrl);

        RequestCall request = builder
                .headers(RequestSigner.getInstance().buildSignedHeaders(postContent))
                .tag(this)
                .build();

        // The callback is given the account and the plain password as they were passed in.
        RegisterUserCallback callback = new RegisterUserCallback(this, account, password);
        request.execute(callback);
    }

}
