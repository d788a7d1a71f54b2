/*
 * Robolectric tests that drive the work's detail screen, OpusDetailAct, from the app's start
 * against StandInServer on a tall screen. Each test except sharingAWorkThatDidNotLoadSaysSo calls
 * open first, which sets the host and act fields. The helpers view, row, comment, praises and
 * tapTag all read those fields, so they work only after open. tearDown stops the server after
 * every test.
 */
package com.soldaria.mobileshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldaria.mobileshow.act.AboutAct;
import com.soldaria.mobileshow.act.LoginAct;
import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.act.ReportAct;
import com.soldaria.mobileshow.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;
import standin.host.AppHost;

/**
 * The screen of a work, driven from the app's start against the stand-in
 * server. Seed: work 1 "#校园之星# 我的第一支舞" by 2 舞蹈小丽, liked by 1 and 3, comments by 1
 * 小明同学 and 3 王评委, a gift from 1; user 4 报名小张 follows nobody. A tall screen, so that the
 * comment rows under the player are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OpusDetailTest {

    private static final String WORK = "#校园之星# 我的第一支舞";

    /**
     * Set by open, or by the one test that starts the app itself; null before that.
     */
    private AppHost host;
    private OpusDetailAct act;

    @After
    public void tearDown() {
        // JUnit runs this even when the test fails, so every test's server is stopped.
        StandInServer.stop();
    }

    /**
     * From the app's start (logged in as the given user, or not for null) to a work of the home
     * feed, on Wi-Fi (no mobile-data reminder).
     */
    private void open(String mobile, String password, String title) throws Exception {
        host = Launch.host();
        Launch.main(host, mobile, password);
        // Set before tapping the work, because the network type is checked when the work opens.
        Launch.onWifi();
        Launch.tap(host, title);
        // Fails the test, naming the top screen and its texts, if the detail screen is not on top
        // within 10 s.
        act = Launch.onTop(host, OpusDetailAct.class, 10000);
        // The title must show on the detail screen itself, not just on the feed behind it, before
        // a test goes on.
        Launch.shows(host, title);
    }

    private TextView view(int id) {
        return (TextView) act.findViewById(id);
    }

    /** The list row that shows the given text. */
    private View row(String text) {
        // The text must already be on screen; if findText gives null, the getId call below throws
        // NullPointerException.
        View view = host.findText(text);
        // Climbs from the matched text view through its parents to the enclosing comment row.
        while (view.getId() != R.id.comment_item_layout) {
            view = (View) view.getParent();
        }
        return view;
    }

    private void comment(String text) {
        ((EditText) act.findViewById(R.id.comment_edittext)).setText(text);
        host.click(R.id.comment_send);
    }

    @Test
    public void showsTheWorkItsCommentsAndLatestGift() throws Exception {
        open("13800000001", "user123", WORK);
        assertTrue(Launch.shown(host, "舞蹈小丽"));
        assertTrue(Launch.shown(host, "中山大学"));
        assertTrue(Launch.shown(host, "跳得真好，加油！"));
        assertTrue(Launch.shown(host, "动作很标准"));
        // The gift line may load after the work and comments; the failure message lists what was
        // shown.
        assertTrue(host.texts().toString(), host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return host.texts().toString().contains("送给");
            }
        }, 10000));
        assertTrue(host.texts().toString().contains("1个巧克力"));
        assertEquals("2", view(R.id.opus_praise).getText().toString());
    }

    @Test
    public void commentsLikesACommentAndDeletesMine() throws Exception {
        open("13800000001", "user123", WORK);
        comment("很喜欢这支舞");
        assertTrue(Launch.toast(host, "评论成功"));
        assertTrue(Launch.shown(host, "很喜欢这支舞"));
        // Two seeded comments plus the new one give 3.
        assertEquals("3", view(R.id.opus_comments_count).getText().toString());

        // The row is found again inside the condition, so a row rebuilt after the tap is still
        // read.
        row("动作很标准").findViewById(R.id.gift_layout).performClick();
        assertTrue(host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return "1".equals(((TextView) row("动作很标准").findViewById(R.id.share_text)).getText().toString());
            }
        }, 10000));

        // This comment belongs to user 1, the logged-in user, so tapping it opens the delete
        // popup.
        row("跳得真好，加油！").performClick();
        assertTrue(act.bottomPopup.isShowing());
        act.bottomPopup.getContentView().findViewById(R.id.confirm).performClick();
        // The confirm button opens an AlertDialog; its positive button sends the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Launch.toast(host, "删除成功"));
        // Gives the list time to drop the row before checking that its text is gone.
        host.run(1000);
        assertNull(host.findText("跳得真好，加油！"));
    }

    @Test
    public void refusesAnEmptyOrEmojiComment() throws Exception {
        open("13800000001", "user123", WORK);
        // Spaces only count as empty, so the comment is refused.
        comment("   ");
        assertTrue(Launch.toast(host, "评论内容不能为空"));
        // The escape is a surrogate pair, one character outside the Basic Multilingual Plane,
        // which the app refuses.
        comment("好看\uD83D\uDE00");
        assertTrue(Launch.toast(host, "不支持输入Emoji表情符号"));
        // Neither refused comment changed the seeded count of 2.
        assertEquals("2", view(R.id.opus_comments_count).getText().toString());
    }

    @Test
    public void tappingSomeoneElsesCommentOffersNoDelete() throws Exception {
        open("13800000001", "user123", WORK);
        row("动作很标准").performClick();
        // The comment is by user 3, so no popup was ever created and the field stays null.
        assertNull(act.bottomPopup);
    }

    @Test
    public void likesAndUnlikesTheWork() throws Exception {
        open("13800000001", "user123", WORK);
        host.click(R.id.opus_praise);
        // User 1 already likes the work: the first click takes the count from 2 to 1, and the
        // second brings it back to 2.
        assertTrue(praises("1"));
        host.click(R.id.opus_praise);
        assertTrue(praises("2"));
    }

    private boolean praises(final String count) {
        return host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return count.equals(view(R.id.opus_praise).getText().toString());
            }
        }, 10000);
    }

    @Test
    public void likingWhileLoggedOutGoesToLogin() throws Exception {
        open(null, null, WORK);
        host.click(R.id.opus_praise);
        // runUntilOnTop gives null if LoginAct is not on top in time.
        assertNotNull(host.runUntilOnTop(LoginAct.class, 10000));
    }

    @Test
    public void followsTheAuthor() throws Exception {
        // User 4 follows nobody, so the follow button shows; after following, the button hides and
        // the followed label shows.
        open("13800000004", "apply123", WORK);
        assertEquals(View.VISIBLE, act.findViewById(R.id.user_follow).getVisibility());
        host.click(R.id.user_follow);
        assertTrue(Launch.toast(host, "关注状态已更新"));
        assertEquals(View.GONE, act.findViewById(R.id.user_follow).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.user_follow_text).getVisibility());
    }

    @Test
    public void theAuthorCannotFollowHerself() throws Exception {
        open("13800000002", "star123", WORK);
        assertEquals(View.GONE, act.findViewById(R.id.opus_cover_container).getVisibility());
    }

    @Test
    public void sharesToQqWhichAnswersCancelled() throws Exception {
        open("13800000001", "user123", WORK);
        host.click(R.id.opus_more);
        Launch.tap(host, "QQ");
        assertTrue(Launch.toast(host, "分享已取消"));
    }

    // a work whose detail did not load still opens its share dialog, and says nothing is shared.
    @Test
    public void sharingAWorkThatDidNotLoadSaysSo() throws Exception {
        host = Launch.host();
        Launch.main(host, null, null);
        Launch.onWifi();
        // The server goes down only after the feed has loaded, so the title can still be tapped
        // while the detail request fails.
        StandInServer.setDown(true);
        Launch.tap(host, WORK);
        act = Launch.onTop(host, OpusDetailAct.class, 10000);
        host.click(R.id.opus_more);
        Launch.tap(host, "QQ");
        assertTrue(Launch.toast(host, "分享数据回去失败！"));
    }

    @Test
    public void reportsTheWork() throws Exception {
        open("13800000001", "user123", WORK);
        host.click(R.id.opus_more);
        Launch.tap(host, "举报");
        ReportAct report = host.runUntilOnTop(ReportAct.class, 10000);
        assertNotNull(report);
        // The subtitle button submits the report; with empty content it is refused first.
        host.click(R.id.sub_title_text);
        assertTrue(Launch.toast(host, "请输入内容"));
        ((EditText) report.findViewById(R.id.report_content)).setText("内容不当");
        host.click(R.id.sub_title_text);
        assertTrue(Launch.toast(host, "举报成功"));
        // Checks the content the server actually received.
        assertEquals("内容不当", StandInServer.lastReport());
        assertTrue(host.runUntilOnTop(OpusDetailAct.class, 10000) != null);
    }

    @Test
    public void theOwnerDeletesHerWork() throws Exception {
        open("13800000002", "star123", WORK);
        host.click(R.id.opus_more);
        // The owner's menu offers delete but not report.
        assertNull(host.findText("举报"));
        Launch.tap(host, "删除");
        Launch.tap(host, "确定");
        assertTrue(Launch.toast(host, "删除成功"));
        assertNotNull(host.runUntilOnTop(MainActivity.class, 10000));
        assertTrue(host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                // The other work must still be listed, so the check passes only on a feed that
                // reloaded without the deleted work, not on an empty one.
                return host.findText(WORK) == null && host.findText("周末练习") != null;
            }
        }, 10000));
    }

    @Test
    public void aTagInTheTitleOpensItsCampaign() throws Exception {
        open("13800000001", "user123", WORK);
        tapTag();
        assertNotNull(host.runUntilOnTop(AboutAct.class, 10000));
    }

    @Test
    public void aTagWithoutACampaignStaysOnTheWork() throws Exception {
        // This title's tag has no campaign, so tapping it must leave the detail screen on top.
        open("13800000001", "user123", "#新人报名# 一首民谣");
        tapTag();
        host.run(2000);
        assertTrue(host.top() instanceof OpusDetailAct);
    }

    private void tapTag() {
        TextView title = view(R.id.opus_title);
        // Each title here must carry exactly one clickable span, its tag.
        ClickableSpan[] spans = ((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // Calls the span's click handler directly; host.run(0) then runs any work the click
        // posted.
        spans[0].onClick(title);
        host.run(0);
    }
}
