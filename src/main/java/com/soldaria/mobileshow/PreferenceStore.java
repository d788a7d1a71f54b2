/*
 * Persists session values to the default SharedPreferences by observing a SessionManager. update
 * queues each (key, value) Pair it receives, and startFlushThread launches a delayed thread that
 * later calls flush. flush drains the queue into one editor and applies it. The pendingEvents list
 * is the lock shared by update, startFlushThread and flush, and it also guards flushPending.
 * loadPreferences and getLastVersion read the stored values back, while flushAsync drains the
 * queue on a new thread with no delay.
 */
package com.soldaria.mobileshow;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.util.Pair;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

public class PreferenceStore implements Observer {

    /**
     * getInstance creates this once, and nothing shown clears it, so contexts passed on later
     * calls are ignored.
     */
    static PreferenceStore instance;

    /** android sharedPreferences 管理对象，用于共享参数读写 */
    private SharedPreferences prefs;

    /**
     * A FIFO of events waiting to be written, drained in arrival order, so a later event for a key
     * overwrites an earlier one in the same editor: nickname "a" then "b" within the wait stores
     * "b".
     */
    private LinkedList<Pair<String, Object>> pendingEvents = new LinkedList<Pair<String, Object>>();

    private Context context;

    private Thread flushThread;

    /** True while a started delayed thread has not yet drained the queue. Guarded by pendingEvents. */
    private boolean flushPending;

    private PreferenceStore(Context context) {
        synchronized (this) {
            this.context = context;

            if (prefs == null) {
                this.prefs = PreferenceManager
                        .getDefaultSharedPreferences(this.context);
            }
        }
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }

        return instance;
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    private boolean isPrefsUnavailable() {
        return prefs == null;
    }

    /**
     * At most one delayed thread waits to drain the queue. Events that arrive during its 5 s sleep share one apply,
     * e.g. three setters within 5 s give one write.
     */
    private void startFlushThread() {
        synchronized (pendingEvents) {
            // A thread is started when no flush is pending, or when the recorded thread is missing
            // or has ended; otherwise the new event waits for the sleeping thread.
            if (!flushPending || flushThread == null || !flushThread.isAlive()) {
                flushPending = true;
                flushThread = new DelayedFlushThread(this);
                flushThread.setPriority(Thread.MAX_PRIORITY);
                flushThread.start();
            }
        }
    }

    /**
     * 将所有待写事件写入SharedPreferences，并通过apply()提交。
     */
    final void flush() {
        SharedPreferences.Editor editor = prefs.edit();

        synchronized (pendingEvents) {
            // This is cleared before draining, so an event queued after this point starts a fresh
            // delayed thread instead of waiting for a drain that has passed.
            flushPending = false;
            while (!pendingEvents.isEmpty()) {
                Pair<String, Object> tuple = pendingEvents.remove();
                String key = tuple.first;

                // Only the keys listed in this chain are written, each with its value type; any
                // other key, such as pref.coin.change, pref.head or pref.isLogin, is removed from
                // the queue and dropped.
                if ("pref.password".equals(key) || "pref.uid".equals(key)
                        || "pref.mobile".equals(key)
                        || "pref.openid".equals(key)
                        || "pref.gender".equals(key)
                        || "pref.headurl".equals(key)
                        || "pref.logintype".equals(key)
                        || "pref.nickname".equals(key)) {
                    editor.putString(key, (String) tuple.second);

                } else if ("pref.aid".equals(key)
                        || "pref.lastversion".equals(key)) {
                    // These values must be Integer; SessionManager boxes its int arguments when it
                    // builds the Pair.
                    editor.putInt(key, (Integer) tuple.second);

                } else if ("pref.isthirdlogin".equals(key)) {
                    editor.putBoolean(key, (Boolean) tuple.second);
                }
            }
        }// end of sync block

        // apply runs outside the lock, so update callers are not held up while the editor is
        // committed.
        applyEditor(editor);
    }

    /**
     * Always starts a new thread. Events queued after a flush has drained the queue start a delayed one.
     */
    public void flushAsync() {
        flushThread = new ImmediateFlushThread(this);
        flushThread.setPriority(Thread.MAX_PRIORITY);
        flushThread.start();
    }

    public HashMap<String, Object> loadPreferences() {
        // This stays null when SharedPreferences could not be obtained, so callers get null
        // instead of an empty map. Missing keys fall back to null, false or 0.
        HashMap<String, Object> map = null;

        if (!isPrefsUnavailable()) {
            map = new HashMap<String, Object>();

            map.put("pref.password", prefs.getString("pref.password", null));
            map.put("pref.uid", prefs.getString("pref.uid", null));
            map.put("pref.mobile", prefs.getString("pref.mobile", null));
            map.put("pref.isthirdlogin",
                    prefs.getBoolean("pref.isthirdlogin", false));
            map.put("pref.openid", prefs.getString("pref.openid", null));
            map.put("pref.aid", prefs.getInt("pref.aid", 0));
            map.put("pref.nickname", prefs.getString("pref.nickname", null));
            map.put("pref.headurl", prefs.getString("pref.headurl", null));
            map.put("pref.gender", prefs.getString("pref.gender", null));
            map.put("pref.logintype", prefs.getString("pref.logintype", null));
        }

        return map;
    }

    public int getLastVersion() {
        return prefs.getInt("pref.lastversion", 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void update(Observable observable, Object data) {
        // Only Pair data is queued; other notifications, such as the Integer the loader sends, are
        // ignored and start no thread.
        if (data instanceof Pair<?, ?>) {
            synchronized (pendingEvents) {
                if (data != null) {
                    pendingEvents.add((Pair<String, Object>) data);
                }
            }

            startFlushThread();
        }
    }

}
