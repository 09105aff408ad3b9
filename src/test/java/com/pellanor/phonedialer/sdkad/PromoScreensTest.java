/*
 * Drives the exit flow's screens with Robolectric: the exit screen's delayed Yes button and its
 * navigation, the promoted-app rows and where their taps lead, and the thank-you screen's rate and
 * leave buttons. AppController.appList is emptied before each test, so the rows show only apps a
 * test adds. With no apps, the more screen passes straight on to MainActivity. next() takes the
 * oldest queued started activity, so each check reads the screen started by the click just before
 * it.
 */
package com.pellanor.phonedialer.sdkad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.SplashExit.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/** The exit screen, the thank-you screen and the promoted apps' rows. */
@RunWith(RobolectricTestRunner.class)
public class PromoScreensTest {

    @Before
    public void setUp() {
        AppController.appList = new ArrayList<>();
    }

    /**
     * Throws a NullPointerException if nothing was started, since getNextStartedActivity then
     * returns null.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void exitCountsDownThenYesNoMoreAndBack() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        Button yes = exit.findViewById(R.id.yes);
        assertFalse(yes.isEnabled());
        // Yes is still disabled at 5 seconds and enabled by 6, so the countdown ends between the
        // two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse(yes.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(yes.isEnabled());
        // Yes leads to the thank-you screen, No back to MainActivity, and the more area to
        // Moreactivity.
        yes.performClick();
        assertEquals(Thankyou.class.getName(), next(exit));

        exit.findViewById(R.id.no).performClick();
        assertEquals(MainActivity.class.getName(), next(exit));
        exit.findViewById(R.id.rl_more).performClick();
        assertEquals(Moreactivity.class.getName(), next(exit));
        // Back does not leave the exit screen: it shows the fm view and the screen stays open.
        exit.onBackPressed();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.fm).getVisibility());
        assertFalse(exit.isFinishing());

        // With no promoted apps the "more" screen hands over to MainActivity.
        Moreactivity more = Robolectric.buildActivity(Moreactivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(more));
    }

    @Test
    public void promotedAppRowOpensMarketPageElseTheWebPage() {
        AppData app = new AppData();
        app.setAppName("Promo");
        app.setPackageName("com.example.promo");
        AppController.appList.add(app);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Idles so the list has laid out its row before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((RecyclerView) exit.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("Promo", ((TextView) row.findViewById(R.id.txt_app_name)).getText().toString());
        // The pattern allows each digit to be 3 or 4, so the rating must be one of 3.3, 3.4, 4.3
        // or 4.4.
        assertTrue(((TextView) row.findViewById(R.id.txt_rate)).getText().toString().matches("[34]\\.[34]"));
        // With no activity check in force, tapping the row starts the market link.
        row.performClick();
        Intent market = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.promo", market.getDataString());

        // No app handles market: links, a browser handles the web page.
        String page = "https://play.google.com/store/apps/details?id=com.example.promo";
        // Registers a browser only for the web URL. With checkActivities on, starting an intent
        // that no activity resolves throws, so the market link fails and the install button falls
        // back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(exit.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(exit.getApplication()).checkActivities(true);
        row.findViewById(R.id.btninstall).performClick();
        assertEquals(page, shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void thankyouYesLeavesNoReturnsRateAndStarsOpenStore() {
        String store = "https://play.google.com/store/apps/details?id=com.pellanor.phonedialer";
        Thankyou thanks = Robolectric.buildActivity(Thankyou.class).setup().get();
        // Both the rate button and the stars area open this app's store page over https.
        thanks.findViewById(R.id.btn_rate).performClick();
        assertEquals(store, shadowOf(thanks).getNextStartedActivity().getDataString());
        thanks.findViewById(R.id.ll_rate).performClick();
        assertEquals(store, shadowOf(thanks).getNextStartedActivity().getDataString());
        // No finishes the screen, and on a fresh screen Yes also finishes it while starting
        // nothing.
        thanks.findViewById(R.id.btn_no).performClick();
        assertTrue(thanks.isFinishing());

        Thankyou again = Robolectric.buildActivity(Thankyou.class).setup().get();
        again.findViewById(R.id.btn_yes).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
