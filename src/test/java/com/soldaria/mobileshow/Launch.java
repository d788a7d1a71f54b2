package com.soldaria.mobileshow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldaria.mobileshow.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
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
        return onTop(host, screen, 20000);
    }

    /** Runs until the given screen is on top, within the given time, or fails the test. */
    public static <T extends Activity> T onTop(AppHost host, Class<T> screen, long millis) {
        T shown = host.runUntilOnTop(screen, millis);
        if (shown == null) {
            throw new AssertionError(screen.getSimpleName() + " not on top: " + host.top() + " showing " + host.texts());
        }
        return shown;
    }

    /**
     * A later run of the app on the host's server up to its main screen, logged in by its auto
     * login as the given user or (null) not.
     */
    public static MainActivity main(AppHost host, String mobile, String password) throws Exception {
        earlierRun(mobile, password);
        MainActivity main = to(host, MainActivity.class);
        if (mobile != null && !host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return SessionManager.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn();
            }
        }, 10000)) {
            throw new AssertionError("not logged in as " + mobile);
        }
        return main;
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

    /**
     * Once the screen's pull-to-refresh has settled, the stand-in server restarts (it no longer
     * knows the app's session, so it refuses every request) and the screen is pulled to refresh.
     */
    public static void refuseARefresh(AppHost host, Activity screen, int refreshId) throws IOException {
        host.run(3000);
        StandInServer.start();
        ((PtrFrameLayout) screen.findViewById(refreshId)).autoRefresh();
    }

    /**
     * Once the screen shows the given text, refuses a refresh (refuseARefresh); answers whether the
     * refused refresh took the text away.
     */
    public static boolean refusedRefreshClears(final AppHost host, Activity screen, int refreshId,
            final String text) throws IOException {
        shows(host, text);
        refuseARefresh(host, screen, refreshId);
        return host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return host.findText(text) == null;
            }
        }, 10000);
    }

    /** Runs until the top screen shows the given text, or fails the test with what it shows. */
    public static void shows(AppHost host, String text) {
        if (!shown(host, text)) {
            throw new AssertionError(text + " not shown: " + host.texts());
        }
    }

    /** Waits for the given text to show, then taps it as a user would (AppHost.clickText). */
    public static void tap(AppHost host, String text) {
        shown(host, text);
        host.clickText(text);
    }

    /** The rows of a list, without its header and footer. */
    public static int rows(Activity screen, int listId) {
        ListView list = (ListView) screen.findViewById(listId);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The page of a pager's current item (pages lie side by side, one pager width each). */
    public static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Taps the item at the given position of a list or grid, as its own click does. */
    public static void itemClick(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    /** Posts the body to the stand-in server with the given headers (a signature); answers its JSON. */
    public static JsonObject post(String url, String body, Map<String, String> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), body));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        String answer = new OkHttpClient().newCall(request.build()).execute().body().string();
        return JsonParser.parseString(answer).getAsJsonObject();
    }

    /** Puts the device on Wi-Fi, so that opening a work shows no mobile-data reminder. */
    public static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The stand-in server's seed (stubs/server/seed.json), to change and give to serve. */
    public static JsonObject seed() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * The stand-in servers started next load the given seed (and serve no media); a test that
     * calls this clears the property mobileshow.server.dir when it ends.
     */
    public static void serve(JsonObject seed) throws IOException {
        File dir = Files.createTempDirectory("seed").toFile();
        Files.write(new File(dir, "seed.json").toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("mobileshow.server.dir", dir.getPath());
    }

    /** A file on the device: a copy of the stand-in server's media file, under the given name. */
    public static File deviceFile(String media, String name) throws IOException {
        File file = new File(Files.createTempDirectory("device").toFile(), name);
        Files.copy(new File("stubs/server/media/" + media).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** An image on the device, listed in its MediaStore (a Rows provider under "media"). */
    public static void deviceImage(String media, String name) throws IOException {
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DATA, deviceFile(media, name).getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

    /**
     * The device's own data (its MediaStore, its SMS inbox): keeps the rows inserted under each
     * path and lists them with the columns asked for. Register one with
     * ShadowContentResolver.registerProviderInternal(authority, provider).
     */
    public static class Rows extends ContentProvider {
        private final Map<String, List<ContentValues>> tables = new HashMap<String, List<ContentValues>>();

        @Override
        public boolean onCreate() {
            return true;
        }

        private List<ContentValues> rows(Uri uri) {
            List<ContentValues> rows = tables.get(uri.getPath());
            if (rows == null) {
                rows = new ArrayList<ContentValues>();
                tables.put(uri.getPath(), rows);
            }
            return rows;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows(uri)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows(uri).add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows(uri).size()));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
