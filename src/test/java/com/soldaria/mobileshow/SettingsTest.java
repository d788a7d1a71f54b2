package com.soldaria.mobileshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.act.ReportAct;
import com.soldaria.mobileshow.act.SettingAct;
import com.soldaria.mobileshow.bean.QueryModelBean;
import com.soldaria.mobileshow.db.RegionQueries;
import com.soldaria.mobileshow.service.DownLoadService;
import com.soldaria.mobileshow.service.UpdateService;
import com.soldaria.mobileshow.ui.MainActivity;
import com.soldaria.mobileshow.ui.WelcomeActivity;
import com.soldaria.mobileshow.utils.AppConfigPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import standin.StandInServer;
import standin.host.AppHost;

/**
 * Settings, feedback, the update check and download, the mobile-data warnings and the region and
 * school database, from the app's start against the stand-in server. The app is
 * version 1.0, as is the server's seed upgrade record, unless a test publishes a newer one.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;

    @After
    public void tearDown() {
        // The app's services end with this run, while their receivers are still registered.
        if (host != null) {
            host.stopServices();
        }
        StandInServer.stop();
    }

    /** The app from its start, logged in as 小明同学, on the main screen. */
    private void start() throws Exception {
        host = Launch.host();
        toMain();
    }

    /** A later run of the app on the host's server, up to the main screen, logged in. */
    private void toMain() throws Exception {
        Launch.main(host, "13800000001", "user123");
    }

    private SettingAct settings() {
        host.click(R.id.mineTabBtn);
        host.click(R.id.settting_btn);
        return Launch.onTop(host, SettingAct.class, 10000);
    }

    /** The server publishes version 1.1 with the given status (0 forced, 1 optional). */
    private static void newerVersion(int upgradeStatus) {
        StandInServer.publishUpgrade(1.1, "版本 1.1", "修复已知问题", upgradeStatus);
    }

    // the version, "clear cache", the Wi-Fi download switch and the reminder choice, kept.
    @Test
    public void settingsShowTheVersionAndKeepTheWifiChoices() throws Exception {
        start();
        SettingAct act = settings();
        assertTrue(Launch.shown(host, "当前版本: 1.0"));
        Launch.tap(host, "清除缓存");
        assertTrue(Launch.toast(host, "缓存已清除"));

        CompoundButton toggle = (CompoundButton) act.findViewById(R.id.toggle_wifi);
        assertTrue(toggle.isChecked());
        host.click(R.id.toggle_wifi);
        assertTrue(Launch.toast(host, "已关闭"));
        host.click(R.id.wifi_radio_every);
        assertTrue(AppConfigPrefs.getBooleanPref(app, "wifi_remind_every"));

        host.back();
        act = settings();
        assertFalse(((CompoundButton) act.findViewById(R.id.toggle_wifi)).isChecked());
        assertTrue(((RadioButton) act.findViewById(R.id.wifi_radio_every)).isChecked());
    }

    // an empty feedback is refused; a written one reaches the server.
    @Test
    public void feedbackIsSentOnlyWithContent() throws Exception {
        start();
        settings();
        Launch.tap(host, "意见反馈");
        ReportAct report = host.runUntilOnTop(ReportAct.class, 10000);
        assertNotNull(report);
        Launch.tap(host, "提交");
        assertTrue(Launch.toast(host, "请输入内容"));
        assertNull(StandInServer.lastFeedback());

        ((EditText) report.findViewById(R.id.contact_content)).setText("13800000001");
        ((EditText) report.findViewById(R.id.report_content)).setText("希望增加夜间模式");
        Launch.tap(host, "提交");
        assertTrue(Launch.toast(host, "提交成功"));
        assertEquals("希望增加夜间模式", StandInServer.lastFeedback());
        assertNotNull(host.runUntilOnTop(SettingAct.class, 10000));
    }

    // with the app as new as the server's record, the check says so.
    @Test
    public void updateCheckSaysTheAppIsTheLatest() throws Exception {
        start();
        settings();
        Launch.tap(host, "检查更新");
        assertTrue(Launch.toast(host, "当前已是最新版本"));
    }

    // at launch a newer version is offered; cancelling it is counted and the app goes on.
    @Test
    public void launchOffersTheUpdateAndCountsASkip() throws Exception {
        host = Launch.host();
        newerVersion(1);
        Launch.earlierRun("13800000001", "user123");
        host.launch();
        Launch.shows(host, "版本 1.1");
        assertTrue(host.top() instanceof WelcomeActivity);
        Launch.tap(host, "取消");
        assertNotNull(host.runUntilOnTop(MainActivity.class, 20000));
        assertEquals(1, AppConfigPrefs.getIgnoreUpdateTime(app));
    }

    // a forced update at launch: cancelling it closes the app, and nothing else opens.
    @Test
    public void cancellingAForcedUpdateClosesTheApp() throws Exception {
        host = Launch.host();
        newerVersion(0);
        Launch.earlierRun(null, null);
        host.launch();
        Launch.shows(host, "版本 1.1");
        assertTrue(host.top() instanceof WelcomeActivity);
        Launch.tap(host, "取消");
        host.run(3000);
        assertNull("on top: " + host.top(), host.top());
    }

    // after more than three skips the launch stays quiet; Settings still offers the update,
    // which the download manager fetches from the server and hands to the installer.
    @Test
    public void updateFromSettingsIsDownloadedAndInstalled() throws Exception {
        // As on a device, the public Download folder lies in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        AppConfigPrefs.setIgnoreUpdateTime(app, 4);
        host = Launch.host();
        newerVersion(1);
        toMain();
        settings();
        Launch.tap(host, "检查更新");
        assertTrue(Launch.shown(host, "版本 1.1"));
        Launch.tap(host, "确定");
        assertTrue(Launch.toast(host, "开始下载"));
        assertNotNull(host.runUntilOnTop(MainActivity.class, 10000));
        DownLoadService service = null;
        for (Service s : host.services()) {
            if (s instanceof DownLoadService) {
                service = (DownLoadService) s;
            }
        }
        assertEquals(ApiConfig.BASE + "/media/MobileShow.apk", service.apkUrl);

        // The system's download manager, played here: it fetches the file, then tells the app.
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = app.getSharedPreferences("ALLprefence", 0).getLong("downloadId", -1);
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertEquals(service.apkUrl, shadowOf(request).getUri().toString());
        File apk = new File(shadowOf(request).getDestination().getPath());
        apk.getParentFile().mkdirs();
        InputStream in = new URL(service.apkUrl).openStream();
        Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        in.close();
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(apk.length(), app.getContentResolver().openFileDescriptor(install.getData(), "r").getStatSize());
    }

    // the system restarts a download service with no intent once the app's process was killed;
    // it starts and stops without crashing.
    @Test
    public void downloadServicesRestartedWithoutAnIntent() {
        ServiceController<DownLoadService> download = Robolectric.buildService(DownLoadService.class).create();
        download.get().onStartCommand(null, Service.START_FLAG_RETRY, 1);
        download.destroy();
        ServiceController<UpdateService> update = Robolectric.buildService(UpdateService.class).create();
        update.get().onStartCommand(null, Service.START_FLAG_RETRY, 1);
        update.destroy();
    }

    private static final String WORK = "周末练习";

    // on mobile data the first work opened shows the reminder instead; once told, it opens.
    @Test
    public void mobileDataRemindsOnceBeforeAWorkOpens() throws Exception {
        start();
        Launch.tap(host, WORK);
        assertTrue(Launch.shown(host, "当前不是Wi-Fi网络，播放视频会消耗流量"));
        assertTrue(host.top() instanceof MainActivity);
        Launch.tap(host, "取消");
        Launch.tap(host, WORK);
        assertNotNull(host.runUntilOnTop(OpusDetailAct.class, 10000));
    }

    // with no network the work is not opened and the app says why.
    @Test
    public void noNetworkOpensNoWork() throws Exception {
        start();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Launch.tap(host, WORK);
        assertTrue(Launch.toast(host, "网络错误，请稍后再试"));
        host.run(500);
        assertTrue(host.top() instanceof MainActivity);
    }

    // the first start copies the bundled database; the provider answers region and school
    // lookups from it, and refuses a table it does not serve.
    @Test
    public void firstStartCopiesTheRegionAndSchoolDatabase() throws Exception {
        start();
        assertTrue(host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return app.getDatabasePath("school.db").length() > 0;
            }
        }, 10000));
        ArrayList<QueryModelBean> provinces = RegionQueries.getAllProvinces(app);
        assertEquals(2, provinces.size());
        assertEquals("广东省", provinces.get(1).name);
        ArrayList<QueryModelBean> cities = RegionQueries.getCitiesByProvince(app, provinces.get(1).id);
        assertEquals("广州市", cities.get(0).name);
        assertEquals("深圳市", cities.get(1).name);
        assertEquals(3, RegionQueries.getCityIdByName(app, "深圳市"));
        assertEquals(4, RegionQueries.getSchoolIdByName(app, "深圳大学"));
        assertEquals("北京大学", RegionQueries.getSchoolNameById(app, 1));
        assertEquals(4, RegionQueries.getAllSchools(app).size());
        assertEquals(0, RegionQueries.getSchoolIdByName(app, "没有这所学校"));
        try {
            app.getContentResolver().query(android.net.Uri.parse("content://_mobileshow/user"), null, null, null, null);
            throw new AssertionError("an unknown table was served");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("Unknown URI"));
        }
    }
}
