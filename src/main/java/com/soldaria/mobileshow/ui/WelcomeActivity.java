/*
 * Runs the splash screen. It starts location, copies the school database if missing, and posts the
 * init request whose InitCallback stores server settings and calls handleUpgrade. Control then
 * passes through WelcomeHandler messages: message 1 logs in and schedules message 2, which opens
 * the next screen, while message 100 just finishes. EventBus strings resume the flow after the
 * upgrade dialog and trigger ad video preloading.
 */
package com.soldaria.mobileshow.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.soldaria.mobileshow.ApiConfig;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.AdvNewBean;
import com.soldaria.mobileshow.bean.AdvNewItemBean;
import com.soldaria.mobileshow.bean.UpdataBean;
import com.soldaria.mobileshow.db.RegionQueries;
import com.soldaria.mobileshow.response.RequestSigner;
import com.soldaria.mobileshow.service.DbFileHelper;
import com.soldaria.mobileshow.service.PrefsHelper;
import com.soldaria.mobileshow.utils.AppConfigPrefs;
import com.soldaria.mobileshow.utils.LocationHelper;
import com.soldaria.mobileshow.utils.LogUtils;
import com.soldaria.mobileshow.utils.UpgradeDialogs;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends Activity implements AMapLocationListener {

	/**
	 * Delay before message 100 finishes the activity after a failed init.
	 */
	public static int splashDelayMillis = 3000;
	public static String TAG = WelcomeActivity.class.getSimpleName();
	@SuppressLint("HandlerLeak")
	Handler handler = new WelcomeHandler(this);
	TextView statusText;
	/**
	 * Shared with InitCallback to cap retries; it grows only on failed or empty init responses.
	 */
	int retryCount = 0;
	public ArrayList<AdvNewBean> advList;
	SessionManager prefs;

	/**
	 * The body is the JSON of params, and the headers are signed over the same map under the name
	 * "initailApp", so both must be built from one map. The version sent is the Android OS
	 * release, not the app version, and tag(this) lets onDestroy cancel the call.
	 */
	public void requestInit() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channel", SessionManager.getInstance(this).getChannel());
		params.put("platform", "2");
		params.put("version", Build.VERSION.RELEASE);
		params.put("identity", SessionManager.getInstance(this).getDeviceId());
		com.google.gson.Gson js = new com.google.gson.Gson();
		String body = js.toJson(params);
		OkHttpUtils.postString().content(body).url(ApiConfig.initUploadUrl).headers(RequestSigner.getInstance().buildSignedParams("initailApp", params)).tag(this).build().execute(new InitCallback(this));
	}

	public void handleUpgrade(UpdataBean bean) {
		// The app version name must parse as a decimal. For example, "1.2" gives 1.2, so a server
		// version of 1.3 takes the upgrade path, while 1.2 or 0 sends message 1 straight away.
		double currentCode = Double.parseDouble(SessionManager.getInstance(this).getVersionName());
		if (bean == null || bean.version == 0 || bean.version <= currentCode) {
			handler.sendEmptyMessage(1);
		} else {
			// 版本更新
			int ignoreCount = AppConfigPrefs.getIgnoreUpdateTime(this);
			// Once the stored ignore count exceeds 3, the dialog is skipped.
			if (ignoreCount > 3) {
				handler.sendEmptyMessage(1);
			} else {
				if (bean.downloadURL == null) {
					handler.sendEmptyMessage(1);
				} else {
					// No message 1 is sent here; onEventMainThread sends it when the
					// "eventbus.actions.cancelupdata" string arrives.
					bean.isIndext = true;
					UpgradeDialogs.showUpdateDialog(this, bean);
				}
			}
		}
	}

	public void cacheAdvertisements(ArrayList<AdvNewBean> advList) {
		if (advList == null || advList.isEmpty()) {
			return;
		}
		// Ads are keyed by code, so a later entry with the same code replaces an earlier one.
		HashMap<String, AdvNewBean> map = new HashMap<String, AdvNewBean>();
		for (AdvNewBean bean : advList) {
			map.put(bean.code, bean);
		}
		prefs.setAdvMap(map);
	}
public void preloadAdVideos(ArrayList<AdvNewBean> advList){
	if(advList == null) return;
	// Only the "002" category is scanned. An item is posted on the EventBus when its stored file
	// path is empty or the file no longer exists, so cached videos are skipped.
	for (AdvNewBean bean : advList) {
      if("002".equals(bean.code)){
		  for (AdvNewItemBean adt : bean.adList) {
			String path = PrefsHelper.getString2(this,
					adt.adVideoFileName);
			if (TextUtils.isEmpty(path)) {
				de.greenrobot.event.EventBus.getDefault().post(adt);
			} else {
				File file = new File(path);
				if (!file.exists()) {
					de.greenrobot.event.EventBus.getDefault().post(adt);
				}
			}
		}
      }
	}
}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
		prefs = SessionManager.getInstance(getApplicationContext());
		// Registration comes before requestInit so the string events handled in onEventMainThread
		// can arrive once init has started.
		de.greenrobot.event.EventBus.getDefault().register(this);
		com.h.a.d_2 config = new com.h.a.d_2(this, prefs.getAppKey(), prefs.getChannel(),com.h.a.c_2.E_UM_NORMAL);
		com.h.a.b_2.a(config);
		com.h.a.b_2.a(false);
		statusText = (TextView) findViewById(R.id.welcome_status_txt);
		LocationHelper.getInstance(getApplicationContext()).startLocation(this);
		// 判断是否需要复制数据库
		if (!DbFileHelper.databaseExists(this)) {
			// The copy runs on the thread pool alongside the init request, not before it.
			PrepareSchoolDbTask task = new PrepareSchoolDbTask(this,this);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		requestInit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		retryCount = 0;
		// These calls end the registrations and requests that onCreate and requestInit started.
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		LocationHelper.getInstance(getApplicationContext()).stopLocation();
		OkHttpUtils.getInstance().cancelTag(this);
	}
	
	 public void onEventMainThread(String event) {
			if (TextUtils.equals("eventbus.actions.cancelupdata", event)) {
				handler.sendEmptyMessage(1);
			}
			else if(TextUtils.equals("eventbus.actions.serviceup", event)){
				preloadAdVideos(advList);
			}
		}

	 @Override
	public void onLocationChanged(AMapLocation loc) {
	        if(loc != null){
	            //如果不为空
	            if (loc.getErrorCode() == 0 ) {
					String cityName = loc.getCity();
					prefs.setCity(cityName);
					String[] arrays = getResources().getStringArray(R.array.citys);
					prefs.setLatitude(loc.getLatitude());
					prefs.setLongitude(loc.getLongitude());
					// The city code is the 1-based index in R.array.citys, so the first entry
					// gives 1. An unlisted name falls back to the region lookup, and an empty name
					// stays 0.
					int cityCode = 0;
					if(!TextUtils.isEmpty(cityName)){
						cityCode = java.util.Arrays.asList(arrays).indexOf(cityName);
						if(cityCode == -1){
							cityCode = RegionQueries.getCityIdByName(this, cityName);
						}else{
							cityCode +=1;
						}
					}
					SessionManager.getInstance(getApplicationContext()).setAid(cityCode);
					Log.e("AmapErr","city ="+cityName);
					Log.e("AmapErr","aid ="+cityCode);
				}
					else{
					LogUtils.error("AmapError", "location Error, ErrCode:"
							+ loc.getErrorCode() + ", errInfo:"
							+ loc.getErrorInfo());
				}
	        }
	        // Location stops after the first callback, successful or not, so only one fix is
	        // taken.
	        LocationHelper.getInstance(getApplicationContext()).stopLocation();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
    	com.umeng.analytics.MobclickAgent.onPause(this);
    	com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
    	com.umeng.analytics.MobclickAgent.onResume(this);
    	com.umeng.analytics.MobclickAgent.onPageStart(TAG);
	}

	
	

}
