package com.soldaria.mobileshow;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.host.AppHost;

/**
 * Tests' way into the app: a fresh stand-in server, then the app from its launcher as a user
 * starts it. A stored login (as a previous run leaves it) is used by the app's own auto login.
 */
public final class Launch {

    private Launch() {
    }

    /** A fresh stand-in server and a host for the app, not yet started. */
    public static AppHost host() throws Exception {
        StandInServer.start();
        return new AppHost();
    }

    /** Leaves what an earlier run of the app leaves: the guide seen, and a login if given. */
    public static void earlierRun(String mobile, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("pref.lastversion", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode)
                .putString("pref.mobile", mobile)
                .putString("pref.password", password)
                .commit();
    }

    /** Starts the app from its launcher and runs it until the given screen is on top. */
    public static <T extends Activity> T to(AppHost host, Class<T> screen) {
        host.launch();
        T shown = host.runUntilOnTop(screen, 20000);
        if (shown == null) {
            throw new AssertionError(screen.getSimpleName() + " not reached; on top: " + host.top() + " showing " + host.texts());
        }
        return shown;
    }

    /** Runs until the last toast says the given text; answers whether it did. */
    public static boolean toast(AppHost host, final String text) {
        return host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        }, 10000);
    }

    /** Runs until the top screen (or its dialog) shows the given text; answers whether it did. */
    public static boolean shown(final AppHost host, final String text) {
        return host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return host.findText(text) != null;
            }
        }, 10000);
    }

    /** Waits for the given text to show, then taps it as a user would (AppHost.clickText). */
    public static void tap(AppHost host, String text) {
        shown(host, text);
        host.clickText(text);
    }
}
