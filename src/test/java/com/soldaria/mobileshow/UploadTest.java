package com.soldaria.mobileshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pizidea.imagepickerDemo.ImagesGridActivity;
import com.soldaria.mobileshow.act.ActivitysAct;
import com.soldaria.mobileshow.act.LoginAct;
import com.soldaria.mobileshow.act.NearByAct;
import com.soldaria.mobileshow.act.VideoUploadAct;
import com.soldaria.mobileshow.mediachooser.HomeFragmentActivity;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.ui.MainActivity;
import com.yixia.camera.demo.ui.record.MediaRecorderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.host.AppHost;

/**
 * Record, choose and upload a video, driven from the app's start
 * against the stand-in server. Seed user 1 (13800000001) has no work yet; the device's videos and
 * images are rows of its MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private AppHost host;

    /** The device's MediaStore holds the rows this test inserts. */
    @Before
    public void setUp() {
        ShadowContentResolver.registerProviderInternal("media", new Launch.Rows());
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        System.clearProperty("amap.pois");
    }

    /** A later run of the app up to its main screen, logged in as user 1 or (false) not. */
    private void main(boolean loggedIn) throws Exception {
        host = Launch.host();
        Launch.main(host, loggedIn ? "13800000001" : null, loggedIn ? "user123" : null);
    }

    private <T extends Activity> T onTop(Class<T> screen) {
        return Launch.onTop(host, screen, 10000);
    }

    /** The popup of the camera button, then one of its two entries. */
    private void popup(String entry) {
        host.click(R.id.titleImage);
        Launch.tap(host, entry);
    }

    /** A video of the given length on the device, as MediaStore lists it. */
    private File deviceVideo(String name, long duration) throws Exception {
        File file = Launch.deviceFile("video1.mp4", name);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.DURATION, duration);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** From the start, logged in, picks a video of the given length from the device's videos. */
    private void pickDeviceVideo(String name, long duration) throws Exception {
        deviceVideo(name, duration);
        main(true);
        popup("本地视频");
        onTop(HomeFragmentActivity.class);
        Launch.tap(host, name);
    }

    /** From the start to the upload screen with a 30 s video picked from the device. */
    private VideoUploadAct uploadScreen() throws Exception {
        pickDeviceVideo("dance.mp4", 30000);
        return onTop(VideoUploadAct.class);
    }

    private void describe(VideoUploadAct upload, String text) {
        ((EditText) upload.findViewById(R.id.video_desc)).setText(text);
    }

    /** A signed request to the stand-in server, as the app sends one. */
    private static JsonObject ask(String url, Map<String, String> params) throws Exception {
        return Launch.post(url, new Gson().toJson(params), RequestSigner.getInstance().buildSignedParams("", params));
    }

    private static List<String> titles(JsonArray list) {
        List<String> titles = new ArrayList<String>();
        for (JsonElement opus : list) {
            titles.add(opus.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    // the recorder opens after the server's check, with the limits as a first-time tip; a clip
    // goes on to the upload screen, which refuses it while the device wrote no file for it.
    @Test
    public void recordedClipGoesToUploadWhichRefusesAMissingFile() throws Exception {
        main(true);
        popup("拍摄视频");
        onTop(MediaRecorderActivity.class);
        assertTrue(Launch.shown(host, "点击录制，时长需在10秒到300秒之间"));
        Launch.tap(host, "录制");
        host.run(12000);
        Launch.tap(host, "停止");
        VideoUploadAct upload = onTop(VideoUploadAct.class);
        assertEquals("时长: 0:12", ((TextView) upload.findViewById(R.id.video_time_duration)).getText().toString());
        describe(upload, "我的录像");
        host.click(R.id.add_video_btn);
        assertTrue(Launch.toast(host, "视频文件不存在，无法上传"));
    }

    @Test
    public void clipShorterThanTheMinimumIsDropped() throws Exception {
        main(true);
        popup("拍摄视频");
        onTop(MediaRecorderActivity.class);
        Launch.tap(host, "录制");
        host.run(3000);
        Launch.tap(host, "停止");
        assertTrue(Launch.toast(host, "录制时间太短，至少10秒"));
        assertTrue(host.top() instanceof MediaRecorderActivity);
    }

    @Test
    public void recordingAsksALoggedOutUserToLogIn() throws Exception {
        main(false);
        popup("拍摄视频");
        onTop(LoginAct.class);
    }

    // the device's videos are listed; a picked one opens the upload screen.
    @Test
    public void pickedDeviceVideoOpensTheUploadScreen() throws Exception {
        VideoUploadAct upload = uploadScreen();
        assertEquals("时长: 0:30", ((TextView) upload.findViewById(R.id.video_time_duration)).getText().toString());
    }

    @Test
    public void videoShorterThanFiveSecondsIsRejected() throws Exception {
        pickDeviceVideo("short.mp4", 3000);
        onTop(MainActivity.class);
        assertTrue(Launch.shown(host, RuntimeEnvironment.getApplication().getString(R.string.hint_video_min_duration)));
    }

    // the upload sends the video with a picked cover; the new work is then in the home feed
    // and in the user's works.
    @Test
    public void uploadedVideoIsInTheFeedAndInMyWorks() throws Exception {
        Launch.deviceImage("cover1.jpg", "cover.jpg");
        VideoUploadAct upload = uploadScreen();
        host.click(R.id.video_imagepreview);
        onTop(ImagesGridActivity.class);
        host.run(500);
        GridView grid = (GridView) host.top().findViewById(R.id.gridview);
        Launch.itemClick(grid, 0);
        onTop(VideoUploadAct.class);
        describe(upload, "周末的舞蹈");
        host.click(R.id.add_video_btn);
        assertTrue(Launch.toast(host, "上传成功"));
        onTop(MainActivity.class);

        Map<String, String> feed = new HashMap<String, String>();
        feed.put("pageNO", "1");
        feed.put("userID", "1");
        JsonObject index = ask(ApiConfig.INDEX_URL, feed);
        assertTrue(titles(index.getAsJsonObject("result").getAsJsonObject("opus").getAsJsonArray("list")).contains("周末的舞蹈"));
        Map<String, String> mine = new HashMap<String, String>();
        mine.put("userID", "1");
        mine.put("pageNO", "1");
        assertEquals("[周末的舞蹈]", titles(ask(ApiConfig.opusListByUserUrl, mine).getAsJsonArray("list")).toString());
    }

    @Test
    public void uploadWithoutATitleIsRefused() throws Exception {
        uploadScreen();
        host.click(R.id.add_video_btn);
        assertTrue(Launch.toast(host, "请填写视频描述"));
        assertTrue(host.top() instanceof VideoUploadAct);
    }

    // a nearby place from the location search becomes the video's place.
    @Test
    public void nearbyPlaceIsPicked() throws Exception {
        System.setProperty("amap.pois", "图书馆|学院路1号;体育馆|学院路2号");
        VideoUploadAct upload = uploadScreen();
        host.click(R.id.video_address);
        onTop(NearByAct.class);
        Launch.tap(host, "体育馆");
        onTop(VideoUploadAct.class);
        assertEquals("体育馆", ((TextView) upload.findViewById(R.id.video_address)).getText().toString());
    }

    // a refresh that the server refuses (restarted, it no longer knows the session) leaves no
    // old campaign on the list.
    @Test
    public void refusedRefreshClearsTheCampaigns() throws Exception {
        uploadScreen();
        host.click(R.id.hot_info);
        ActivitysAct campaigns = onTop(ActivitysAct.class);
        assertTrue(Launch.refusedRefreshClears(host, campaigns, R.id.refresh_layout, "校园之星"));
    }

    // campaign tags from the server go into the description as #title#.
    @Test
    public void campaignTagGoesIntoTheDescription() throws Exception {
        VideoUploadAct upload = uploadScreen();
        describe(upload, "跳舞");
        host.click(R.id.hot_info);
        onTop(ActivitysAct.class);
        Launch.tap(host, "校园之星");
        host.click(R.id.title_right_btn);
        onTop(VideoUploadAct.class);
        assertEquals("#校园之星#跳舞", ((EditText) upload.findViewById(R.id.video_desc)).getText().toString());
    }
}
