package com.pellanor.phonedialer.sdkad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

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

/** Job 14: the exit screen, the thank-you screen and the promoted apps' rows. */
@RunWith(RobolectricTestRunner.class)
public class PromoScreensTest {

    @Before
    public void setUp() {
        AppController.appList = new ArrayList<>();
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void exitCountsDownThenYesNoMoreAndBack() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        Button yes = exit.findViewById(R.id.yes);
        assertFalse(yes.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse(yes.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(yes.isEnabled());
        yes.performClick();
        assertEquals(Thankyou.class.getName(), next(exit));

        exit.findViewById(R.id.no).performClick();
        assertEquals(MainActivity.class.getName(), next(exit));
        exit.findViewById(R.id.rl_more).performClick();
        assertEquals(Moreactivity.class.getName(), next(exit));
        exit.onBackPressed();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.fm).getVisibility());
        assertFalse(exit.isFinishing());

        // With no promoted apps the "more" screen hands over to MainActivity.
        Moreactivity more = Robolectric.buildActivity(Moreactivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(more));
    }

    @Test
    public void promotedAppRowOpensItsMarketPage() {
        AppData app = new AppData();
        app.setAppName("Promo");
        app.setPackageName("com.example.promo");
        AppController.appList.add(app);
        Moreactivity more = Robolectric.buildActivity(Moreactivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = more.findViewById(R.id.recycler_view);
        grid.getChildAt(0).findViewById(R.id.main_click).performClick();
        Intent market = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.promo", market.getDataString());
    }

    @Test
    public void thankyouYesLeavesNoReturnsRateAndStarsOpenStore() {
        String store = "https://play.google.com/store/apps/details?id=com.pellanor.phonedialer";
        Thankyou thanks = Robolectric.buildActivity(Thankyou.class).setup().get();
        thanks.findViewById(R.id.btn_rate).performClick();
        assertEquals(store, shadowOf(thanks).getNextStartedActivity().getDataString());
        thanks.findViewById(R.id.ll_rate).performClick();
        assertEquals(store, shadowOf(thanks).getNextStartedActivity().getDataString());
        thanks.findViewById(R.id.btn_no).performClick();
        assertTrue(thanks.isFinishing());

        Thankyou again = Robolectric.buildActivity(Thankyou.class).setup().get();
        again.findViewById(R.id.btn_yes).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
