package com.soldaria.mobileshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.pizidea.imagepickerDemo.ImagesGridActivity;
import com.privitor.mobile.photowall.ImagePagerActivity;
import com.soldaria.mobileshow.act.LoginAct;
import com.soldaria.mobileshow.act.MyGiftAct;
import com.soldaria.mobileshow.act.MyNewsAct;
import com.soldaria.mobileshow.act.OpusAct;
import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.act.SearchAct;
import com.soldaria.mobileshow.act.SearchUserAct;
import com.soldaria.mobileshow.act.ZonePhotoAct;
import com.soldaria.mobileshow.bean.PhotoBean;
import com.soldaria.mobileshow.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInServer;
import standin.host.AppHost;

/**
 * Search, user pages, follows and fans, the photo wall, my gifts and system messages, driven
 * from the app's start against the stand-in server. Seed: 1
 * 小明同学 and 2 舞蹈小丽 follow each other, 3 王评委 follows 2, 4 报名小张 follows nobody; 2 has
 * the works "#校园之星# 我的第一支舞" and "周末练习" and two photos, 1 one photo; 1 sent 2 a gift.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SocialTest {

    private AppHost host;

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** The app from its start to the main screen, logged in as the given user or (null) not. */
    private void main(String mobile, String password) throws Exception {
        host = Launch.host();
        Launch.main(host, mobile, password);
    }

    private void shows(String text) {
        Launch.shows(host, text);
    }

    private <T extends Activity> T onTop(Class<T> screen) {
        return Launch.onTop(host, screen, 10000);
    }

    /** From the home tab's search box, searches the given text. */
    private SearchAct search(String text) {
        shows("校园之星");
        host.click(R.id.search_layout);
        SearchAct search = onTop(SearchAct.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText(text);
        host.click(R.id.search_button);
        return search;
    }

    /** From my page's tab, one of my page's rows: works, fans, follows or photos. */
    private OpusAct mine(int row) {
        host.click(R.id.mineTabBtn);
        host.click(row);
        return onTop(OpusAct.class);
    }

    /** Taps the view with the given id in the first row that has one. */
    private void tapIn(int id) {
        assertTrue("a row with " + id, showsView(id));
        host.click(id);
    }

    /** Runs until the first view with the given id is shown; answers whether it was. */
    private boolean showsView(final int id) {
        return host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                View view = host.top().findViewById(id);
                return view != null && view.isShown();
            }
        }, 10000);
    }

    /** The photos that the photo wall tab shows (not its camera tile). */
    private int photoCells(OpusAct page) {
        GridView grid = (GridView) page.findViewById(R.id.photo_list_view);
        if (grid == null) {
            return -1;
        }
        int photos = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof PhotoBean && !((PhotoBean) item).isCamera) {
                photos++;
            }
        }
        return photos;
    }

    private void waitForPhotoCells(final OpusAct page, final int cells) {
        host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                // and the grid has laid out its cells for them
                return photoCells(page) == cells && !page.findViewById(R.id.photo_list_view).isLayoutRequested();
            }
        }, 10000);
        assertEquals(cells, photoCells(page));
    }

    /** A finger drags up over the view by the given distance, as a user scrolls a list. */
    private void dragUp(View view, int distance) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x, y - distance * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y - distance, 0));
        host.run(500);
    }

    /** Taps the given cell of a photo wall, as a user taps a photo (or the camera tile). */
    private void tapPhoto(GridView wall, int cell) {
        ((View) wall.getChildAt(cell).findViewById(R.id.iv_photo).getParent()).performClick();
        host.run(0);
    }

    // a search lists the matching users and works; a user opens their page.
    @Test
    public void searchFindsUsersAndWorks() throws Exception {
        main(null, null);
        search("舞蹈");
        shows("舞蹈小丽");
        shows("#校园之星# 我的第一支舞");
        shows("周末练习");
        assertFalse(host.texts().contains("小明同学"));
        Launch.tap(host, "舞蹈小丽");
        assertEquals("2", onTop(OpusAct.class).getIntent().getStringExtra("userId"));
    }

    // an empty field searches the home page's keyword, given as the hint.
    @Test
    public void emptyFieldSearchesTheSuggestedKeyword() throws Exception {
        main(null, null);
        SearchAct search = search("");
        assertEquals("校园之星", ((EditText) search.findViewById(R.id.search_edit)).getHint().toString());
        shows("#校园之星# 我的第一支舞");
        assertFalse(host.texts().contains("周末练习"));
    }

    // with neither text nor keyword, nothing is searched.
    @Test
    public void emptySearchIsRefused() throws Exception {
        main(null, null);
        host.start(new Intent(RuntimeEnvironment.getApplication(), SearchAct.class));
        host.click(R.id.search_button);
        assertTrue(Launch.toast(host, "请输入搜索内容"));
        shows("搜索作品和用户");
    }

    // "more users" lists every matching user with a follow button; a follow is kept.
    @Test
    public void fullUserListFollows() throws Exception {
        main("13800000003", "judge123");
        search("小");
        shows("报名小张");
        host.click(R.id.search_user_more);
        SearchUserAct users = onTop(SearchUserAct.class);
        shows("小明同学");
        shows("已关注");
        Launch.tap(host, "+ 关注");
        assertTrue(Launch.toast(host, "操作成功"));
        host.click(R.id.title_right_btn);
        host.run(2000);
        int followed = 0;
        for (String text : host.texts()) {
            if (text.equals("已关注")) {
                followed++;
            }
        }
        assertEquals(2, followed);
        assertEquals(3, ((ListView) users.findViewById(R.id.list_view)).getAdapter().getCount() - 1);
    }

    // a user's page shows the profile and its four tabs: works, fans, follows, photos.
    @Test
    public void userPageShowsItsFourTabs() throws Exception {
        main("13800000004", "apply123");
        search("舞蹈");
        Launch.tap(host, "舞蹈小丽");
        OpusAct page = onTop(OpusAct.class);
        shows("每天练舞");
        shows("周末练习");
        View container = page.findViewById(R.id.container);
        dragUp(container, 200);
        assertTrue("the header moves up with the list", container.getTranslationY() < 0);
        shows("关注");
        Launch.tap(host, "粉丝");
        shows("王评委");
        Launch.tap(host, "相册");
        waitForPhotoCells(page, 2);
        Launch.tap(host, "作品");
        shows("#校园之星# 我的第一支舞");
        ViewPager tabs = (ViewPager) page.findViewById(R.id.pager_album);
        Launch.itemClick((ListView) Launch.shownPage(tabs).findViewById(R.id.scroll), 0);
        assertNotNull(host.runUntilOnTop(OpusDetailAct.class, 10000));
    }

    // an unknown user's page says so and closes.
    @Test
    public void unknownUserPageCloses() throws Exception {
        main(null, null);
        host.start(new Intent(RuntimeEnvironment.getApplication(), OpusAct.class).putExtra("userId", "999"));
        assertTrue(Launch.toast(host, "用户不存在"));
        onTop(MainActivity.class);
    }

    // following from a user's page needs a login.
    @Test
    public void followOnAUserPageNeedsALogin() throws Exception {
        main(null, null);
        search("舞蹈");
        Launch.tap(host, "舞蹈小丽");
        final OpusAct page = onTop(OpusAct.class);
        host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return page.findViewById(R.id.linear_follow).isShown();
            }
        }, 10000);
        host.click(R.id.linear_follow);
        onTop(LoginAct.class);
    }

    // unfollow from my follows tab, follow back from my fans tab; the server keeps it.
    @Test
    public void followAndUnfollowFromMyLists() throws Exception {
        main("13800000001", "user123");
        mine(R.id.audio_layout);
        shows("舞蹈小丽");
        tapIn(R.id.attention_ctrl);
        assertTrue(Launch.toast(host, "已取消关注"));
        shows("还没有关注！");
        Launch.tap(host, "粉丝");
        // The fans list reloads after the unfollow; only then does its row offer a follow.
        assertTrue(host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                View button = host.top().findViewById(R.id.btn_focus);
                return button != null && Integer.valueOf(0).equals(button.getTag(R.id.tag_human_focusstatus));
            }
        }, 10000));
        tapIn(R.id.btn_focus);
        assertTrue(Launch.toast(host, "关注成功"));
        host.back();
        onTop(MainActivity.class);
        mine(R.id.audio_layout);
        assertTrue("my follows list has a row again", showsView(R.id.attention_ctrl));
        assertFalse(host.texts().contains("还没有关注！"));
    }

    // my photo wall uploads the images picked, one request each, and shows them.
    @Test
    public void photoWallUploadsPickedImages() throws Exception {
        ShadowContentResolver.registerProviderInternal("media", new Launch.Rows());
        Launch.deviceImage("photo1.jpg", "photo1.jpg");
        Launch.deviceImage("photo2.jpg", "photo2.jpg");
        main("13800000002", "star123");
        OpusAct page = mine(R.id.ofen_layout);
        waitForPhotoCells(page, 2);
        GridView wall = (GridView) page.findViewById(R.id.photo_list_view);
        tapPhoto(wall, 0);
        ImagesGridActivity picker = onTop(ImagesGridActivity.class);
        host.run(500);
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        Launch.itemClick(grid, 1);
        Launch.itemClick(grid, 2);
        host.click(R.id.btn_ok);
        onTop(OpusAct.class);
        assertTrue(Launch.toast(host, "上传成功"));
        waitForPhotoCells(page, 4);
        tapPhoto(wall, 1);
        onTop(ImagePagerActivity.class);
    }

    // a photo of my wall opens full screen; delete removes it from the server and the wall.
    @Test
    public void photoWallViewsAndDeletesMyPhoto() throws Exception {
        main("13800000002", "star123");
        OpusAct page = mine(R.id.ofen_layout);
        waitForPhotoCells(page, 2);
        GridView wall = (GridView) page.findViewById(R.id.photo_list_view);
        tapPhoto(wall, 1);
        ImagePagerActivity pager = onTop(ImagePagerActivity.class);
        shows("/2");
        assertEquals(View.VISIBLE, pager.findViewById(R.id.delete_button).getVisibility());
        host.click(R.id.delete_button);
        assertTrue(Launch.toast(host, "删除成功"));
        onTop(OpusAct.class);
        waitForPhotoCells(page, 1);
    }

    // on Wi-Fi, a photo of another user's wall downloads to a file.
    @Test
    public void photoWallDownloadsAPhoto() throws Exception {
        main("13800000001", "user123");
        search("舞蹈");
        Launch.tap(host, "舞蹈小丽");
        OpusAct page = onTop(OpusAct.class);
        Launch.tap(host, "相册");
        waitForPhotoCells(page, 2);
        GridView wall = (GridView) page.findViewById(R.id.photo_list_view);
        tapPhoto(wall, 0);
        ImagePagerActivity pager = onTop(ImagePagerActivity.class);
        assertEquals(View.INVISIBLE, pager.findViewById(R.id.delete_button).getVisibility());
        Launch.onWifi();
        host.click(R.id.download_button);
        host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存在:");
            }
        }, 10000);
        String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
        assertTrue(toast, toast.startsWith("图片保存在:"));
        assertTrue(new File(toast.substring("图片保存在:".length())).length() > 0);
    }

    // my photo wall as a screen hands the chosen photo back to its caller.
    @Test
    public void zonePhotoHandsBackTheChosenPhoto() throws Exception {
        main("13800000001", "user123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), ZonePhotoAct.class));
        final ZonePhotoAct zone = onTop(ZonePhotoAct.class);
        final GridView grid = (GridView) zone.findViewById(R.id.photo_list_view);
        host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return grid.getChildCount() > 0 && grid.getAdapter().getItem(0) instanceof PhotoBean;
            }
        }, 10000);
        Launch.itemClick(grid, 0);
        onTop(ImagePagerActivity.class);
        host.click(R.id.upload_btn);
        host.run(1000);
        assertTrue(zone.isFinishing());
    }

    // a refresh of my photo wall that the server refuses (restarted, it no longer knows the
    // session) leaves no old photo in the grid.
    @Test
    public void refusedRefreshClearsThePhotoWall() throws Exception {
        main("13800000001", "user123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), ZonePhotoAct.class));
        ZonePhotoAct zone = onTop(ZonePhotoAct.class);
        final GridView grid = (GridView) zone.findViewById(R.id.photo_list_view);
        assertTrue(host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return grid.findViewById(R.id.iv_photo) != null;
            }
        }, 10000));
        Launch.refuseARefresh(host, zone, R.id.refresh_layout);
        assertTrue(host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return grid.findViewById(R.id.iv_photo) == null;
            }
        }, 10000));
    }

    // a refresh that the server refuses leaves no old row on a search or gift list.
    @Test
    public void refusedRefreshClearsTheSearch() throws Exception {
        main("13800000003", "judge123");
        SearchAct search = search("小");
        assertTrue(Launch.refusedRefreshClears(host, search, R.id.ptr_frame, "报名小张"));
    }

    @Test
    public void refusedRefreshClearsTheFullUserList() throws Exception {
        main("13800000003", "judge123");
        search("小");
        host.click(R.id.search_user_more);
        SearchUserAct users = onTop(SearchUserAct.class);
        assertTrue(Launch.refusedRefreshClears(host, users, R.id.refresh_layout, "小明同学"));
    }

    @Test
    public void refusedRefreshClearsMyGifts() throws Exception {
        main("13800000002", "star123");
        host.click(R.id.mineTabBtn);
        host.click(R.id.gift_layout);
        MyGiftAct gifts = onTop(MyGiftAct.class);
        assertTrue(Launch.refusedRefreshClears(host, gifts, R.id.view_refresh_layout, "小明同学"));
    }

    // my gifts list the gifts I sent or got; the list ends after its last page.
    @Test
    public void myGiftsListSentAndReceivedGifts() throws Exception {
        main("13800000002", "star123");
        host.click(R.id.mineTabBtn);
        host.click(R.id.gift_layout);
        onTop(MyGiftAct.class);
        shows("小明同学");
        shows("1");
        shows("没有更多了");
        assertFalse(host.texts().contains("还没有收到或送出礼物"));
    }

    // without gifts the list says so.
    @Test
    public void myGiftsWithoutGifts() throws Exception {
        main("13800000004", "apply123");
        host.click(R.id.mineTabBtn);
        host.click(R.id.gift_layout);
        onTop(MyGiftAct.class);
        host.run(2000);
        shows("还没有收到或送出礼物");
        host.click(R.id.title_right_btn);
        onTop(MainActivity.class);
    }

    // system messages list the server's messages; the list ends after its last page.
    @Test
    public void systemMessagesList() throws Exception {
        main("13800000001", "user123");
        host.click(R.id.mineTabBtn);
        host.click(R.id.news_layout);
        onTop(MyNewsAct.class);
        shows("欢迎");
        shows("大赛开始报名");
        shows("没有更多了");
        host.click(R.id.title_right_btn);
        onTop(MainActivity.class);
    }
}
