/*
 * Drives DialerActivity through its views under Robolectric and checks number entry, calling, key
 * sounds, the first-launch contact import and the toolbar icons. setUp resets the static
 * Constant.contact_array and registers ContactsProviderStub under the contacts authority, which
 * gives the import something to read. start() builds the activity and idles the main looper so
 * work posted during startup has finished before any assertion. Results are read from the static
 * DialerActivity.editnum, the activity shadow's permission requests and started intents,
 * ShadowToast, the TextToSpeech and ToneGenerator shadows, and SharedPrefApi.
 */
package com.pellanor.phonedialer.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pellanor.phonedialer.MyThemeActivity;
import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.SplashExit.Activity.MainActivity;
import com.pellanor.phonedialer.Util.Constant;
import com.pellanor.phonedialer.Util.Contact;
import com.pellanor.phonedialer.Util.SharedPrefApi;
import com.pellanor.phonedialer.sdkad.AMAD.Comman;
import com.pellanor.phonedialer.sdkad.AppPrefs;
import com.pellanor.phonedialer.stubs.ContactsProviderStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.ArrayList;

/** The keypad: entry, call, key sounds, first-launch import and its navigation icons. */
@RunWith(RobolectricTestRunner.class)
public class DialerActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static and shared across tests, so each test starts from an empty list.
        Constant.contact_array = new ArrayList<>();
        // Without a provider under this authority the app's contact queries have nothing to
        // resolve to.
        Robolectric.buildContentProvider(ContactsProviderStub.class).create("com.android.contacts");
    }

    private DialerActivity start() {
        DialerActivity a = Robolectric.buildActivity(DialerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Clicks the views in the given order; an id missing from the layout makes findViewById return
     * null and the click throw.
     */
    private static void tap(View root, int... ids) {
        for (int id : ids) {
            root.findViewById(id).performClick();
        }
    }

    @Test
    public void keysBuildTheNumberBackspaceRemovesAndLongPressClears() {
        DialerActivity a = start();
        View root = a.getWindow().getDecorView();
        tap(root, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven,
                R.id.eight, R.id.nine, R.id.star, R.id.zero, R.id.hash);
        assertEquals("123456789*0#", DialerActivity.editnum.getText().toString());
        // Backspace drops only the last character, "#"; the long press below empties the field.
        tap(root, R.id.backspace);
        assertEquals("123456789*0", DialerActivity.editnum.getText().toString());
        root.findViewById(R.id.backspace).performLongClick();
        assertEquals("", DialerActivity.editnum.getText().toString());
    }

    @Test
    public void callButtonAsksForPermissionRefusesEmptyAndCallsTheNumber() {
        DialerActivity a = start();
        View root = a.getWindow().getDecorView();
        // CALL_PHONE is not granted yet, so pressing call asks for it; the started intent is
        // checked only to be something other than ACTION_CALL.
        tap(root, R.id.five, R.id.hash, R.id.dialbutton);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(a).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Clears the "5#" entered above, leaving an empty number.
        root.findViewById(R.id.backspace).performLongClick();
        tap(root, R.id.dialbutton);
        assertEquals("Enter number First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        tap(root, R.id.zero, R.id.seven, R.id.dialbutton);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:07", call.getData().toString());

        // The field is not cleared after a call, so "*#0#" is appended to "07"; the decoded
        // scheme-specific part is compared, so how "#" is encoded in the URI does not matter.
        tap(root, R.id.star, R.id.hash, R.id.zero, R.id.hash, R.id.dialbutton);
        assertEquals("07*#0#", shadowOf(a).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void keySoundIsTheSpokenKeyTheToneOrNothing() {
        DialerActivity a = start();
        View root = a.getWindow().getDecorView();
        // Tone history is static, so it is cleared before counting.
        ShadowToneGenerator.reset();

        // Sound and word sound both on: the key is spoken as a word and no tone plays.
        SharedPrefApi.setsound(true);
        SharedPrefApi.setwordsound(true);
        tap(root, R.id.eight);
        assertEquals("eight", shadowOf(a.textToSpeech).getLastSpokenText());
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());

        shadowOf(a.textToSpeech).clearLastSpokenText();
        // Word sound off: one tone plays and nothing is spoken.
        SharedPrefApi.setwordsound(false);
        tap(root, R.id.two);
        assertNull(shadowOf(a.textToSpeech).getLastSpokenText());
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());

        // Sound off overrides word sound: nothing is spoken and the tone count stays at 1.
        SharedPrefApi.setsound(false);
        SharedPrefApi.setwordsound(true);
        tap(root, R.id.three);
        assertNull(shadowOf(a.textToSpeech).getLastSpokenText());
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void firstStartImportsThePhoneContactsWithANumberOnce() {
        // "bob" is added before "Ann" and "Nobody" has an empty number; the saved list holds only
        // the two with numbers, with Ann first and bob second.
        ContactsProviderStub.addContact(app.getContentResolver(), "bob", "555 2");
        ContactsProviderStub.addContact(app.getContentResolver(), "Ann", "555 1");
        ContactsProviderStub.addContact(app.getContentResolver(), "Nobody", "");
        start();
        ArrayList<Contact> saved = SharedPrefApi.getUsers(app);
        assertEquals(2, saved.size());
        assertEquals("Ann", saved.get(0).getName());
        assertEquals("555 2", saved.get(1).getNumber());
        assertEquals(2, Constant.contact_array.size());

        // A second start must not import again: both the list and the stored users stay at 2.
        start();
        assertEquals(2, Constant.contact_array.size());
        assertEquals(2, SharedPrefApi.getUsers(app).size());
    }

    @Test
    public void iconsOpenContactsSettingsAndThemeWithAdsOffAndThroughTheAmAdStep() {
        AppPrefs prefs = new AppPrefs(app);
        // Parallel arrays: tapping icons[i] must start expected[i].
        Class<?>[] expected = {MainActivity.class, SettingActivity.class, MyThemeActivity.class};
        int[] icons = {R.id.action_contact, R.id.action_setting, R.id.action_theme};
        // Each icon must reach the same screen with ads off and with ads on at AM priority.
        for (String onoff : new String[]{"off", "on"}) {
            prefs.setonoff(onoff);
            prefs.setAd_Priority("AM");
            DialerActivity a = start();
            for (int i = 0; i < icons.length; i++) {
                a.findViewById(icons[i]).performClick();
                Intent next = shadowOf(a).getNextStartedActivity();
                // The onoff value is the failure message, naming the pass that failed.
                assertEquals(onoff, expected[i].getName(), next.getComponent().getClassName());
            }
        }
        // Confirms that Comman.isNetworkConnected reported true during these runs.
        assertTrue(Comman.isNetworkConnected(app));
    }
}
