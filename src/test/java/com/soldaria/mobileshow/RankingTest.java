package com.soldaria.mobileshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soldaria.mobileshow.act.LoginAct;
import com.soldaria.mobileshow.act.OpusAct;
import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.act.StudentAct;
import com.soldaria.mobileshow.ui.BeautyRankActivity;
import com.soldaria.mobileshow.ui.HotJudgeActivity;
import com.soldaria.mobileshow.ui.HotPeopleActivity;
import com.soldaria.mobileshow.ui.SchoolRankActivity;
import com.soldaria.mobileshow.ui.SqRankActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.host.AppHost;

/**
 * Channels of my area and the rankings, driven from the app's start against the
 * stand-in server: seed users 1 小明同学 (follows 2), 2 舞蹈小丽 (contestant, follows 1), 3 王评委
 * (judge), 4 报名小张.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    private AppHost host;

    @After
    public void tearDown() {
        System.clearProperty("mobileshow.server.dir");
        StandInServer.stop();
    }

    /** The app from its start to the main screen, logged in as the given user or (null) not. */
    private void main(String mobile, String password) throws Exception {
        host = Launch.host();
        Launch.main(host, mobile, password);
    }

    /** From the home tab, taps a channel and answers the ranking screen it opens. */
    private <T extends Activity> T channel(String name, Class<T> screen) {
        host.click(R.id.homeTabBtn);
        Launch.tap(host, name);
        return Launch.onTop(host, screen, 10000);
    }

    private void shows(String text) {
        Launch.shows(host, text);
    }

    // the home tab lists the channels of my area and opens the ranking of each channel type.
    @Test
    public void homeTabOpensTheRankingOfTheTappedChannelsType() throws Exception {
        main(null, null);
        BeautyRankActivity beauty = channel("校花榜", BeautyRankActivity.class);
        assertEquals("3", beauty.getIntent().getStringExtra("id"));
        host.back();
        channel("社区视频榜", SqRankActivity.class);
        host.back();
        channel("学校榜", SchoolRankActivity.class);
    }

    // a failed load shows the retry, which loads the channels once the server answers.
    @Test
    public void failedChannelLoadOffersARetry() throws Exception {
        main(null, null);
        // An outage: the same server (its state, the app's session token included) comes back.
        StandInServer.setDown(true);
        host.click(R.id.homeTabBtn);
        shows("加载失败");
        StandInServer.setDown(false);
        Launch.tap(host, "重新加载");
        shows("人气榜");
        shows("校花榜");
    }

    // the school ranking opens a school's students, and a student opens their page.
    @Test
    public void schoolRankingOpensTheStudentsOfASchool() throws Exception {
        main(null, null);
        channel("学校榜", SchoolRankActivity.class);
        shows("2024-06-01 08:00");
        Launch.tap(host, "北京大学");
        StudentAct students = host.runUntilOnTop(StudentAct.class, 10000);
        assertNotNull(students);
        shows("小明同学");
        Launch.tap(host, "小明同学");
        OpusAct page = host.runUntilOnTop(OpusAct.class, 10000);
        assertNotNull(page);
        assertEquals("1", page.getIntent().getStringExtra("userId"));
    }

    // a refresh that the server refuses leaves no old row on a ranking or people list.
    @Test
    public void refusedRefreshClearsTheSchoolRanking() throws Exception {
        main(null, null);
        SchoolRankActivity rank = channel("学校榜", SchoolRankActivity.class);
        assertTrue(Launch.refusedRefreshClears(host, rank, R.id.ptrClassicFrameLayout, "北京大学"));
    }

    @Test
    public void refusedRefreshClearsTheCommunityRanking() throws Exception {
        main(null, null);
        SqRankActivity rank = channel("社区视频榜", SqRankActivity.class);
        assertTrue(Launch.refusedRefreshClears(host, rank, R.id.ptrClassicFrameLayout, "#校园之星# 我的第一支舞"));
    }

    @Test
    public void refusedRefreshClearsTheBeautyRanking() throws Exception {
        main(null, null);
        BeautyRankActivity rank = channel("校花榜", BeautyRankActivity.class);
        assertTrue(Launch.refusedRefreshClears(host, rank, R.id.ptr_layout, "舞蹈小丽"));
    }

    @Test
    public void refusedRefreshClearsTheStudentsOfASchool() throws Exception {
        main(null, null);
        channel("学校榜", SchoolRankActivity.class);
        Launch.tap(host, "北京大学");
        StudentAct students = host.runUntilOnTop(StudentAct.class, 10000);
        assertTrue(Launch.refusedRefreshClears(host, students, R.id.contentlayout, "小明同学"));
    }

    @Test
    public void refusedRefreshClearsTheHotPeople() throws Exception {
        main(null, null);
        host.click(R.id.categoryTabBtn);
        host.click(R.id.hotPeopleButton);
        HotPeopleActivity people = host.runUntilOnTop(HotPeopleActivity.class, 10000);
        assertTrue(Launch.refusedRefreshClears(host, people, R.id.ptr_layout, "舞蹈小丽"));
    }

    @Test
    public void refusedRefreshClearsTheHotJudges() throws Exception {
        main(null, null);
        host.click(R.id.categoryTabBtn);
        host.click(R.id.hotJudgeButton);
        HotJudgeActivity judges = host.runUntilOnTop(HotJudgeActivity.class, 10000);
        assertTrue(Launch.refusedRefreshClears(host, judges, R.id.ptr_layout, "王评委"));
    }

    // a school without students shows an empty list.
    @Test
    public void schoolWithoutStudentsShowsAnEmptyList() throws Exception {
        main(null, null);
        channel("学校榜", SchoolRankActivity.class);
        Launch.tap(host, "清华大学");
        StudentAct students = host.runUntilOnTop(StudentAct.class, 10000);
        assertNotNull(students);
        host.run(2000);
        assertEquals(0, Launch.rows(students, R.id.listview_scroll));
    }

    // the community ranking lists works; on mobile data the first tap shows the Wi-Fi
    // reminder, the next one opens the work.
    @Test
    public void communityRankingOpensAWorkAfterTheWifiReminder() throws Exception {
        main(null, null);
        channel("社区视频榜", SqRankActivity.class);
        shows("#校园之星# 我的第一支舞");
        Launch.tap(host, "#校园之星# 我的第一支舞");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(host.top() instanceof SqRankActivity);
        ShadowDialog.getLatestDialog().dismiss();
        Launch.tap(host, "#校园之星# 我的第一支舞");
        OpusDetailAct detail = host.runUntilOnTop(OpusDetailAct.class, 10000);
        assertNotNull(detail);
        assertEquals("1", detail.getIntent().getStringExtra("id"));
    }

    // the popularity ranking lists the channel's users with their best work; a row opens the
    // user's page; the last page shows the list's end.
    @Test
    public void popularityRankingListsUsersAndOpensTheirPage() throws Exception {
        main(null, null);
        channel("校花榜", BeautyRankActivity.class);
        shows("舞蹈小丽");
        shows("报名小张");
        shows("#新人报名# 一首民谣");
        shows("没有更多了");
        Launch.tap(host, "舞蹈小丽");
        OpusAct page = host.runUntilOnTop(OpusAct.class, 10000);
        assertNotNull(page);
        assertEquals("2", page.getIntent().getStringExtra("userId"));
    }

    // scrolling to the end loads the next page; the refresh button reloads the first page.
    @Test
    public void rankingPagesOnScrollAndRefreshesToTheFirstPage() throws Exception {
        serveWomen(12);
        main(null, null);
        final BeautyRankActivity rank = channel("校花榜", BeautyRankActivity.class);
        shows("舞蹈小丽");
        assertEquals(10, Launch.rows(rank, R.id.listview));
        ListView list = (ListView) rank.findViewById(R.id.listview);
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            list.scrollListBy(list.getHeight());
        }
        host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return Launch.rows(rank, R.id.listview) == 14;
            }
        }, 10000);
        assertEquals(14, Launch.rows(rank, R.id.listview));
        host.run(3000);
        host.click(R.id.title_right_btn);
        host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return Launch.rows(rank, R.id.listview) == 10;
            }
        }, 10000);
        assertEquals(10, Launch.rows(rank, R.id.listview));
    }

    // the hot people list unfollows from the list; the list loaded anew shows what the server
    // then holds.
    @Test
    public void hotPeopleUnfollowFromTheList() throws Exception {
        main("13800000001", "user123");
        host.click(R.id.categoryTabBtn);
        host.click(R.id.hotPeopleButton);
        assertNotNull(host.runUntilOnTop(HotPeopleActivity.class, 10000));
        shows("舞蹈小丽");
        Launch.tap(host, "互相关注");
        assertTrue(Launch.toast(host, "操作成功"));
        shows("+ 关注");
        host.back();
        host.click(R.id.hotPeopleButton);
        assertNotNull(host.runUntilOnTop(HotPeopleActivity.class, 10000));
        shows("舞蹈小丽");
        shows("+ 关注");
        assertFalse(host.texts().contains("互相关注"));
    }

    // a follow change made on a user's page reloads the list (focus_change broadcast).
    @Test
    public void hotPeopleReloadAfterAFollowChangeElsewhere() throws Exception {
        main("13800000001", "user123");
        host.click(R.id.categoryTabBtn);
        host.click(R.id.hotPeopleButton);
        assertNotNull(host.runUntilOnTop(HotPeopleActivity.class, 10000));
        shows("互相关注");
        host.run(1000);
        Launch.tap(host, "舞蹈小丽");
        assertNotNull(host.runUntilOnTop(OpusAct.class, 10000));
        Launch.tap(host, "互相关注");
        assertTrue(Launch.toast(host, "操作成功"));
        host.back();
        assertNotNull(host.runUntilOnTop(HotPeopleActivity.class, 10000));
        shows("+ 关注");
    }

    // the hot judges list follows a judge.
    @Test
    public void hotJudgesFollowFromTheList() throws Exception {
        main("13800000001", "user123");
        host.click(R.id.categoryTabBtn);
        host.click(R.id.hotJudgeButton);
        assertNotNull(host.runUntilOnTop(HotJudgeActivity.class, 10000));
        shows("王评委");
        Launch.tap(host, "+ 关注");
        assertTrue(Launch.toast(host, "操作成功"));
        shows("已关注");
    }

    // following needs a login.
    @Test
    public void followWithoutLoginOpensLogin() throws Exception {
        main(null, null);
        host.click(R.id.categoryTabBtn);
        host.click(R.id.hotJudgeButton);
        assertNotNull(host.runUntilOnTop(HotJudgeActivity.class, 10000));
        Launch.tap(host, "+ 关注");
        assertNotNull(host.runUntilOnTop(LoginAct.class, 10000));
    }

    /** The servers started next have the given number of extra women in their seed. */
    private static void serveWomen(int count) throws Exception {
        JsonObject seed = Launch.seed();
        JsonArray users = seed.getAsJsonArray("users");
        JsonObject model = users.get(3).getAsJsonObject();
        for (int i = 0; i < count; i++) {
            JsonObject user = model.deepCopy();
            user.addProperty("id", String.valueOf(100 + i));
            user.addProperty("mobile", "139000001" + (10 + i));
            user.addProperty("nickname", "女生" + i);
            users.add(user);
        }
        Launch.serve(seed);
    }
}
