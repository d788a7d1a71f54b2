/*
 * Wraps a VideoView in a FrameLayout that inflates the media controller layout into itself and
 * acts as the player's listener for prepare, completion, info, error and buffering events. A
 * caller runs load to set the opus and then playIndex(0), which first tries to play a pre-roll ad
 * video; when the ad completes, onCompletion clears the static adPlaying flag and calls
 * playIndex(0) again, so the opus file plays next. applyLayoutState switches between a small and a
 * fullscreen layout, moving this view between its host container and a LinearLayout attached to
 * the activity's content view, and toggles controls, banners, the gift panel and danmaku. Controls
 * are shown and hidden through numbered messages on uiHandler, gift notices drain the shared
 * OpusDetailAct.giftResults list, and per-video progress and danmaku state are kept in
 * PreferenceUtil under keys built from the video URI.
 */
package com.dalretra.wht.player;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.bean.AdvNewBean;
import com.soldaria.mobileshow.bean.AdvNewItemBean;
import com.soldaria.mobileshow.bean.OpusDetail;
import com.soldaria.mobileshow.d.ImageFiles;
import com.soldaria.mobileshow.service.PrefsHelper;
import com.soldaria.mobileshow.socketutils.Paramter;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.MyDanmakuView;
import com.privitor.mobile.photowall.CircleTransform;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.StringUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only the prepare, completion, info, error and buffering callbacks do work; the seek-complete,
 * timed-text and video-size callbacks are left empty.
 */
public class MSVideoView extends FrameLayout implements MediaPlayer.ShownHideListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnTimedTextListener {
    
    /**
     * Static, so it is shared by every instance and the last setControllerListener call wins.
     */
    public static PlaybackController controllerListener;
    
    /**
     * Passed to registerReceivers together with ScreenStateReceiver; the static block below adds
     * SCREEN_OFF, so the receiver gets both screen on and screen off broadcasts.
     */
    public static final IntentFilter screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
    
    static {
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
    }
    
    /**
     * the flag is set to true when videos are playing at the first time and is
     * set to false after the ads first stop playing
     */
    public static boolean adPlaying = true;
    
    /**
     * rotationMode is initialised from the first entry of this table.
     */
    private static final int[] rotationModes = new int[] {0, 1, 2, 4, 5};
    
    // ===========================================================
    // Fields
    // ===========================================================
    
    OpusDetailCallback indexChangeListener;
    
    // screen state receiver
    private ScreenStateReceiver screenReceiver;
    
    /**
     * release(false) sets this to null and removes it from the layout; load creates a fresh
     * VideoView when it finds null.
     */
    public VideoView videoView;
    /**
     * ControlHandler queue shared by the control methods: show sends 2 and schedules 1 after its
     * timeout, showToast schedules 5, volume keys schedule 6, onPrepared sends 8 while an ad
     * plays, and 4 is scheduled while permission is not granted.
     */
    Handler uiHandler;
    /**
     * startDamaku posts message 7 here two seconds later; release clears every pending message.
     */
    private Handler danmakuHandler;
    
    /**
     * Hide and show animations for the control panel and for the side and left panels; only
     * controlHideAnim carries a listener, set in bindViews2.
     */
    private Animation controlHideAnim;
    private Animation panelHideAnim;
    private Animation controlShowAnim;
    private Animation panelShowAnim;
    private Animation sideShowAnim;
    private Animation sideHideAnim;
    
    /**
     * Receives every touch event from onTouchEvent; its listener is switched off while locked, and
     * onLayout keeps its view size current.
     */
    private TouchGestureController gestureHandler;
    /**
     * After load this holds the single current opus; release(false) clears it and sets it to null.
     */
    private ArrayList<OpusDetail> programs;
    public RelativeLayout adTopContainer;
    public RelativeLayout adBottomContainer;
    
    // controllers - buttons
    private ImageButton lockButton;
    ImageButton nextButton;
    private ImageButton trackButton;
    
    // controllers - label
    private TextView durationText;
    TextView positionText;
    private TextView liveLabel;
    private TextView bufferText;
    
    // controllers - seekbar
    private SeekBar progressBar;
    
    // controllers - program list
    ListView programList;
    
    TextView toastText;
    TextView countdownText;
    TextView adTitleText;
    ImageView fullscreenButton;
    ImageView orientationIcon;
    public ImageView adTopImage;
    public ImageView adTopClose;
    public ImageView adBottomImage;
    public ImageView adBottomClose;
    
    // controllers
    private ProgressBar loadingBar;
    
    View controlBar;
    private View controlPanel;
    private View leftPanel;
    private View sidePanel;
    private RelativeLayout playerOverlay;
    
    private View programListButton;
    private ImageView playIcon;
    private ImageView shareButton;
    private ImageView danmakuButton;
    private ImageView favoriteButton;
    private ImageView giftButton;
    private TextView titleText;
    private TextView giftBtnTop;
    private TextView programViewButton;
    private TextView danmakuToggle;
    
    // gift
    LinearLayout giftPanel;
    ImageView giftPicTop;
    ImageView giftPicBottom;
    ImageView giftItemPicTop;
    ImageView giftItemPicBottom;
    TextView giftSenderTop;
    TextView giftSenderBottom;
    TextView giftNameTop;
    TextView giftNameBottom;
    TextView giftCountTop;
    TextView giftCountBottom;
    LinearLayout giftPanelTop;
    LinearLayout giftPanelBottom;
    Animation giftFadeIn;
    Animation giftSlideInTop;
    Animation giftSlideInBottom;
    /**
     * When true the bottom banner stays hidden on entering the fullscreen layout, even if
     * bottomAdEnabled is true.
     */
    boolean hasBottomAd = false;
    /**
     * Both enabled flags start true and are cleared in bindViews2 when the ad map has no usable
     * first item for that banner.
     */
    boolean bottomAdEnabled = true;
    boolean topAdEnabled = true;
    
    View overlayView;
    private ImageView overlayIcon;
    private ImageView overlayProgress;
    
    /**
     * Last gift shown and its run length; showNextGift compares the next gift's user and goods ids
     * with lastGift to raise or reset giftCount.
     */
    Paramter lastGift;
    int giftCount = 1;
    
    // state variables
    boolean controlsShowing;
    /**
     * While true, updateProgress leaves the seek bar and time labels alone so the thumb isn't
     * moved under the user's finger.
     */
    boolean seeking;
    boolean locked = false;
    boolean controlsEnabled = true;
    
    /**
     * Set by setActivityOrientation; updatePlayIcon uses it to choose the big or the small play
     * and pause icons.
     */
    boolean fullScreenFlag = false;
    boolean danmakuVisible = true;
    // holds this view while in fullscreen
    private LinearLayout fullscreenLayout = null;
    /**
     * Saved on the first moveToContainer call and reused whenever the view goes back into its host
     * container.
     */
    private ViewGroup.LayoutParams originalLayoutParams = null;
    /**
     * When null, addToDecor attaches to the activity's android.R.id.content view instead.
     */
    private ViewGroup decorContainer;
    Activity activity;
    AudioManager audioManager;
    /**
     * Maximum STREAM_MUSIC volume, read once in bindViews2; setVolume clamps to it and divides by
     * it for the overlay bar.
     */
    int maxVolume;
    int currentVolume = 0;
    private ViewGroup vdContainer = null;
    /**
     * Pick the slot for the next gift: the top slot when giftTopShown is true, otherwise the
     * bottom one when giftBottomShown is true; the small layout resets both to true.
     */
    boolean giftTopShown = true;
    boolean giftBottomShown = true;
    /**
     * Last duration read by updateProgress, in the player's time units, used for the total-time
     * label.
     */
    long duration;
    /**
     * Same floor that setBrightness clamps to.
     */
    float minBrightness = 0.01f;
    
    boolean autoRotate = false;
    /**
     * When false, onPrepared schedules message 4 one second later; setPermission(true) and hide
     * remove it.
     */
    boolean permissionGranted = true;
    boolean overlayEnabled = true;
    boolean hintVisible = true;
    
    /**
     * Keeps registerReceivers and unregisterReceivers idempotent, since startPlayback runs in the
     * constructor and again on every load.
     */
    private boolean receiverRegistered = false;
    
    // params
    private Uri videoUri = null;
    /**
     * String form of videoUri, updated together with it in playIndex.
     */
    private String videoUriString = null;
    
    /**
     * Set by onCompletion and cleared by playIndex; while true, togglePlayPause and the fullscreen
     * layout replay from index 0, and saveProgress is skipped by pausePlayback.
     */
    public boolean playbackCompleted = false;
    
    /**
     * Current opus; playIndex does nothing while it is null, and release(false) clears it.
     */
    private OpusDetail opus;
    
    private PlayerEventListener buyListener;
    private MediaPlayer.OnCompletionListener completionListener;
    
    // opus list
    private int programIndex = 0;
    private OpusDetailAdapter adapter;
    
    private TelephonyManager mTelephonyManager;
    /**
     * Registered for call-state changes in registerReceivers and removed with LISTEN_NONE in
     * unregisterReceivers.
     */
    private PhoneStateListener phoneListener = new PhoneCallStateListener(this);
    
    /**
     * Gesture callback given to gestureHandler in bindViews2 and again by every setLocked call.
     */
    private GestureCallback sensorListener = new VideoGestureController(this);
    
    //弹幕视图
    public MyDanmakuView danmakuView;
    
    /**
     * Alternates on each setActivityOrientation call while lockedOrientation is true, so repeated
     * calls flip between the small and the fullscreen layout.
     */
    boolean fullScreenPending = false;
    
    //是否锁方向
    boolean lockedOrientation = false;
    
    /**
     * resumePlayback does nothing unless this is true.
     */
    boolean pendingOpen = false;
    
    /**
     * Listener objects are built once per view and bound in bindViews2; fullscreenClick is bound
     * to both nextButton and fullscreenButton.
     */
    private View.OnClickListener programButtonClick = new ToggleBarClickListener(this);
    
    private int pendingValue = 0;
    private int rotationMode = rotationModes[0];
    
    private View.OnClickListener playClick = new PlayButtonClickListener(this);
    private View.OnClickListener trackClick = new OrientationClickListener(this);
    private View.OnClickListener lockClick = new ToggleLockClickListener(this);
    private View.OnClickListener fullscreenClick = new OrientationIconClickListener(this);
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarChangeListener(this);
    private AdapterView.OnItemClickListener programItemClick = new OpusItemClickListener(this);

    /**
     * Steps run in a fixed order: the context is kept as the activity, fullscreenLayout is built,
     * the controller layout is inflated and bound, then a VideoView is created with this view as
     * its listener and placed beneath the controls.
     */
    public MSVideoView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) paramContext;
        
        // Transparent until addVideoView sets an opaque black background.
        setBackgroundColor(0);
        
        // Must run before any layout switch, because moveToContainer uses fullscreenLayout.
        initGiftPanel();
        
        // inflateLayout attaches the controller layout to this view, so bindViews2 looks up every
        // control inside this view.
        bindViews2(inflateLayout());
        
        if (videoView == null) {
            videoView = new VideoView(paramContext);
            videoView.setOnCompletionListener(this);
            videoView.setOnPreparedListener(this);
            videoView.setOnInfoListener(this);
            videoView.setOnErrorListener(this);
            videoView.setOnSeekCompleteListener(this);
            videoView.setOnBufferingUpdateListener(this);
            videoView.setShownHideListener(this);
            // vdContainer is still null here, so applyLayoutState only adjusts the controls for
            // the current orientation and doesn't move the view.
            startPlayback();
        }
        
        if (videoView.getParent() == null) {
            // addVideoView puts the VideoView at child index 0, below the controller views
            // inflated earlier.
            addVideoView(videoView);
        }
    }
    
    /**
     * Same construction steps as the two-argument constructor, with a default style attribute
     * passed to FrameLayout.
     */
    public MSVideoView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        
        activity = (Activity) paramContext;
        
        setBackgroundColor(0);
        
        initGiftPanel();
        
        bindViews2(inflateLayout());
        if (videoView == null) {
            videoView = new VideoView(paramContext);
            videoView.setOnCompletionListener(this);
            videoView.setOnPreparedListener(this);
            videoView.setOnInfoListener(this);
            videoView.setOnErrorListener(this);
            videoView.setOnSeekCompleteListener(this);
            videoView.setOnBufferingUpdateListener(this);
            videoView.setShownHideListener(this);
            
            startPlayback();
        }
        if (videoView.getParent() == null) {
            addVideoView(videoView);
        }
        
    }
    
    /**
     * The percent image is sized as a fraction of the full bar; with operation_full 200 px wide
     * and a fraction of 0.4 it becomes 80 px. The toast text is hidden so the two overlays don't
     * overlap.
     */
    private void setOverlayIcon(int paramInt, float paramFloat) {
        overlayIcon.setImageResource(paramInt);
        toastText.setVisibility(View.GONE);
        overlayView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams localLayoutParams = overlayProgress.getLayoutParams();
        localLayoutParams.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * paramFloat);
        overlayProgress.setLayoutParams(localLayoutParams);
    }
    
    /**
     * Moves this view in or out of fullscreenLayout, which sits in the decor view;
     * onContainerChanging and onContainerChanged bracket the move, and the video layout is
     * requested again after it. container must be non-null.
     */
    private void moveToContainer(ViewGroup container, boolean full) {
        if (container == null) {
            throw new IllegalArgumentException("container is null");
        }
        // Captured only once, so later calls made while the view sits in fullscreenLayout keep the
        // host's original params.
        if (originalLayoutParams == null)
            originalLayoutParams = getLayoutParams();
        
        videoView.onContainerChanging();
        
        if (fullscreenLayout != null) {
            // Clearing fullscreenLayout detaches this view from it, so the non-fullscreen branch
            // below sees getParent() == null and re-adds the view to its host.
            fullscreenLayout.removeAllViews();
        }
        if (fullscreenLayout.getParent() == null) {
            // fullscreenLayout is attached to the decor on first use only; later calls find it
            // already parented.
            addToDecor(fullscreenLayout);
        }
        
        if (full) { // fullscreen
        
            if (decorContainer != null)
                decorContainer.setVisibility(View.VISIBLE);
            fullscreenLayout.setVisibility(View.VISIBLE);
            container.removeView(this);
            // -1, -1 is MATCH_PARENT in both directions, so the player fills fullscreenLayout.
            fullscreenLayout.addView(this, -1, -1);
            
        } else
        { // none fullscreen
            if (decorContainer != null) {
                decorContainer.setVisibility(View.GONE);
            }
            fullscreenLayout.setVisibility(View.GONE);
            if (getParent() == null)
                container.addView(this, originalLayoutParams);
        }
        videoView.onContainerChanged();
        videoView.requestVideoLayout();
    }
    

    /**
     * The opaque black background (0xff000000) shows around the video; index 0 keeps the VideoView
     * below every controller view.
     */
    private void addVideoView(VideoView view) {
        if (view != null) {
            setBackgroundColor(0xff000000);
            FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, -1);
            localLayoutParams.gravity = Gravity.CENTER;
            addView(view, 0x0, localLayoutParams);
        }
        
    }

    /**
     * Any pending hide message 5 is removed first, so only the last call's delay counts; two calls
     * 300 ms apart with 1000 ms each hide the text 1300 ms after the first.
     */
    void showToast(String paramString, long paramLong) {
        toastText.setText(paramString);
        toastText.setVisibility(View.VISIBLE);
        uiHandler.removeMessages(5);
        uiHandler.sendEmptyMessageDelayed(5, paramLong);
    }
    

    /**
     * paramBoolean selects the fullscreen layout (true) or the small one (false). Both branches
     * set the control panel height from dp: 45 dp in fullscreen and 34 dp otherwise, for example
     * 90 px and 68 px on a screen with density 2.0.
     */
    private void applyLayoutState(boolean paramBoolean, boolean needRequestLayout) {
        //是否进入全屏状态
        boolean is_entryFullScreen;
        if (paramBoolean) {
            // While the ad plays, the gift panel and danmaku stay hidden in fullscreen too.
            if (adPlaying) {
                giftPanel.setVisibility(View.GONE);
                danmakuView.hideDanmaku();
            } else {
                giftPanel.setVisibility(View.VISIBLE);
                showNextGift();
                danmakuView.showDanmaku();
                
            }
            orientationIcon.setImageResource(R.drawable.logo_l);
            
            int playControlHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
                    getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) controlPanel.getLayoutParams();
            localLayoutParams.height = playControlHeight;
            controlPanel.setLayoutParams(localLayoutParams);
            
            leftPanel.setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.VISIBLE);
            controlPanel.requestLayout();
            
            sidePanel.setVisibility(View.VISIBLE);
            
            // Danmaku visibility follows the per-URI preference read by getIsDamakuOpen, which
            // defaults to true.
            if (getIsDamakuOpen()) {
                setDanmakuVisible(true);
                
            } else {
                setDanmakuVisible(false);
            }
            
            // replay if playback is complete
            if (playbackCompleted) {
                // Entering fullscreen after playback has finished replays from index 0 and rewinds
                // the danmaku to 0.
                playIndex(0);
                danmakuView.seekTo(0L);
            }
            
            // Neither flag set and bottomAdEnabled false leaves the banner's visibility as it was.
            if (hasBottomAd || adPlaying) {
                adBottomContainer.setVisibility(View.GONE);
            } else {
                if (bottomAdEnabled)
                    adBottomContainer.setVisibility(View.VISIBLE);
            }
            setDamankuSize(true);
            is_entryFullScreen = true;
            
        } else {
            giftPanel.setVisibility(View.GONE);
            // hide both panel
            giftTopShown = true;
            // With both flags true, the next showNextGift fills the top slot first.
            giftBottomShown = true;
            
            orientationIcon.setImageResource(R.drawable.logo_s);
            
            adBottomContainer.setVisibility(View.GONE);
            adTopContainer.setVisibility(View.GONE);
            
            int playControlHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                    getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) controlPanel.getLayoutParams();
            localLayoutParams.height = playControlHeight;
            controlPanel.setLayoutParams(localLayoutParams);
            
            leftPanel.setVisibility(View.GONE);
            lockButton.setVisibility(View.GONE);
            programList.setVisibility(View.GONE);
            
            controlPanel.requestLayout();
            
            sidePanel.setVisibility(View.GONE);
            setDanmakuVisible(false);
            setDamankuSize(false);
            is_entryFullScreen = false;
        }
        
        // The view is moved only once a host container has been given through
        // setVDVideoViewContainer.
        if (vdContainer != null) {
            updatePlayIcon();
            moveToContainer(vdContainer, is_entryFullScreen);
        }
    }
    

    /**
     * Adds the view with MATCH_PARENT params to decorContainer, made visible, or to the activity's
     * content view; an exception from addView, such as for a view that already has a parent, is
     * caught and printed.
     */
    private void addToDecor(View view) {
        if ((activity != null) && (view != null)) {
            
            final Activity act = activity;
            
            ViewGroup decor = null;
            
            if (decorContainer == null) {
                //将视频区域添加到Act的顶级视图中
                decor = (ViewGroup) act.findViewById(android.R.id.content);
            } else {
                decor = decorContainer;
                decorContainer.setVisibility(View.VISIBLE);
            }
            
            if (decor != null) {
                
                try {
                    decor.addView(view, new ViewGroup.LayoutParams(-1, -1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }
        }
        
    }


    /**
     * Creates both handlers, loads the six panel animations, binds every control and its listener,
     * and loads the banner images from SessionManager's ad map. It resets the static adPlaying to
     * true, so each new view starts in ad mode and every other instance sees the change.
     */
    private void bindViews2(View view) {
        uiHandler = new ControlHandler(this);
        danmakuHandler = new ProgressHandler(this, this);
        
        adPlaying = true;
        
        playerOverlay = (RelativeLayout) view.findViewById(R.id.adv_vedio);
        adTitleText = (TextView) view.findViewById(R.id.tv_adv_title);
        countdownText = (TextView) view.findViewById(R.id.tv_time);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gestureHandler = new TouchGestureController(activity);
        gestureHandler.setListener(sensorListener, true);
        panelHideAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
        controlHideAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_top);
        panelShowAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom);
        controlShowAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_top);
        sideShowAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
        sideHideAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_right);
        controlHideAnim.setAnimationListener(new HideOverlayAnimationListener(this));
        
        controlBar = view.findViewById(R.id.mediacontroller);
        leftPanel = view.findViewById(R.id.info_panel);
        durationText = (TextView) view.findViewById(R.id.mediacontroller_time_total);
        positionText = (TextView) view.findViewById(R.id.mediacontroller_time_current);
        programListButton = view.findViewById(R.id.video_menu);
        programListButton.setOnClickListener(programButtonClick);
        //标题
        titleText = (TextView) view.findViewById(R.id.mediacontroller_file_name);
        controlPanel = view.findViewById(R.id.mediacontroller_controls);
        
        danmakuButton = (ImageView) view.findViewById(R.id.damuka_switch);
        danmakuButton.setOnClickListener(new ToggleControlsClickListener(this));
        
        favoriteButton = (ImageView) view.findViewById(R.id.player_share);
        favoriteButton.setOnClickListener(new NextEpisodeClickListener(this));
        
        shareButton = (ImageView) view.findViewById(R.id.player_more);
        shareButton.setOnClickListener(new ShareClickListener(this));
        
        sidePanel = view.findViewById(R.id.right_controller);
        giftButton = (ImageView) view.findViewById(R.id.iv_printscreen);
        
        giftButton.setOnClickListener(new PreviousEpisodeClickListener(this));
        
        giftBtnTop = (TextView) sidePanel.findViewById(R.id.printscreen);
        
        giftBtnTop.setOnClickListener(new MenuClickListener(this));
        programViewButton = (TextView) sidePanel.findViewById(R.id.send_gift);
        programViewButton.setOnClickListener(new NextClickListener(this));
        danmakuToggle = (TextView) sidePanel.findViewById(R.id.send_comment);
        danmakuToggle.setOnClickListener(new PrevClickListener(this));
        
        toastText = (TextView) view.findViewById(R.id.operation_info);
        overlayView = view.findViewById(R.id.operation_volume_brightness);
        overlayIcon = (ImageView) view.findViewById(R.id.operation_bg);
        overlayProgress = (ImageView) view.findViewById(R.id.operation_percent);
        
        lockButton = (ImageButton) view.findViewById(R.id.mediacontroller_lock);
        lockButton.setOnClickListener(lockClick);
        
        nextButton = (ImageButton) view.findViewById(R.id.mediacontroller_screen_size);
        nextButton.setOnClickListener(fullscreenClick);
        
        playIcon = (ImageView) view.findViewById(R.id.mediacontroller_play_pause);
        
        playIcon.setOnClickListener(playClick);
        
        progressBar = (SeekBar) view.findViewById(R.id.mediacontroller_seekbar);
        progressBar.setOnSeekBarChangeListener(seekListener);
        // A maximum of 1000 gives the seek bar per-mille steps; updateProgress scales position and
        // buffer percentage to this range.
        progressBar.setMax(1000);
        
        liveLabel = (TextView) view.findViewById(R.id.live_textview);
        liveLabel.setVisibility(View.GONE);
        
        trackButton = (ImageButton) view.findViewById(R.id.video_back);
        trackButton.setOnClickListener(trackClick);
        
        loadingBar = (ProgressBar) view.findViewById(R.id.probar);
        bufferText = (TextView) view.findViewById(R.id.load_rate);
        programList = (ListView) view.findViewById(R.id.programlist);
        programList.setVisibility(View.GONE);
        
        controlBar.setVisibility(View.GONE);
        
        // Looked up on this view rather than view; both are the same, because inflateLayout
        // returns this view as the root.
        danmakuView = (MyDanmakuView) findViewById(R.id.sv_danmaku);
        danmakuView.hideDanmaku();
        //顶部广告层根布局
        adTopContainer = (RelativeLayout) view.findViewById(R.id.layout_adv);
        adTopImage = (ImageView) view.findViewById(R.id.img_avd_paster);
        adTopClose = (ImageView) view.findViewById(R.id.img_close);
        adTopClose.setOnClickListener(new HideFirstViewClickListener(this));
        
        // ad bottom
        adBottomContainer = (RelativeLayout) view.findViewById(R.id.layout_adv_left_bottom);
        adBottomImage = (ImageView) view.findViewById(R.id.img_avd_paster_left_bottom);
        adBottomClose = (ImageView) view.findViewById(R.id.img_close_left_bottom);
        adBottomClose.setOnClickListener(new HideSecondViewClickListener(this));
        
        fullscreenButton = (ImageView) view.findViewById(R.id.img_full);
        fullscreenButton.setOnClickListener(fullscreenClick);
        //封装礼物面板
        bindViews(view);
        
        //顶部广告
        HashMap<String, AdvNewBean> advMap = SessionManager.getInstance(activity).getAdvMap();
        // Each banner uses only the first item of its list. The enabled flag is cleared when the
        // map is null or empty, when the key is absent, when its list is null or empty, or when
        // that first item is null.
        if ((advMap != null) && !advMap.isEmpty()) {
            // Only the first item's picture is loaded, while the click listener gets the whole ad
            // bean.
            AdvNewBean topAd = advMap.get(ApiConfig.TOP_AD_KEY);
            if (topAd != null) {
                if ((topAd.adList != null) && !topAd.adList.isEmpty()) {
                    final AdvNewItemBean topAdItem = topAd.adList.get(0);
                    if (topAdItem != null) {
                        Glide.with(activity)
                                .load(topAd.adList.get(0).adPic)
                                .into(adTopImage);
                        adTopContainer.setOnClickListener(new AdBannerClickListener(this, topAd));
                    } else {
                        topAdEnabled = false;
                    }
                } else {
                    topAdEnabled = false;
                }
            } else {
                topAdEnabled = false;
            }
        } else {
            topAdEnabled = false;
        }
        
        // bottom ad
        if ((advMap != null) && !advMap.isEmpty()) {
            // Same checks as the top banner, applied to the bottom banner's key.
            AdvNewBean bottomAd = advMap.get(ApiConfig.BOTTOM_AD_KEY);
            if (bottomAd != null) {
                if ((bottomAd.adList != null) && !bottomAd.adList.isEmpty()) {
                    final AdvNewItemBean bottomAdItem = bottomAd.adList.get(0);
                    if (bottomAdItem != null) {
                        Glide.with(activity)
                                .load(bottomAd.adList.get(0).adPic)
                                .into(adBottomImage);
                        
                        adBottomContainer.setOnClickListener(new AdOverlayClickListener(this, bottomAd));
                    } else {
                        bottomAdEnabled = false;
                    }
                } else {
                    bottomAdEnabled = false;
                }
            } else {
                bottomAdEnabled = false;
            }
        } else {
            bottomAdEnabled = false;
        }
        
        // Bound last, but before the constructors call startPlayback, whose applyLayoutState sets
        // this icon's image.
        orientationIcon = (ImageView) view.findViewById(R.id.img_logo);
        
    }
    
    /**
     * Locking hides the program list button, disables the seek bar and turns off the gesture
     * listener; unlocking shows the button only when programs is non-empty. A toast appears only
     * when the state changes, so setLocked(false) from onCompletion while already unlocked shows
     * nothing.
     */
    final void setLocked(boolean z) {
        
        if (z) {
            lockButton.setBackgroundResource(R.drawable.locked_selector);
            
            programListButton.setVisibility(View.GONE);
            progressBar.setEnabled(false);
        } else {
            lockButton.setBackgroundResource(R.drawable.unlock_selector);
            
            updateProgramButton();
            progressBar.setEnabled(true);
        }
        
        if (locked != z) {
            if (z) {
                showToast(activity.getString(R.string.video_screen_locked), 1000L);
            } else {
                showToast(activity.getString(R.string.video_screen_unlocked), 1000L);
            }
        }
        locked = z;
        gestureHandler.setListener(sensorListener, !locked);
        
    }
    

    /**
     * Works out the device's natural orientation: width > height at the current rotation means
     * landscape, flipped when the rotation is 90 or 270. A phone that is naturally portrait,
     * turned to ROTATION_90 with a 1920x1080 display, gives true, flipped to false, and the
     * portrait switch falls to default, returning LANDSCAPE. Callers compare only with LANDSCAPE
     * and PORTRAIT, so reverse values match neither.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    final int getScreenOrientation() {
        
        Display localDisplay = ((WindowManager) activity.getSystemService("window")).getDefaultDisplay();
        int display_rotation = getScreenRotation();
        boolean is_init_ori_landscape = localDisplay.getWidth() > localDisplay.getHeight();
        if ((display_rotation == Surface.ROTATION_90) || (display_rotation == Surface.ROTATION_270))
            is_init_ori_landscape = !is_init_ori_landscape;
        if (is_init_ori_landscape) {
            switch (display_rotation) {
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_180:
                {
                    if (Build.VERSION.SDK_INT >= 8) {
                        return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    }
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                case Surface.ROTATION_270:
                {
                    if (Build.VERSION.SDK_INT >= 8) {
                        return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    }
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
            
        } else {
            switch (display_rotation) {
                case Surface.ROTATION_0:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_180:
                {
                    if (Build.VERSION.SDK_INT < 8) {
                        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                }
                case Surface.ROTATION_270:
                {
                    if (Build.VERSION.SDK_INT < 8)
                        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                }
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
        
    }
    
    /**
     * On SDK 8 and above Display.getRotation is called by reflection, and any exception leaves 0
     * (ROTATION_0); older versions use getOrientation.
     */
    private int getScreenRotation() {
        int rotate_angle = 0;
        Display localDisplay = ((WindowManager) activity.getSystemService("window")).getDefaultDisplay();
        boolean has_rotation_api = Build.VERSION.SDK_INT >= 8;
        if (has_rotation_api) {
            try {
                Method localMethod = localDisplay.getClass().getDeclaredMethod("getRotation");
                rotate_angle = ((Integer) localMethod.invoke(localDisplay)).intValue();
            } catch (Exception localException) {
            }
        } else {
            rotate_angle = localDisplay.getOrientation();
        }
        
        return rotate_angle;
        
    }
    
    /**
     * Builds fullscreenLayout, the transparent, initially hidden horizontal LinearLayout that
     * holds this view while in fullscreen.
     */
    private void initGiftPanel() {
        fullscreenLayout = new LinearLayout(activity);
        fullscreenLayout.setOrientation(LinearLayout.HORIZONTAL);
        
        fullscreenLayout.setBackgroundColor(Color.TRANSPARENT);
        
        fullscreenLayout.setVisibility(View.GONE);
    }
    
    /**
     * Registers the screen on/off receiver and the call-state listener once; receiverRegistered
     * blocks repeated registration from later startPlayback calls.
     */
    private void registerReceivers() {
        if (!receiverRegistered) {
            screenReceiver = new ScreenStateReceiver(this);
            activity.registerReceiver(screenReceiver, screenStateFilter);
            
            mTelephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            mTelephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            
            receiverRegistered = true;
        }
        
    }
    
    /**
     * IllegalArgumentException from unregistering a receiver that isn't registered is ignored, so
     * the call-state listener is still removed and the flag cleared.
     */
    private void unregisterReceivers() {
        
        if (receiverRegistered) {
            try {
                if (screenReceiver != null)
                    activity.unregisterReceiver(screenReceiver);
            } catch (IllegalArgumentException localException) {
            }
            if (mTelephonyManager != null)
                mTelephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            receiverRegistered = false;
        }
        
    }
    

    /**
     * Inflating with this view as root attaches the layout and returns the root, that is this view
     * itself.
     */
    private View inflateLayout() {
        LayoutInflater localLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return localLayoutInflater.inflate(R.layout.mediacontroller, this);
        
    }
    /***
     * @return position
     */
    
    final long updateProgress() {
        // Returns the current position, or 0 while seeking or without a VideoView. The product is
        // computed in long; position 30000 of 120000 gives 250 of 1000, and a buffer of 40 percent
        // gives secondary progress 400. A duration of 0 or less leaves the primary progress
        // unchanged.
        long position = 0;
        
        if ((videoView != null) && !seeking) {
            position = videoView.getCurrentPosition();
            long duration = videoView.getDuration();
            if (duration > 0) {
                long pos = 1000 * position / duration;
                progressBar.setProgress((int) pos);
            }
            int buffer = videoView.getBufferPercentage();
            progressBar.setSecondaryProgress(buffer * 10);
            this.duration = duration;
            
            if (durationText != null) {
                durationText.setText(StringUtils.generateTime(this.duration));
            }
            if (positionText != null) {
                positionText.setText(StringUtils.generateTime(position));
            }
        }
        return position;
        
    }
    
    /**
     * Clamps to 0.01..1 before applying to the window; 1.3 becomes 1 and 0 or any negative value
     * becomes 0.01.
     */
    final void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        if (lp.screenBrightness > 1)
            lp.screenBrightness = 1;
        else if (lp.screenBrightness < 0.01f)
            lp.screenBrightness = 0.01f;
        activity.getWindow().setAttributes(lp);
    }
    
    /**
     * scale is the fraction of the overlay bar to fill, from 0 to 1.
     */
    final void setBrightnessScale(float scale) {
        setOverlayIcon(R.drawable.video_brightness_bg, scale);
    }
    
    /**
     * A null or empty list is ignored and the previous adapter stays; otherwise the adapter marks
     * programIndex as selected.
     */
    private void setProgramList(ArrayList<OpusDetail> programs) {
        if ((programs != null) && (programs.size() > 0)) {
            adapter = new OpusDetailAdapter(activity, programs);
            programList.setAdapter(adapter);
            
            adapter.setSelectedIndex(programIndex);
            
            programList.setOnItemClickListener(programItemClick);
        }
        
    }
    
    /**
     * Clamps to 0..maxVolume, sets STREAM_MUSIC with flags 0 so no system volume UI appears, and
     * shows the fraction; with a maximum of 15 and volume 6 the bar is 0.4 full.
     */
    final void setVolume(int volume) {
        if (volume > maxVolume)
            volume = maxVolume;
        else if (volume < 0) {
            volume = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        
        setVolumeScale((float) volume / maxVolume);
    }
    
    private void setVolumeScale(float scale) {
        setOverlayIcon(R.drawable.video_volumn_bg, scale);
        
    }
    
    /**
     * Picks one of four icons from isPlaying and fullScreenFlag.
     */
    final void updatePlayIcon() {
        
        if (playIcon != null) {
            if (videoView.isPlaying()) {
                if (fullScreenFlag) {
                    playIcon.setImageResource(R.drawable.player_pause_big);
                } else {
                    playIcon.setImageResource(R.drawable.player_pause_small);
                }
            } else {
                if (fullScreenFlag) {
                    playIcon.setImageResource(R.drawable.player_play_big);
                } else {
                    playIcon.setImageResource(R.drawable.player_play_small);
                }
            }
            
        }
        
    }
    /**
     * The program list button is visible only when programs is non-empty.
     */
    private void updateProgramButton() {
        if ((this.programs != null) && !this.programs.isEmpty()) {
            programListButton.setVisibility(View.VISIBLE);
        } else {
            programListButton.setVisibility(View.GONE);
        }
    }
    
    /**
     * Stores the played fraction under the URI plus ".lst": 45000 of 180000 stores 0.25, and a
     * finished video stores 1.0. The old entry is removed first.
     */
    private void saveProgress(){
        if (videoView != null && videoUri != null) {
            PreferenceUtil.remove(videoUri + ".lst");
            if (playbackCompleted) {
                PreferenceUtil.setFloat(videoUri + ".lst", 1.0f);
            }
            else {
                float progressPercentage = (float) ((double) getCurrentPosition() / videoView.getDuration());
                PreferenceUtil.setFloat(videoUri + ".lst", progressPercentage);
            }
        }
    }
    
    /**
     * Only an exact LANDSCAPE result selects the fullscreen layout; reverse landscape gets the
     * small one.
     */
    public void startPlayback(){
        registerReceivers();
        applyLayoutState(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
    }
    
    /**
     * Only index 0 resolves a new URI; for any other index playUri stays null and the previous
     * videoUri is handed to the VideoView again. Negative indexes are clamped to 0.
     */
    public void playIndex(int index){
        if (opus == null) {
            return;
        }
        // hide the top advs
        adTopContainer.setVisibility(View.GONE);
        // Cleared before loading, so a replay started from togglePlayPause or applyLayoutState is
        // no longer treated as finished.
        playbackCompleted = false;
        if (index < 0) {
            index = 0;
        }
        programIndex = index;
        
        String playUri = null;
        
        if (index == 0) { 
            // play ad
            HashMap<String, AdvNewBean> advMap = new HashMap<String, AdvNewBean>();
            
            advMap = SessionManager.getInstance(activity).getAdvMap();
            // The pre-roll ad is the entry under its fixed key; a missing map, entry, list or
            // first item clears adPlaying.
            AdvNewBean vodAd = advMap == null ? null : advMap.get("002");
            String adVideoFileName = "";
            File adVideo = null;
            if (vodAd != null && vodAd.adList != null && !vodAd.adList.isEmpty()) {
                AdvNewItemBean item = vodAd.adList.get(0);
                if (item != null) {
                    adVideoFileName = vodAd.adList.get(0).adVideoFileName;
                    // The ad's file name is the preference key of a stored local path; adVideo is
                    // built only when that path exists in preferences.
                    playUri = PrefsHelper.getStringWithDefault(activity, adVideoFileName, null);
                    if (playUri != null) {
                        adVideo = new File(playUri);
                    }
                } else {
                    adPlaying = false;
                }
            } else {
                adPlaying = false;
            }
            // adPlaying is only cleared in this block, never set, so once onCompletion has cleared
            // it, index 0 resolves to the opus file even when an ad is configured.
            if (adPlaying) {
                orientationIcon.setVisibility(View.GONE);
                
                // fall back to the ad's file name when no local copy exists
                if (adVideo == null || !adVideo.exists()) {
                    // The stored path is used only if that file exists; otherwise the file name
                    // itself is parsed as the URI.
                    playUri = adVideoFileName;
                }
                adBottomContainer.setVisibility(View.GONE);
                giftPanel.setVisibility(View.GONE);
                // Clicking the ad title passes the ad bean to AdPosterClickListener.
                adTitleText.setOnClickListener(new AdPosterClickListener(this, vodAd));
                
            } else {
                orientationIcon.setVisibility(View.VISIBLE);
                playUri = opus.videofilename;
                
                // Reverse orientations match neither branch, so the bottom banner and gift panel
                // keep their visibility.
                int screenOrientation = getScreenOrientation();
                if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    if(bottomAdEnabled){
                        adBottomContainer.setVisibility(View.VISIBLE);
                    }
                    giftPanel.setVisibility(View.VISIBLE);
                } else if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    adBottomContainer.setVisibility(View.GONE);
                    giftPanel.setVisibility(View.GONE);
                }
            }
        }
        
        Uri parse = null;
        if (!TextUtils.isEmpty(playUri)) {
            parse = Uri.parse(playUri);
            
            // Choosing the URI that is already playing returns without reloading.
            if (videoUri != null && isPlaying() && playUri.equals(videoUri.toString())) {
                // user clicks the same program, just continue of do nothing
                if (videoView == null || videoView.isPlaying()) {
                    return;
                }
                videoView.start();
                return;
            } 
            // videoUri and videoUriString change only when a new non-empty URI was resolved.
            videoUri = parse;
            videoUriString = videoUri.toString();
        } 
        // Reached with the previous videoUri when playUri was empty.
        videoView.setVideoURI(videoUri);
    }

    
    /**
     * Recreates the VideoView after release(false), reapplies the layout, then makes the opus the
     * only program and shows its title. It doesn't start playback; playIndex must be called after
     * it. startPlayback runs before opus is set, so a replay triggered inside it finds opus still
     * as it was.
     */
    public void load(Context context,OpusDetail opus){

        if (videoView==null) {
            videoView = new VideoView(context);
            videoView.setOnCompletionListener(this);
            videoView.setOnPreparedListener(this);
            videoView.setOnInfoListener(this);
            videoView.setOnErrorListener(this);
            videoView.setOnSeekCompleteListener(this);
            videoView.setOnBufferingUpdateListener(this);
            videoView.setShownHideListener(this);
        }

        startPlayback();
        this.opus=opus;
        
        programs = new ArrayList<OpusDetail>();
        programs.add(this.opus);
        
        setFileName(this.opus.title);
        
        setProgramList(programs);
        updateProgramButton();
        
        if (videoView.getParent() == null) {
            addVideoView(videoView);
        }
    }
    
    /**
     * 礼物
     */
    public void bindViews(View rootView) {

        // gift panel
        giftPanel = (LinearLayout) rootView.findViewById(R.id.layout_show_gift);
        giftPicTop = (ImageView) rootView.findViewById(R.id.img_head1);
        giftPicBottom = (ImageView) rootView.findViewById(R.id.img_head2);
        giftItemPicTop = (ImageView) rootView.findViewById(R.id.img_gift1);
        giftItemPicBottom = (ImageView) rootView.findViewById(R.id.img_gift2);
        giftSenderTop = (TextView) rootView.findViewById(R.id.txt_name_from1);
        giftSenderBottom = (TextView) rootView.findViewById(R.id.txt_name_from2);
        giftNameTop = (TextView) rootView.findViewById(R.id.txt_name_to1);
        giftNameBottom = (TextView) rootView.findViewById(R.id.txt_name_to2);
        giftCountTop = (TextView) rootView.findViewById(R.id.txt1_num);
        giftCountBottom = (TextView) rootView.findViewById(R.id.txt2_num);
        giftPanelTop = (LinearLayout) rootView.findViewById(R.id.layout_gift_container1);
        //动画
        giftFadeIn = AnimationUtils.loadAnimation(activity, R.anim.scale);
        giftFadeIn.setFillAfter(true);
        giftSlideInTop = AnimationUtils.loadAnimation(activity, R.anim.right_in_gift);
        giftSlideInTop.setFillAfter(true);
        giftSlideInTop.setAnimationListener(new ControlBarAnimationListener(this));
        
        giftPanelBottom = (LinearLayout) rootView.findViewById(R.id.layout_gift_container2);
        giftSlideInBottom = AnimationUtils.loadAnimation(activity, R.anim.right_in_gift);
        giftSlideInBottom.setFillAfter(true);
        giftSlideInBottom.setAnimationListener(new ControlPanelAnimationListener(this));
        
    }
    
    /**
     * 弹幕
     */
    public void addDanmaku(String danmaku, boolean isLive, boolean fromTop, int id) {
        
        // Hands the text straight to the danmaku view.
        danmakuView.addDanmaku(danmaku, isLive, fromTop, id);
    }
    
    /**
     * The user's own danmaku, shown at once (fromTop marks it as the user's own).
     */
    public void sendDanmaku(String danmaku, boolean isLive, boolean fromTop, int apply) {
        // Same path as addDanmaku; the caller's fromTop value is passed through unchanged.
        addDanmaku(danmaku, isLive, fromTop, apply);
    }
    
    /**
     * Shows or hides danmaku through setDanmakuVisible.
     */
    public void setDanmakuShown(boolean shown) {
        setDanmakuVisible(shown);
    }
    
    /**
     * Pending handler messages are cleared and playback stopped in both modes. With isSavePos
     * false the view is fully torn down: the ".lst" entry is removed only while the ad is still
     * playing, state and program list are cleared, receivers are unregistered and the VideoView is
     * detached and dropped, so load must run before the next playback.
     */
    public void release(boolean isSavePos) {
        if (uiHandler != null) uiHandler.removeCallbacksAndMessages(null);
        if (danmakuHandler != null) danmakuHandler.removeCallbacksAndMessages( null);
        if (videoView != null) videoView.stopPlayback();
        
        
        if (!isSavePos) {
            if (adPlaying) PreferenceUtil.remove(videoUri + ".lst");
            autoRotate = false;
            videoUri = null;
            opus = null;
            
            programIndex = 0;
            if (programs != null) {
                programs.clear();
                programs = null;
            }
            
            if (videoView != null) {
                removeView(videoView);
            }
            unregisterReceivers();
            videoView = null;
            
            if (danmakuView != null){
                danmakuView.releaseDanmaku();
            }
        }
    }
    
    /**
     * Resumes only while pendingOpen is true.
     */
    public void resumePlayback(){
        if (videoView != null && pendingOpen) {
            videoView.resume();
            updatePlayIcon();
        }
    }
    /**
     * The send_comment control and the danmaku button's selected state follow danmaku visibility.
     */
    public void setDanmakuVisible(boolean visible) {
        if (visible) {
            danmakuToggle.setVisibility(View.VISIBLE);
            danmakuVisible = true;
            danmakuView.showDanmaku();
            danmakuButton.setSelected(true);
        } else {
            danmakuView.hideDanmaku();
            danmakuButton.setSelected(false);
            danmakuVisible = false;
            danmakuToggle.setVisibility(View.GONE);
        }
        
    }
    /**
     * 礼物
     */
    public void showNextGift() {
    
        // Takes the head of the shared gift list into the first free slot; while the ad plays or
        // the list is empty it returns, and with neither slot free the gift stays queued. Same
        // user and goods as lastGift raises the counter, so two identical gifts in a row show x1
        // then x2, and a different gift resets to x1. The first gift ever shown keeps the current
        // count. The name line gets a fixed prefix before the goods name.
        if (adPlaying || OpusDetailAct.giftResults.isEmpty()) {
            return;
        }
        if (giftTopShown) {
            Paramter gift = OpusDetailAct.giftResults.get(0);
            Glide.with(activity).load(gift.head)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] {new CircleTransform(activity)})
                    .into(giftPicTop);
            Glide.with(activity).load(gift.goodspic)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] {new CircleTransform(activity)})
                    .into(giftItemPicTop);
            giftSenderTop.setText(gift.sender == null ? "" : gift.sender);
            giftNameTop.setText(gift.goodsname == null ? "" : "送了" + gift.goodsname);
            
            // consecutive identical gifts from the same user raise the counter
            if (lastGift != null) {
                if (lastGift.userid.equals(gift.userid) && lastGift.goodsid.equals(gift.goodsid)) 
                {
                    giftCount ++;
                }else{
                    giftCount = 1;
                }
            }
            giftCountTop.setText("x" + giftCount);
            
            giftCountTop.startAnimation(giftFadeIn);
            giftPanelTop.startAnimation(giftSlideInTop);
            /**
             * 1.显示了的动画就移除 2.显示下一个
             */
            
            OpusDetailAct.giftResults.remove(0);
            
            lastGift = gift;
            
        } else if (giftBottomShown) {
            Paramter gift = OpusDetailAct.giftResults.get(0);
            Glide.with(activity).load(gift.head)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] {new CircleTransform(activity)})
                    .into(giftPicBottom);
            Glide.with(activity).load(gift.goodspic)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] {new CircleTransform(activity)})
                    .into(giftItemPicBottom);
            giftSenderBottom.setText(gift.sender == null ? "" : gift.sender);
            giftNameBottom.setText(gift.goodsname == null ? "" : "送了" + gift.goodsname);
            
            
            if (lastGift != null) {
                if (lastGift.userid.equals(gift.userid) && lastGift.goodsid.equals(gift.goodsid)) 
                {
                    giftCount ++;
                }else{
                    giftCount = 1;
                }
            }
            giftCountBottom.setText("x" + giftCount);
            giftCountBottom.startAnimation(giftFadeIn);
            giftPanelBottom.startAnimation(giftSlideInBottom);
            
            OpusDetailAct.giftResults.remove(0);
            lastGift = gift;
        }
    }
    /**
     * Stored under the URI plus ".open", the key getIsDamakuOpen reads.
     */
    public void saveDanmakuOpen(boolean isDanmakuOpen) {
        PreferenceUtil.setBoolean(videoUri + ".open", isDanmakuOpen);
    }
    /**
     * 弹幕
     */
    public boolean isDanmakuShown() {
        
        // View.isShown is true only when the danmaku view and all its ancestors are visible.
        return danmakuView.isShown();
    }

    /**
     * Posts message 7 to danmakuHandler two seconds later.
     */
    @Override
    public void startDamaku() {
        
        danmakuHandler.sendEmptyMessageDelayed(7, 2000L);
        
    }
    
    /**
     * Volume keys change STREAM_MUSIC by one step and are consumed without reaching super; message
     * 6 is rescheduled 500 ms later on each press. While locked, any other key only shows the
     * controls. Back in landscape switches to portrait and is consumed, in portrait it goes to
     * super, and any other orientation value, such as reverse landscape, leaves it consumed with
     * no action.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
        boolean ret = true;
        int keyCode = paramKeyEvent.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            {
                ret = super.dispatchKeyEvent(paramKeyEvent);
                break;
            }
            
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            {
                int add = keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1;
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                setVolume(add + currentVolume);
                uiHandler.removeMessages(6);
                uiHandler.sendEmptyMessageDelayed(6, 500L);
                break;
            }
            default:
            {
                // show controller if locked
                if (isLocked()) {
                    show();
                } else {
                    if ((paramKeyEvent.getRepeatCount() == 0)
                            && ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK)
                            || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) 
                            || (keyCode == KeyEvent.KEYCODE_SPACE))) {
                        togglePlayPause();
                        show(5000);
                    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                        if (videoView.isPlaying()) {
                            videoView.pause();
                            updatePlayIcon();
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        int currentOrientation = getScreenOrientation();
                        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            // 横屏转竖屏
                            setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {

                            ret = super.dispatchKeyEvent(paramKeyEvent);
                        }
                    } else {
                        show(5000);
                        ret = super.dispatchKeyEvent(paramKeyEvent);
                    }
                }
                break;
            }
        }
        
        return ret;
        
    }
    
    public boolean isLocked() {
        return locked;
    }
    
    /**
     * Shows the whole seconds left while the ad plays: 15500 left gives 15. Under one second the
     * text keeps its last value.
     */
    public void updateCountdown() {
        if (adPlaying) {
            
            long left = (videoView.getDuration() - videoView.getCurrentPosition()) / 1000L;
            if (left >= 1) {
                countdownText.setText("" + left);
            }
        }
    }
    
    /**
     * Returns true when back was handled here. A locked screen only shows the controls; a playback
     * opus and portrait return false so the caller handles back; landscape switches to portrait.
     */
    public boolean handleBackPressed(){
        boolean ret = true;
        if (isLocked()) {
            show();
        } else if (opus != null && opus.isPlayback) {
            ret = false;
        } else if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 横屏转竖屏
            setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Frame from the VideoView alone, without saving it.
     */
    public Bitmap getBmap(){
        return videoView.getCurrentFrame();
    }
    
    /**
     * Reads the frame from the player directly and also saves it to a new image file path; returns
     * null when there is no player.
     */
    public Bitmap getCurrentFrame() {
        Bitmap bitmap = null;
        if (videoView.mediaPlayer != null) {
            bitmap = videoView.mediaPlayer.getCurrentFrame();
            ImageFiles.saveBitmap(bitmap, ImageFiles.createImageFilePath());
        }
        return bitmap;
    }
    
    /**
     * 0 when the VideoView has been released.
     */
    public long getCurrentPosition() {
        return (videoView == null ? 0 : videoView.getCurrentPosition());
    }

    /**
     * Defaults to true when nothing was saved for this URI.
     */
    public boolean getIsDamakuOpen() {
        return PreferenceUtil.getBoolean2(videoUri + ".open", true);
    }
    
    public OpusDetail getNewProg(){
        return opus;
    }
    
    
    /**
     * Pausing in landscape shows the top banner if it is enabled, and hides it in portrait;
     * resuming always hides it. After completion, resuming replays from index 0 and rewinds the
     * danmaku instead of calling start.
     */
    public void togglePlayPause() {
        if (videoView != null) {
            int screenOrientation = getScreenOrientation();
            if (videoView.isPlaying()) {
                if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    if (topAdEnabled)
                        adTopContainer.setVisibility(View.VISIBLE);
                    else
                        adTopContainer.setVisibility(View.GONE);
                } else if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    adTopContainer.setVisibility(View.GONE);
                }
                videoView.pause();
                danmakuView.pauseDanmaku();
            } else {

                adTopContainer.setVisibility(View.GONE);
                if (playbackCompleted) {
                    playIndex(0);
                    danmakuView.seekTo(0L);
                }else{
                    videoView.start();
                }
                danmakuView.resumeDanmaku();
            }
            updatePlayIcon();
        }
    }
    
    /**
     * Does nothing while the ad plays or the controls are already hidden. Message 4 is removed
     * only when permission is granted, and the side and left panels animate out only when the left
     * panel is shown, which is the case in the fullscreen layout.
     */
    @Override
    public void hide() {

        if (adPlaying) {

        } else {
            if (controlsShowing) {
                try {
                    if (permissionGranted) {
                        uiHandler.removeMessages(4);
                    }
                    
                    uiHandler.removeMessages(2);
                    programList.setVisibility(View.GONE);
                    

                    controlPanel.startAnimation(controlHideAnim);
                    if (leftPanel.isShown()) {
                        sidePanel.startAnimation(sideHideAnim);
                        leftPanel.startAnimation(panelHideAnim);
                    }

                } catch (IllegalArgumentException localException) {
                    localException.printStackTrace();
                }
                controlsShowing = false;
            }
        }
    }
    
    /**
     * False when the VideoView has been released.
     */
    public boolean isPlaying() {
        return (videoView != null) && videoView.isPlaying();
    }
    
    @Override
    public boolean isShowing() {
        return controlsShowing;
    }
    /**
     * Starts the video and refreshes the play icon; the position read is not used.
     */
    public void refreshPosition(){
        getCurrentPosition();
        startVideo();
    }
    
    /**
     * The icon is refreshed even when there is no VideoView.
     */
    public void startVideo(){
        if (videoView != null) {
            videoView.start();
        }
        updatePlayIcon();
    }
    
    public void resumeDanmaku() {
        danmakuView.resumeDanmaku();
    }
    
    public void pauseDanmaku() {
        danmakuView.pauseDanmaku();
    }
    
    /**
     * The screen goes to the background: the place is saved and the playback pauses until the
     * screen comes back.
     */
    public void restart() {
        pausePlayback();
    }
    
    /**
     * A phone call pauses the playback.
     */
    public void resumeAfterAd() {
        pausePlayback();
    }
    
    /**
     * Same as pausePlayback.
     */
    public void pause(){
        pausePlayback();
    }
    

    /**
     * Progress is saved before pausing unless playback finished, because onCompletion already
     * removed the entry for the finished video.
     */
    public void pausePlayback(){
        if (videoView != null) {
            
            if (!playbackCompleted) {
                saveProgress();
            }
            videoView.pause();
            updatePlayIcon();
            danmakuView.pauseDanmaku();
        }
    }
    
    /**
     * The percentage is written only while the buffering text is visible, which onInfo turns on at
     * buffering start.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (bufferText.isShown())
            bufferText.setText(percent + "%");
    }
    
    /**
     * Marks completion, unlocks, clears the buffering UI, drops saved progress and notifies
     * completionListener. If the ad just finished, adPlaying is cleared, the countdown message 8
     * is removed and playIndex(0) then loads the opus; if the opus finished in landscape, the
     * activity goes back to portrait.
     */
    @Override
    public void onCompletion(MediaPlayer paramMediaPlayer) {
        
        playbackCompleted = true;
        setLocked(false);
        bufferText.setText("");
        bufferText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        if (videoView != null) {
            PreferenceUtil.remove(videoUri + ".lst");
            updatePlayIcon();
        }
        
        if (completionListener != null) {
            completionListener.onCompletion(paramMediaPlayer);
        }
        if (adPlaying) {
            adPlaying = false;
            uiHandler.removeMessages(8);
            playIndex(0);
        } else {
            if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setActivityOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        
    }
    
    /**
     * Clears the loading UI and hides danmaku, then returns false, leaving the error unhandled
     * here.
     */
    @Override
    public boolean onError(MediaPlayer paramMediaPlayer, int what, int extra) {
        bufferText.setText("");
        loadingBar.setVisibility(View.GONE);
        if (danmakuView.isShown()) {
            danmakuView.hideDanmaku();
        }
        bufferText.setVisibility(View.GONE);
        return false;
        
    }
    
    /**
     * Buffering start pauses video and danmaku and shows the spinner only if the video was
     * playing; buffering end restarts both unconditionally and shows the ad overlay only while the
     * ad plays. Returns true for every info code.
     */
    @Override
    public boolean onInfo(MediaPlayer paramMediaPlayer, int what, int extra) {
        switch (what) {
            
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
            {
                if (videoView.isPlaying()) {
                    danmakuView.pauseDanmaku();
                    videoView.pause();
                    loadingBar.setVisibility(View.VISIBLE);
                    bufferText.setText("");
                    bufferText.setVisibility(View.VISIBLE);
                }
                break;
            }
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
            {
                videoView.start();
                loadingBar.setVisibility(View.GONE);
                danmakuView.resumeDanmaku();
                bufferText.setVisibility(View.GONE);
                if (adPlaying) {
                    playerOverlay.setVisibility(View.VISIBLE);
                } else {
                    playerOverlay.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
    
    /**
     * Gesture distances are measured against the size from the latest layout.
     */
    @Override
    protected void onLayout(boolean changed, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        super.onLayout(changed, paramInt1, paramInt2, paramInt3, paramInt4);
        if (gestureHandler != null) {
            gestureHandler.setViewSize(getWidth(), getHeight());
        }
    }
    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
    }
    
    /**
     * For an ad, the countdown starts at the whole seconds of its duration and message 8 is sent;
     * otherwise the ad overlay is hidden. Without permission, message 4 is scheduled one second
     * later, and the top banner is always hidden.
     */
    @Override
    public void onPrepared(MediaPlayer paramMediaPlayer) {
        LogUtils.log("msvideo", "mp.getVideoHeight()=" + paramMediaPlayer.getVideoHeight());
        LogUtils.log("msvideo", "mp.getVideoWidth()=" + paramMediaPlayer.getVideoWidth());
        
        resumeDanmaku();
        
        if (adPlaying) {
            countdownText.setText("" + videoView.getDuration() / 1000L);
            uiHandler.sendEmptyMessage(8);
            // The ad's countdown overlay shows only while the ad plays, also when the player
            // reports no buffering.
            playerOverlay.setVisibility(View.VISIBLE);
        } else {
            playerOverlay.setVisibility(View.GONE);
        }
        
        if (!permissionGranted) {
            uiHandler.removeMessages(4);
            uiHandler.sendEmptyMessageDelayed(4, 1000L);
        } else
            uiHandler.removeMessages(4);
        
        adTopContainer.setVisibility(View.GONE);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }
    
    @Override
    public void onTimedText(String text) {
    }
    
    @Override
    public void onTimedTextUpdate(byte[] pixels, int width, int height) {
    }
    
    /**
     * Every event goes to the gesture handler, and returning true keeps this view receiving the
     * rest of each gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {

        gestureHandler.onTouchEvent(paramMotionEvent);
        return true;
        
    }
    
    /**
     * Shows the controls for 5 seconds but leaves the event unconsumed.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent paramMotionEvent) {
        show(5000);
        
        return false;
        
    }
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        
        super.onWindowFocusChanged(hasWindowFocus);
        
    }
    
    /**
     * With a locked orientation, only the layout is switched, alternating: the first call applies
     * the small layout and sets fullScreenPending, the next applies fullscreen and clears it.
     * Otherwise LANDSCAPE sets the window fullscreen flag and requests landscape, PORTRAIT clears
     * the flag and requests portrait, and other values are ignored.
     */
    public void setActivityOrientation(int pendingOrientation) {
        // with a locked orientation only the fullscreen UI is toggled
        if (lockedOrientation) {
            if (fullScreenPending) {
                setIsFullScreen(fullScreenPending);
                fullScreenPending = false;
            } else {
                setIsFullScreen(fullScreenPending);
                fullScreenPending = true;
            }
        } else if (pendingOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            fullScreenFlag = true;
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (pendingOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            fullScreenFlag = false;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        
    }
    
    public void setAnchorView(View paramView) {
        
    }
    
    /**
     * Writes the static field, so it replaces the listener for every instance.
     */
    public void setControllerListener(PlaybackController controlller) {
        controllerListener = controlller;
    }
    
    public void setDamankuSize(boolean isFull) {
    }
    
    @Override
    public void setEnabled(boolean status) {
        
        if (playIcon != null) {
            playIcon.setEnabled(status);
        }
        if (progressBar != null) {
            progressBar.setEnabled(status);
        }
        super.setEnabled(status);
    }
    
    public void setFileName(String filename) {
        titleText.setText(filename);
    }
    
    /**
     * Applies the layout without changing the activity orientation.
     */
    public void setIsFullScreen(boolean is_full_scree) {
        applyLayoutState(is_full_scree, false);
    }
    
    /**
     * Live mode swaps the seek bar and time labels for the live label.
     */
    public void setIsLive(boolean isLive) {
        if (isLive) {
            liveLabel.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            positionText.setVisibility(View.GONE);
            durationText.setVisibility(View.GONE);
        } else {
            liveLabel.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            positionText.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);
        }
    }
    
    public void setOnBuyListener(PlayerEventListener buyListener) {
        this.buyListener = buyListener;
    }
    
    public void setOnIndexChangeListener(OpusDetailCallback paramIndexChangeCallback) {
        this.indexChangeListener = paramIndexChangeCallback;
    }
    
    /**
     * Granting removes any pending message 4; revoking leaves the next onPrepared to schedule it.
     */
    public final void setPermission(boolean paramBoolean) {
        this.permissionGranted = paramBoolean;
        
        if (permissionGranted) {
            uiHandler.removeMessages(4);
        }
        
    }
    
    /**
     * Needed before any layout switch can move the view; until then applyLayoutState only changes
     * the controls.
     */
    public void setVDVideoViewContainer(ViewGroup vdVideoViewContainer) {
        this.vdContainer = vdVideoViewContainer;
        
    }
    
    /**
     * imgResUrl must not be null; an empty string loads nothing.
     */
    public void set_img_avd_paster(String imgResUrl) {
        
        if (!imgResUrl.isEmpty()) {
            Glide.with(activity).load(imgResUrl).into(adTopImage);
        }
        
    }
    
    /**
     * true hides the image and false shows it.
     */
    public void set_img_avd_paster_visable(boolean isShow) {
        if (isShow) {
            adTopImage.setVisibility(View.GONE);
        } else {
            adTopImage.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void show() {
        show(5000);
    }
    
    /**
     * Does nothing while the ad plays. Panels animate in only if the controls were hidden; the
     * icon and message 2 are refreshed on every call. A non-zero timeout replaces any pending hide
     * message 1, while 0 schedules no new one and leaves an earlier one pending.
     */
    @Override
    public void show(int timeout) {
        
        if (adPlaying) {
        } else {
            
            if (!controlsShowing) {
                if (playIcon != null) {
                    playIcon.requestFocus();
                }
                
                controlBar.setVisibility(View.VISIBLE);
                controlPanel.startAnimation(controlShowAnim);
                if (leftPanel.isShown()) {
                    sidePanel.startAnimation(sideShowAnim);
                    leftPanel.startAnimation(panelShowAnim);
                }
                
                controlsShowing = true;
            }
            updatePlayIcon();
            uiHandler.sendEmptyMessage(2);
            
            if (timeout != 0) {
                uiHandler.removeMessages(1);
                uiHandler.sendMessageDelayed(uiHandler.obtainMessage(1), timeout);
            }
        }
    }

}
