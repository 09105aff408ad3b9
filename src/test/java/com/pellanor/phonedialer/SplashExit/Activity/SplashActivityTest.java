/*
 * Checks the launch path from SplashActivity to MainActivity against a MockWebServer that setUp
 * puts in place by pointing the static APIClient.BASE_URL at it; tearDown restores the saved URL
 * and shuts the server down. The reply comes back off the main thread, so the tests pump the main
 * looper in a loop until AppController.appList fills. The first test checks the request path, the
 * settings stored in AppPrefs, the order of the stored apps and the hand-off through SkipActivity.
 * The other tests cover a reply without accountwise_app and a server that is down.
 */
package com.pellanor.phonedialer.SplashExit.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.sdkad.AppController;
import com.pellanor.phonedialer.sdkad.AppData;
import com.pellanor.phonedialer.sdkad.AppPrefs;
import com.pellanor.phonedialer.sdkad.SDK_AD.APIClient;
import com.pellanor.phonedialer.sdkad.SkipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The launch asks the promo server, stores its settings and promoted apps, then moves on. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Two hotlinks, two cross-platform apps and one accountwise app make the five apps the first
     * test counts; json_data carries the ad priority read back through AppPrefs.
     */
    private static final String ANSWER = "{\"ads_show_flag\":\"on\",\"json_data\":{\"AM_FB_PRIORITY\":\"FB\"},"
            + "\"all_hotlink\":[{\"appName\":\"H1\",\"packageName\":\"p.h1\"},{\"appName\":\"H2\",\"packageName\":\"p.h2\"}],"
            + "\"cross_platform_data\":[{\"appName\":\"C1\",\"packageName\":\"p.c1\"},{\"appName\":\"C2\",\"packageName\":\"p.c2\"}],"
            + "\"accountwise_app\":[{\"appName\":\"A1\",\"packageName\":\"p.a1\"}]}";

    private final MockWebServer server = new MockWebServer();
    private final String baseUrl = APIClient.BASE_URL;

    @Before
    public void setUp() throws Exception {
        // appList is static and the polling loops stop as soon as it is non-empty, so a list left
        // over from another test would end them at once.
        AppController.appList = new ArrayList<>();
        server.start();
        APIClient.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        // Restores the static URL so later test classes do not call a server that is already shut
        // down.
        APIClient.BASE_URL = baseUrl;
        server.shutdown();
    }

    /** Lets 2.5 s of main-looper time pass and returns the screen the splash opened. */
    private static String nextAfterDelay(Activity splash) {
        // idleFor moves the looper clock and runs posts due within 2.5 s; if no activity was
        // started, getNextStartedActivity is null and this line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchStoresSettingsAndAppsThenSkipLeadsToMain() throws Exception {
        server.enqueue(new MockResponse().setBody(ANSWER));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits at most 200 × 20 ms = 4 s of real time, idling the main looper on each pass so
        // callbacks posted from the HTTP thread run.
        for (int i = 0; i < 200 && AppController.appList.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/api/promo.json", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        AppPrefs prefs = new AppPrefs(splash);
        assertEquals("on", prefs.getonoff());
        assertEquals("FB", prefs.getAd_Priority());
        List<String> names = new ArrayList<>();
        for (AppData app : AppController.appList) {
            names.add(app.getAppName());
        }
        assertEquals(5, names.size());
        // Hotlinks come first in their given order; the cross-platform pair is compared as a set,
        // so its order is not checked; the accountwise app is last.
        assertEquals(Arrays.asList("H1", "H2"), names.subList(0, 2));
        assertEquals(new HashSet<>(Arrays.asList("C1", "C2")), new HashSet<>(names.subList(2, 4)));
        assertEquals("A1", names.get(4));

        assertEquals(SkipActivity.class.getName(), nextAfterDelay(splash));
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        // The skip screen lists all five stored apps.
        assertEquals(5, ((RecyclerView) skip.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        skip.findViewById(R.id.btn_skip).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answerWithoutAccountAppsStillStoresSettingsAndApps() throws Exception {
        // No accountwise_app key, empty hotlinks and empty json_data; only C1 should be stored.
        server.enqueue(new MockResponse().setBody("{\"ads_show_flag\":\"on\",\"json_data\":{},\"all_hotlink\":[],"
                + "\"cross_platform_data\":[{\"appName\":\"C1\",\"packageName\":\"p.c1\"}]}"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Up to 100 × 20 ms = 2 s of real time.
        for (int i = 0; i < 100 && AppController.appList.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("on", new AppPrefs(splash).getonoff());
        assertEquals(1, AppController.appList.size());
    }

    @Test
    public void serverDownStillMovesOnThroughSkipToMain() throws Exception {
        // With the server already down the request fails, so no polling is needed; SkipActivity
        // starts MainActivity during setup with no tap on Skip.
        server.shutdown();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(SkipActivity.class.getName(), nextAfterDelay(splash));
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
    }
}
