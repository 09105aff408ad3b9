package com.pellanor.phonedialer.SplashExit.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.act.DialerActivity;
import com.pellanor.phonedialer.frag.ContactsFragment;
import com.pellanor.phonedialer.frag.FragmentFavourite;
import com.pellanor.phonedialer.sdkad.ExitActivity;
import com.pellanor.phonedialer.stubs.ContactsProviderStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen's two pages, its keypad button and Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsBothPagesOpensKeypadAndBackOpensExit() {
        Robolectric.buildContentProvider(ContactsProviderStub.class).create(ContactsContract.AUTHORITY);
        ContactsProviderStub.addContact(RuntimeEnvironment.getApplication().getContentResolver(), "Ann", "5551");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = home.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_contact).getVisibility());

        ViewPager pager = activity.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof ContactsFragment);
        assertTrue(adapter.getItem(1) instanceof FragmentFavourite);
        assertNotNull(pager.findViewById(R.id.contacts_list));
        assertNotNull(pager.findViewById(R.id.favcontacts_list));

        activity.findViewById(R.id.dialer).performClick();
        Intent keypad = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialerActivity.class.getName(), keypad.getComponent().getClassName());

        // The keypad's first start imports the phone's contacts; back home, the page shows them.
        home.pause().stop();
        Robolectric.buildActivity(DialerActivity.class, keypad).setup();
        home.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.txt_no_contact).getVisibility());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.contacts_list)).getAdapter().getItemCount());

        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
