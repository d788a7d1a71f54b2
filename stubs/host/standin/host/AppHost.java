// Stand-in for the device and its launcher: Robolectric as the host that runs the app (see the class comment).
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device that runs the app: Robolectric is this app's host. AppHost starts the
 * launcher activity of the manifest (MSApplication is already created from the manifest by
 * Robolectric), runs the main looper with the clock moving, and follows what the app asks of
 * Android: each activity it starts is created and put on top (with its result handed back to the
 * activity that asked for one), each finished activity is taken off, each started service is
 * created and given its start command. Used by the start command (AppStart) and by the tests.
 */
public class AppHost {

    /** A condition polled while the looper runs. */
    public interface Condition {
        boolean holds();
    }

    private static class Entry {
        ActivityController<? extends Activity> controller;
        Intent intent;
        Entry parent;
    }

    private final List<Entry> stack = new ArrayList<Entry>();
    private final List<Service> services = new ArrayList<Service>();
    private final List<Intent> outside = new ArrayList<Intent>();
    private final Application app = RuntimeEnvironment.getApplication();

    /** The host of the app's last run in this process. */
    private static AppHost last;

    /**
     * A new host is a new run of the app, as in a new process: the services of the last run are
     * destroyed, so that they no longer keep their sockets, and the libraries' process-wide
     * singletons (the EventBus and the local broadcast manager, with the subscribers and receivers
     * the last run's screens left on them) start afresh.
     */
    public AppHost() {
        if (last != null) {
            last.stopServices();
        }
        last = this;
        forget(EventBus.class, "defaultInstance");
        forget(LocalBroadcastManager.class, "mInstance");
    }

    private static void forget(Class<?> cls, String singleton) {
        try {
            Field field = cls.getDeclaredField(singleton);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app as a tap on its launcher icon does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(intent, null);
    }

    /** Starts one activity of the app directly, on top of the current one. */
    public Activity start(Intent intent) {
        return start(intent, null);
    }

    private Activity start(Intent intent, Entry parent) {
        busy();
        try {
            return startNow(intent, parent);
        } finally {
            done();
        }
    }

    private Activity startNow(Intent intent, Entry parent) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.controller.pause().stop();
        }
        Entry entry = new Entry();
        entry.intent = intent;
        entry.parent = parent;
        entry.controller = Robolectric.buildActivity(cls, intent);
        stack.add(entry);
        entry.controller.setup();
        return entry.controller.get();
    }

    /** The activity on top, or null once every activity has finished. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /**
     * The intents the app handed to other apps (gallery, camera, crop tool, browser), oldest
     * first; a test plays the other app and answers with ShadowActivity.receiveResult.
     */
    public List<Intent> outside() {
        return outside;
    }

    /** The services the app started, created and running. */
    public List<Service> services() {
        return services;
    }

    /** Destroys the services the app started, as the end of its process would. */
    public void stopServices() {
        for (Service s : services) {
            s.onDestroy();
        }
        services.clear();
    }

    /** Runs the app for the given time. */
    public void run(long millis) {
        runUntil(new Condition() {
            public boolean holds() {
                return false;
            }
        }, millis);
    }

    /**
     * Runs the main looper until the condition holds or the time is up; answers whether it held.
     * The clock moves five times faster than real time, so waits in the app pass quickly; it then
     * stands at the end until half the time has passed in real time too, so that the stand-in
     * server's answers still arrive on a slow machine.
     */
    public boolean runUntil(Condition condition, long timeoutMillis) {
        long end = SystemClock.uptimeMillis() + timeoutMillis;
        long realEnd = System.currentTimeMillis() + timeoutMillis / 2;
        while (true) {
            step();
            if (condition.holds()) {
                return true;
            }
            long now = SystemClock.uptimeMillis();
            if (now >= end && System.currentTimeMillis() >= realEnd) {
                return false;
            }
            try {
                Thread.sleep(4);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            loop(Math.max(0, Math.min(20, end - now)));
        }
    }

    /**
     * Runs the main looper's tasks due within the next millis, moving the clock to each. A task
     * that keeps posting itself for "now" (a view's scroll animation) would spin Robolectric's
     * idle() at one instant for ever; here the clock moves on by 1 ms after every 20 tasks run at
     * one instant, as a device's clock moves on while it works.
     */
    private static void loop(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        long instant = -1;
        int ran = 0;
        while (true) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            long now = SystemClock.uptimeMillis();
            if (next == 0 || next > end) {
                if (end > now) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(end - now));
                }
                return;
            }
            if (now != instant) {
                instant = now;
                ran = 0;
            } else if (++ran >= 20) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
                end++; // such tasks run to their end here: Robolectric's own idle() in a lifecycle call would spin on them
            }
            looper.runOneTask();
        }
    }

    /** Runs until an activity of the given class is on top. */
    public <T extends Activity> T runUntilOnTop(final Class<T> cls, long timeoutMillis) {
        runUntil(new Condition() {
            public boolean holds() {
                return cls.isInstance(top());
            }
        }, timeoutMillis);
        return cls.isInstance(top()) ? cls.cast(top()) : null;
    }

    /**
     * Turns the device (qualifiers "+land" or "+port"): the top activity gets the new
     * configuration as Android hands it (onConfigurationChanged where the manifest says so).
     */
    public void rotate(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        busy();
        try {
            stack.get(stack.size() - 1).controller.configurationChange();
        } finally {
            done();
        }
        step();
    }

    /** Presses the back key on the top activity. */
    public void back() {
        top().onBackPressed();
        step();
    }

    private void step() {
        busy();
        try {
            stepNow();
        } finally {
            done();
        }
    }

    /**
     * Robolectric idles the looper inside each lifecycle call, at one instant; a task that posts
     * itself for "now" until the clock has moved (a scroll animation) would spin there for ever.
     * While the host is busy in such calls for more than 1 s of real time, this thread moves the
     * clock on by 1 ms every ms, as a device's clock moves on while it works.
     */
    static class ClockKeeper extends Thread {
        volatile long busySince;

        ClockKeeper() {
            setDaemon(true);
        }

        @Override
        public void run() {
            while (true) {
                try {
                    sleep(1);
                } catch (InterruptedException e) {
                    return;
                }
                long since = busySince;
                if (since != 0 && System.currentTimeMillis() - since > 1000) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(1));
                }
            }
        }
    }

    private static ClockKeeper clock;
    private static int busyDepth;

    private static void busy() {
        if (clock == null) {
            clock = new ClockKeeper();
            clock.start();
        }
        if (busyDepth++ == 0) {
            clock.busySince = System.currentTimeMillis();
        }
    }

    private static void done() {
        if (--busyDepth == 0) {
            clock.busySince = 0;
        }
    }

    private void stepNow() {
        loop(0);
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Robolectric records every start, with its request code (-1 for none), in one list for
            // the whole app; an activity asking for a result is the one on top when it asks.
            int requestCode = -1;
            if (!stack.isEmpty()) {
                ShadowActivity.IntentForResult forResult;
                while ((forResult = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                    if (forResult.intent == next) {
                        requestCode = forResult.requestCode;
                        break;
                    }
                }
            }
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                outside.add(next);
                continue; // another app (browser, settings, installer): not part of this one
            }
            start(next, requestCode >= 0 ? stack.get(stack.size() - 1) : null);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            Activity a = e.controller.get();
            if (!a.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                e.controller.pause().stop();
            }
            e.controller.destroy();
            if (e.parent != null && stack.contains(e.parent)) {
                shadowOf(e.parent.controller.get()).receiveResult(e.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
            if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).controller.restart().resume();
            }
        }
        loop(0);
    }

    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            for (Service s : services) {
                if (s.getClass() == cls) {
                    s.onStartCommand(intent, 0, services.size() + 1);
                    return;
                }
            }
            services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1).get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts that the window of the top activity, and a dialog or popup over it, show. */
    public List<String> texts() {
        List<String> texts = new ArrayList<String>();
        for (View window : windows()) {
            collect(window, texts);
        }
        return texts;
    }

    /** The shown windows of the app: the top activity's, then a dialog's and a popup's over it. */
    private List<View> windows() {
        List<View> windows = new ArrayList<View>();
        if (top() != null) {
            windows.add(top().getWindow().getDecorView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            windows.add(popup.getContentView());
        }
        return windows;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The shown view of the top activity (or its dialog or popup) whose text is the given one. */
    public View findText(String text) {
        for (View window : windows()) {
            View found = find(window, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the shown view with the given text, as a user would: the tap reaches the nearest
     * clickable view around the text, or the item of the list or grid that the text is in.
     */
    public void clickText(String text) {
        View view = findText(text);
        if (view == null) {
            throw new AssertionError("no shown view says \"" + text + "\"; the window shows " + texts());
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                break;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        step();
    }

    /** Taps a view of the top activity, as a user would. */
    public void click(int id) {
        View view = top().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + id + " in " + top());
        }
        view.performClick();
        step();
    }
}
