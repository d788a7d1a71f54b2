/*
 * Runs once for each new SessionManager, on a background thread. It attaches the PreferenceStore
 * as the session's observer, copies the stored values into the session's fields, and reads package
 * and device details through loadAppInfo. It then notifies the observers with Integer 1.
 */
package com.soldaria.mobileshow;

import java.util.HashMap;

/**
 * SessionLoader是Session的助手线程，用于异步加载各Session属性值。
 */
class SessionLoader extends Thread {

    final SessionManager session;

    SessionLoader(SessionManager session) {
        super();
        this.session = session;
    }

    @Override
    public void run() {
        // prefStore stays null until this line runs, so session methods that use it depend on the
        // loader having reached this point.
        session.prefStore = PreferenceStore.getInstance(session.context); // 初始化prefStore
        session.addObserver(session.prefStore);

        HashMap<String, Object> prefs = session.prefStore.loadPreferences();

        session.uid = (String) prefs.get("pref.uid");
        // pref.aid is always present in the map, because loadPreferences defaults it to 0, so this
        // unboxing gets a value.
        session.aid = (Integer) prefs.get("pref.aid");
        session.password = (String) prefs.get("pref.password");
        session.mobile = (String) prefs.get("pref.mobile");
        session.thirdLogin = (Boolean) prefs.get("pref.isthirdlogin");
        session.openId = (String) prefs.get("pref.openid");
        session.nickname = (String) prefs.get("pref.nickname");
        session.gender = (String) prefs.get("pref.gender");
        session.loginType = (String) prefs.get("pref.logintype");
        session.head = (String) prefs.get("pref.head");
        session.headUrl = (String) prefs.get("pref.headurl");

        session.loadAppInfo(); // 读取版本信息和设备信息
        session.notifyObservers(Integer.valueOf(1));
    }
}
