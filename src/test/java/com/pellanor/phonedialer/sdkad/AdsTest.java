/*
 * Checks that the app's ad code follows the on/off and priority settings stored in
 * AppController.pref, and what appears when a network does not fill. Each test empties
 * AppController.appList, the promoted apps the fallback cards draw from. It also points
 * APIClient.BASE_URL at a local port, and tearDown restores the original URL. The tests build
 * SplashActivity, SettingActivity or a plain Activity, idle or advance the main looper, and
 * inspect the ad containers, the latest dialog or the next started activity.
 */
package com.pellanor.phonedialer.sdkad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.SplashExit.Activity.SplashActivity;
import com.pellanor.phonedialer.act.SettingActivity;
import com.pellanor.phonedialer.sdkad.SDK_AD.APIClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** Ads follow the stored settings; the stand-in networks never fill, so the fallbacks show. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Holds the original static URL so tearDown can put it back; JUnit builds a new instance for
     * each test.
     */
    private final String baseUrl = APIClient.BASE_URL;

    @Before
    public void setUp() {
        // The list is static and shared across screens, so starting it empty makes each fallback
        // depend only on what the test adds.
        AppController.appList = new ArrayList<>();
        // No promo server: the stored settings stay as each test sets them.
        APIClient.BASE_URL = "http://127.0.0.1:1/";
    }

    @After
    public void tearDown() {
        APIClient.BASE_URL = baseUrl;
    }

    /**
     * Writes straight to the shared preference object the ad code reads, so it must run before the
     * screen is built.
     */
    private static void settings(String onoff, String priority) {
        AppController.pref.setonoff(onoff);
        AppController.pref.setAd_Priority(priority);
    }

    private static SettingActivity settingScreen() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Idles so the ad callbacks posted to the main thread have run and the fallbacks are in
        // place.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void addApp() {
        // One promoted app, which the fallback card then names as "Promo".
        AppData app = new AppData();
        app.setAppName("Promo");
        app.setPackageName("com.example.promo");
        AppController.appList.add(app);
    }

    @Test
    public void amPriorityMovesOnThroughTheInterstitialCallback() {
        settings("on", "AM");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the clock 2.5 seconds so the splash screen's delayed step runs, which with AM
        // priority starts SkipActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(SkipActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedAdsFallBackToPlaceholderOrPromotedAppCard() {
        // FB native fails with no promoted apps: the blurred placeholder.
        settings("on", "FB");
        SettingActivity screen = settingScreen();
        // With FB priority and an empty app list, the blurred image view is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgBLur).getVisibility());

        // AM native fails with a promoted app: its medium card.
        addApp();
        settings("on", "AM");
        // With an app listed and AM priority, the native container holds a card naming that app.
        screen = settingScreen();
        ViewGroup ad = screen.findViewById(R.id.nativeAdContainer);
        assertEquals("Promo", ((TextView) ad.findViewById(R.id.primary)).getText().toString());

        // Any other priority: the app's own interstitial dialog and native card.
        settings("on", "SDK");
        // A priority other than AM or FB makes the screen show a dialog and fill MainContainer
        // with the promoted app's card.
        screen = settingScreen();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup own = screen.findViewById(R.id.MainContainer);
        assertEquals("Promo", ((TextView) own.findViewById(R.id.primary)).getText().toString());
    }

    /** Two cards filled one after the other: each card's Install opens the app that card shows. */
    @Test
    public void promotedAppCardInstallsTheAppItShows() {
        for (String name : new String[]{"One", "Two"}) {
            AppData app = new AppData();
            app.setAppName(name);
            app.setPackageName("p." + name);
            AppController.appList.add(app);
        }
        // A plain Activity is enough both as the cards' context and to start the install intent.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout first = new FrameLayout(screen);
        FrameLayout second = new FrameLayout(screen);
        // Fills the first card and records the app it names. It then refills the second card until
        // that card names the other app, because the method, not the caller, picks the app.
        Common.sdkDialogMedium(screen, first);
        String shown = ((TextView) first.findViewById(R.id.primary)).getText().toString();
        do {
            second.removeAllViews();
            Common.sdkDialogMedium(screen, second);
        } while (shown.equals(((TextView) second.findViewById(R.id.primary)).getText().toString()));
        first.findViewById(R.id.cta).performClick();
        assertEquals("market://details?id=p." + shown, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void adsOffCallsNoAdWrapper() {
        addApp();
        settings("off", "AM");
        SettingActivity screen = settingScreen();
        // With ads off, neither container gains a child and no dialog appears, even though an app
        // is listed.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.nativeAdContainer)).getChildCount());
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.MainContainer)).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
