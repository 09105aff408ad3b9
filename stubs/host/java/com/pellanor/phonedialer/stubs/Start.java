/*
 * The start: runs the app in Robolectric, its host, the way a phone starts it. It runs the stand-in
 * promo server, registers the stand-in contacts provider with a few contacts, starts the launcher
 * activity that the manifest declares, lets the main looper's time pass and prints each activity it
 * reaches. It checks nothing.
 */
package com.pellanor.phonedialer.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;


import com.pellanor.phonedialer.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) throws Exception {
        PromoServer server = new PromoServer();
        server.start(PromoServer.DEFAULT_PORT);
        Result result = JUnitCore.runClasses(Start.class);
        server.stop();
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(ContactsProviderStub.class).create("com.android.contacts");
        ContactsProviderStub.addContact(context.getContentResolver(), "Alice Smith", "5550101");
        ContactsProviderStub.addContact(context.getContentResolver(), "bob Jones", "5550102");
        ContactsProviderStub.addContact(context.getContentResolver(), "Carol White", "5550103");

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(context, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("reached " + activity.getClass().getName());
        for (int step = 0; step < 100; step++) {
            // Real time for the promo server's answer, and the main looper's time for the delays.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("reached " + activity.getClass().getName());
            // The user taps Skip on the promoted apps.
            View skip = activity.findViewById(R.id.btn_skip);
            if (skip != null) {
                skip.performClick();
            }
        }
    }
}
