/*
 * Drives the settings screen through Robolectric, clicking its switches and checking both the
 * views and what SharedPrefApi then reports, so each switch is tied to its stored flag. Each test
 * builds fresh screens with start(). A second screen built after the clicks shows that what the
 * first one saved is read back on creation. The floating-dialer tests set the overlay permission
 * through ShadowSettings before clicking, then read the started or stopped service and the started
 * activity from the Robolectric shadows.
 */
package com.pellanor.phonedialer.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import com.pellanor.phonedialer.R;
import com.pellanor.phonedialer.Serviceee.FloatWidgetService;
import com.pellanor.phonedialer.Util.SharedPrefApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

/** The settings screen's sound switches and the floating-dialer switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Runs the full create, start and resume lifecycle, so the screen has read the stored settings
     * and wired its listeners before a test touches it.
     */
    private SettingActivity start() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Looks up a view by id; findViewById's generic return is narrowed to Switch here.
     */
    private static Switch sw(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void soundSwitchShowsItsOptionsAndWordAndToneStayExclusive() {
        SettingActivity a = start();
        View soundlay = a.findViewById(R.id.soundlay);
        assertEquals(View.VISIBLE, soundlay.getVisibility());
        // With default settings the tone switch starts checked, the state the word and tone checks
        // below begin from.
        assertTrue(sw(a, R.id.switchtone).isChecked());

        // Word and tone behave as a pair: turning word on unchecks tone and stores word sound as
        // true, turning it off rechecks tone and stores false, and clicking tone off turns word
        // back on.
        sw(a, R.id.switchword).performClick();
        assertFalse(sw(a, R.id.switchtone).isChecked());
        assertTrue(SharedPrefApi.getwordsound());
        sw(a, R.id.switchword).performClick();
        assertTrue(sw(a, R.id.switchtone).isChecked());
        assertFalse(SharedPrefApi.getwordsound());
        sw(a, R.id.switchtone).performClick();
        assertTrue(sw(a, R.id.switchword).isChecked());
        assertTrue(SharedPrefApi.getwordsound());

        // Turning sound off hides the whole options layout and stores sound as false.
        sw(a, R.id.switchsound).performClick();
        assertEquals(View.GONE, soundlay.getVisibility());
        assertFalse(SharedPrefApi.getsound());

        // A new screen shows what was saved.
        assertEquals(View.GONE, start().findViewById(R.id.soundlay).getVisibility());
        // Sound is turned back on from the first screen, and the next screen still shows word on
        // and tone off, so the word choice outlived sound being switched off.
        sw(a, R.id.switchsound).performClick();
        SettingActivity b = start();
        assertTrue(sw(b, R.id.switchword).isChecked());
        assertFalse(sw(b, R.id.switchtone).isChecked());
    }

    @Test
    public void floatDialWithPermissionStartsTheServiceAndClosesOffStopsIt() {
        // The permission is already granted, so clicking the switch goes straight to starting the
        // service.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        SettingActivity a = start();
        // One click stores the flag, starts FloatWidgetService and finishes the settings screen.
        sw(a, R.id.switchfloatdial).performClick();
        assertTrue(SharedPrefApi.getfloatdial(a));
        assertEquals(FloatWidgetService.class.getName(),
                app.getNextStartedService().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // A new screen shows the stored flag as checked, and unchecking it clears the flag and
        // stops FloatWidgetService.
        SettingActivity b = start();
        assertTrue(sw(b, R.id.switchfloatdial).isChecked());
        sw(b, R.id.switchfloatdial).performClick();
        assertFalse(SharedPrefApi.getfloatdial(b));
        assertEquals(FloatWidgetService.class.getName(),
                app.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void floatDialAsksForOverlayPermissionAndStartsOnceGranted() {
        // Without overlay permission, the click opens the system overlay-permission screen for
        // this package instead of starting the service.
        ShadowSettings.setCanDrawOverlays(false);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        SettingActivity a = start();
        ShadowActivity sa = shadowOf(a);
        Switch floatdial = sw(a, R.id.switchfloatdial);

        floatdial.performClick();
        Intent ask = sa.getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:" + a.getPackageName(), ask.getDataString());
        // Back from the system screen without granting: nothing starts.
        sa.receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertNull(app.getNextStartedService());
        assertFalse(SharedPrefApi.getfloatdial(a));

        // Two clicks toggle the switch round again and queue a new permission request, which is
        // taken and answered below.
        floatdial.performClick();
        floatdial.performClick();
        ask = sa.getNextStartedActivity();
        ShadowSettings.setCanDrawOverlays(true);
        // The system overlay screen returns RESULT_CANCELED even when the user grants.
        sa.receiveResult(ask, Activity.RESULT_CANCELED, null);
        // The result code matches the earlier cancelled case and only canDrawOverlays differs, so
        // the screen decides by the permission itself: it stores the flag, starts the service and
        // finishes.
        assertTrue(SharedPrefApi.getfloatdial(a));
        assertEquals(FloatWidgetService.class.getName(),
                app.getNextStartedService().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
