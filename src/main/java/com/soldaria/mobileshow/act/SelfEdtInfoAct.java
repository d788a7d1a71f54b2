/*
 * Edits the current user's profile: avatar, nickname, school, area, signature and gender, with a
 * save action and a discard prompt. onCreate fills the views from SessionManager's account. Text
 * fields are edited in CurrencyEdtSelfInfoAct or ProvinceOrCityAct and come back through
 * onActivityResult by request code, which sets hasChanges. The avatar flows from a picker through
 * gallery or camera results, a media scan, and a 250x250 crop, then to a multipart upload; request
 * code 201 uploads a URL instead. Saving validates the nickname and posts a signed JSON body.
 * Every request is tagged with the activity and cancelled in onDestroy or when a dialog is
 * cancelled, and an EventBus "finish" string closes the screen.
 */
package com.soldaria.mobileshow.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.AppUtils;
import com.soldaria.mobileshow.utils.FileDirectories;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.TextUtil;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.privitor.mobile.photowall.CircleTransform;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SelfEdtInfoAct extends BaseAct implements DialogInterface.OnCancelListener, MediaScannerConnection.OnScanCompletedListener, View.OnClickListener {
    RelativeLayout avatarLayout;
    ImageView avatarView;
    RelativeLayout nicknameLayout;
    RelativeLayout schoolLayout;
    RelativeLayout areaLayout;
    RelativeLayout signLayout;
    TextView nicknameView;
    TextView schoolView;
    TextView areaView;
    TextView signView;
    RadioButton maleRadio;
    RadioButton femaleRadio;
    String TAG = "SelfEdtInfoAct";
    File cameraPhotoFile;
    private TextView genderView;
    RelativeLayout genderLayout;
    RelativeLayout passwordLayout;
    protected SessionManager userManager;
    /**
     * Sent with the save request; it starts from the account and is replaced by the "schoolid"
     * extra of a school edit result, defaulting to 0 when that extra is absent.
     */
    private int schoolId = 0;
    String photoPath;
    ProgressDialog progressDialog;
    UserAccount userAccount;
    private String schoolName;

    boolean uploading;
    ProgressDialog uploadDialog;
    boolean canEditGender = true;

    /**
     * Set by any successful field-edit result; while true, the title button asks before leaving.
     */
    boolean hasChanges = false;

    private String nickname;

    /**
     * Kept non-null, with "" as the fallback, because saveUserInfo puts it into the request map as
     * is.
     */
    private String personsign = "";

    /**
     * tag serves as both the request code and the "type" extra, so onActivityResult's cases 1, 2
     * and 4 map back to nickname, school and signature.
     */
    private void startCurrencyEdit(int tag, String strContent) {
        Intent intent = new Intent(this, CurrencyEdtSelfInfoAct.class);
        intent.putExtra("type", tag);
        intent.putExtra("str", strContent);
        startActivityForResult(intent, tag);
    }

    /**
     * Multipart POST of the cropped file under the form field "uploadPic" along with userID. The
     * signed headers cover only the text params, not the file.
     */
    private void uploadAvatarFile(File avatarFile) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", userManager.getUid());
        OkHttpUtils.post().addFile("uploadPic", avatarFile.getName(), avatarFile).url(ApiConfig.uploadPicUrl).params(params).
                headers(RequestSigner.getInstance().buildSignedParams("", params)).
                tag(this).build().execute(new AvatarUploadCallback(this));
    }

    /**
     * Same endpoint as the file upload, but sends an existing picture URL as "head" instead of a
     * file.
     */
    private void uploadAvatarUrl(String url) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", userManager.getUid());
        params.put("head", url);
        OkHttpUtils.post().url(ApiConfig.uploadPicUrl).params(params).
                headers(RequestSigner.getInstance().buildSignedParams("", params)).
                tag(this).build().execute(new AvatarUploadSimpleCallback(this));
    }

    private void fillUserInfo() {
        userAccount = userManager.getAccount();
        if (userAccount != null) {

            com.bumptech.glide.Glide.with(this)
                    .load(userAccount.head).placeholder(R.drawable.icon_default_user_avatar).error(R.drawable.icon_default_user_avatar)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)}).into(avatarView);

            nicknameView.setText(userAccount.nickname);
            schoolView.setText(userAccount.schoolName);
            // Long signatures are shortened for display only: above 60 by getCharLength, the first
            // 30 characters are shown, while the personsign field keeps the full text for saving.
            if (userAccount.personsign != null && TextUtil.getCharLength(userAccount.personsign) > 60) {
                String strs = userAccount.personsign.substring(0, 30);
                signView.setText(strs);
            } else {
                signView.setText(userAccount.personsign == null ? "" : userAccount.personsign);
            }

            areaView.setText(userAccount.areaname);
            //基本数据显示结束
            nickname = userAccount.nickname;
            personsign = userAccount.personsign == null ? "" : userAccount.personsign;
            schoolId = userAccount.schoolID;
            schoolName = userAccount.schoolName;
            //根据数据初始化数据
            if (userAccount.gender == 1) {
                maleRadio.setChecked(true);
            } else if (userAccount.gender == 2) {
                femaleRadio.setChecked(true);
            }
        }
    }

    public void showDiscardDialog(Activity act, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setPositiveButton("放弃", new FinishDialogListener(this));
        builder.setNegativeButton("继续编辑", new DismissDialogListener(this, builder));
        builder.setCancelable(true);
        builder.setMessage("放弃对资料修改？");
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showConfirmDialog(Activity act, String msg, boolean fristTime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        // With fristTime true the dialog offers confirm and cancel; otherwise it has a single
        // acknowledge button. The gender row passes true only while genderupdate is 0.
        if (fristTime) {
            builder.setPositiveButton("确定", new ResetBackgroundListener(this,
                    builder));

            builder.setNegativeButton("取消", new CancelDialogListener(this,
                    builder));
        } else {
            builder.setNegativeButton("知道了", new CloseDialogListener(this,
                    builder));
        }
        builder.setCancelable(true);
        builder.setMessage(msg);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void cropImage(Uri uri) {
        // The timestamped name keeps each crop distinct. photoPath is saved in onSaveInstanceState
        // because uploadAvatarFile reads it when the crop result arrives under code 104.
        photoPath = FileDirectories.getImageDir()
                + System.currentTimeMillis() + ".jpg";
        // Asks the system crop action for a square 250x250 JPEG written to photoPath.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("output", Uri.fromFile(new File(photoPath)));
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 104);
    }

    //更新用户信息
    public void saveUserInfo(final String nicck, final int schoolId, int gender, final String areaname,
                             final String personsign) {

        // gender goes out as a string, 0 when neither radio is checked. This map is both the JSON
        // body and the input to the signed headers.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", userManager.getUid());
        params.put("schoolID", String.valueOf(schoolId));
        params.put("nickname", nicck);
        params.put("gender", "" + gender);
        params.put("personsign", personsign);
        params.put("areaname", areaname);

        PostStringBuilder builder = OkHttpUtils.postString().content(new com.google.gson.Gson().toJson(params))
                .url(ApiConfig.modifyMyselfUrl)
                .headers(RequestSigner.getInstance().buildSignedParams("", params))
                .tag(this);
        builder.build().execute(new ProfileUpdateCallback(this));

    }

    public void initViews() {
        // The right button (leave) and the "save" subtitle both route to onClick.
        new TitleBar(this)
                .setTitle(R.string.edit_user_info)
                .setRightButtonVisible(true)
                .setRightButtonListener(this)
                .setSubtitle(getString(R.string.save))
                .setSubtitleVisible(true)
                .setSubtitleListener(this);

        avatarLayout = (RelativeLayout) findViewById(R.id.layout_user_avatar);
        avatarLayout.setOnClickListener(this);
        avatarView = (ImageView) findViewById(R.id.ivw_user_avatar);
        nicknameLayout = (RelativeLayout) findViewById(R.id.layout_user_nickname);
        nicknameLayout.setOnClickListener(this);
        genderLayout = (RelativeLayout) findViewById(R.id.layout_user_gender);
        genderLayout.setOnClickListener(this);
        schoolLayout = (RelativeLayout) findViewById(R.id.layout_user_school);
        schoolLayout.setOnClickListener(this);
        areaLayout = (RelativeLayout) findViewById(R.id.layout_user_area);
        areaLayout.setOnClickListener(this);
        signLayout = (RelativeLayout) findViewById(R.id.layout_user_persionsign);
        signLayout.setOnClickListener(this);

        passwordLayout = (RelativeLayout) findViewById(R.id.layout_user_changepassword);
        passwordLayout.setOnClickListener(this);
        // Accounts from a third-party login hide the password-change row.
        if (userManager.isThirdLogin()) {
            passwordLayout.setVisibility(View.GONE);
        } else {
            passwordLayout.setVisibility(View.VISIBLE);
        }

        nicknameView = (TextView) findViewById(R.id.tvw_user_nickname);
        schoolView = (TextView) findViewById(R.id.tvw_user_school);
        areaView = (TextView) findViewById(R.id.tvw_user_area);

        signView = (TextView) findViewById(R.id.tvw_user_sign);
        maleRadio = (RadioButton) findViewById(R.id.rb_male);
        femaleRadio = (RadioButton) findViewById(R.id.rb_female);
        genderView = (TextView) findViewById(R.id.tvw_gender);
    }

    //加载用户信息
    public void loadUserInfo() {
        // Posts the uid as "userid" to the detail URL, signed and tagged the same way as the save
        // request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userManager.getUid());
        PostStringBuilder builder = OkHttpUtils.postString().content(new com.google.gson.Gson().toJson(params))
                .url(ApiConfig.userDetailUrl)
                .headers(RequestSigner.getInstance().buildSignedParams("", params))
                .tag(this);
        builder.build().execute(new ProfileSaveCallback(this));
    }

    public void showAvatarPicker() {
        // Choices come from R.array.avatar_source and are handled by AvatarSourceListener; back or
        // an outside touch dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(R.array.avatar_source, new AvatarSourceListener(this)).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 1 nickname, 2 school, 3 area and 4 signature are text edits; 101 and 102
        // return a picked image, 103 a camera photo, 104 a crop, and 201 a remote avatar URL.
        switch (requestCode) {
            case 1:
                if (data != null && resultCode == RESULT_OK) {
                    hasChanges = true;
                    nickname = data.getStringExtra("str");
                    nicknameView.setText(nickname);
                }

                break;

            case 2:
                if (data != null && resultCode == RESULT_OK) {
                    hasChanges = true;
                    schoolName = data.getStringExtra("str");
                    schoolId = data.getIntExtra("schoolid", 0);
                    schoolView.setText(schoolName);
                }

                break;
            case 3:
                if (resultCode == RESULT_OK && data != null) {
                    hasChanges = true;
                    String strContent = data.getStringExtra("strContent") == null ? "" : data.getStringExtra("strContent");
                    // Area is kept only in areaView; the save reads the text back from there, so
                    // no separate field exists.
                    areaView.setText(strContent);
                }

                break;
            case 4:
                if (resultCode == RESULT_OK && data != null) {
                    hasChanges = true;
                    String strContent = data.getStringExtra("str") == null ? "" : data.getStringExtra("str");
                    signView.setText(strContent);
                    personsign = strContent;
                }

                break;

            case 101:
            case 102:
                // Both picking codes hand the returned content Uri straight to cropImage.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    cropImage(data.getData());
                }
                break;

            case 103: {
                // Without a pending camera file there is nothing to scan or delete.
                if (cameraPhotoFile == null)
                    return;

                if (resultCode == RESULT_OK) {
                    // A successful capture is media-scanned with this activity as listener, so
                    // onScanCompleted continues the flow; otherwise the file is deleted. Clearing
                    // cameraPhotoFile afterwards keeps a later result from reusing it.
                    AppUtils.scanFile(this, this.cameraPhotoFile, this);
                } else {
                    LogUtils.info("UserPhotosFragment", "Deleting Photo File");
                    cameraPhotoFile.delete();
                }
                cameraPhotoFile = null;
            }
            break;
            case 104:
                if (resultCode == RESULT_OK && data != null) {
                    // Uploads whatever the crop app wrote at photoPath, which may have been
                    // restored after the activity was recreated.
                    uploadAvatarFile(new File(photoPath));
                }

                break;

            case 201:
                if (resultCode == RESULT_OK && data != null) {
                    uploadAvatarUrl(data.getStringExtra("url"));
                }
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling any dialog that uses this listener drops every request tagged with this
        // activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_right_btn:
                // Leaving with edits pending shows the discard dialog instead of finishing.
                if (hasChanges) {
                    showDiscardDialog(this, "");
                    break;
                }
                finish();
                break;

            case R.id.sub_title_text:
                int gender = 0;

                if (maleRadio.isChecked())
                    gender = 1;
                else if (femaleRadio.isChecked())
                    gender = 2;
                String nicknameTxt = nicknameView.getText().toString();
                String school = schoolView.getText().toString();
                String address = areaView.getText().toString();
                String persionsignStr = personsign;

                // An empty nickname is rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(nicknameTxt)) {
                    ToastUtils.showError(getApplicationContext(), R.string.nickname_empty);
                    return;
                }
                // Example: by getCharLength, 3 or 13 sets an error on nicknameView and sends
                // nothing, while 4 through 12 saves.
                if (TextUtil.getCharLength(nicknameTxt) > 12 || TextUtil.getCharLength(nicknameTxt) < 4) {
                    nicknameView.setError(getString(R.string.nickname_limit, 4, 12));
                } else {
                    saveUserInfo(nicknameTxt, schoolId, gender, address, persionsignStr);
                }
                break;

            case R.id.layout_user_avatar:
                showAvatarPicker();
                break;
            case R.id.layout_user_nickname: {
                startCurrencyEdit(1, this.nicknameView.getText().toString());
            }
            break;

            case R.id.layout_user_area: {
                Intent intent = new Intent(this, ProvinceOrCityAct.class);
                startActivityForResult(intent, 3);
                break;
            }
            case R.id.layout_user_changepassword:
                Intent changePassIntent = new Intent(this, PasswordChangeForLoginAct.class);
                startActivity(changePassIntent);
                break;
            case R.id.layout_user_school: {
                startCurrencyEdit(2, this.schoolView.getText().toString());
                break;
            }
            case R.id.layout_user_persionsign: {
                startCurrencyEdit(4, this.signView.getText().toString());
                break;
            }
            case R.id.layout_user_gender:
                // The gender dialog appears only once the account is loaded; genderupdate 0 marks
                // a gender not yet changed.
                if (canEditGender && userAccount != null) {
                    if (userAccount.genderupdate == 0)
                        showConfirmDialog(this, "性别只能修改一次哦", true);
                    else
                        showConfirmDialog(this, "性别已经修改过一次，不能再修改了", false);
                }

                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);
        // Paired with the unregister(this) call in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // Restores the pending camera file and crop path so results that arrive after recreation
        // still find them.
        if ((savedInstanceState != null)
                && (savedInstanceState.containsKey("camera_photo_uri"))) {

            cameraPhotoFile = new File(savedInstanceState.getString("camera_photo_uri"));
        }
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photo_path");
        }
        // Must be set before initViews, which calls isThirdLogin, and before fillUserInfo.
        userManager = SessionManager.getInstance(this);
        initViews();

        fillUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        // Cancels tagged requests so their callbacks stop targeting this destroyed activity, then
        // leaves EventBus.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(String str) {
        // EventBus finds this handler by its name and calls it on the main thread; any other
        // string is ignored.
        if (str.equals("eventbus.actions.finish")) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (this.cameraPhotoFile != null) {
            // These keys match the ones onCreate reads back.
            savedInstanceState.putString("camera_photo_uri", this.cameraPhotoFile.getAbsolutePath());
        }
        if (this.photoPath != null) {
            savedInstanceState.putString("photo_path", this.photoPath);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        LogUtils.verbose(this.TAG, "onScanCompleted:" + uri);
        // The scan callback may arrive off the main thread, so the returned Uri reaches
        // ImageUriTask through runOnUiThread.
        runOnUiThread(new ImageUriTask(this, uri));
    }

}
