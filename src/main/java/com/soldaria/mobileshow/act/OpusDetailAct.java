/*
 * Shows one work's detail screen: a header with a video player, author, tagged title, praise,
 * comment count and gift entry, above a paged comment list, plus popups for volume and brightness,
 * sharing, gifts, reporting and danmaku input. Every server call follows one path: it builds a
 * string map, serializes it to JSON with Gson, posts it through OkHttpUtils to an ApiConfig URL
 * with RequestSigner headers, tags it with the activity, and passes the reply to a callback
 * constructed with this activity. The player's PlaybackController hooks are reused as UI actions:
 * play saves a screenshot, pause opens the danmaku dialog, next opens gifts, stop opens volume and
 * toggleFullscreen opens share. opusDetail, author, currentPage, totalPages and loading are read
 * here but never assigned in this class. EventBus events and SessionManager notifications feed
 * danmaku, gifts and the coin balance back into the screen, and initViews must run before
 * bindClicks and before any load, as onCreate does.
 */
package com.soldaria.mobileshow.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.AdvNewItemBean;
import com.soldaria.mobileshow.bean.Comment;
import com.soldaria.mobileshow.bean.HumanBean;
import com.soldaria.mobileshow.bean.Opus;
import com.soldaria.mobileshow.bean.OpusDetail;
import com.soldaria.mobileshow.bean.OpusGift;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.socketutils.DamakuResultBean;
import com.soldaria.mobileshow.socketutils.Paramter;
import com.soldaria.mobileshow.ui.GiftBoxActivity;
import com.soldaria.mobileshow.utils.AppUtils;
import com.soldaria.mobileshow.utils.DateUtils;
import com.soldaria.mobileshow.utils.DensityUtil;
import com.soldaria.mobileshow.utils.FileDirectories;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.OpusCallback;
import com.soldaria.mobileshow.utils.ShareHelper;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.widgets.ContainsEmojiEditText;
import com.soldaria.mobileshow.widgets.FlagImageView;
import com.soldaria.mobileshow.widgets.FooterState;
import com.soldaria.mobileshow.widgets.MyGridView;
import com.soldaria.mobileshow.widgets.OnLoadMoreListener;
import com.soldaria.mobileshow.widgets.XListView;
import com.privitor.mobile.photowall.CircleTransform;
import com.dalretra.wht.player.MSVideoView;
import com.dalretra.wht.player.PlaybackController;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 作品详情
 */
public class OpusDetailAct extends BaseAct implements View.OnClickListener, OpusCallback, OnLoadMoreListener, PlaybackController, PtrHandler, Observer {

    String TAG9 = "OpusDetailAct";
    /**
     * Set by onConfigurationChanged to follow the last orientation change it received; starts
     * true.
     */
    private boolean isPortrait = true;

    private TextView followTextView;
    EditText commentInputEditText;
    Button sendButton;

    /**
     * Header player, looked up in initViews; it also receives danmaku in seekTo and gift
     * animations in onEventMainThread.
     */
    public MSVideoView videoView;
    LinearLayout videoControls;
    RelativeLayout videoWrapper;
    RelativeLayout videoContainer;

    /**
     * Author shown in the header; stays null until assigned, so onClick, bindDetail and
     * onEventMainThread each check it before use.
     */
    protected HumanBean author;
    public OpusDetail opusDetail;
    /**
     * Backing list of commentAdapter; appendComments adds to it, and praiseComment and
     * deleteComment look items up by adapter position.
     */
    ArrayList<Comment> comments = new ArrayList<Comment>();

    /**
     * Filled from socket events of type -4 while the danmaku view is shown; seekTo replays entries
     * whose time falls just before the playback position.
     */
    public ArrayList<Paramter> danmakuList = new ArrayList<Paramter>();
    public String opusId;//作品 id
    OpusGift gift;
    boolean loaded = false;
    /**
     * onLoadMore requests currentPage + 1 only while currentPage is below totalPages.
     */
    protected int currentPage = 1;
    protected int totalPages;
    /**
     * While true, pull-to-refresh is refused, load-more shows the end footer, and onCreate and
     * onNewIntent skip their initial loads.
     */
    protected boolean loading = false;
    private TextView nicknameTextView;
    private TextView dateTextView;
    private TextView titleTextView;
    private TextView praiseTextView;
    private TextView locationTextView, shareTextView;
    private TextView commentCountTextView;

    /**
     * Replaced by a new dialog on each showCommentDialog call; dismissPopups and
     * onConfigurationChanged hide and reshow whichever instance is current.
     */
    AlertDialog commentDialog;


    private TextView giftTextView;
    View headerDivider;
    protected SessionManager userSession;
    protected LayoutInflater layoutInflater;
    protected PtrClassicFrameLayout refreshLayout;
    protected XListView listView;
    protected ProgressDialog progressDialog;
    /**
     * Holds the TitleBar built in initViews, with this activity as its right-button listener.
     */
    private TitleBar loadingDialog;
    View maskView;
    private View headerView;
    private View quickReturnFooter;
    private ImageView followImageButton;
    Handler handler = new OpusDetailHandler(this);
    /**
     * One listener shared by the volume and brightness boxes of the volume popup.
     */
    private View.OnClickListener popupClickListener = new FavoriteToggleListener(this);
    int pendingTab = 0;
    StatusHelper statusHelper;

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with that manager in this
     * process get the comment_refresh action.
     */
    final void sendCommentRefresh() {
        Intent localIntent = new Intent().setAction("mobileshow.recivers.comment_refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }

    /**
     * urlType 0 opens the URL with an ACTION_VIEW intent and urlType 1 posts the bean on EventBus
     * for a subscriber to handle; a null bean, an empty url or any other urlType does nothing.
     */
    public static void openAdvert(Activity activity, AdvNewItemBean adv) {
        if (adv != null && !TextUtils.isEmpty(adv.url))
            switch (adv.urlType) {
                case 0: {
                    String url = adv.url;
                    Intent localIntent = new Intent("android.intent.action.VIEW");
                    localIntent.setData(Uri.parse(url));
                    activity.startActivity(localIntent);
                    break;
                }
                case 1: {
                    EventBus.getDefault().post(adv);
                    break;
                }
            }
    }

    /**
     * Writes the bitmap as JPEG at quality 90; the finally block closes the stream even if
     * compress or flush throws. I/O errors are printed and not rethrown, so callers get no failure
     * signal, and an empty path from newScreenshotPath ends in the caught FileNotFoundException.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        try {
            FileOutputStream fos = new FileOutputStream(path);
            if (fos != null) {
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the whole follow area when the signed-in user is the author. When the author is
     * already followed, the animated path shows the text and fades it to transparent over 3000 ms,
     * handing the animation's end to AnimationHideListener, while the plain path hides both views
     * at once; when not followed, only the follow button shows.
     */
    void updateFollowButton(boolean withAnimation) {
        if (userSession.getUid().equals(author.id)) {
            followContainer.setVisibility(View.GONE);
        } else {
            followContainer.setVisibility(View.VISIBLE);
            if (AppUtils.isFocused(author.focusStatus)) {
                if (withAnimation) {
                    followTextView.setVisibility(View.VISIBLE);
                    followImageButton.setVisibility(View.GONE);
                    followTextView.animate().alpha(0.0F).setDuration(3000L).setListener(new AnimationHideListener(this));
                } else {
                    followTextView.setVisibility(View.GONE);
                    followImageButton.setVisibility(View.GONE);
                }
            } else {
                followTextView.setVisibility(View.GONE);
                followImageButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts a new comment with lowercase keys userid, opusid and content; other endpoints in this
     * class spell the work id opusID, so each map must use the spelling its own endpoint expects.
     */
    private void showCommentsFrom(String comment) {
        //真实视频播放当前时间
        LogUtils.d("zxc", "当前时长：" + videoView.getCurrentPosition());
        final Map<String, String> params = new HashMap<>();
        params.put("userid", userSession.getUid());
        params.put("opusid", opusId);
        params.put("content", comment);
        String content = new com.google.gson.Gson().toJson(params);
        PostStringBuilder builder = OkHttpUtils.postString().content(content).url(ApiConfig.postCommentUrl);
        // The signed headers are built from the same map that forms the JSON body, so any key must
        // be put into params before this call to be covered by both.
        Map<String, String> signedParams = RequestSigner.getInstance().buildSignedParams("", params);
        builder.headers(signedParams).tag(this).build().execute(new OpusCommentPostCallback(this));
    }

    /**
     * Clamps the page to at least 1, so the loadComments(0) calls from onCreate and onNewIntent
     * fetch page 1. OpusDetailCallback receives the requested page; onRefreshBegin passes 1 and
     * onLoadMore passes currentPage + 1.
     */
    final void loadComments(int page) {
        if (page < 1) page = 1;
        Map<String, String> params = new HashMap<>();
        params.put("opusID", opusId);
        params.put("userID", userSession.getUid());
        params.put("pageNO", String.valueOf(page));
        String content = new com.google.gson.Gson().toJson(params);
        PostStringBuilder builder = OkHttpUtils.postString().content(content).url(ApiConfig.opusDetailUrl);
        Map<String, String> signedParams = RequestSigner.getInstance().buildSignedParams("", params);
        builder.headers(signedParams).tag(this).build().execute(new OpusDetailCallback(this, page));
    }

    /**
     * The request is the same as loadComments, but the reply goes to OpusDetailRefreshCallback;
     * update calls this when the session changes.
     */
    private void reloadComments(int page) {
        if (page < 1) {
            page = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("opusID", opusId);
        params.put("userID", userSession.getUid());
        params.put("pageNO", String.valueOf(page));
        String content = new com.google.gson.Gson().toJson(params);
        PostStringBuilder builder = OkHttpUtils.postString().content(content).url(ApiConfig.opusDetailUrl);
        Map<String, String> signedParams = RequestSigner.getInstance().buildSignedParams("", params);
        builder.headers(signedParams).tag(this).build().execute(new OpusDetailRefreshCallback(this, page));
    }

    /**
     * Requests a page of the work's order list from orderListByOpusUrl, keyed by id rather than
     * opusID, and hands the reply to DefaultGiftCallback; onCreate, onNewIntent and a successful
     * return from the gift box call it with 0, which is clamped to 1.
     */
    private void loadDetail(int page) {
        if (page < 1) {
            page = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", opusId);
        params.put("pageNO", String.valueOf(page));
        String content = new com.google.gson.Gson().toJson(params);
        PostStringBuilder builder = OkHttpUtils.postString().content(content).url(ApiConfig.orderListByOpusUrl);
        Map<String, String> signedParams = RequestSigner.getInstance().buildSignedParams("", params);
        builder.headers(signedParams).tag(this).build().execute(new DefaultGiftCallback(this));
    }

    /**
     * Sends the current praise status as the action, unchanged; onClick passes
     * opusDetail.praiseStatus, so a status of 1 posts action "1", and PraiseCallback receives the
     * same value to interpret the reply.
     */
    private void praiseOpus(int praise) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userSession.getUid());
        params.put("id", opusId);
        params.put("action", String.valueOf(praise));
        String content = new com.google.gson.Gson().toJson(params);
        PostStringBuilder builder = OkHttpUtils.postString().content(content).url(ApiConfig.praiseUrl);
        Map<String, String> signedParams = RequestSigner.getInstance().buildSignedParams("", params);
        builder.headers(signedParams).tag(this).build().execute(new PraiseCallback(this, praise));
    }


    public static String newScreenshotPath() {
        String screenshotPath = "";
        // Returns an empty path when storage is unavailable. The directory is created on first
        // use, and the file name is the current time in milliseconds plus ".jpg".
        if (FileDirectories.isSdcardAvailable()) {
            File directory = new File(FileDirectories.getScreenshotDir());
            if (!directory.exists()) {
                directory.mkdirs();
            }
            screenshotPath = directory.getAbsolutePath() + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
        }
        return screenshotPath;
    }


    /**
     * A non-empty giftList is treated as already loaded, so the popup opens without a request;
     * otherwise the full goods list is fetched for GiftListCallback to handle.
     */
    private void loadGifts() {
        if (!giftList.isEmpty()) {
            showGiftPopup(this);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("userID", userSession.getUid());
            String content = new com.google.gson.Gson().toJson(params);
            PostStringBuilder builder = OkHttpUtils.postString().content(content).url(ApiConfig.goodsAllUrl);
            Map<String, String> signedParams = RequestSigner.getInstance().buildSignedParams("", params);
            builder.headers(signedParams).tag(this).build().execute(new GiftListCallback(this));
        }
    }

    /**
     * 更新赞
     */
    final void updatePraiseView() {
        // Only a praiseStatus of exactly 1 selects the favorite icon; 0 or any other value shows
        // the unfavorite icon.
        int icon = (opusDetail.praiseStatus == 1) ? R.drawable.opus_favorite : R.drawable.opus_unfavorite;
        Drawable topIcon = getResources().getDrawable(icon);
        // setCompoundDrawables draws using the drawable's own bounds, so without this call the
        // icon would have empty bounds and not show.
        topIcon.setBounds(0, 0, topIcon.getMinimumWidth(),
                topIcon.getMinimumHeight());
        praiseTextView.setCompoundDrawables(topIcon, null, null, null);
        praiseTextView.setText(AppUtils.formatCount(opusDetail.praise));
    }

    /**
     * 绑定点击监听
     */
    private void bindClicks() {
        // Must run after initViews, since every view used here is looked up there; it also
        // registers the local receiver that onDestroy unregisters.
        sendButton.setOnClickListener(this);
        praiseTextView.setOnClickListener(this);
        followImageButton.setOnClickListener(this);
        avatarDraweeView.setOnClickListener(this);
        giftTextView.setOnClickListener(this);
        shareTextView.setOnClickListener(this);
        registerReceiver();
    }

    private void toggleFollow() {
        // A followed author sends action "0" and any other status sends "1", so each tap asks the
        // server for the opposite of the current state.
        final String action = AppUtils.isFocused(author.focusStatus) ? "0" : "1";
        Map<String, String> params = new HashMap<>();
        params.put("userID", userSession.getUid());
        params.put("friendsID", author.id);
        params.put("action", action);
        String content = new com.google.gson.Gson().toJson(params);
        PostStringBuilder builder = OkHttpUtils.postString().content(content).url(ApiConfig.mineFocusUrl);
        Map<String, String> signedParams = RequestSigner.getInstance().buildSignedParams("", params);
        builder.headers(signedParams).tag(this).build().execute(new FocusCallback(this));
    }

    /**
     * 匹配并标亮标签，返回添加颜色后的文本串
     *
     * @return SpannableString 标签文本串
     */
    public SpannableString buildTagSpans(String taggedStr) {
        // Non-greedy #(.+?)# takes the shortest run between two hashes, and each span covers the
        // hashes too. For "#a# x #b#" two spans cover "#a#" and "#b#"; for "#a#b#" the search
        // resumes after the first match at "b#", so only "#a#" is styled. The click listener gets
        // the text without hashes.
        Pattern colorPattern = Pattern.compile("#(.+?)#");
        Matcher colorMather = colorPattern.matcher(taggedStr);
        SpannableString spannableString = new SpannableString(taggedStr);

        int idx = 0;

        while (colorMather.find()) {
            // Cycles through the four tagColors, so a fifth tag reuses the first color.
            if (idx >= tagColors.length) idx = 0;
            final String tag = colorMather.group(1);
            int start = colorMather.start();
            int end = colorMather.end();
            spannableString.setSpan(
                    new ColoredClickableSpan(this, new TextToastClickListener(this, tag), tagColors[idx]),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            idx++;
        }
        return spannableString;
    }

    @Override
    public void onOpusChanged(int idx, Opus opus) {
    }

    @Override
    public void seekTo(long mills) {

        // Does nothing while an ad is playing. Otherwise it replays danmaku whose time lies
        // strictly between mills - 1000 and mills, and only while danmaku are shown and the video
        // is playing. For mills = 5000, times 4001 to 4999 qualify. Entries are not removed, so
        // passing over the same second again adds them again.
        if (MSVideoView.adPlaying == false) {
            int index = 0;
            for (Paramter p : danmakuList) {
                if ((mills - 1000) < p.time && p.time < mills && videoView.isDanmakuShown() && videoView.isPlaying()) {
                    if (index < 5) {
                        videoView.addDanmaku(p.content, false, false, p.apply);
                        index++;
                    } else {
                        // Caps each call at five danmaku, so a dense second cannot flood the
                        // screen.
                        break;
                    }
                }
            }
        }
    }


    AudioManager audioManager;
    SeekBar volumeBar;
    SeekBar brightnessBar;


    public PopupWindow volumePopup;
    /**
     * Read from the music stream when the volume popup is built; volumeBar uses maxVolume as its
     * range.
     */
    int currentVolume = 0;
    int maxVolume = 0;

    ImageView volumeIcon;

    boolean ready = false;

    /**
     * Unlike the share and gift popups, this builds a new popup and a new view on every call.
     * Width is four fifths of the screen using integer division: for 1080 px, 1080 / 5 = 216 and
     * 216 * 4 = 864.
     */
    public void showVolumePopup(final Activity ctx) {
        View popupView = LayoutInflater.from(ctx).inflate(R.layout.popup_volume, null);

        LinearLayout volumeContainer = (LinearLayout) popupView.findViewById(R.id.volume_box);
        volumeContainer.setOnClickListener(popupClickListener);

        volumeIcon = (ImageView) popupView.findViewById(R.id.volume_icon);
        LinearLayout brightnessContainer = (LinearLayout) popupView.findViewById(R.id.brightness_box);
        brightnessContainer.setOnClickListener(popupClickListener);

        volumeBar = (SeekBar) popupView.findViewById(R.id.video_volume_bar);
        brightnessBar = (SeekBar) popupView.findViewById(R.id.video_brightness_bar);

        audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setMax(maxVolume);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setProgress(currentVolume);
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

        // The 0–255 range matches the system SCREEN_BRIGHTNESS setting, and the read falls back to
        // 255 when the setting is missing.
        brightnessBar.setMax(255);
        int curBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        brightnessBar.setProgress(curBrightness);
        brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

        int winWidth = DensityUtil.getScreenWidth(ctx);

        volumePopup = new PopupWindow(popupView, winWidth / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        volumePopup.setAnimationStyle(R.style.PopupAnimation);
        // PopupWindow needs a non-null background, together with setFocusable, to close on outside
        // touches and Back on older platform versions.
        volumePopup.setBackgroundDrawable(new BitmapDrawable());
        volumePopup.setFocusable(true);
        volumePopup.showAtLocation(videoView, Gravity.CENTER, 0, 0);

    }

    public PopupWindow bottomPopup;

    /**
     * Shows the mask view before the popup. The popup is built once and reused, so the confirm
     * listener keeps the errtype of the first call, and later calls with another errtype show the
     * same popup.
     */
    public void showReportPopup(final Activity ctx, final int errtype) {
        maskView.setVisibility(View.VISIBLE);
        if (bottomPopup != null) {
            bottomPopup.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
        } else {
            View popupView = LayoutInflater.from(ctx).inflate(R.layout.popup_bottom, null);
            Button confirmBtn = (Button) popupView.findViewById(R.id.confirm);
            confirmBtn.setOnClickListener(new ConfirmClickListener(this, errtype));
            Button cancelBtn = (Button) popupView.findViewById(R.id.cancel);
            cancelBtn.setOnClickListener(new DismissClickListener(this));

            bottomPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomPopup.setOnDismissListener(new PopupHideListener(this));
            bottomPopup.setAnimationStyle(R.style.PopupAnimation);
            bottomPopup.setBackgroundDrawable(new BitmapDrawable());
            bottomPopup.setFocusable(true);
            bottomPopup.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * showCommentDialog refuses to open within 5000 ms of this time; it starts at 0, so the first
     * open always passes this check.
     */
    long lastDanmakuTime = 0l;

    /**
     * Skips everything if the context is an Activity that is finishing, so no dialog is shown on a
     * closing window. A new AlertDialog is created on each allowed call, and dialogWasShowing is
     * set so that a later switch to landscape can reshow it.
     */
    public void showCommentDialog(final Context context) {
        if ((!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            if (System.currentTimeMillis() - lastDanmakuTime < 5 * 1000) {
                ToastUtils.showLong(context, "弹幕君说：禁止刷屏哟！五秒内只能发一次哟");
            } else {
                View popupContent = LayoutInflater.from(context).inflate(R.layout.popup_comment, null);
                commentDialog = new AlertDialog.Builder(context).create();
                // The dialog is shown before its window is adjusted and before setContentView, so
                // the custom view replaces the window content after the dialog is created.
                commentDialog.show();
                dialogWasShowing = true;

                final EditText input = (EditText) popupContent.findViewById(R.id.danmaku_input);
                input.requestFocus();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) input.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard up; the soft-input mode set below keeps it
                // visible once the window is shown.
                inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_FORCED);

                Button sendButton = (Button) popupContent.findViewById(R.id.send);
                sendButton.setOnClickListener(new OpusCommentSendListener(this, input));

                Window window = commentDialog.getWindow();
                WindowManager.LayoutParams params = commentDialog.getWindow().getAttributes();

                // Makes the dialog span the full screen width, with its height fitting its
                // content.
                params.width = DensityUtil.getScreenWidth(this);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setGravity(Gravity.CENTER);
                window.setAttributes(params);
                window.setWindowAnimations(R.style.PopupAnimation);
                // AlertDialog windows can carry FLAG_ALT_FOCUSABLE_IM, which keeps the keyboard
                // from serving the EditText; clearing it lets the input receive typing.
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                commentDialog.setContentView(popupContent);
            }
        }
    }

    /**
     * The share entry, disabled in initViews, is enabled once the first page arrives. Each call
     * also posts a type 2 play event. The log line dereferences opusDetail, so it must be set
     * before this is called.
     */
    protected void appendComments(ArrayList<Comment> commentList) {
        if (shareTextView != null) {
            shareTextView.setEnabled(true);
        }
        comments.addAll(commentList);
        commentAdapter.notifyDataSetChanged();
        reportPlayEvent();
        LogUtils.i("zxc", "opus.videofilename==" + opusDetail.videofilename);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadComments(1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the list is scrolled to its top and no request is in flight.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !loading;
    }

    @Override
    public void onLoadMore() {
        // Shows the end footer both at the last page and while a load is running. For example,
        // with currentPage 3 and totalPages 3 no request is made.
        if (loading || currentPage >= totalPages) {
            listView.setFooterViewState(FooterState.TheEnd);
        } else {
            loadComments(currentPage + 1);
            listView.setFooterViewState(FooterState.Loading);
        }
    }

    /**
     * A touch outside cannot cancel the dialog; only the two buttons close it. onOpusSelected uses
     * it to confirm a delete.
     */
    public void showConfirmDialog(final Context context, String title, String msg) {
        if ((!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                    .setPositiveButton("确定", new OpusDetailConfirmListener(this))
                    .setNegativeButton("取消", new OpusDetailCancelListener(this)).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }


    @Override
    public void onOpusRemoved(int result) {
        if (opusDetail == null) {
            ToastUtils.showLong(getApplicationContext(), "分享数据回去失败！");
        } else {
            // The shared link is shareOpusUrl with the work id appended directly, with no
            // separator added.
            String url = ApiConfig.shareOpusUrl + opusDetail.id;
            String cover = opusDetail.picfilename;
            cover = cover.replace("_gzip", "_small");
            cover = ApiConfig.shareImageUrl;
            if (result == 0) {
                Glide.with(this).load(cover).asBitmap().into(new OpusDetailImageTarget(this, url));
            } else if (result == 1) {
                shareHelper.sendVideoToWX(true, opusDetail.title, url, cover);
            } else if (result == 2) {
                shareHelper.sendVideoToWX(false, opusDetail.title, url, cover);
            } else if (result == 3) {
                // Appending "" turns a null title into the string "null" instead of passing null.
                shareHelper.shareToQzone(opusDetail.title + "", opusDetail.title + "", url, cover);
            } else if (result == 4) {
                shareHelper.shareToQQ(opusDetail.title + "", opusDetail.title + "", url, cover);
            }
            shareHelper.dismissDialog();
        }
    }

    public PopupWindow giftPopup;
    ArrayList<OpusGift> giftList = new ArrayList<OpusGift>();
    GiftAdapter giftAdapter;
    TextView coinText;
    Button rechargeButton;

    /**
     * The popup is built once and later calls only reshow it. The coin balance is read once at
     * build time, and GiftButtonListener keeps that snapshot; update and onEventMainThread refresh
     * coinText later.
     */
    public void showGiftPopup(final Activity context) {
        if (giftPopup != null) {
            giftPopup.showAtLocation(videoView, Gravity.BOTTOM, 0, 0);
        } else {
            View popupView = LayoutInflater.from(context).inflate(R.layout.popup_gift, null);
            int coins = userSession.getAccount().coin;
            final TextView receiverTextView = (TextView) popupView.findViewById(R.id.gift_receiver);
            receiverTextView.setText(author.nickname);
            coinText = (TextView) popupView.findViewById(R.id.gift_account_data);
            coinText.setText("" + coins);
            rechargeButton = (Button) popupView.findViewById(R.id.gift_charge);
            rechargeButton.setOnClickListener(new GiftButtonListener(this, coins));
            // A zero balance labels the button "去充值"; any other balance labels it "发送".
            if (coins == 0) {
                rechargeButton.setText("去充值");
            } else {
                rechargeButton.setText("发送");
            }
            // The adapter shares giftList with loadGifts, so the list that decides whether to
            // fetch is the one displayed.
            giftAdapter = new GiftAdapter(this, this, giftList);
            giftAdapter.setOnGiftClickListener(new GiftItemClickAdapterListener(this));
            RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.gift_box);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(giftAdapter);

            giftPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            giftPopup.setOnDismissListener(new PopupClearListener(this));
            giftPopup.setAnimationStyle(R.style.PopupAnimation);
            giftPopup.setBackgroundDrawable(new BitmapDrawable());
            giftPopup.setFocusable(true);
            giftPopup.showAtLocation(videoView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Posts the title to adActivityShareUrl for LinkCallback; an empty title or a finishing
     * activity sends nothing.
     */
    public void favoriteOpus(String title) {
        if (!TextUtils.isEmpty(title) && !isFinishing()) {
            Map<String, String> params = new HashMap<>();
            params.put("title", title);
            String content = new com.google.gson.Gson().toJson(params);
            PostStringBuilder builder = OkHttpUtils.postString().content(content).url(ApiConfig.adActivityShareUrl);
            Map<String, String> signedParams = RequestSigner.getInstance().buildSignedParams("", params);
            builder.headers(signedParams).tag(this).build().execute(new LinkCallback(this));
        }
    }

    /**
     * Matched in onActivityResult for results from ReportAct; the gift box uses request code 15.
     */
    int reportRequestCode = 100;

    /**
     * The share action only dismisses the share dialog. Report sends a signed-out user to login,
     * and otherwise opens ReportAct for a result. Delete first asks for confirmation.
     */
    @Override
    public void onOpusSelected(int action) {
        switch (action) {
            case R.id.share: {
                if (shareHelper != null) shareHelper.dismissDialog();
                break;
            }
            case R.id.report: {
                if (!userSession.isLoggedIn()) {
                    startActivity(new Intent(this, LoginAct.class));
                } else {
                    Intent intent = new Intent(this, ReportAct.class);
                    intent.putExtra("opusid", opusId);
                    intent.putExtra("type", ReportAct.TYPE_REPORT);
                    startActivityForResult(intent, reportRequestCode);
                }
                break;
            }
            case R.id.delete: {
                showConfirmDialog(this, getString(R.string.option), getString(R.string.opus_del_confirm));
                break;
            }
        }
    }

    public PopupWindow sharePopup;

    /**
     * Both arrays hold five entries.
     */
    int[] shareIcons = {
            R.drawable.icon_share_weibo,
            R.drawable.icon_share_wechat_moments,
            R.drawable.icon_share_wechat,
            R.drawable.icon_share_qzone,
            R.drawable.icon_share_qq
    };
    String[] shareLabels = {"新浪微博", "朋友圈", "微信", "QQ空间", "QQ"};
    /**
     * Built in a field initializer, so FaceGridAdapter receives the activity during construction,
     * before onCreate runs.
     */
    BaseAdapter shareAdapter = new FaceGridAdapter(this);

    /**
     * Built once and reused, centered on the player, four fifths of the screen wide.
     */
    public void showSharePopup(final Activity ctx) {
        if (sharePopup != null) {
            sharePopup.showAtLocation(videoView, Gravity.CENTER, 0, 0);
        } else {
            View popupView = LayoutInflater.from(ctx).inflate(R.layout.popup_share, null);
            MyGridView gridView = (MyGridView) popupView.findViewById(R.id.share_icons);
            gridView.setAdapter(shareAdapter);
            int winWidth = DensityUtil.getScreenWidth(ctx);

            sharePopup = new PopupWindow(popupView, winWidth / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);

            sharePopup.setAnimationStyle(R.style.PopupAnimation);
            sharePopup.setBackgroundDrawable(new BitmapDrawable());
            sharePopup.setFocusable(true);
            sharePopup.showAtLocation(videoView, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Posts to delOpusUrl with the given id and the session user, and OpusDeleteCallback handles
     * the reply; the uid comes from SessionManager.getInstance rather than the userSession field.
     */
    public void reportOpus(String opusID) {
        Map<String, String> params = new HashMap<>();
        params.put("opusID", opusID);
        params.put("userID", SessionManager.getInstance(this).getUid());
        String content = new com.google.gson.Gson().toJson(params);
        PostStringBuilder builder = OkHttpUtils.postString().content(content).url(ApiConfig.delOpusUrl);
        Map<String, String> signedParams = RequestSigner.getInstance().buildSignedParams("", params);
        builder.headers(signedParams).tag(this).build().execute(new OpusDeleteCallback(this));
    }

    /**
     * The position must be a valid index into comments when this is called, and
     * CommentPraiseCallback receives the same index. The comment's current praiseStatus is sent
     * unchanged as the action.
     */
    public void praiseComment(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("id", comments.get(position).id);
        params.put("userid", userSession.getUid());
        params.put("action", comments.get(position).praiseStatus + "");
        String content = new com.google.gson.Gson().toJson(params);
        PostStringBuilder builder = OkHttpUtils.postString().content(content).url(ApiConfig.commentPraiseUrl);
        Map<String, String> signedParams = RequestSigner.getInstance().buildSignedParams("", params);
        builder.headers(signedParams).tag(this).build().execute(new CommentPraiseCallback(this, position));
    }

    /**
     * Same index rule as praiseComment: position must be valid in comments, and
     * CommentDeleteCallback receives that index.
     */
    public void deleteComment(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("id", comments.get(position).id);
        params.put("userid", userSession.getUid());
        String content = new com.google.gson.Gson().toJson(params);
        PostStringBuilder builder = OkHttpUtils.postString().content(content).url(ApiConfig.commentDelUrl);
        Map<String, String> signedParams = RequestSigner.getInstance().buildSignedParams("", params);
        builder.headers(signedParams).tag(this).build().execute(new CommentDeleteCallback(this, position));
    }


    /**
     * Does nothing until opusDetail is set; otherwise it loads the work into the player and starts
     * its first item.
     */
    protected void refreshVideo() {
        if (opusDetail != null) {
            videoView.load(this, opusDetail);
            videoView.playIndex(0);
            LogUtils.i("zxc", "zccc---setVedioInfo");
        }
    }

    /**
     * Posts a one-entry map keyed "paramter" with type 2 for this work; onDestroy posts the same
     * shape with type 3.
     */
    public void reportPlayEvent() {
        if (opusDetail != null) {
            Paramter paramter = new Paramter();
            paramter.opusID = opusDetail.id;
            paramter.type = 2;
            HashMap<String, Paramter> paramterMap = new HashMap<String, Paramter>();
            paramterMap.put("paramter", paramter);
            EventBus.getDefault().post(paramterMap);
        }
    }

    /**
     * The author half and the work half are bound separately, so either can fill in while the
     * other is still null. Follow state is bound without animation here.
     */
    protected void bindDetail() {
        if (author != null) {
            // The avatar is loaded circular, with the default avatar shown while loading and on
            // error.
            Glide.with(this).load(author.head).placeholder(R.drawable.icon_default_avatar).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)}).error(R.drawable.icon_default_avatar).into(avatarDraweeView.getContentView());
            avatarDraweeView.setFlagsetVisibility(author.typepics);
            nicknameTextView.setText(author.nickname);
            updateFollowButton(false);
        }

        if (opusDetail != null) {
            dateTextView.setText(DateUtils.formatDate(opusDetail.createdate));
            titleTextView.setClickable(true);
            // Clickable spans only receive taps when the TextView has LinkMovementMethod, so the
            // tag listeners from buildTagSpans depend on this line.
            titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
            titleTextView.setText(buildTagSpans(opusDetail.title));
            // The location row is shown only when uploadaddr is non-empty and is hidden otherwise.
            if (!TextUtils.isEmpty(opusDetail.uploadaddr)) {
                String uploadAddr = opusDetail.uploadaddr == null ? "" : opusDetail.uploadaddr;
                locationTextView.setText(uploadAddr);
                locationTextView.setVisibility(View.VISIBLE);
            } else {
                locationTextView.setVisibility(View.GONE);
            }

            updatePraiseView();
            bindCommentCount();
        }
    }

    /**
     * Dereferences opusDetail, so it must be set before this is called; bindDetail calls it only
     * inside its null check.
     */
    protected void bindCommentCount() {
        commentCountTextView.setText(AppUtils.formatCount(opusDetail.commentCount));
    }

    /**
     * Looks up both the activity views and the header views inflated from fragment_opus_header.
     * The header is added to the list, the quick-return footer is attached to scrolling, and the
     * adapter is set at the end.
     */
    public void initViews() {
        layoutInflater = getLayoutInflater();
        loadingDialog = new TitleBar(this).setTitle(getString(R.string.txt_opus_detail)).setRightButtonVisible(true).setRightButtonListener(this);
        commentInputEditText = (EditText) findViewById(R.id.comment_edittext);
        sendButton = (Button) findViewById(R.id.comment_send);
        refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.ptr_frame);
        refreshLayout.setPtrHandler(this);
        maskView = findViewById(R.id.mask_view);
        listView = (XListView) findViewById(R.id.opus_list);
        listView.setOnLoadMoreListener(this);
        headerView = layoutInflater.inflate(R.layout.fragment_opus_header, null);
        videoWrapper = (RelativeLayout) headerView.findViewById(R.id.mobileshow_live_vedio_layout);
        //播放视频的view
        videoView = (MSVideoView) headerView.findViewById(R.id.live_vedio_surfaceview);
        videoView.setControllerListener(this);
        // The player is given its direct parent as its container.
        videoView.setVDVideoViewContainer((ViewGroup) videoView.getParent());

        videoContainer = (RelativeLayout) headerView.findViewById(R.id.opus_video_layout);
        videoControls = (LinearLayout) headerView.findViewById(R.id.video_controls);

        headerDivider = headerView.findViewById(R.id.opus_header_divider);
        avatarDraweeView = (FlagImageView) headerView.findViewById(R.id.user_avatar);
        followContainer = (FrameLayout) headerView.findViewById(R.id.opus_cover_container);
        followTextView = (TextView) headerView.findViewById(R.id.user_follow_text);
        followImageButton = (ImageView) headerView.findViewById(R.id.user_follow);
        locationTextView = (TextView) headerView.findViewById(R.id.opus_locations);
        // Starts with the follow area visible but both follow views hidden until
        // updateFollowButton decides which one to show.
        followContainer.setVisibility(View.VISIBLE);
        followTextView.setVisibility(View.GONE);
        followImageButton.setVisibility(View.GONE);
        nicknameTextView = (TextView) headerView.findViewById(R.id.author_nickname);
        dateTextView = (TextView) headerView.findViewById(R.id.opus_date);
        titleTextView = (TextView) headerView.findViewById(R.id.opus_title);

        praiseTextView = (TextView) headerView.findViewById(R.id.opus_praise);
        commentCountTextView = (TextView) headerView.findViewById(R.id.opus_comments_count);
        giftTextView = (TextView) headerView.findViewById(R.id.opus_gift);
        locationTextView = (TextView) headerView.findViewById(R.id.opus_locations);
        shareTextView = (TextView) headerView.findViewById(R.id.opus_more);
        // Stays disabled until appendComments enables it.
        shareTextView.setEnabled(false);
        listView.addHeaderView(headerView);

        // Pixel height read from resources and passed, with quickReturnFooter, into the chained
        // calls below; their result is installed as the list's scroll listener.
        int quickReturnHeight = getResources().getDimensionPixelSize(R.dimen.quick_return_footer_height);

        quickReturnFooter = findViewById(R.id.photos_quick_return);
        com.etiennelawlor.quickreturn.library.b.a_2 listener = new com.etiennelawlor.quickreturn.library.b.c_2(com.etiennelawlor.quickreturn.library.a.a_2.FOOTER)
                .a(quickReturnFooter)
                .a(quickReturnHeight)
                .a();

        listView.setOnScrollListener(listener);
        // The adapter shares the comments list, so appendComments only has to add items and
        // notify.
        commentAdapter = new CommentAdapter(this, comments);
        listView.setAdapter(commentAdapter);
    }

    /**
     * Four color resource ids cycled in order by buildTagSpans.
     */
    int[] tagColors = {
            R.color.card_blue,
            R.color.card_orange,
            R.color.card_pink,
            R.color.card_grean
    };

    /**
     * True when the comment dialog was showing at the last dismissPopups or was just opened;
     * landscape reuses it to reshow the dialog.
     */
    boolean dialogWasShowing = false;

    /**
     * Records whether the comment dialog was showing before closing it, so onConfigurationChanged
     * can reopen it. The volume popup is dismissed without a showing check, while the share and
     * gift popups are checked first.
     */
    public void dismissPopups() {
        if (commentDialog != null && commentDialog.isShowing()) {
            dialogWasShowing = true;
            commentDialog.dismiss();
        } else {
            dialogWasShowing = false;
        }
        if (volumePopup != null) {
            volumePopup.dismiss();
        }
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        }

        if (giftPopup != null && giftPopup.isShowing()) {
            giftPopup.dismiss();
        }
    }

    @Override
    public void play() {
        saveBitmap(videoView.getBmap(), OpusDetailAct.newScreenshotPath());
        ToastUtils.show(getApplicationContext(), "截图成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15) {
            // 购买礼物返回
            if (resultCode == Activity.RESULT_OK) {
                loadDetail(0);
            }
        } else if (requestCode == reportRequestCode && resultCode == RESULT_OK) {
            // 举报返回
            shareHelper.dismissDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // If the player consumes Back, the activity stays open.
        if (videoView != null && videoView.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 处理点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_follow: {
                //关注
                if (author == null) {
                    ToastUtils.show(this, getString(R.string.networkerro));
                    return;
                }
                if (!userSession.isLoggedIn() || TextUtils.isEmpty(userSession.getUid())) {
                    AppUtils.toLogin(this);
                } else if (userSession.getUid().equals(author.id)) {
                    ToastUtils.showRes(this, R.string.not_focus_self);
                } else {
                    toggleFollow();
                }
                break;
            }
            case R.id.user_avatar: {
                if (author != null) {
                    Intent intent = new Intent(this, OpusAct.class);
                    intent.putExtra("userId", author.id);
                    startActivity(intent);
                }
                break;
            }
            case R.id.opus_gift: {
                //赠送礼物
                if (!userSession.isLoggedIn() || TextUtils.isEmpty(userSession.getUid())) {
                    AppUtils.toLogin(this);
                } else {
                    Intent intent = new Intent(this, GiftBoxActivity.class);
                    intent.putExtra("opusid", opusId);
                    startActivityForResult(intent, 15);
                }
                break;
            }
            case R.id.opus_more:{
                //分享
                shareHelper.showShareDialog(ShareHelper.MODE_DEFAULT);
                break;
            }
            case R.id.opus_praise: {
                //点赞
                if (opusDetail != null) {
                    if (userSession.isLoggedIn() && !TextUtils.isEmpty(userSession.getUid())) {
                        praiseOpus(opusDetail.praiseStatus);
                    } else {
                        AppUtils.toLogin(this);
                    }
                }
                break;
            }

            case R.id.comment_send: {
                if (userSession.isLoggedIn() && !TextUtils.isEmpty(userSession.getUid())) {
                    String comment = commentInputEditText.getText().toString();
                    if (TextUtils.isEmpty(comment)) {
                        ToastUtils.showRes(this, R.string.text_isnull);
                    } else if ("".equals(comment.trim())) {
                        ToastUtils.showRes(this, R.string.text_isnull);
                    } else if (ContainsEmojiEditText.containsEmoji(comment)) {
                        Toast.makeText(this, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                    } else {
                        showCommentsFrom(comment);
                    }
                } else {
                    AppUtils.toLogin(this);
                }
                break;
            }
            case R.id.title_right_btn: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            // 横屏时重新打开之前显示的评论弹出框
            if (commentDialog != null && dialogWasShowing) {
                commentDialog.show();
            }
            videoView.setIsFullScreen(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
            // 竖屏时隐藏弹出框
            dismissPopups();
            videoView.setIsFullScreen(false);
        }
    }

    Bundle savedState;
    FrameLayout followContainer;
    private FlagImageView avatarDraweeView;
    CommentAdapter commentAdapter;
    ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_opus);
        savedState = savedInstanceState;
        userSession = SessionManager.getInstance(this);
        userSession.addObserver(this);
        Intent localIntent = getIntent();
        opusTitle = localIntent.getStringExtra("title");
        opusId = localIntent.getStringExtra("id");
        fromSource = localIntent.getStringExtra("from");
        //分享工具
        shareHelper = new ShareHelper(this, savedInstanceState);
        initViews();
        bindClicks();
        if (!loading) {
            loadComments(0);
            loadDetail(0);
        }
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        userSession.deleteObserver(this);
        shareHelper.release();
        if (opusDetail != null) {
            Paramter paramter = new Paramter();
            paramter.opusID = opusDetail.id;
            paramter.type = 3;
            HashMap<String, Paramter> paramterMap = new HashMap<String, Paramter>();
            paramterMap.put("paramter", paramter);
            EventBus.getDefault().post(paramterMap);
        }
        if (videoView != null) {
            videoView.release(false);
            unregisterReceiver();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 delivers events to this method on the main thread. A type -4 result is kept as
     * danmaku only when the danmaku view is shown and the content is non-empty. A type -8 result
     * is recorded, updates the coin display and session when it belongs to the current user and
     * the gift popup exists, triggers the player's next gift, and is copied into an OpusGift for
     * the comment adapter.
     */
    public void onEventMainThread(DamakuResultBean context) {
        if (context.result.type == -4) {
            if (videoView.danmakuView != null && videoView.danmakuView.isShown() && !TextUtils.isEmpty(context.result.content)) {
                danmakuList.add(context.result);
                LogUtils.i(TAG9, "zxc--p.result.content=" + context.result.content);
            }
        } else if (context.result.type == -8) {
            giftResults.add(context.result);
            if (giftPopup != null) {
                if (userSession.isLoggedIn() && context.result.userid.equals(userSession.getUid())) {
                    coinText.setText("" + context.result.coin);
                    LogUtils.i("zxc", "coin----=" + context.result.coin);
                    userSession.setCoin(context.result.coin);
                }
            }
            videoView.showNextGift();
            final OpusGift item = new OpusGift();
            item.coin = context.result.coin;
            item.amount = context.result.amount;
            item.head = context.result.head;
            item.goodsname = context.result.goodsname;
            item.goodspic = context.result.goodspic;
            item.apply = context.result.apply;
            item.sender = context.result.sender;
            item.userid = context.result.userid;
            item.types = context.result.types;
            item.typepics = context.result.typepics;
            // Before the author is bound, the receiver is left empty.
            item.receiver = author != null ? author.nickname : "";
            commentAdapter.setGift(item);
        }
    }

    private String opusTitle;
    private String fromSource;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            //get data from new intent, and setIntent(intent)
            String title = intent.getStringExtra("title");
            String id = intent.getStringExtra("id");
            if (!TextUtils.isEmpty(id)) {
                opusId = id;
                opusTitle = title;
                if (!loading) {
                    loadComments(0);
                    loadDetail(0);
                }
            }
            setIntent(intent);
            shareHelper.handleWeiboResponse(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.restart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.refreshPosition();
        videoView.pauseDanmaku();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.resumePlayback();
        }
    }

    @Override
    public void pause() {
        if (!userSession.isLoggedIn() || TextUtils.isEmpty(userSession.getUid())) {
            AppUtils.toLogin(this);
        } else {
            showCommentDialog(this);
        }
    }

    @Override
    public void next() {
        if (!userSession.isLoggedIn() || TextUtils.isEmpty(userSession.getUid())) {
            AppUtils.toLogin(this);
        } else {
            loadGifts();
        }
    }

    @Override
    public void stop() {
        showVolumePopup(this);
    }

    @Override
    public void toggleFullscreen() {
        showSharePopup(this);
    }

    /**
     * Registers refreshReceiver with the local manager for both actions; bindClicks calls it once,
     * and onDestroy unregisters it.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("mobileshow.recivers.focus_change");
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * Created during construction, so the same instance is passed to both register and unregister.
     */
    private BroadcastReceiver refreshReceiver = new VolumeFocusReceiver(this);

    @Override
    public void update(Observable observable, Object o) {
        if (!isFinishing()) {
            reloadComments(1);
            if (giftPopup != null && coinText != null) {
                coinText.setText("" + userSession.getCoin());
                if (userSession.getCoin() != 0) {
                    rechargeButton.setText("发送");
                }
            }

        }
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    /**
     * Static, so it is shared by every instance and outlives the activity; this class only appends
     * to it, once per gift event.
     */
    public static ArrayList<Paramter> giftResults = new ArrayList<Paramter>();


}
