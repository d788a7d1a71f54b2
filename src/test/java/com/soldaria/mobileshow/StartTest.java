package com.soldaria.mobileshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soldaria.mobileshow.ui.StudyActivity;
import com.soldaria.mobileshow.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.host.AppHost;

/**
 * The app's start: init against the stand-in server, its failure without one, and
 * the city of the location.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        System.clearProperty("amap.city");
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
        StandInServer.stop();
    }

    private static SessionManager session() {
        return SessionManager.getInstance(RuntimeEnvironment.getApplication());
    }

    // A first run shows the welcome screen, passes init (its RSA answer gives the request token)
    // and shows the guide.
    @Test
    public void firstRunPassesInitAndShowsTheGuide() throws Exception {
        AppHost host = Launch.host();
        assertTrue(host.launch() instanceof WelcomeActivity);
        assertTrue(host.texts().contains("正在初始化…"));
        assertNotNull(host.runUntilOnTop(StudyActivity.class, 20000));
        assertNotNull(session().getToken());
    }

    // Without the server, init is tried again and again, then the app says so and closes.
    @Test
    public void withoutTheServerInitFailsAndTheAppCloses() {
        final AppHost host = new AppHost();
        host.launch();
        assertTrue(Launch.shown(host, "初始化失败,即将退出"));
        assertTrue(host.top() instanceof WelcomeActivity);
        host.runUntil(new AppHost.Condition() {
            public boolean holds() {
                return host.top() == null;
            }
        }, 10000);
        assertNull(host.top());
    }

    // The located city is the area of the session: its place in the city list, counted from 1.
    @Test
    public void locatedCityGivesTheAreaId() throws Exception {
        System.setProperty("amap.city", "广州市");
        System.setProperty("amap.latitude", "23.13");
        System.setProperty("amap.longitude", "113.26");
        Launch.to(Launch.host(), StudyActivity.class);
        assertEquals("广州市", session().getCity());
        assertEquals(2, session().getAid());
    }
}
