package com.soldaria.mobileshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.soldaria.mobileshow.act.GreenCoinAct;
import com.soldaria.mobileshow.act.OpusDetailAct;
import com.soldaria.mobileshow.act.PayAct;
import com.soldaria.mobileshow.act.RechargeRecordAct;
import com.soldaria.mobileshow.ui.GiftBoxActivity;
import com.soldaria.mobileshow.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.host.AppHost;

/**
 * Coins and gifts, from the app's start against the stand-in server, as 小明同学 (seed
 * user 1, 100 coins). The seed's packages: ¥6.00 = 60青币, ¥30.00 = 310青币, ¥98.00 = 1030青币;
 * its gifts: 鲜花 1, 巧克力 10, 跑车 100 coins.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    private static final String PAID = "resultStatus={9000};memo={};result={success=\"true\"}";

    private AppHost host;

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /** The app from its start, logged in as 小明同学, on the main screen. */
    private void start() throws Exception {
        host = Launch.host();
        Launch.main(host, "13800000001", "user123");
    }

    /** From "my" tab to the coin screen, once it shows the packages. */
    private GreenCoinAct coins() {
        host.click(R.id.mineTabBtn);
        host.click(R.id.layout_mycoins);
        GreenCoinAct act = Launch.onTop(host, GreenCoinAct.class, 10000);
        Launch.shows(host, "¥6.00");
        return act;
    }

    private void balance(String coins) {
        Launch.shows(host, coins);
    }

    private void payWithAlipay(String pack) {
        Launch.tap(host, pack);
        assertNotNull(host.runUntilOnTop(PayAct.class, 10000));
        Launch.tap(host, "支付宝支付");
    }

    // Alipay's answer is unpaid (the stand-in's), so nothing is credited and the screen says so.
    @Test
    public void anUnpaidRechargeLeavesTheBalance() throws Exception {
        start();
        coins();
        balance("100");
        payWithAlipay("¥6.00");
        assertTrue(Launch.toast(host, "支付失败"));
        host.back();
        host.back();
        coins();
        balance("100");
    }

    // a paid answer is reported, the server credits the package and the coin screen reloads.
    @Test
    public void aPaidRechargeAddsThePackagesCoins() throws Exception {
        start();
        coins();
        PayTask.setNextResult(PAID);
        payWithAlipay("¥6.00");
        assertNotNull(host.runUntilOnTop(GreenCoinAct.class, 10000));
        balance("160");
        assertEquals(160, SessionManager.getInstance(RuntimeEnvironment.getApplication()).getCoin());
    }

    // an amount of one's own is paid at the server's rate (1元 = 10青币).
    @Test
    public void aTypedAmountIsPaidAtTheRate() throws Exception {
        start();
        GreenCoinAct act = coins();
        ((EditText) act.findViewById(R.id.input_coin_text)).setText("");
        host.clickText("充值");
        assertTrue(Launch.toast(host, "请输入充值金额"));
        ((EditText) act.findViewById(R.id.input_coin_text)).setText("05");
        host.clickText("充值");
        assertTrue(Launch.toast(host, "充值金额不能以0开头"));

        ((EditText) act.findViewById(R.id.input_coin_text)).setText("5");
        PayTask.setNextResult(PAID);
        host.clickText("充值");
        assertNotNull(host.runUntilOnTop(PayAct.class, 10000));
        assertTrue(Launch.shown(host, "5青币"));
        Launch.tap(host, "支付宝支付");
        assertNotNull(host.runUntilOnTop(GreenCoinAct.class, 10000));
        balance("150");
    }

    // WeChat Pay gets the server's prepay order and finds no WeChat (the stand-in's): the wait
    // ends and the screen says so. WeChat's paid answer, which WeChat's app hands the app's
    // WXPayEntryActivity, is reported, and the server credits the package once, as a recharge.
    @Test
    public void weChatPayIsCreditedOnWeChatsPaidAnswer() throws Exception {
        start();
        coins();
        Launch.tap(host, "¥6.00");
        assertNotNull(host.runUntilOnTop(PayAct.class, 10000));
        Launch.tap(host, "微信支付");
        assertTrue(Launch.toast(host, "未安装微信或微信版本过低"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(host.top() instanceof PayAct);
        host.start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0));
        assertNotNull(host.runUntilOnTop(GreenCoinAct.class, 10000));
        balance("160");
        Launch.tap(host, "充值记录");
        RechargeRecordAct records = host.runUntilOnTop(RechargeRecordAct.class, 10000);
        Launch.shows(host, "60青币");
        assertEquals(1, Launch.rows(records, R.id.list_record));
    }

    // the records list the paid recharge only; the unpaid attempt before it left none.
    @Test
    public void rechargeRecordsListOnlyThePaidRecharge() throws Exception {
        start();
        coins();
        payWithAlipay("¥6.00");
        assertTrue(Launch.toast(host, "支付失败"));
        host.back();
        PayTask.setNextResult(PAID);
        payWithAlipay("¥30.00");
        assertNotNull(host.runUntilOnTop(GreenCoinAct.class, 10000));
        balance("410");
        Launch.tap(host, "充值记录");
        RechargeRecordAct records = host.runUntilOnTop(RechargeRecordAct.class, 10000);
        assertNotNull(records);
        Launch.shows(host, "310青币");
        assertTrue(Launch.shown(host, "¥30.00"));
        assertEquals(1, Launch.rows(records, R.id.list_record));
        // a refresh that the server refuses leaves no old record.
        assertTrue(Launch.refusedRefreshClears(host, records, R.id.view_refresh_layout, "310青币"));
    }

    /** From the home feed to the gift box of work 2 (周末练习), once it lists the gifts. */
    private GiftBoxActivity giftBox() throws Exception {
        Launch.onWifi();
        start();
        Launch.tap(host, "周末练习");
        assertNotNull(host.runUntilOnTop(OpusDetailAct.class, 10000));
        host.click(R.id.opus_gift);
        GiftBoxActivity box = Launch.onTop(host, GiftBoxActivity.class, 10000);
        Launch.shows(host, "跑车");
        return box;
    }

    /** Taps a gift, sets the count in its popup and sends. */
    private void send(String gift, int count) {
        Launch.tap(host, gift);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        for (int i = 1; i < count; i++) {
            popup.getContentView().findViewById(R.id.giftCountPlusBtn).performClick();
        }
        popup.getContentView().findViewById(R.id.giftSendBtn).performClick();
        host.run(0);
    }

    // two chocolates (10 coins each) are sent; the server takes 20 coins and the work reloads.
    @Test
    public void sendsGiftsFromTheGiftBox() throws Exception {
        giftBox();
        send("巧克力", 2);
        assertTrue(Launch.toast(host, "赠送成功"));
        assertNotNull(host.runUntilOnTop(OpusDetailAct.class, 10000));
        assertEquals(80, SessionManager.getInstance(RuntimeEnvironment.getApplication()).getCoin());
    }

    // a gift box that failed to load offers the retry, which lists the gifts once the server
    // is back.
    @Test
    public void failedGiftBoxLoadsOnRetry() throws Exception {
        Launch.onWifi();
        start();
        Launch.tap(host, "周末练习");
        assertNotNull(host.runUntilOnTop(OpusDetailAct.class, 10000));
        StandInServer.setDown(true);
        host.click(R.id.opus_gift);
        assertNotNull(host.runUntilOnTop(GiftBoxActivity.class, 10000));
        Launch.shows(host, "连接失败");
        StandInServer.setDown(false);
        Launch.tap(host, "重试");
        Launch.shows(host, "跑车");
    }

    // two sports cars (200 coins) are beyond the balance: the app offers the recharge instead.
    @Test
    public void aGiftBeyondTheBalanceOpensTheRecharge() throws Exception {
        giftBox();
        send("跑车", 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(host.texts().contains("青币不足"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(host.runUntilOnTop(GreenCoinAct.class, 10000));
        assertEquals(100, SessionManager.getInstance(RuntimeEnvironment.getApplication()).getCoin());
    }
}
