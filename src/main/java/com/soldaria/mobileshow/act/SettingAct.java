/*
 * Settings screen: initViews reads the session and saved preferences to set the version text, the
 * WiFi download toggle and the reminder radio, then wires the click and change listeners. onClick
 * sends each row to a toast, an upgrade check or a page. The bottom button either logs out by
 * clearing SessionManager fields or opens LoginAct. refreshLogoutButton keeps that button's text
 * in step with SessionManager.isLoggedIn and is called from initViews and from update. A local
 * broadcast receiver for "mobileshow.recivers.login" is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.umeng.analytics.MobclickAgent;
import com.soldaria.mobileshow.MSApplication;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.utils.AppConfigPrefs;
import com.soldaria.mobileshow.utils.ToastUtils;
import com.soldaria.mobileshow.utils.TitleBar;
import com.soldaria.mobileshow.utils.UpgradeDialogs;
import com.soldaria.mobileshow.widgets.FlatToggleButton;

import java.util.Observable;
import java.util.Observer;

public class SettingAct extends BaseAct implements OnClickListener, Observer {
	String TAG19 = "SettingAct";

	TextView versionView;
	RelativeLayout cacheLayout, updateLayout, helpLayout, reportLayout,
			aboutLayout;
	FlatToggleButton wifiToggle;
	RadioGroup remindGroup;
	private Button logoutButton;

	public void initViews() {
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitle(R.string.setting).setLeftButtonVisible(true).setLeftButtonListener(this);

		versionView = (TextView) findViewById(R.id.textview_version);

		// The version label is set only when SessionManager has a non-empty version name;
		// otherwise the layout's own text stays.
		if (!TextUtils.isEmpty(SessionManager
				.getInstance(getApplicationContext()).getVersionName())) {
			versionView.setText("当前版本: "
					+ SessionManager.getInstance(getApplicationContext()).getVersionName());
		}

		cacheLayout = (RelativeLayout) findViewById(R.id.setting_cachelayout);

		cacheLayout.setOnClickListener(this);

		updateLayout = (RelativeLayout) findViewById(R.id.setting_updatelayout);
		updateLayout.setOnClickListener(this);

		reportLayout = (RelativeLayout) findViewById(R.id.setting_reportlayout);
		reportLayout.setOnClickListener(this);

		aboutLayout = (RelativeLayout) findViewById(R.id.setting_aboutlayout);
		aboutLayout.setOnClickListener(this);

		helpLayout = (RelativeLayout) findViewById(R.id.setting_helplayout);
		helpLayout.setOnClickListener(this);

		logoutButton = (Button) findViewById(R.id.setting_exitbtn);
		logoutButton.setOnClickListener(this);

		wifiToggle = (FlatToggleButton) findViewById(R.id.toggle_wifi);
		// The toggle state is restored before its listener is attached, so restoring it does not
		// go through WifiDownloadSwitchListener.
		if (AppConfigPrefs.getBooleanPrefTrue(this, "wifi_download")) {
			wifiToggle.setChecked(true);
		} else {
			wifiToggle.setChecked(false);
		}
		wifiToggle.setOnCheckedChangeListener(new WifiDownloadSwitchListener(
				this));

		remindGroup = (RadioGroup) findViewById(R.id.wifi_radiogroup);
		// A true "wifi_remind_every" checks the every-time radio and false checks the daily one;
		// as with the toggle, the listener is attached only afterwards.
		if (AppConfigPrefs.getBooleanPref(this, "wifi_remind_every")) {
			remindGroup.check(R.id.wifi_radio_every);
		} else {
			remindGroup.check(R.id.wifi_radio_day);
		}
		remindGroup.setOnCheckedChangeListener(new WifiRemindRadioListener(this));

		refreshLogoutButton();
	}

	public void refreshLogoutButton() {
		// When the user is logged out only the text changes to login; the button's visibility is
		// left as it was.
		if (SessionManager.getInstance(this).isLoggedIn()) {
			logoutButton.setText(R.string.setting_logout);
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			logoutButton.setText(R.string.setting_login);
		}
	}

	@Override
	public void onClick(View arg0) {
		int resId = arg0.getId();
		switch (resId) {
		case R.id.title_left_btn:
			finish();
			break;
		case R.id.setting_cachelayout:
			ToastUtils.show(this, R.string.setting_cache_cleared);
			break;
		case R.id.setting_updatelayout:
			UpgradeDialogs.checkUpgrade(this, false);
			break;
		// Help and about both open AboutAct with id 0 and differ only in the type extra: a local
		// page for help, a shared page for about.
		case R.id.setting_helplayout: {
			Intent intent = new Intent(this, AboutAct.class);
			intent.putExtra("type", AboutAct.TYPE_LOCAL_PAGE);
			intent.putExtra("id", 0);
			startActivity(intent);
		}
			break;
		case R.id.setting_aboutlayout: {
			Intent intent = new Intent(this, AboutAct.class);
			intent.putExtra("type", AboutAct.TYPE_SHARED_PAGE);
			intent.putExtra("id", 0);
			startActivity(intent);
		}
			break;
		case R.id.setting_reportlayout: {
			Intent intent = new Intent(this, ReportAct.class);
			intent.putExtra("type", ReportAct.TYPE_FEEDBACK);
			intent.putExtra("id", 0);
			startActivity(intent);
		}
			break;
		// Logout resets the ignore-update time to 0 and clears the password, mobile, account and
		// uid. It then clears the login flag and the third-party fields. After that,
		// "eventbus.actions.loginout" is posted to EventBus, and the button already reads login.
		case R.id.setting_exitbtn:

			// The branch depends on the current session state, so the same button both logs out
			// and leads to login.
			if (SessionManager.getInstance(this).isLoggedIn()) {
				AppConfigPrefs.setIgnoreUpdateTime(this, 0);
				logoutButton.setText(R.string.setting_login);

				SessionManager.getInstance(this)
						.setPassword(null);
				SessionManager.getInstance(this)
						.setMobile(null);
				SessionManager.getInstance(this)
						.setAccount((UserAccount) null);
				SessionManager.getInstance(this).setUid(
						null);
				SessionManager.getInstance(this)
						.setLoggedIn(false);

				SessionManager.getInstance(this)
						.setThirdLogin(false);

				// The third-party fields are cleared through the SessionManager for
				// MSApplication.getInstance() rather than for this activity's context.
				SessionManager.getInstance(MSApplication.getInstance())
						.setOpenId(null);
				SessionManager.getInstance(MSApplication.getInstance())
						.setLoginType(null);
				SessionManager.getInstance(MSApplication.getInstance())
						.setHeadUrl(null);
				SessionManager.getInstance(MSApplication.getInstance())
						.setGender(null);
				SessionManager.getInstance(MSApplication.getInstance())
						.setNickname(null);
				SessionManager.getInstance(MSApplication.getInstance())
						.setThirdLogin(false);
				// The event is posted only after every field is cleared, so handlers of this
				// string read a session that is already empty.
				EventBus.getDefault().post("eventbus.actions.loginout");
				// Ends the signed-in profile in Umeng analytics.
				MobclickAgent.onProfileSignOff();
			} else {
				// When the user is logged out the button opens LoginAct; loginReceiver listens for
				// the login broadcast action registered in onCreate.
				Intent nextIntent = new Intent(this, LoginAct.class);
				startActivity(nextIntent);
			}

			break;
		}

	}

	/**
	 * The receiver is created at field initialization with this activity, so it exists before
	 * onCreate registers it.
	 */
	private BroadcastReceiver loginReceiver = new SettingRefreshReceiver(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.act_setting);
		IntentFilter filter = new IntentFilter();
		filter.addAction("mobileshow.recivers.login");
		// Matched by unregisterReceiver in onDestroy, which keeps the receiver from outliving the
		// activity.
		LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, filter);
		initViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
	}

	@Override
	public void update(Observable observable, Object data) {
		refreshLogoutButton();
	}

}
