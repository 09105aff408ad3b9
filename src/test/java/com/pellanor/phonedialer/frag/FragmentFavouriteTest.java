/*
 * Checks the favourites page. Contacts are saved with a trailing * marking favourites,
 * MainActivity is built with CALL_PHONE granted, and pages are switched through the ViewPager so
 * each page shows the newly saved list. The test shows the empty message before any favourite
 * exists. It then checks that only starred contacts appear, in stored order, that a nameless
 * contact appears on both pages, and that a favourite row's call and message buttons use that
 * contact's own number.
 */
package com.pellanor.phonedialer.frag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.SplashExit.Activity.MainActivity;
import com.pellanor.phonedialer.Util.Contact;
import com.pellanor.phonedialer.Util.SharedPrefApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The favourites page of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class FragmentFavouriteTest {

    /** Saves the contacts; a name ending in * is a favourite. */
    private static void save(String... names) {
        ArrayList<Contact> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Contact c = new Contact();
            // The * is dropped from the name and sets the favourite flag instead, so a bare "*"
            // gives a favourite with an empty name.
            c.setName(names[i].replace("*", ""));
            // Numbers follow position, so the fourth entry, the nameless one, gets 5550103.
            c.setNumber(String.valueOf(5550100 + i));
            c.setfav(names[i].endsWith("*"));
            list.add(c);
        }
        SharedPrefApi.save_User_To_Shared_Prefs(RuntimeEnvironment.getApplication(), list);
    }

    private static void showPage(MainActivity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        // Idles after switching so the page has updated before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsOnlyFavouritesInSavedOrderWithCallAndMessage() {
        save("Zed", "amy");
        // Granted up front so the call button starts ACTION_CALL directly rather than asking for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        showPage(activity, 1);
        // Neither saved contact is a favourite yet, so page 1 shows its empty message.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_favcontact).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_contactsfav).getVisibility());

        // A contact without a name is listed too, on both pages.
        save("Zed*", "amy", "Bob*", "*");
        showPage(activity, 0);
        // All four contacts, the nameless one included, are listed on the contacts page.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.contacts_list)).getAdapter().getItemCount());
        ViewGroup scroller = activity.findViewById(R.id.fastscroll);
        // A touch at the top of the fast scroller selects the first sorted contact, the nameless
        // one, so the bubble's letter is empty text.
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 0, 0));
        assertEquals("", ((TextView) scroller.getChildAt(0)).getText().toString());
        showPage(activity, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_no_favcontact).getVisibility());
        RecyclerView list = activity.findViewById(R.id.favcontacts_list);
        // Three favourites in stored order: Zed, Bob, then the nameless one, which position 2
        // shows by its number 5550103.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("5550103", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.contact_number)).getText().toString());
        View zed = list.findViewHolderForAdapterPosition(0).itemView;
        View bob = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Zed", ((TextView) zed.findViewById(R.id.contact_name)).getText().toString());
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.contact_name)).getText().toString());

        // Bob is third in the stored list, so both intents carry 5550102.
        bob.findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550102", call.getDataString());
        bob.findViewById(R.id.btn_block).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("sms:5550102",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }
}
