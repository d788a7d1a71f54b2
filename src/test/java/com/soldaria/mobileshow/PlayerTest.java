package com.soldaria.mobileshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretra.wht.player.MSVideoView;
import com.soldaria.mobileshow.act.GreenCoinAct;
import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.bean.OpusDetail;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.socketutils.DamakuResultBean;
import com.soldaria.mobileshow.socketutils.Msg;
import com.soldaria.mobileshow.socketutils.Paramter;
import com.soldaria.mobileshow.socketutils.SocketUtils;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.StandInServer;
import standin.host.AppHost;

/**
 * The player of a work, danmaku and the push socket, driven from the app's start
 * against the stand-in server. Seed: work 2 "周末练习" (video2.mp4, 20 s) by 舞蹈小丽 on the home feed,
 * the pre-roll ad "002" (ad1.mp4, 5 s); users 1 小明同学 (100 coins), 4 报名小张 (applied, 5 coins).
 * A second viewer of the same work is a SocketUtils client of the test.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private static final String WORK = "周末练习";

    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;
    private SocketUtils viewerSocket;
    private final Viewer viewer = new Viewer();
    private final Events events = new Events();

    @After
    public void tearDown() {
        if (viewerSocket != null) {
            viewerSocket.onDestroy(null);
        }
        EventBus.getDefault().unregister(events);
        StandInServer.stop();
    }

    /** What the second viewer's socket received: type and JSON of each frame. */
    public static class Viewer implements SocketUtils.DamakuRebackInterface {
        final List<String> frames = new ArrayList<String>();

        public void success(Message msg) {
            frames.add(msg.what + " " + msg.obj);
        }
    }

    /** What the push service posted on the app's EventBus. */
    public static class Events {
        final List<DamakuResultBean> results = new ArrayList<DamakuResultBean>();

        public void onEventMainThread(DamakuResultBean bean) {
            results.add(bean);
        }
    }

    /** The app from its start, logged in, with the work opened from the home feed. */
    private OpusDetailAct work(String mobile, String password) throws Exception {
        host = Launch.host();
        Launch.main(host, mobile, password);
        EventBus.getDefault().register(events);
        Launch.onWifi();
        Launch.tap(host, WORK);
        return Launch.onTop(host, OpusDetailAct.class, 10000);
    }

    private MSVideoView player(OpusDetailAct act) {
        return (MSVideoView) act.findViewById(R.id.live_vedio_surfaceview);
    }

    /** Runs until the work itself (not the ad) plays. */
    private MSVideoView playingWork(OpusDetailAct act) {
        final MSVideoView player = player(act);
        assertTrue("the work plays", host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return !MSVideoView.adPlaying && player.isPlaying();
            }
        }, 20000));
        return player;
    }

    /** A second viewer of the work: its own socket, in the work's room. */
    private SocketUtils viewerIn(String opusId) {
        viewerSocket = new SocketUtils(app, "127.0.0.1", Integer.getInteger("mobileshow.push.port", 18094), viewer);
        viewerSocket.intScketThread();
        send(viewerSocket, Msg.LoginRequest, null, opusId, null);
        return viewerSocket;
    }

    private static void send(SocketUtils socket, byte type, String userId, String opusId, String content) {
        Paramter paramter = new Paramter();
        paramter.type = type;
        paramter.userID = userId;
        paramter.opusID = opusId;
        paramter.content = content;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("paramter", paramter);
        socket.sendMsg(socket.str2json(map), type);
    }

    private boolean viewerGot(final String start) {
        return host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                for (String frame : viewer.frames) {
                    if (frame.startsWith(start)) {
                        return true;
                    }
                }
                return false;
            }
        }, 10000);
    }

    private DamakuResultBean posted(final int type) {
        host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return last(type) != null;
            }
        }, 10000);
        return last(type);
    }

    private DamakuResultBean last(int type) {
        for (int i = events.results.size() - 1; i >= 0; i--) {
            if (events.results.get(i).result != null && events.results.get(i).result.type == type) {
                return events.results.get(i);
            }
        }
        return null;
    }

    /** A tap on the video, as a finger does. */
    private void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        host.run(1000);
    }

    // the pre-roll ad plays first with its countdown, then the work.
    @Test
    public void workPlaysAfterThePrerollAd() throws Exception {
        OpusDetailAct act = work("13800000001", "user123");
        final MSVideoView player = player(act);
        assertTrue(host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return MSVideoView.adPlaying && player.isPlaying();
            }
        }, 10000));
        assertTrue(host.texts().contains("了解详情"));
        playingWork(act);
        assertFalse(host.texts().contains("了解详情"));
        assertEquals(WORK, ((TextView) player.findViewById(R.id.mediacontroller_file_name)).getText().toString());
    }

    // the controls pause and play, go fullscreen, lock, switch the danmaku off and show the
    // program list.
    @Test
    public void controlsPauseFullscreenLockDanmakuAndProgramList() throws Exception {
        OpusDetailAct act = work("13800000001", "user123");
        final MSVideoView player = playingWork(act);
        // the controls show when the work starts and hide after 5 s; a tap shows them again
        assertTrue(host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return !player.isShowing();
            }
        }, 10000));
        tap(player);
        assertTrue(player.isShowing());
        assertEquals(View.VISIBLE, player.findViewById(R.id.mediacontroller).getVisibility());
        player.findViewById(R.id.mediacontroller_play_pause).performClick();
        assertFalse(player.isPlaying());
        player.findViewById(R.id.mediacontroller_play_pause).performClick();
        assertTrue(player.isPlaying());

        player.findViewById(R.id.mediacontroller_screen_size).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, act.getRequestedOrientation());
        host.rotate("+land");
        assertEquals(View.VISIBLE, player.findViewById(R.id.right_controller).getVisibility());

        // a drag on the seek bar to three quarters seeks the work (20 s) to about 15 s
        View bar = player.findViewById(R.id.mediacontroller_seekbar);
        int x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 3 / 4;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - 40, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, 5, 0));
        assertTrue(player.getCurrentPosition() + " ms", Math.abs(player.getCurrentPosition() - 15000) < 500);

        player.findViewById(R.id.mediacontroller_lock).performClick();
        assertEquals("屏幕已锁定", ((TextView) player.findViewById(R.id.operation_info)).getText().toString());
        assertTrue(player.isLocked());
        player.findViewById(R.id.mediacontroller_lock).performClick();
        assertFalse(player.isLocked());

        assertTrue(player.isDanmakuShown());
        player.findViewById(R.id.damuka_switch).performClick();
        assertFalse(player.isDanmakuShown());
        assertFalse(player.getIsDamakuOpen());

        player.findViewById(R.id.video_menu).performClick();
        ListView programs = (ListView) player.findViewById(R.id.programlist);
        assertEquals(View.VISIBLE, programs.getVisibility());
        assertEquals(WORK, ((OpusDetail) programs.getAdapter().getItem(0)).title);
    }

    // a danmaku typed on the player reaches the other viewers of the same work.
    @Test
    public void danmakuReachesTheOtherViewersOfTheWork() throws Exception {
        OpusDetailAct act = work("13800000001", "user123");
        MSVideoView player = playingWork(act);
        viewerIn("2");
        host.run(500);
        player.findViewById(R.id.send_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.danmaku_input)).setText("加油");
        dialog.findViewById(R.id.send).performClick();
        assertTrue(viewerGot("-4 "));
        assertTrue(viewer.frames.get(viewer.frames.size() - 1).contains("\"content\":\"加油\""));
        assertTrue(viewer.frames.get(viewer.frames.size() - 1).contains("小明同学"));

        // only one per 5 seconds
        player.findViewById(R.id.send_comment).performClick();
        assertTrue(Launch.toast(host, "弹幕君说：禁止刷屏哟！五秒内只能发一次哟"));
    }

    // another viewer's danmaku arrives through the push service on the app's EventBus.
    @Test
    public void danmakuOfAnotherViewerArrivesInTheApp() throws Exception {
        OpusDetailAct act = work("13800000001", "user123");
        playingWork(act);
        SocketUtils other = viewerIn("2");
        send(other, Msg.MsgRequest, "2", "2", "好看");
        DamakuResultBean bean = posted(Msg.MsgResponse);
        assertNotNull(bean);
        assertEquals("好看", bean.result.content);
        assertEquals("舞蹈小丽", bean.result.sender);
    }

    // a viewer's danmaku without a login is refused by the push server.
    @Test
    public void danmakuWithoutLoginIsRefused() throws Exception {
        host = Launch.host();
        SocketUtils other = viewerIn("2");
        send(other, Msg.MsgRequest, null, "2", "好看");
        assertTrue(viewerGot("-4 "));
        assertTrue(viewer.frames.get(0).contains("请先登录"));
    }

    // the push socket connects again after the line drops, and the work being watched is back
    // in its room: another viewer's danmaku reaches the app.
    @Test
    public void pushSocketConnectsAgainAfterTheLineDrops() throws Exception {
        OpusDetailAct act = work("13800000001", "user123");
        playingWork(act);
        StandInServer.setDown(true);
        Thread.sleep(300);
        StandInServer.setDown(false);
        SocketUtils other = viewerIn("2");
        // the app's socket connects again some seconds after the drop; until then the danmaku are lost
        for (int i = 0; i < 20 && last(Msg.MsgResponse) == null; i++) {
            send(other, Msg.MsgRequest, "2", "2", "好看");
            host.run(2000);
        }
        assertNotNull(last(Msg.MsgResponse));
        assertEquals("好看", last(Msg.MsgResponse).result.content);
    }

    // a gift goes to the work's room with the sender's new balance; a gift beyond the balance
    // opens the recharge screen.
    @Test
    public void giftIsRelayedAndAShortBalanceOpensRecharge() throws Exception {
        OpusDetailAct act = work("13800000004", "apply123");
        playingWork(act);
        postGift("4", "1");
        DamakuResultBean gift = posted(Msg.SendGiftResponse);
        assertNotNull(gift);
        assertEquals("鲜花", gift.result.goodsname);
        assertEquals(4, gift.result.coin);

        postGift("4", "3");
        assertNotNull(host.runUntilOnTop(GreenCoinAct.class, 10000));
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
    }

    /** What the player's gift bar posts for one gift. */
    private void postGift(String userId, String goodsId) {
        Paramter paramter = new Paramter();
        paramter.userid = userId;
        paramter.opusID = "2";
        paramter.goodsid = goodsId;
        paramter.amount = 1;
        paramter.type = Msg.SendGiftRequset;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("paramter", paramter);
        EventBus.getDefault().post(map);
    }

    // an application approved by the back office shows the review notice.
    @Test
    public void approvedApplicationShowsTheReviewNotice() throws Exception {
        work("13800000004", "apply123");
        UserAccount account = new UserAccount();
        account.id = "4";
        // as a login of an applicant (apply 1) posts the account
        EventBus.getDefault().post(account);
        host.run(1000);
        StandInServer.approveApply("4");
        assertNotNull(posted(Msg.ApplyResponse));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("审核通知", shadowOf(shown.get(0)).getContentTitle().toString());
    }
}
