/*
 * Holds the app's session state in one process-wide instance: device and package details, login
 * fields mirrored in SharedPreferences, the current account, and location. Construction starts a
 * SessionLoader thread, which fills the stored fields and device details and attaches a
 * PreferenceStore as observer. Setters for stored fields update the field, then call setChanged
 * and notifyObservers with a (key, value) Pair, which the store queues and writes after a delay.
 * release writes the queued events at once and drops the instance, so the next getInstance builds
 * a new session and loader.
 */
package com.soldaria.mobileshow;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.util.Pair;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.soldaria.mobileshow.bean.AdvNewBean;
import com.soldaria.mobileshow.bean.InitailBean;
import com.soldaria.mobileshow.bean.PBean;
import com.soldaria.mobileshow.bean.UserAccount;
import com.soldaria.mobileshow.bean.WXBean;
import com.soldaria.mobileshow.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Observable;

public class SessionManager extends Observable {

    /** 调试开关，由meta-data中的"_debug"决定（"1"开启，"0"关闭） */
    public boolean debug;

    /** 应用的包名 */
    private String packageName;

    /** 应用的名称 */
    private String appName;

    /** 设备标识 */
    private String deviceId;

    /** 应用版本标识（数字） */
    private int versionCode;

    /** 应用版本标识（[主版本号.次版本号.修订版本号]格式） */
    private String versionName;

    /** 操作系统版本 */
    private String osVersion;

    /** 操作系统SDK版本号 */
    private int sdkVersion;

    /** SIM卡序列号 */
    private String simSerial;

    /** 运营商用户ID */
    private String subscriberId;

    /** 手机厂商 */
    private String manufacturer;

    /** 手机型号 */
    private String deviceModel;

    /** 手机号码 */
    private String line1Number;

    /**
     * Read from the UMENG_CHANNEL meta-data entry by loadAppInfo.
     */
    private String channel;

    /**
     * Read from the UMENG_APPKEY meta-data entry by loadAppInfo.
     */
    private String appKey;

    /**
     * Null until setAccount is called; getters that read it fall back to cachedCoin, an empty
     * nickname or a null head.
     */
    private UserAccount account;

    /** 保存最后的金币数量 */
    private int cachedCoin;

    /** 经度 */
    private double longitude;

    /** 纬度 */
    private double latitude;

    /** 当前所在城市 */
    private String city;

    /** 上下文 */
    Context context;

    /** 手机登陆标志 */
    int aid;

    /** 手机登陆密码 */
    String password;

    /** 手机号码 */
    String mobile;

    /** 第三方登陆OpenId */
    String openId;

    /** 昵称 */
    String nickname;

    /** 性别 */
    String gender;

    /** 第三方登陆类型 */
    String loginType;

    /** 第三方登陆头像 */
    String head;

    /** 是否是第三方登陆 */
    boolean thirdLogin = false;

    /** 第三方登陆头像URL */
    String headUrl;

    /** 广告数据存储对象 */
    HashMap<String, AdvNewBean> advMap = new HashMap<String, AdvNewBean>();

    /** 单例实例 */
    static SessionManager instance;

    /** 是否已登录 */
    private boolean loggedIn = false;

    /** Preferences管理对象 */
    PreferenceStore prefStore;

    /** 用户uid */
    String uid;

    private boolean pending = false;

    private WXBean wxBean;

    private PBean pBean;

    private String token;

    private InitailBean initialBean;

    /**
     * Build values are read here at once; everything that needs the package manager or telephony
     * is left to the loader thread started at the end.
     */
    private SessionManager(Context context) {
        synchronized (this) {

            this.context = context;
            this.sdkVersion = android.os.Build.VERSION.SDK_INT;
            this.osVersion = android.os.Build.VERSION.RELEASE;
            this.manufacturer = android.os.Build.MANUFACTURER;
            try {
                // Encoding turns, for example, "Pixel 5" into "Pixel+5". If the encoding call
                // threw, deviceModel would stay null.
                this.deviceModel = URLEncoder.encode(android.os.Build.MODEL,
                        "UTF-8");
            } catch (UnsupportedEncodingException e) {

            }

            // The loader runs alongside the caller, so fields it sets, including prefStore, may
            // still be unset right after getInstance returns.
            startLoader();
        }
    }

    /**
     * The loader calls this, and so do getters whose cached value is empty; each call rereads all
     * package, meta-data and telephony details.
     */
    final void loadAppInfo() {
        PackageManager pm = this.context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(this.context.getPackageName(),
                    0);

            // 读取版本号
            this.versionName = info.versionName;
            this.versionCode = info.versionCode;
            String debugFlag;

            ApplicationInfo appInfo = pm.getApplicationInfo(
                    this.context.getPackageName(), PackageManager.GET_META_DATA);

            debugFlag = appInfo.metaData.get("_debug").toString(); // 读取Debug开关标志

            this.channel = appInfo.metaData.get("UMENG_CHANNEL").toString();// 读取渠道

            this.appKey = appInfo.metaData.get("UMENG_APPKEY").toString();// 读取AppKey

            // Any value other than "1" or "0" leaves debug as it was, which is false on a new
            // instance.
            if ("1".equals(debugFlag)) { // 开关标志有效
                this.debug = true;
            } else if ("0".equals(debugFlag)) {
                this.debug = false;
            }

            // 同步修改日志的输出标志
            LogUtils.debug = this.debug;

            this.appName = String.valueOf(appInfo.loadLabel(pm));
            this.packageName = this.context.getPackageName();

            TelephonyManager tm = (TelephonyManager) this.context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // When these values come back empty, getDeviceId and getSubscriberId call loadAppInfo
            // again on every call.
            this.deviceId = tm.getDeviceId();
            this.simSerial = tm.getSimSerialNumber();
            this.subscriberId = tm.getSubscriberId();
            this.line1Number = tm.getLine1Number();
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught here; fields assigned before it was thrown keep
            // their new values.
            e.printStackTrace();
        }
    }

    private void startLoader() {
        SessionLoader loader = new SessionLoader(this);
        loader.start();
    }

    /**
     * The application context is stored, so the singleton holds no activity; a context passed
     * after the first call is ignored.
     */
    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * String.split drops trailing empty strings: "a,b,,c" gives four items with an empty third
     * one, while "a,b," gives two.
     */
    public static String[] splitCsv(String csv) {
        if (csv == null) {
            return null;
        }

        return csv.split(",");
    }

    public String getAccountNickname() {
        // Returns an empty string, never null, when there is no account or its nickname is empty.
        if (this.account != null && !TextUtils.isEmpty(this.account.nickname)) {
            return this.account.nickname;
        }

        return "";
    }

    public int getLastVersion() {
        // Reads SharedPreferences directly, so a value sent through notifyLastVersion shows up
        // only after the store's delayed flush.
        return this.prefStore.getLastVersion();
    }

    public void notifyLastVersion(int lastVersion) {
        super.setChanged();
        // Only notifies, since no field holds it; the store writes pref.lastversion as an int.
        super.notifyObservers(new Pair<String, Object>("pref.lastversion",
                lastVersion));
    }

    public int getCoin() {
        // cachedCoin is used when there is no account; setAccount and both coin setters keep it
        // equal to the account's coin.
        if (account == null) {
            return cachedCoin;
        } else {
            return account.coin;
        }
    }

    public void setCoin(int coin) {
        if (account != null) {
            this.account.coin = coin;
        }

        cachedCoin = coin;

        // pref.coin.change is not among the keys PreferenceStore writes, so the coin is not
        // persisted. setCoinSilently makes the same updates without this event.
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>("pref.coin.change", coin));
    }

    public void setCoinSilently(int coin) {
        if (account != null) {
            this.account.coin = coin;
        }

        cachedCoin = coin;
    }

    public void setApply(int apply) {
        // With no account this does nothing; apply is neither cached nor persisted.
        if (account != null) {
            this.account.apply = apply;
        }
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        // Notifies only when the value changes, so setting the current aid again queues no write.
        if (this.aid != aid) {
            this.aid = aid;
            super.setChanged();
            super.notifyObservers(new Pair<String, Object>("pref.aid", aid));
        }
    }

    // 返回手机号码
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        // Unlike setAid, this notifies on every call, so an unchanged mobile still queues another
        // write.
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>("pref.mobile", mobile));
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>("pref.password", password));
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    public String getVersionName() {
        // If the loader has not filled the value yet, this falls back to a synchronous loadAppInfo
        // on the calling thread.
        if (TextUtils.isEmpty(versionName)) {
            loadAppInfo();
        }
        return versionName;
    }

    public int getVersionCode() {
        // A versionCode of 0 or below is treated as not yet loaded.
        if (versionCode <= 0) {
            loadAppInfo();
        }
        return versionCode;
    }

    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            loadAppInfo();
        }
        return deviceId;
    }

    public boolean isThirdLogin() {
        return this.thirdLogin;
    }

    public String getOpenId() {
        return this.openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>("pref.openid", openId));
    }

    public void setThirdLogin(boolean thirdLogin) {
        this.thirdLogin = thirdLogin;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>("pref.isthirdlogin",
                thirdLogin));
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;

        super.setChanged();
        super.notifyObservers(new Pair<String, Object>("pref.nickname", nickname));
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;

        super.setChanged();
        super.notifyObservers(new Pair<String, Object>("pref.gender", gender));
    }

    public String getLoginType() {
        return this.loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>("pref.logintype", loginType));
    }

    public String getHead() {
        // Reads the account's head, not the head field the loader fills; an empty value is
        // returned as null.
        if (this.account != null && !TextUtils.isEmpty(this.account.head)) {
            return this.account.head;
        }

        return null;
    }

    public void setHead(String head) {
        // Without an account nothing changes and no event is sent; pref.head is not among the keys
        // PreferenceStore writes.
        if (this.account != null) {
            this.account.head = head;

            super.setChanged();
            super.notifyObservers(new Pair<String, Object>("pref.head", head));
        }
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>("pref.headurl", headUrl));
    }

    public String getSubscriberId() {
        if (TextUtils.isEmpty(subscriberId)) {
            loadAppInfo();
        }
        return subscriberId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getLine1Number() {
        return line1Number;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return this.city;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public HashMap<String, AdvNewBean> getAdvMap() {
        return this.advMap;
    }

    public void setAdvMap(HashMap<String, AdvNewBean> advMap) {
        this.advMap = advMap;
    }

    public void setLoggedIn(boolean loggedIn) {
        // Notifies only on a change; pref.isLogin is not written by the store, so this flag lives
        // only in memory.
        if (this.loggedIn != loggedIn) {
            this.loggedIn = loggedIn;
            super.setChanged();
            super.notifyObservers(new Pair<String, Object>("pref.isLogin",
                    loggedIn));
        }
    }

    /**
     * 
     * 功能描述：释放本对象资源。
     * 
     */
    public void release() {
        // A new thread writes the queued events at once. After instance is cleared, the next
        // getInstance builds a new manager and loader, which reuse the same PreferenceStore
        // instance.
        prefStore.flushAsync(); //启动异步线程，立即将事件送到Android系统
        instance = null;
    }

    public void setUid(String uId) {
        // Unlike the other login setters, this sends no event, so uid is not queued for writing.
        this.uid = uId;
    }

    public String getUid() {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        return uid;
    }

    public UserAccount getAccount() {
        return account;
    }

    // 设置帐号详情
    public void setAccount(UserAccount account) {
        // The coin is copied first, so after setAccount(null), getCoin still returns the last
        // account's coin. pref.useraccount.change is not persisted by the store.
        if (account != null) {
            this.cachedCoin = account.coin;
        }

        this.account = account;

        super.setChanged();
        super.notifyObservers(new Pair<String, Object>("pref.useraccount.change",
                account));
    }

    public String getChannel() {
        return channel;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public WXBean getWxBean() {
        return wxBean;
    }

    public void setWxBean(WXBean wxBean) {
        this.wxBean = wxBean;
    }

    public PBean getPBean() {
        return pBean;
    }

    public void setPBean(PBean pbean) {
        this.pBean = pbean;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppKey() {
        return appKey;
    }

    public InitailBean getInitialBean() {
        return initialBean;
    }

    public void setInitialBean(InitailBean initialBean) {
        this.initialBean = initialBean;
    }

}
