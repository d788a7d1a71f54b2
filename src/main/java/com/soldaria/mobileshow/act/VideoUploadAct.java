/*
 * Screen for publishing a video with a description, location, privacy choice and cover image.
 * initViews takes the video from the launching intent, and screens started with
 * startActivityForResult return a video, location, activity text or cover through
 * onActivityResult. Tapping the add-video button checks the media and description, then submit
 * posts the video file, a cover file and signed form fields as a multipart request tagged with
 * this screen, so onDestroy and a cancelled dialog can cancel it. uploadWithSelection and
 * uploadByType send a finished upload to the share target picked by the type checkboxes.
 */
package com.soldaria.mobileshow.act;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pizidea.imagepicker.b_2;
import com.pizidea.imagepicker.c_2;
import com.pizidea.imagepicker.e;
import com.pizidea.imagepickerDemo.ImagesGridActivity;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.mediachooser.MediaModel;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.utils.AppUtils;
import com.soldaria.mobileshow.utils.BitmapFiles;
import com.soldaria.mobileshow.utils.DateUtils;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.ShareHelper;
import com.soldaria.mobileshow.utils.TextUtil;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class VideoUploadAct extends BaseAct implements DialogInterface.OnCancelListener,
        View.OnClickListener, b_2, e, c_2 {

    public static String TAG21 = VideoUploadAct.class.getSimpleName();
    /**
     * Request codes used with startActivityForResult and matched in onActivityResult;
     * REQUEST_IMAGE below is the cover picker's code.
     */
    public static int REQUEST_VIDEO = 0x01;
    public static int REQUEST_LOCATION = 0x63;
    public static int REQUEST_ACTIVITY = 0x64;
    ImageView coverImage;
    private TextView durationText;
    EditText descriptionEdit;
    TextView wordCountText;
    TextView tipText;
    private TextView locationText;
    private CheckBox publicBox;
    private RelativeLayout activityLayout;
    private TextView activityText;
    private LinearLayout permissionLayout;
    CheckBox uploadTypeBox0;
    CheckBox uploadTypeBox1;
    CheckBox uploadTypeBox4;
    CheckBox uploadTypeBox2;
    CheckBox uploadTypeBox3;
    LinearLayout typeLayout;
    private MediaModel media;
    private String[] allowedTypes;
    private SessionManager session;
    private String title;
    protected ProgressDialog progressDialog;

    ShareHelper uploadHelper;

    File videoFile;
    File coverFile;
    /**
     * Cached cover bitmap; submit uses it before it generates a frame from the video, and
     * resetForm recycles it.
     */
    protected Bitmap thumbnail = null;
    boolean uploadFlag = false;
    boolean uploading;

    int wordCount = 0;
    /**
     * Matches a run of characters between two # signs that contains no #, | or period, e.g. the
     * "tag" in "#tag#".
     */
    Pattern hashtagPattern = Pattern.compile("#([^\\#|.]+)#");
    /**
     * Shared by all five upload-type checkboxes set up in initViews.
     */
    View.OnClickListener typeClickListener = new ExclusiveRadioClickListener(this);
    private final int REQUEST_IMAGE = 1433;
    com.pizidea.imagepicker.f imagePresenter = new com.pizidea.imagepicker.h();

    /**
     * Does nothing when media is null. Otherwise it loads media.path into the cover view, with the
     * plus icon as placeholder and error image, and shows the duration formatted by DateUtils.
     */
    private void showMediaInfo() {
        if (media != null) {
            Glide.with(this)
                    .load(media.path)
                    .placeholder(R.drawable.ic_plus_blue_grey_300_48dp)
                    .error(R.drawable.ic_plus_blue_grey_300_48dp)
                    .into(coverImage);
            durationText.setText("时长: " + DateUtils.formatDuration(media.duration));
        }
    }

    /**
     * Clears the cover, duration and description; the cached thumbnail is recycled only if it
     * exists and is not already recycled.
     */
    final void resetForm() {
        coverImage.setImageResource(R.drawable.ic_plus_blue_grey_300_48dp);
        durationText.setText("");
        descriptionEdit.setText("");
        if (thumbnail != null && !thumbnail.isRecycled()) {
            thumbnail.recycle();
        }
    }

    /**
     * Sends a finished upload to one share target. 0 loads the thumbnail as a bitmap into
     * CoverBitmapTarget, 4 and 3 call sendVideoToWX with true and false, 2 shares to Qzone and 1
     * to QQ; other values do nothing.
     */
    public void uploadByType(int Type, String thumbUrl, String
            fileName, String Description) {
        // Swaps the size marker in the thumbnail URL, e.g. "cover_gzip.jpg" becomes
        // "cover_small.jpg"; a null thumbUrl throws here.
        String thumbnailUrl = thumbUrl.replace("_gzip", "_small");
        switch (Type) {
            case 0:
                Glide.with(this)
                        .load(thumbnailUrl)
                        .asBitmap()
                        .into(new CoverBitmapTarget(this, Description, fileName));
                break;
            case 4:
                uploadHelper.sendVideoToWX(true, Description,
                        fileName, thumbnailUrl);
                break;
            case 3:
                uploadHelper.sendVideoToWX(false,
                        Description, fileName,
                        thumbnailUrl);
                break;
            case 2:
                // Appending "" turns a null description into the text "null".
                uploadHelper.shareToQzone(Description + "",
                        Description + "",
                        fileName, thumbnailUrl);
                break;
            case 1:
                uploadHelper.shareToQQ(Description + "",
                        Description + "",
                        fileName, thumbnailUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void a(Bitmap bitmap, float rotation) {

    }

    public void setCheckBoxState(CheckBox checkBox, boolean checked) {
        checkBox.setSelected(checked);
        checkBox.setChecked(checked);
    }

    /**
     * Always replaces media with a fresh model built from the path. length() is 0 for a missing
     * file, so size can be 0.
     */
    public void setMedia(String path, long duration) {
        File file = new File(path);

        if (file != null) {
            media = new MediaModel(path, "", duration, 0, false);

            String name = file.getName();
            long size = file.length();
            media.duration = duration;
            media.title = name;
            media.size = size;
            media.path = path;
        }
    }

    /**
     * Type chosen by uploadWithSelection, -1 for none; onDestroy resets both fields to -1.
     */
    int selectedType = -1;
    int previousType = -1;

    public void uploadWithSelection(
            final String url,
            final String imgUrl) {
        // If several boxes are checked, the first in the order 0, 3, 1, 4, 2 wins; with none
        // checked, nothing is shared.
        if (uploadTypeBox0.isChecked()) {
            selectedType = 0;
        } else if (uploadTypeBox3.isChecked()) {
            selectedType = 3;
        } else if (uploadTypeBox1.isChecked()) {
            selectedType = 1;
        } else if (uploadTypeBox4.isChecked()) {
            selectedType = 4;
        } else if (uploadTypeBox2.isChecked()) {
            selectedType = 2;
        } else {
            selectedType = -1;
        }
        if (selectedType != -1) {
            // The upload's url goes in as fileName, and the description saved in title is the
            // share text.
            uploadByType(selectedType, imgUrl, url, title);
        }
    }

    @Override
    public void a(List<com.pizidea.imagepicker.a.a_2> images) {
    }

    @Override
    public void a_(String path) {
    }

    public void initViews() {
        Intent data = getIntent();
        // The intent may carry a path under "vediourl" with a "duration", a MediaModel under
        // "model", or both.
        String videoPath = data.getStringExtra("vediourl");
        media = (MediaModel) data.getParcelableExtra("model");
        long duration = data.getLongExtra("duration", 0);
        new TitleBar(this).setTitle(R.string.video_upload_btn).setRightButtonVisible(true)
                .setRightButtonListener(this);

        coverImage = (ImageView) findViewById(R.id.video_imagepreview);
        typeLayout = (LinearLayout) findViewById(R.id.upload_btn_lay);
        durationText = (TextView) findViewById(R.id.video_time_duration);
        wordCountText = (TextView) findViewById(R.id.video_desc_canwrite);
        locationText = (TextView) findViewById(R.id.video_address);
        locationText.setOnClickListener(this);
        publicBox = (CheckBox) findViewById(R.id.video_privacy);
        publicBox.setOnCheckedChangeListener(new VideoPrivacyCheckListener(this));
        activityText = (TextView) findViewById(R.id.hot_info);
        activityText.setOnClickListener(this);
        // Each entry overwrites the visibility, so only the last type counts: "2,1" hides the
        // activity link while "1,2" shows it. No types at all also hides it.
        if (allowedTypes != null && allowedTypes.length > 0) {
            for (String type : allowedTypes) {
                if (type.equals("1")) {
                    activityText.setVisibility(View.GONE);
                } else {
                    activityText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            activityText.setVisibility(View.GONE);
        }
        activityLayout = (RelativeLayout) findViewById(R.id.add_video_btn);
        activityLayout.setOnClickListener(this);
        tipText = (TextView) findViewById(R.id.txt_publish);
        descriptionEdit = (EditText) findViewById(R.id.video_desc);
        descriptionEdit.addTextChangedListener(new DescriptionTextWatcher(this));
        permissionLayout = (LinearLayout) findViewById(R.id.video_setting);
        uploadTypeBox0 = (CheckBox) findViewById(R.id.upload_type_0);
        uploadTypeBox0.setOnClickListener(typeClickListener);
        uploadTypeBox3 = (CheckBox) findViewById(R.id.upload_type_3);
        uploadTypeBox3.setOnClickListener(typeClickListener);
        uploadTypeBox1 = (CheckBox) findViewById(R.id.upload_type_1);
        uploadTypeBox1.setOnClickListener(typeClickListener);
        uploadTypeBox2 = (CheckBox) findViewById(R.id.upload_type_2);
        uploadTypeBox2.setOnClickListener(typeClickListener);
        uploadTypeBox4 = (CheckBox) findViewById(R.id.upload_type_4);
        uploadTypeBox4.setOnClickListener(typeClickListener);
        coverImage.setOnClickListener(this);

        // A path from the intent replaces any model passed under "model", and setMedia runs before
        // showMediaInfo so the view shows that path's file.
        if (!TextUtils.isEmpty(videoPath)) {
            setMedia(videoPath, duration);
        }

        if (media != null) {
            showMediaInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_upload_vedio);

        // ShareHelper receives the saved instance state and is the object that uploadByType shares
        // through.
        uploadHelper = new ShareHelper(this, savedInstanceState);
        com.pizidea.imagepicker.a_2.a().a((b_2) this);
        session = SessionManager.getInstance(this);

        // Account types arrive as one comma-separated string; without it allowedTypes stays null,
        // which initViews treats like an empty list.
        if (session.getAccount().types != null) {
            allowedTypes = session.getAccount().types.split(",");
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this screen, including a running submit.
        OkHttpUtils.getInstance().cancelTag(this);
        selectedType = -1;
        previousType = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are registered with the image picker singleton on each resume.
        com.pizidea.imagepicker.a_2.a().a((e) this);
        com.pizidea.imagepicker.a_2.a().a((c_2) this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO) {
            if (resultCode == RESULT_OK && data != null) {
                // The video picker returns its MediaModel under "vedio", which replaces the
                // current media.
                media = data.getParcelableExtra("vedio");
                showMediaInfo();
            }
        } else if (requestCode == REQUEST_LOCATION) {
            if (resultCode == RESULT_OK && data != null) {
                String local = data.getStringExtra("location") == null ? "" : data
                        .getStringExtra("location");
                locationText.setText(local);
            }
        } else if (requestCode == REQUEST_ACTIVITY) {
            if (resultCode == RESULT_OK && data != null) {
                String activity = data.getStringExtra("str");

                // Text returned under "str" replaces the description; null clears it.
                descriptionEdit.setText(activity == null ? "" : activity);
                wordCount = TextUtil.getWordCount(descriptionEdit.getText().toString());

                // The counter shows how much of the 200 allowance remains: a count of 190 shows
                // "10" in the primary color, 205 shows "-5" in red, and anything under 180 hides
                // it.
                if (200 - wordCount >= 0 && 200 - wordCount <= 20) {
                    String count = (200 - wordCount) + "";
                    wordCountText.setText(count);
                    wordCountText.setTextColor(getResources().getColor(R.color.colorPrimary));
                    wordCountText.setVisibility(View.VISIBLE);
                } else if (200 - wordCount < 0) {
                    String count = (200 - wordCount) + "";
                    wordCountText.setText(count);
                    wordCountText.setTextColor(getResources().getColor(R.color.PrimaryRedColor));
                    wordCountText.setVisibility(View.VISIBLE);
                } else {
                    wordCountText.setVisibility(View.GONE);
                }
                // Moves the cursor to the end of the new text.
                Selection.setSelection(descriptionEdit.getEditableText(), descriptionEdit
                        .getEditableText().length());

            }
        } else if (requestCode == this.REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picked images come from the picker singleton, not the result intent, and
                // only the first becomes the cover file that submit uses.
                List<com.pizidea.imagepicker.a.a_2> images = com.pizidea.imagepicker.a_2.a().j();
                if (!images.isEmpty()) {

                    coverFile = new File(images.get(0).a);
                    if (coverFile != null) {
                        Glide.with(this)
                                .load(images.get(0).a)
                                .placeholder(R.drawable.ic_plus_blue_grey_300_48dp)
                                .error(R.drawable.ic_plus_blue_grey_300_48dp)
                                .into(coverImage);
                    }
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the progress dialog cancels every request tagged with this screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_btn:
                finish();
                break;
            case R.id.video_address:
                Intent intent_Location = new Intent(this, NearByAct.class);
                // Passes the shown location as "currentPoi".
                intent_Location.putExtra("currentPoi", locationText.getText().toString().trim());
                startActivityForResult(intent_Location, REQUEST_LOCATION);
                break;
            case R.id.hot_info:
                Intent intent_activity = new Intent(this, ActivitysAct.class);
                intent_activity.putExtra("str", descriptionEdit.getText().toString().trim());
                startActivityForResult(intent_activity, REQUEST_ACTIVITY);
                break;
            case R.id.video_imagepreview:
                // Configures the picker singleton before opening the grid, which returns through
                // REQUEST_IMAGE.
                com.pizidea.imagepicker.a_2.a().a(0);
                com.pizidea.imagepicker.a_2.a().a(false);
                Intent intent_cover = new Intent();
                intent_cover.setClass(this, ImagesGridActivity.class);
                intent_cover.putExtra("type", ImagesGridActivity.m);
                startActivityForResult(intent_cover, REQUEST_IMAGE);
                break;

            case R.id.add_video_btn:
                // Checks run in this order: media chosen, path non-empty and valid, description
                // not blank, count at most 200. Only then does submit run.
                if (media == null) {
                    ToastUtils.showRes(getApplicationContext(), R.string.please_select_media);
                } else if (TextUtils.isEmpty(media.path) || !AppUtils.isFileValid(media.path)) {
                    ToastUtils.showRes(getApplicationContext(), R.string.cannot_upload_video);
                } else {
                    title = descriptionEdit.getText().toString();

                    if (TextUtils.isEmpty(title) || "".equals(title.trim())) {
                        ToastUtils.showRes(getApplicationContext(), R.string.commit_title_empty);
                        return;
                    } else {
                        title.substring(0, 1);
                        title.substring(title.length(), title.length());
                        // wordCount holds whatever was last computed for the description.
                        if (200 - wordCount < 0) {
                            ToastUtils.showRes(getApplicationContext(), R.string.too_many_content);
                            return;
                        }
                        submit();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Builds and sends the upload, stopping with a toast when the file is not mp4 or flv or when
     * no cover can be produced.
     */
    public void submit() {
        // uploadFlag is cleared at the start of each submit.
        uploadFlag = false;

        videoFile = new File(media.path);

        String name = videoFile.getName();

        LogUtils.info(TAG21, name);

        // The suffix check ignores case, so "clip.MP4" passes and "clip.mov" stops here.
        if (!videoFile.getName().toLowerCase().endsWith(".mp4") && !videoFile.getName().toLowerCase().endsWith(".flv")) {
            ToastUtils.showText(getApplicationContext(), "目前只支持mp4和flv格式视频！");

            return;
        }

        // Cover order: a picked cover file, then the cached thumbnail, then a MINI_KIND frame
        // taken from the video. A bitmap is compressed and saved to a file before upload.
        Bitmap bmp = thumbnail;
        File coverPhoto = null;

        if (coverFile != null) {
            coverPhoto = coverFile;
        } else {
            if (bmp == null) {
                bmp = ThumbnailUtils.createVideoThumbnail(media.path, MediaStore.Video.Thumbnails
                        .MINI_KIND);
            }

            if (bmp != null) {
                BitmapFiles.compress(bmp);
                coverPhoto = BitmapFiles.saveToFile(bmp);
            }
        }

        // With no cover, including when no frame can be read from the video, the upload is
        // refused.
        if (coverPhoto == null) {
            ToastUtils.showRes(getApplicationContext(), R.string.cannot_upload_video);
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();

        // type is always "1"; permission is "1" when the public box is checked and "0" otherwise.
        params.put("userid", session.getUid());
        params.put("title", title);
        params.put("type", "1");
        params.put("uploadaddr", locationText.getText().toString());
        params.put("permission", (publicBox.isChecked() ? 1 : 0) + "");

        PostFormBuilder builder = OkHttpUtils.post();

        builder.url(ApiConfig.videoUploadUrl);
        builder.addFile("videoFile", videoFile.getName(), videoFile);
        builder.addFile("picFile", coverPhoto.getName(), coverPhoto);
        builder.params(params);


        // Headers are signed over the same params map that is sent as the form fields, so any
        // change to params must happen before this call.
        builder.headers(RequestSigner.getInstance().buildSignedParams("", params));

        // The tag lets onDestroy and onCancel cancel this request.
        builder.tag(this);
        RequestCall call = builder.build();
        call.execute(new VideoUploadCallback(this));
    }
}
