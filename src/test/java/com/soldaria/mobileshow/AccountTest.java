/*
 * Robolectric tests that drive the app from its launch screen through AppHost, with StandInServer
 * answering every request and stopped after each test. Most tests start with mine(), which opens
 * the app logged out (null mobile and password) or logged in from a stored login, then taps
 * through screens and asserts on shown text, toasts, the screen on top and the SessionManager
 * state. The host field must be set, by mine() or Launch.host(), before any helper that uses it
 * runs. Sign-in answers, SMS messages, gallery picks and crop results that come from outside the
 * app are fed in by hand.
 */
package com.soldaria.mobileshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.soldaria.mobileshow.act.AboutAct;
import com.soldaria.mobileshow.act.CurrencyEdtSelfInfoAct;
import com.soldaria.mobileshow.act.LoginAct;
import com.soldaria.mobileshow.act.OpusAct;
import com.soldaria.mobileshow.act.PasswordChangeAct;
import com.soldaria.mobileshow.act.PasswordChangeForLoginAct;
import com.soldaria.mobileshow.act.ProvinceOrCityAct;
import com.soldaria.mobileshow.act.RegisterAct;
import com.soldaria.mobileshow.act.SelfEdtInfoAct;
import com.soldaria.mobileshow.act.SelfInfoNoEditAct;
import com.soldaria.mobileshow.act.SettingAct;
import com.soldaria.mobileshow.ui.MainActivity;
import com.soldaria.mobileshow.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.URL;

import standin.StandInServer;
import standin.host.AppHost;

/**
 * The account jobs from the app's start against the stand-in server, on
 * its users 小明同学 (13800000001 / user123) and 舞蹈小丽 (13800000002 / star123).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The Robolectric application; session(), the default preferences and the content resolver all
     * read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until mine() or a test calls Launch.host(); every helper below reads it.
     */
    private AppHost host;

    @After
    public void tearDown() {
        // JUnit runs this after each test, passed or failed, so no test leaves the server running
        // for the next.
        StandInServer.stop();
    }

    // ---- helpers

    /** The app from its start (logged in when a stored login is given), on my page. */
    private void mine(String mobile, String password) throws Exception {
        // Launch.main logs in from the given mobile and password, or stays logged out when both
        // are null.
        host = Launch.host();
        Launch.main(host, mobile, password);
        host.click(R.id.mineTabBtn);
    }

    private SessionManager session() {
        // Looked up on every call, so each check sees the session as it is at that moment.
        return SessionManager.getInstance(app);
    }

    private <T extends Activity> T onTop(Class<T> screen) {
        // Waits up to 10000 ms for that screen to be on top.
        return Launch.onTop(host, screen, 10000);
    }

    private void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    private CharSequence error(int id) {
        // Null when no error is set; callers wrap it in String.valueOf, so a missing error
        // compares as "null" and the assertion fails.
        return ((EditText) host.top().findViewById(id)).getError();
    }

    /** Logged out on my page, an entry that needs login opens the login screen. */
    private LoginAct loginScreen() {
        // This entry needs a login, so a logged-out tap on it opens the login screen.
        Launch.tap(host, "编辑资料");
        return onTop(LoginAct.class);
    }

    private void logIn(String mobile, String password) {
        type(R.id.account_input, mobile);
        type(R.id.password_input, password);
        host.click(R.id.login_button);
    }

    private boolean loggedInAs(final String uid) {
        // Polls for up to 10000 ms until the session is logged in under exactly this uid; false on
        // timeout, so a login under another uid also fails.
        return host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return session().isLoggedIn() && uid.equals(session().getUid());
            }
        }, 10000);
    }

    /** An SMS with the server's code for this mobile arrives, as the gateway would send it. */
    private void smsArrives(String mobile) {
        ContentValues sms = new ContentValues();
        // The body carries the code the server last issued for this mobile, so the app reads a
        // code the server will accept.
        sms.put("body", "【校园秀】您的验证码是" + StandInServer.lastSmsCode(mobile) + "，5分钟内有效。");
        app.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
        // The insert alone is not enough: notifyChange is what wakes anything observing the inbox
        // URI, and run(200) gives it 200 ms to react.
        app.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        host.run(200);
    }

    // ---- log in with phone and password

    @Test
    public void logInWithPhoneAndPasswordIsStoredForTheNextStart() throws Exception {
        mine(null, null);
        assertTrue(Launch.shown(host, "点击登录"));
        loginScreen();
        logIn("13800000001", "user123");
        assertTrue(Launch.toast(host, "登录成功~！"));
        onTop(MainActivity.class);
        assertTrue(Launch.shown(host, "小明同学"));
        assertTrue(Launch.shown(host, "100青币"));
        // The session is written to the preferences a few seconds later, on its own thread.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Waits up to 60000 ms because the write happens on its own thread.
        assertTrue(host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return "13800000001".equals(prefs.getString("pref.mobile", null));
            }
        }, 60000));
        // Read only after the wait above succeeds, so the password is checked once the stored
        // mobile is in place.
        assertEquals("user123", prefs.getString("pref.password", null));
    }

    @Test
    public void storedLoginLogsInAgainAtTheStart() throws Exception {
        mine("13800000002", "star123");
        assertTrue(Launch.shown(host, "舞蹈小丽"));
        // The stored login of the second user gives uid "2".
        assertEquals("2", session().getUid());
    }

    @Test
    public void wrongPasswordIsRefusedByTheServer() throws Exception {
        mine(null, null);
        loginScreen();
        logIn("13800000001", "wrong99");
        assertTrue(Launch.toast(host, "手机号或密码错误"));
        assertTrue(host.top() instanceof LoginAct);
        assertFalse(session().isLoggedIn());
    }

    @Test
    public void mobileOfTheWrongFormIsNotSent() throws Exception {
        mine(null, null);
        loginScreen();
        // Ten digits, one short of a mobile number, so the field shows a format error.
        logIn("1380000001", "user123");
        assertEquals("手机号格式不正确", String.valueOf(error(R.id.account_input)));
        // One second lets any request that was sent come back before checking that nothing
        // changed.
        host.run(1000);
        assertTrue(host.top() instanceof LoginAct);
        assertFalse(session().isLoggedIn());
    }

    // ---- log in with WeChat, Weibo or QQ

    @Test
    public void signInStandInsLeaveTheUserLoggedOut() throws Exception {
        // Each of the three sign-in buttons is tapped in turn, and none of them leaves a session.
        mine(null, null);
        loginScreen();
        Launch.tap(host, "微信");
        assertTrue(Launch.shown(host, "未安装微信或微信版本过低"));
        Launch.tap(host, "确定");
        Launch.tap(host, "微博");
        assertTrue(Launch.toast(host, "微博授权已取消"));
        Launch.tap(host, "QQ");
        host.run(1000);
        assertTrue(host.top() instanceof LoginAct);
        assertFalse(session().isLoggedIn());
    }

    /** What WeChat's app hands the app's WXEntryActivity after a login request. */
    private void weChatAnswers(String code, int errCode) {
        // The extras carry the code and errCode that WXEntryActivity.onResp checks: errCode 0
        // posts a WxLoginBean, any other value posts nothing.
        host.start(new Intent(app, WXEntryActivity.class).putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_sendauth_resp_token", code).putExtra("_wxapi_baseresp_errcode", errCode));
    }

    @Test
    public void weChatCodeLogsInThroughLoginByThird() throws Exception {
        mine(null, null);
        loginScreen();
        // Lets the server exchange this code for an account whose nickname is shown after login.
        StandInServer.registerWxCode("wx-code-1", "wx-openid-1", "微信同学", 2);
        // the user cancelled in WeChat: nobody is logged in
        weChatAnswers("wx-code-1", -2);
        // errCode -2 is non-zero, so no bean is posted; 3000 ms gives any late handling time to
        // run.
        host.run(3000);
        assertTrue(host.top() instanceof LoginAct);
        assertFalse(session().isLoggedIn());
        weChatAnswers("wx-code-1", 0);
        onTop(MainActivity.class);
        assertTrue(session().isLoggedIn());
        // A login through a WeChat code is marked as a third-party login.
        assertTrue(session().isThirdLogin());
        assertTrue(Launch.shown(host, "微信同学"));
    }

    // ---- web pages

    @Test
    public void helpAndAgreementPagesComeFromTheServer() throws Exception {
        mine("13800000001", "user123");
        host.click(R.id.settting_btn);
        onTop(SettingAct.class);
        Launch.tap(host, "帮助");
        AboutAct about = onTop(AboutAct.class);
        assertTrue(Launch.shown(host, "关于我们"));
        WebView web = (WebView) about.findViewById(R.id.webview);
        // The help entry must load exactly the configured about URL, not some other page.
        assertEquals(ApiConfig.aboutUrl, shadowOf(web).getLastLoadedUrl());
        host.back();
        onTop(SettingAct.class);
        Launch.tap(host, "关于");
        about = onTop(AboutAct.class);
        assertTrue(Launch.shown(host, "注册协议"));
        assertEquals(ApiConfig.agreementUrl, shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void campaignPageLogsInThroughItsBridge() throws Exception {
        host = Launch.host();
        MainActivity main = Launch.main(host, null, null);
        final ViewPager banner = (ViewPager) main.findViewById(R.id.pager_adv);
        // The banner loads from the server, so this waits until it has an adapter and at least one
        // page view.
        assertTrue(host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return banner.getAdapter() != null && banner.getChildCount() > 0;
            }
        }, 10000));
        Launch.shownPage(banner).performClick();
        AboutAct about = onTop(AboutAct.class);
        assertTrue(Launch.shown(host, "活动详情"));
        WebView web = (WebView) about.findViewById(R.id.webview);
        // The banner's page URL is built from ApiConfig.BASE plus the ad path and the from=app
        // suffix.
        String page = ApiConfig.BASE + "/page/ad/1&from=app";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // The page's script logs in through window.qybNative.
        Object bridge = shadowOf(web).getJavascriptInterface("qybNative");
        // getMethod finds only public methods; setAccessible still lets invoke call it when the
        // bridge class itself is not public.
        Method login = bridge.getClass().getMethod("frontendLogin", String.class, String.class);
        login.setAccessible(true);
        login.invoke(bridge, "13800000002", "star123");
        assertTrue(Launch.toast(host, "登录成功~！"));
        assertTrue(loggedInAs("2"));
        // After the bridge login the page is reloaded with "&" and the new uid appended, here
        // "&2".
        assertEquals(page + "&2", shadowOf(web).getLastLoadedUrl());
    }

    // ---- another user's info card

    @Test
    public void anotherUsersCardShowsTheirInfo() throws Exception {
        mine("13800000001", "user123");
        host.click(R.id.categoryTabBtn);
        Launch.tap(host, "舞蹈小丽");
        onTop(OpusAct.class);
        assertTrue(Launch.shown(host, "舞蹈小丽"));
        host.click(R.id.layout_info);
        SelfInfoNoEditAct card = onTop(SelfInfoNoEditAct.class);
        assertTrue(Launch.shown(host, "广东省 广州市"));
        assertEquals("舞蹈小丽", ((TextView) card.findViewById(R.id.text_nickname)).getText().toString());
        assertEquals("女", ((TextView) card.findViewById(R.id.text_gender)).getText().toString());
        assertEquals("每天练舞", ((TextView) card.findViewById(R.id.text_psersign)).getText().toString());
        assertEquals("中山大学", ((TextView) card.findViewById(R.id.text_school)).getText().toString());
    }

    // ---- my page

    @Test
    public void myPageShowsMyAccountAndOpensMyWorks() throws Exception {
        mine("13800000001", "user123");
        assertTrue(Launch.shown(host, "小明同学"));
        assertTrue(Launch.shown(host, "爱看才艺"));
        Launch.tap(host, "我的作品");
        OpusAct opus = onTop(OpusAct.class);
        // My works open with my own uid, "1" for this user, and type 0.
        assertEquals("1", opus.getIntent().getStringExtra("userId"));
        assertEquals(0, opus.getIntent().getIntExtra("type", -1));
    }

    @Test
    public void myPageAsksForLoginWhenLoggedOut() throws Exception {
        mine(null, null);
        assertTrue(Launch.shown(host, "点击登录"));
        Launch.tap(host, "我的消息");
        onTop(LoginAct.class);
    }

    // ---- register with an SMS code

    @Test
    public void registerWithTheCodeFromTheSms() throws Exception {
        ShadowContentResolver.registerProviderInternal("sms", new Launch.Rows());
        mine(null, null);
        loginScreen();
        Launch.tap(host, "注册");
        RegisterAct register = onTop(RegisterAct.class);
        type(R.id.mobile_edit, "13900000009");
        Launch.tap(host, "获取验证码");
        assertTrue(Launch.shown(host, "验证码已发送至13900000009"));
        smsArrives("13900000009");
        // The code field was filled from the SMS body without typing.
        assertEquals(StandInServer.lastSmsCode("13900000009"),
                ((EditText) register.findViewById(R.id.verify_code_edit)).getText().toString());
        Launch.tap(host, "下一步");
        assertTrue(Launch.shown(host, "填写资料"));
        type(R.id.nickname_edit, "新同学");
        type(R.id.password_edit, "newbie1");
        Launch.tap(host, "女");
        host.click(R.id.register_button);
        assertTrue(Launch.toast(host, "注册成功"));
        onTop(MainActivity.class);
        assertTrue(session().isLoggedIn());
        // Tapping the female option registers gender 2; the next test, which taps no gender, gets
        // 1.
        assertEquals(2, session().getAccount().gender);
        assertTrue(Launch.shown(host, "新同学"));
    }

    @Test
    public void wrongSmsCodeStopsTheRegistrationAndTheRightOneGoesOn() throws Exception {
        mine(null, null);
        loginScreen();
        Launch.tap(host, "注册");
        onTop(RegisterAct.class);
        type(R.id.mobile_edit, "13900000008");
        Launch.tap(host, "获取验证码");
        assertTrue(Launch.shown(host, "验证码已发送至13900000008"));
        String code = StandInServer.lastSmsCode("13900000008");
        // Always differs from the real code: 222222 when the real one is 111111, otherwise 111111.
        type(R.id.verify_code_edit, code.equals("111111") ? "222222" : "111111");
        Launch.tap(host, "下一步");
        assertTrue(Launch.toast(host, "验证码错误"));
        // A refused code keeps the second step of the form hidden.
        assertTrue(host.top().findViewById(R.id.register_step_two).getVisibility() != View.VISIBLE);
        // the right code goes on; without a gender tap, the male shown is registered
        type(R.id.verify_code_edit, code);
        Launch.tap(host, "下一步");
        assertTrue(Launch.shown(host, "填写资料"));
        type(R.id.nickname_edit, "男同学");
        type(R.id.password_edit, "newbie1");
        host.click(R.id.register_button);
        assertTrue(Launch.toast(host, "注册成功"));
        assertEquals(1, session().getAccount().gender);
    }

    // ---- edit my profile

    @Test
    public void profileEditsReachTheServer() throws Exception {
        mine("13800000001", "user123");
        Launch.tap(host, "编辑资料");
        onTop(SelfEdtInfoAct.class);

        Launch.tap(host, "小明同学");
        onTop(CurrencyEdtSelfInfoAct.class);
        // done_btn is the id of the nickname input on this screen.
        type(R.id.done_btn, "明明");
        Launch.tap(host, "完成");
        onTop(SelfEdtInfoAct.class);
        assertTrue(Launch.shown(host, "明明"));

        Launch.tap(host, "学校");
        onTop(CurrencyEdtSelfInfoAct.class);
        type(R.id.school_input, "清华大学");
        Launch.tap(host, "完成");
        onTop(SelfEdtInfoAct.class);
        assertTrue(Launch.shown(host, "清华大学"));

        Launch.tap(host, "地区");
        onTop(ProvinceOrCityAct.class);
        // Province first, then city; choosing the city returns to the edit screen.
        Launch.tap(host, "广东省");
        Launch.tap(host, "深圳市");
        onTop(SelfEdtInfoAct.class);
        assertTrue(Launch.shown(host, "广东省 深圳市"));

        Launch.tap(host, "保存");
        assertTrue(Launch.toast(host, "保存成功"));
        onTop(MainActivity.class);
        assertTrue(Launch.shown(host, "明明"));
        assertEquals("广东省 深圳市", session().getAccount().areaname);
        // The school ID is the one the server has for the typed school name, 2 here.
        assertEquals(2, session().getAccount().schoolID);
    }

    @Test
    public void tooLongNicknameOrUnknownSchoolIsRefused() throws Exception {
        mine("13800000001", "user123");
        Launch.tap(host, "编辑资料");
        onTop(SelfEdtInfoAct.class);
        Launch.tap(host, "小明同学");
        onTop(CurrencyEdtSelfInfoAct.class);
        // Seven characters are refused with the length error and the screen stays open.
        type(R.id.done_btn, "一二三四五六七");
        Launch.tap(host, "完成");
        assertEquals("请输入4-12个字符", String.valueOf(error(R.id.done_btn)));
        assertTrue(host.top() instanceof CurrencyEdtSelfInfoAct);
        host.back();

        Launch.tap(host, "学校");
        onTop(CurrencyEdtSelfInfoAct.class);
        type(R.id.school_input, "没有这所大学");
        Launch.tap(host, "完成");
        // The school check goes to the server, so the error appears only after a reply; this waits
        // up to 5000 ms.
        assertTrue(host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return "找不到这所学校".equals(String.valueOf(error(R.id.school_input)));
            }
        }, 5000));
    }

    // ---- change my avatar

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        mine("13800000001", "user123");
        Launch.tap(host, "编辑资料");
        SelfEdtInfoAct edit = onTop(SelfEdtInfoAct.class);
        Launch.tap(host, "头像");
        Launch.tap(host, "从相册选择");

        // The gallery answers with the picked picture ...
        ShadowActivity shadow = shadowOf(edit);
        // host.outside() holds intents sent outside the app, and the last one is the gallery pick.
        Intent pick = host.outside().get(host.outside().size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // ... and the crop tool writes the 250x250 crop where it was asked to.
        host.run(100);
        Intent crop = host.outside().get(host.outside().size() - 1);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result must be written to the file the app named in its output extra, because
        // that is the file the app reads back.
        File out = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        out.getParentFile().mkdirs();
        FileOutputStream stream = new FileOutputStream(out);
        Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        stream.close();
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());

        assertTrue(Launch.toast(host, "头像上传成功！"));
        String head = session().getAccount().head;
        assertTrue(head, head.startsWith(ApiConfig.BASE + "/upload/"));
        // The uploaded file must come back from the server at exactly the size of the written
        // crop.
        assertEquals(out.length(), new URL(head).openConnection().getContentLength());
    }

    // ---- reset a forgotten password

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        mine(null, null);
        loginScreen();
        Launch.tap(host, "忘记密码？");
        PasswordChangeAct reset = onTop(PasswordChangeAct.class);
        type(R.id.et_phone, "13800000002");
        type(R.id.et_password, "dance456");
        Launch.tap(host, "获取验证码");
        assertTrue(Launch.shown(host, "验证码已发送至13800000002"));

        // Uses the same trick as the registration test to pick a code that cannot match.
        type(R.id.et_code, StandInServer.lastSmsCode("13800000002").equals("111111") ? "222222" : "111111");
        Launch.tap(host, "确定");
        host.run(1000);
        // A wrong code keeps the reset screen on top and logs no one in.
        assertTrue(host.top() instanceof PasswordChangeAct);
        assertFalse(session().isLoggedIn());

        type(R.id.et_code, StandInServer.lastSmsCode("13800000002"));
        Launch.tap(host, "确定");
        assertTrue(Launch.toast(host, "密码修改成功"));
        onTop(MainActivity.class);
        assertTrue(loggedInAs("2"));
        // The reset logs in with the new password and keeps it in the session.
        assertEquals("dance456", session().getPassword());
        assertTrue(Launch.shown(host, "舞蹈小丽"));
    }

    // ---- change my password while logged in

    @Test
    public void passwordChangeLogsOutAndTheNewPasswordLogsIn() throws Exception {
        mine("13800000001", "user123");
        Launch.tap(host, "编辑资料");
        onTop(SelfEdtInfoAct.class);
        Launch.tap(host, "修改密码");
        onTop(PasswordChangeForLoginAct.class);

        type(R.id.edt_oldpwd, "wrong99");
        type(R.id.new_pwd, "user456");
        Launch.tap(host, "确定");
        host.run(1000);
        // A wrong old password keeps this screen on top and the user logged in.
        assertTrue(host.top() instanceof PasswordChangeForLoginAct);
        assertTrue(session().isLoggedIn());

        // The new password typed earlier is still in its field, so only the old one is retyped.
        type(R.id.edt_oldpwd, "user123");
        Launch.tap(host, "确定");
        assertTrue(Launch.toast(host, "密码修改成功"));
        onTop(LoginAct.class);
        assertFalse(session().isLoggedIn());
        logIn("13800000001", "user456");
        assertTrue(Launch.toast(host, "登录成功~！"));
        assertTrue(loggedInAs("1"));
    }

    // ---- log out

    @Test
    public void logOutShowsTheLoggedOutStateEverywhere() throws Exception {
        mine("13800000002", "star123");
        assertTrue(Launch.shown(host, "舞蹈小丽"));
        host.click(R.id.settting_btn);
        onTop(SettingAct.class);
        Launch.tap(host, "退出登录");
        assertTrue(Launch.shown(host, "登录"));
        assertFalse(session().isLoggedIn());
        host.back();
        MainActivity main = onTop(MainActivity.class);
        // Logging out sends the main screen back to its explore tab.
        assertEquals(R.id.exploreTabBtn, ((RadioGroup) main.findViewById(R.id.tabGroup)).getCheckedRadioButtonId());
        host.click(R.id.mineTabBtn);
        assertTrue(Launch.shown(host, "点击登录"));
        // findText returns null when no view shows that text.
        assertNull(host.findText("舞蹈小丽"));
        Launch.tap(host, "我的作品");
        onTop(LoginAct.class);
        // After logout no account is kept in the session.
        assertNull(session().getAccount());
    }
}
