/*
 * Exercises the home screen's contacts page end to end. Contacts are written through
 * SharedPrefApi, and a ContactsProviderStub is registered under the contacts authority so adds and
 * deletes reach a local provider. MainActivity is built and the main looper is idled before any
 * view is read. The helpers read state three ways: shown() from the fragment's static adapter,
 * saved() from the stored list with a * marking favourites, and lookup() from the provider by
 * number. Row helpers find holders by adapter position, so they only reach rows that are currently
 * laid out.
 */
package com.pellanor.phonedialer.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.SplashExit.Activity.MainActivity;
import com.pellanor.phonedialer.Util.Constant;
import com.pellanor.phonedialer.Util.Contact;
import com.pellanor.phonedialer.Util.SharedPrefApi;
import com.pellanor.phonedialer.act.AddContact;
import com.pellanor.phonedialer.adapter.NewConAdapter;
import com.pellanor.phonedialer.stubs.ContactsProviderStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The contacts page of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {
    /**
     * Set by start(). Every row and view helper reads from it, so start() must run first.
     */
    private MainActivity activity;

    @Before
    public void reset() {
        // Both are static and outlive an activity, so without this reset one test's contacts or
        // adapter would carry into the next.
        Constant.contact_array = new ArrayList<>();
        ContactsFragment.adapter = null;
        // Registers the stub under ContactsContract.AUTHORITY so the app's inserts and deletes go
        // to it and lookup() can count what remains.
        Robolectric.buildContentProvider(ContactsProviderStub.class).create(ContactsContract.AUTHORITY);
    }

    /** How many provider contacts have this number. */
    private static int lookup(String number) {
        // Uses the PhoneLookup filter URI with the number encoded as one path segment. The row
        // count is the number of matches, and the cursor is closed before returning.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), null, null, null, null);
        int count = c.getCount();
        c.close();
        return count;
    }

    private static List<String> saved() {
        List<String> names = new ArrayList<>();
        for (Contact c : SharedPrefApi.getUsers(RuntimeEnvironment.getApplication())) {
            // Appends * to a favourite's name, so a favourite bob reads "bob*" and stored order
            // and favourite state are compared in one list.
            names.add(c.getName() + (c.getfav() ? "*" : ""));
        }
        return names;
    }

    /** Saves contacts named so, numbered 5550100, 5550101... */
    private static void save(String... names) {
        ArrayList<Contact> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Contact c = new Contact();
            c.setName(names[i]);
            // Numbers follow argument order, so the second name gets 5550101; tests use this to
            // tell which contact a call, message or delete targeted.
            c.setNumber(String.valueOf(5550100 + i));
            list.add(c);
        }
        SharedPrefApi.save_User_To_Shared_Prefs(RuntimeEnvironment.getApplication(), list);
    }

    private static void idle() {
        // Runs every queued main-thread task, so posted list and layout updates are done before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles after setup so any work the activity posted during creation has run.
        idle();
    }

    /**
     * Switches pages without animation and idles. Moving to page 1 and back to 0 is how a test
     * makes the contacts page show contacts saved after start().
     */
    private void showPage(int page) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.contacts_list);
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's current backing list, which after a search holds only the matching
        // contacts.
        for (Contact c : ContactsFragment.adapter.contact) {
            names.add(c.getName());
        }
        return names;
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // throws for off-screen positions.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int position, int id) {
        // Clicks the view inside that row, then idles so any update the click posts has been
        // applied.
        row(position).findViewById(id).performClick();
        idle();
    }

    private int panel(int position) {
        // Visibility of the row's action panel, which the info button opens.
        return row(position).findViewById(R.id.dialoglay).getVisibility();
    }

    /** Types into the search box and waits for the filter, which runs off the main thread. */
    private void search(String text) throws InterruptedException {
        // The filter replaces adapter.contact with a new list, so a changed reference shows it has
        // finished. The loop polls every 10 ms for up to 200 tries, about two seconds, idling each
        // time so the result posted back to the main thread is applied.
        NewConAdapter adapter = ContactsFragment.adapter;
        ArrayList<Contact> before = adapter.contact;
        ((EditText) activity.findViewById(R.id.search_filter)).setText(text);
        for (int i = 0; i < 200 && adapter.contact == before; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }

    @Test
    public void listsSavedContactsSortedSearchesAndFastScrolls() throws Exception {
        start();
        // With nothing saved, the page shows its empty message and hides the list container.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_contact).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_contacts).getVisibility());

        save("November", "alpha", "Bravo", "charlie", "Delta", "echo", "Foxtrot", "golf", "Hotel", "india",
                "Juliett", "kilo", "Lima", "mike", "Oscar", "papa", "Quebec", "romeo", "Sierra", "tango");
        showPage(1);
        showPage(0);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_no_contact).getVisibility());
        // Sorted ignoring case: "alpha" comes before "Bravo", and "November", saved first, lands
        // between "mike" and "Oscar".
        assertEquals(Arrays.asList("alpha", "Bravo", "charlie", "Delta", "echo", "Foxtrot", "golf", "Hotel",
                "india", "Juliett", "kilo", "Lima", "mike", "November", "Oscar", "papa", "Quebec", "romeo",
                "Sierra", "tango"), shown());
        assertEquals("alpha", ((TextView) list().getChildAt(0).findViewById(R.id.contact_name)).getText().toString());

        // A touch at the foot of the scroller goes to the last contact and shows its letter.
        View scroller = activity.findViewById(R.id.fastscroll);
        long now = SystemClock.uptimeMillis();
        // A touch one pixel above the scroller's bottom maps to the last of the 20 contacts, index
        // 19, "tango". The bubble, the scroller's first child, shows its letter "t".
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5,
                scroller.getHeight() - 1, 0));
        idle();
        assertEquals(19, ((LinearLayoutManager) list().getLayoutManager()).findLastVisibleItemPosition());
        TextView bubble = (TextView) ((ViewGroup) scroller).getChildAt(0);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("t", bubble.getText().toString());

        // An opened row's panel closes when the list recycles it.
        click(17, R.id.info);
        assertEquals(View.VISIBLE, panel(17));
        // Calls the adapter's recycle hook directly with the row's holder, as the RecyclerView
        // does when a row leaves the screen.
        ContactsFragment.adapter.onViewRecycled((NewConAdapter.MyViewHolder) list().findViewHolderForAdapterPosition(17));
        assertEquals(View.GONE, panel(17));

        // Rows that scrolling binds leave the open row tracked: opening another closes it, and
        // one tap closes that one again.
        LinearLayoutManager rows = (LinearLayoutManager) list().getLayoutManager();
        // Each scroll moves up by row 18's height, about one row, so each one binds a row that was
        // above the screen.
        int open = 18;
        int height = row(open).getHeight();
        click(open, R.id.info);
        list().scrollBy(0, -height);
        idle();
        int top = rows.findFirstVisibleItemPosition();
        click(top, R.id.info);
        assertEquals(View.GONE, panel(open));
        assertEquals(View.VISIBLE, panel(top));
        list().scrollBy(0, -height);
        idle();
        click(top, R.id.info);
        assertEquals(View.GONE, panel(top));

        // "AR" matches ignoring case anywhere in the name: "chARlie" and "OscAR", and none of the
        // other eighteen. The RecyclerView then lays out just those two rows.
        search("AR");
        assertEquals(Arrays.asList("charlie", "Oscar"), shown());
        assertEquals(2, list().getChildCount());
    }

    @Test
    public void rowPanelCallsMessagesFavouritesAndDeletes() {
        // Both contacts go into the provider as well as the stored list so deletes can be checked
        // through lookup(). The sorted list puts Alice at 0 and bob at 1.
        ContactsProviderStub.addContact(RuntimeEnvironment.getApplication().getContentResolver(), "bob", "5550100");
        ContactsProviderStub.addContact(RuntimeEnvironment.getApplication().getContentResolver(), "Alice", "5550101");
        save("bob", "Alice");
        start();

        // Only one panel is open at a time: opening row 1 closes row 0, and tapping an open row's
        // info again closes it.
        click(0, R.id.info);
        assertEquals(View.VISIBLE, panel(0));
        click(1, R.id.info);
        assertEquals(View.GONE, panel(0));
        assertEquals(View.VISIBLE, panel(1));
        click(1, R.id.info);
        assertEquals(View.GONE, panel(1));

        // Without CALL_PHONE the call button does not dial but requests that permission. Once it
        // is granted, the same button dials bob's 5550100 with ACTION_CALL.
        click(1, R.id.btn_call);
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(activity).getNextStartedActivity().getAction()));
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(1, R.id.btn_call);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());

        // The btn_block button sends a message: a SENDTO intent to sms:5550100, wrapped in a
        // chooser.
        click(1, R.id.btn_block);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:5550100", sms.getDataString());

        // The image is taken before clicking, and the same view is checked after each toggle. Each
        // toggle swaps the drawable between ic_fav and ic_unfav and rewrites bob's stored flag.
        ImageView fav = row(1).findViewById(R.id.btn_fav);
        click(1, R.id.btn_fav);
        assertEquals(R.drawable.ic_fav, shadowOf(fav.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("Alice", "bob*"), saved());
        click(1, R.id.btn_fav);
        assertEquals(R.drawable.ic_unfav, shadowOf(fav.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("Alice", "bob"), saved());

        // Deleting row 0, Alice, removes her number from the provider, the adapter, the laid-out
        // rows and the stored list, while bob's provider entry stays.
        assertEquals(1, lookup("5550101"));
        click(0, R.id.btn_del);
        assertEquals(0, lookup("5550101"));
        assertEquals(1, lookup("5550100"));
        assertEquals(Arrays.asList("bob"), shown());
        assertEquals(1, list().getChildCount());
        assertEquals(Arrays.asList("bob"), saved());
    }

    @Test
    public void addContactSavesWhatTheListShowsAndRefusesAnEmptyField() {
        save("bob");
        start();
        // The add button launches AddContact, and the form is built from that exact intent so its
        // result can be routed back to the home screen.
        activity.findViewById(R.id.addcontact).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddContact.class.getName(), started.getComponent().getClassName());
        AddContact form = Robolectric.buildActivity(AddContact.class, started).setup().get();

        ((EditText) form.findViewById(R.id.edt_name)).setText("alice");
        // With only the name filled, save shows a toast, keeps the form open and stores nothing.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("Enter name and number", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(Arrays.asList("bob"), saved());

        ((EditText) form.findViewById(R.id.edt_number)).setText("5550199");
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(form.isFinishing());
        // Hands the form's result code and intent to the home screen as if the form had returned.
        // The list then puts "alice" before "bob", and the provider gains 5550199.
        shadowOf(activity).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
        assertEquals(Arrays.asList("alice", "bob"), shown());
        assertEquals(2, list().getChildCount());
        assertEquals(1, lookup("5550199"));
    }

    /** Favouriting or deleting while a search is typed keeps the contacts the search hides. */
    @Test
    public void favouriteAndDeleteDuringASearchKeepTheHiddenContacts() throws Exception {
        save("Anna", "Dan", "Zoe");
        start();
        search("an");
        assertEquals(Arrays.asList("Anna", "Dan"), shown());
        // Positions here count within the filtered list: 0 is Anna, 1 is Dan.
        click(0, R.id.info);
        click(0, R.id.btn_fav);
        click(1, R.id.info);
        click(1, R.id.btn_del);
        // The stored list still holds Zoe, hidden by the search, and Anna now carries the
        // favourite mark.
        assertEquals(Arrays.asList("Anna*", "Zoe"), saved());
        search("");
        assertEquals(Arrays.asList("Anna", "Zoe"), shown());
    }
}
