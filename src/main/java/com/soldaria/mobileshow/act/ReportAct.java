/*
 * Lets the user either report a work or send feedback, chosen by the "type" intent extra. The
 * "opusid" extra names the work being reported. initViews sets the title and shows the contact
 * field only for feedback. submit rejects empty text, and send builds a signed JSON post to the
 * report or feedback URL. Before each request, send stores that path's success and failure message
 * strings in fields. Requests are tagged with the activity and cancelled in onDestroy.
 */
package com.soldaria.mobileshow.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

public class ReportAct extends BaseAct implements View.OnClickListener {

    /**
     * Compared against the "type" intent extra.
     */
    public static int TYPE_REPORT = 1;

    public static int TYPE_FEEDBACK = 2;

    /**
     * A missing extra gives 0, which matches neither code. In that case the title and the request
     * take the feedback path, but the contact field stays hidden.
     */
    int type;

    String opusId;

    EditText contentEdit, contactEdit;

    String TAG = "ReportAct";

    /**
     * Empty until send fills in the message for the chosen path.
     */
    String successMessage = "";

    String failMessage = "";

    boolean submitted = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_btn:
                finish();
                break;
            // The subtitle text acts as the submit button.
            case R.id.sub_title_text:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_report);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    public void send(String opusId, String exposeText) {
        Map<String, Object> userAccount = new HashMap<>();
        String requestUrl = null;
        // A report body holds exposeUID from the session, opusID from the field set in initViews,
        // and the entered text.
        if (type == TYPE_REPORT) {
            userAccount.put("exposeUID", SessionManager.getInstance(this).getUid());
            userAccount.put("opusID", this.opusId);
            userAccount.put("content", exposeText);
            requestUrl = ApiConfig.opusExposeUrl;
            successMessage = "举报成功";
            failMessage = "举报失败";
        } else {
            userAccount.put("contact", contactEdit.getText().toString());
            userAccount.put("content", exposeText);
            userAccount.put("userID", SessionManager.getInstance(this).getUid());
            successMessage = "提交成功";
            failMessage = "提交失败";
            requestUrl = ApiConfig.feedbackAddUrl;
        }

        Gson s = new Gson();
        String content = s.toJson(userAccount);

        PostStringBuilder builder = OkHttpUtils
                .postString()
                .content(content)
                .url(requestUrl);

        // The signature is built from the same map that was serialised into the body.
        RequestCall request = builder
                .headers(RequestSigner.getInstance().buildSignedParams("", userAccount))
                .tag(this)
                .build();

        ReportCallback callback = new ReportCallback(this);
        request.execute(callback);
    }

    public void initViews() {
        Intent intent = getIntent();
        opusId = intent.getStringExtra("opusid");
        type = intent.getIntExtra("type", 0);

        int titleId = R.string.report_title;
        if (type != TYPE_REPORT) {
            titleId = R.string.feedback_title;
        }

        new TitleBar(this).setTitle(titleId)
                .setRightButtonVisible(true).setRightButtonListener(this)
                .setSubtitle(getString(R.string.report_commit)).setSubtitleListener(this);

        contentEdit = (EditText) findViewById(R.id.report_content);
        // Makes the content field focusable and focuses it, so it takes input as soon as the
        // screen opens.
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        contactEdit = (EditText) findViewById(R.id.contact_content);
        if (type == TYPE_FEEDBACK) {
            contactEdit.setVisibility(View.VISIBLE);
        } else {
            contactEdit.setVisibility(View.GONE);
        }
    }

    public void submit() {
        // TextUtils.isEmpty only rejects zero-length text, so text made only of spaces is still
        // sent.
        if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
            String exposeText = contentEdit.getText().toString();
            send(opusId, exposeText);
        } else {
            ToastUtils
                    .show(this, getString(R.string.expose_content_tip));
        }
    }

}
