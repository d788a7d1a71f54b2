package com.soldaria.mobileshow;

import android.content.Context;

import com.soldaria.mobileshow.response.RequestSigner;

/**
 * Sets up the app-wide services when the Application starts: the session, its preference store
 * and the request signer over that session belong to this Application. Any that an earlier
 * Application of the same process left behind (a test host creates one per test) are dropped, so
 * each is made afresh, for this Application, on its first use.
 */
public class CoreInitializer {

    private static CoreInitializer instance;

    public static CoreInitializer getInstance() {
        if (instance == null) {
            instance = new CoreInitializer();
        }
        return instance;
    }

    public void init(Context context) {
        PreferenceStore.instance = null;
        SessionManager.instance = null;
        RequestSigner.instance = null;
    }
}
