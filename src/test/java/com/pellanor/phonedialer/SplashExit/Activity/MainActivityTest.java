package com.pellanor.phonedialer.SplashExit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.act.DialerActivity;
import com.pellanor.phonedialer.frag.ContactsFragment;
import com.pellanor.phonedialer.frag.FragmentFavourite;
import com.pellanor.phonedialer.sdkad.ExitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the home screen's two pages, its keypad button and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsBothPagesOpensKeypadAndBackOpensExit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof ContactsFragment);
        assertTrue(adapter.getItem(1) instanceof FragmentFavourite);
        assertNotNull(pager.findViewById(R.id.contacts_list));
        assertNotNull(pager.findViewById(R.id.favcontacts_list));

        activity.findViewById(R.id.dialer).performClick();
        assertEquals(DialerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
