/*
 * Drives the app under Robolectric through an AppHost and checks the guide, the splash ad, the tab
 * bar, back-press exit, the home feed, the banner, the apply header and the contest zone against
 * the server's seed data. Each test builds a fresh host, mostly through main(), which runs the app
 * up to MainActivity, logged in or not. tearDown stops the server and clears the server directory
 * property, so no test inherits another's server or seed. serveWorks changes only servers started
 * after it, so it must run before main(). mainWithoutServerAfterInit lets init succeed and then
 * takes the server down, so only the loads that follow fail.
 */
package com.soldaria.mobileshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.soldaria.mobileshow.act.LoginAct;
import com.soldaria.mobileshow.act.OpusAct;
import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.act.SearchAct;
import com.soldaria.mobileshow.act.SignupAct;
import com.soldaria.mobileshow.act.VideoUploadAct;
import com.soldaria.mobileshow.ui.HotJudgeActivity;
import com.soldaria.mobileshow.ui.MainActivity;
import com.soldaria.mobileshow.ui.StudyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import standin.StandInServer;
import standin.host.AppHost;

/**
 * The guide, the main screen and its two home tabs, driven from the app's start
 * against the stand-in server: seed users 13800000001 (apply 0), 13800000002 (accepted
 * contestant), 13800000003 (judge 王评委), 13800000004 (application in review).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The first title the feed shows; tests wait for it as the sign that the feed has loaded.
     */
    private static final String NEWEST_WORK = "#新人报名# 一首民谣";
    /**
     * Tapped by four tests; where it leads depends only on which seed user is logged in.
     */
    private static final String APPLY = "校园之星大赛 · 我要报名";

    /**
     * Set at the start of every test, by main(), mainWithoutServerAfterInit() or directly.
     */
    private AppHost host;

    @After
    public void tearDown() {
        // Cleared along with stopping the server so that the next test starts from its own
        // directory setting.
        System.clearProperty("mobileshow.server.dir");
        StandInServer.stop();
    }

    /** A later run of the app up to its main screen, logged in as the given user or (null) not. */
    private MainActivity main(String mobile, String password) throws Exception {
        host = Launch.host();
        return Launch.main(host, mobile, password);
    }

    /** A later run whose server goes down once init has answered. */
    private MainActivity mainWithoutServerAfterInit() throws Exception {
        host = Launch.host();
        // Prepares a later run with no login, as main(null, null) does, but launches by hand so
        // the server can be taken down at the right moment.
        Launch.earlierRun(null, null);
        host.launch();
        // A token in the session is taken as the sign that init has answered; taking the server
        // down before this would fail init itself rather than the screen's loads.
        host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return session().getToken() != null;
            }
        }, 10000);
        // From here on every request fails, so the feed and the contest zone load into their
        // failure views.
        StandInServer.setDown(true);
        return host.runUntilOnTop(MainActivity.class, 10000);
    }

    private static SessionManager session() {
        return SessionManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The servers started next have the given number of works in their seed, "作品1" the oldest. */
    private static void serveWorks(int count) throws Exception {
        JsonObject seed = Launch.seed();
        JsonArray works = seed.getAsJsonArray("opus");
        JsonObject model = works.get(0).getAsJsonObject();
        // For count 13 the copies get ids 101 to 113 and createdates ending 1 to 13, so 作品13 is
        // newest and 作品1 oldest.
        for (int i = 1; i <= count; i++) {
            // Each work is a deep copy of the first seed work, so only id, title and createdate
            // differ between them.
            JsonObject work = model.deepCopy();
            work.addProperty("id", String.valueOf(100 + i));
            work.addProperty("title", "作品" + i);
            work.addProperty("createdate", 1800000000000L + i);
            works.add(work);
        }
        // Only servers started after this call use the changed seed, which is why callers run it
        // before main().
        Launch.serve(seed);
    }

    private static boolean shows(View view) {
        // Only VISIBLE counts; INVISIBLE and GONE both count as hidden.
        return view.getVisibility() == View.VISIBLE;
    }

    // only the guide's last page goes on, to the main screen, without the splash ad.
    @Test
    public void guideGoesToTheMainScreenFromItsLastPage() throws Exception {
        host = Launch.host();
        StudyActivity study = Launch.to(host, StudyActivity.class);
        ViewPager pager = (ViewPager) study.findViewById(R.id.study_vp);
        // A click on the first page must leave the guide on top.
        Launch.shownPage(pager).performClick();
        host.run(500);
        assertTrue(host.top() instanceof StudyActivity);
        // Jumps to item 2 without animation, the page whose click leaves the guide.
        pager.setCurrentItem(2, false);
        host.run(500);
        Launch.shownPage(pager).performClick();
        MainActivity main = host.runUntilOnTop(MainActivity.class, 10000);
        assertNotNull(main);
        // The main screen learns it came from the guide through this extra, and in that case shows
        // no splash ad.
        assertEquals("studyactivity", main.getIntent().getStringExtra("from"));
        assertFalse(shows(main.findViewById(R.id.adLayout)));
    }

    // a later run shows the init's splash ad with its countdown; skip hides it.
    @Test
    public void splashAdCountsDownAndSkipHidesIt() throws Exception {
        MainActivity main = main(null, null);
        assertTrue(shows(main.findViewById(R.id.adLayout)));
        // Right after launch the countdown reads 2.
        assertTrue(host.texts().contains("2"));
        host.clickText("跳过");
        assertFalse(shows(main.findViewById(R.id.adLayout)));
    }

    @Test
    public void splashAdHidesWhenItsTimeIsUp() throws Exception {
        MainActivity main = main(null, null);
        // After 1.5 s the countdown reads 1, and after 3 s in all the ad has hidden itself.
        host.run(1500);
        assertTrue(host.texts().contains("1"));
        host.run(1500);
        assertFalse(shows(main.findViewById(R.id.adLayout)));
    }

    @Test
    public void tappingTheSplashAdOpensItsLink() throws Exception {
        MainActivity main = main(null, null);
        main.findViewById(R.id.adLayout).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The ad's link is opened as an ACTION_VIEW intent whose data ends with the ad page and
        // from=app.
        assertTrue(browser.getDataString().endsWith("page/ad/1&from=app"));
    }

    // each tab shows its page; back twice in a row leaves the app.
    @Test
    public void tabsShowTheirPagesAndBackTwiceExits() throws Exception {
        MainActivity main = main(null, null);
        Launch.shows(host, NEWEST_WORK);
        host.click(R.id.categoryTabBtn);
        assertTrue(Launch.shown(host, "大赛专区"));
        host.click(R.id.homeTabBtn);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ChannelFragment").isVisible());
        assertTrue(Launch.shown(host, "学校榜"));
        host.click(R.id.mineTabBtn);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MineFragment").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());
        // The first back only shows the exit toast; a second one straight after closes the app,
        // leaving no activity on top.
        host.back();
        assertTrue(Launch.toast(host, "再次点击返回键退出！"));
        assertTrue(host.top() instanceof MainActivity);
        host.back();
        assertNull(host.top());
    }

    @Test
    public void backPressesFarApartDoNotExit() throws Exception {
        main(null, null);
        host.back();
        // 2.5 s between presses is long enough that the second press counts as a first one again.
        host.run(2500);
        host.back();
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void backToIndexShowsTheFeedAgain() throws Exception {
        main(null, null);
        host.click(R.id.categoryTabBtn);
        // MainActivity reacts to this string posted on the default EventBus by switching back to
        // the home feed.
        EventBus.getDefault().post("eventbus.actions.gobacktoindex");
        host.run(500);
        Launch.shows(host, NEWEST_WORK);
        assertFalse(host.texts().contains("大赛专区"));
    }

    @Test
    public void tabIsKeptWhenTheScreenIsRecreated() throws Exception {
        MainActivity main = main(null, null);
        host.click(R.id.categoryTabBtn);
        // After recreation the category tab is still selected, so the feed text must be absent.
        main.recreate();
        host.run(500);
        assertTrue(Launch.shown(host, "大赛专区"));
        assertFalse(host.texts().contains(NEWEST_WORK));
    }

    // the feed shows the server's works; a tapped work opens.
    @Test
    public void feedShowsTheServersWorksAndOpensOne() throws Exception {
        Launch.onWifi();
        main(null, null);
        Launch.shows(host, NEWEST_WORK);
        assertTrue(host.texts().contains("周末练习"));
        Launch.tap(host, "周末练习");
        OpusDetailAct detail = host.runUntilOnTop(OpusDetailAct.class, 10000);
        assertNotNull(detail);
        // The work id reaches the detail screen as a string extra.
        assertEquals("2", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void searchBoxShowsTheServersKeywordAndOpensSearch() throws Exception {
        main(null, null);
        Launch.tap(host, "校园之星");
        SearchAct search = host.runUntilOnTop(SearchAct.class, 10000);
        assertNotNull(search);
        assertEquals("校园之星", search.getIntent().getStringExtra("keyword"));
    }

    // the banner moves on every 4 s; a tapped banner opens its target, here a work.
    @Test
    public void bannerMovesOnAndOpensItsWork() throws Exception {
        Launch.onWifi();
        MainActivity main = main(null, null);
        ViewPager banner = (ViewPager) main.findViewById(R.id.pager_adv);
        assertEquals(0, banner.getCurrentItem());
        // 4.5 s covers one 4 s step, moving the banner from item 0 to item 1.
        host.run(4500);
        assertEquals(1, banner.getCurrentItem());
        Launch.shownPage(banner).performClick();
        OpusDetailAct detail = host.runUntilOnTop(OpusDetailAct.class, 10000);
        assertNotNull("on top " + host.top() + " " + host.texts(), detail);
        // Banner item 1 targets work 1, unlike the feed's 周末练习, which is work 2.
        assertEquals("1", detail.getIntent().getStringExtra("id"));
    }

    // the apply header by the user's state.
    @Test
    public void applyHeaderAsksForLoginWhenLoggedOut() throws Exception {
        main(null, null);
        Launch.tap(host, APPLY);
        assertNotNull(host.runUntilOnTop(LoginAct.class, 10000));
    }

    @Test
    public void applyHeaderOpensSignupBeforeApplying() throws Exception {
        // Seed user 1 has not applied yet, so the header opens the signup form.
        main("13800000001", "user123");
        Launch.tap(host, APPLY);
        assertNotNull(host.runUntilOnTop(SignupAct.class, 10000));
    }

    @Test
    public void applyHeaderSaysAnApplicationIsInReview() throws Exception {
        // Seed user 4's application is in review: the header only shows a toast and the main
        // screen stays on top.
        main("13800000004", "apply123");
        Launch.tap(host, APPLY);
        assertTrue(Launch.toast(host, "报名审核中，请耐心等待"));
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void applyHeaderOpensUploadOnceAccepted() throws Exception {
        // Seed user 2 is an accepted contestant, so the header opens the video upload.
        main("13800000002", "star123");
        Launch.tap(host, APPLY);
        assertNotNull(host.runUntilOnTop(VideoUploadAct.class, 10000));
    }

    // scrolled to its end, the feed loads the next page.
    @Test
    public void feedLoadsTheNextPageAtItsEnd() throws Exception {
        serveWorks(13);
        MainActivity main = main(null, null);
        // With 13 extra works the newest shows at once, while the oldest, 作品1, shows only after
        // scrolling to the end.
        assertTrue(Launch.shown(host, "作品13"));
        GridView grid = (GridView) main.findViewById(R.id.grid_view);
        // Selecting the last item scrolls the grid to its end, which starts the next page's load.
        grid.setSelection(grid.getCount() - 1);
        Launch.shows(host, "作品1");
    }

    // a failed load offers the reload, which shows the works once the server is back.
    @Test
    public void failedFeedReloadsOnceTheServerIsBack() throws Exception {
        mainWithoutServerAfterInit();
        // With the server down after init, the feed shows its empty text together with the reload
        // button.
        assertTrue(Launch.shown(host, "暂无作品"));
        assertTrue(Launch.shown(host, "重新加载"));
        // The server comes back before the tap, so the reload finds the works.
        StandInServer.setDown(false);
        Launch.tap(host, "重新加载");
        Launch.shows(host, NEWEST_WORK);
    }

    // the contest zone shows the server's banners, applicants and judges.
    @Test
    public void zoneShowsApplicantsAndJudgesAndOpensThem() throws Exception {
        main(null, null);
        host.click(R.id.categoryTabBtn);
        assertTrue(Launch.shown(host, "王评委"));
        assertTrue(host.texts().contains("舞蹈小丽"));
        assertTrue(host.texts().contains("报名小张"));
        assertTrue(host.texts().contains("校园之星"));
        Launch.tap(host, "王评委");
        OpusAct page = host.runUntilOnTop(OpusAct.class, 10000);
        assertNotNull(page);
        // The judge 王评委 is seed user 3, whose id the works page receives as a string extra.
        assertEquals("3", page.getIntent().getStringExtra("userId"));
        // Back returns to the zone, whose hot-judge button opens the full judge list.
        host.back();
        host.click(R.id.hotJudgeButton);
        assertNotNull(host.runUntilOnTop(HotJudgeActivity.class, 10000));
    }

    @Test
    public void failedZoneOffersRetry() throws Exception {
        mainWithoutServerAfterInit();
        host.click(R.id.categoryTabBtn);
        // Only the zone's load fails here, since init answered before the server went down.
        assertTrue(Launch.shown(host, "加载失败，请检查网络后重试"));
        assertTrue(Launch.shown(host, "重试"));
    }
}
