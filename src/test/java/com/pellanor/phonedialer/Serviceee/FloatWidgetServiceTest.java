package com.pellanor.phonedialer.Serviceee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.pellanor.phonedialer.act.DialerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The floating dial button over other apps. */
@RunWith(RobolectricTestRunner.class)
public class FloatWidgetServiceTest {

    @Test
    public void showsTheButtonWhichOpensTheKeypadAndGoesWhenStopped() {
        ServiceController<FloatWidgetService> c = Robolectric.buildService(FloatWidgetService.class).create();
        ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) shadowOf(
                (WindowManager) c.get().getSystemService(Context.WINDOW_SERVICE));
        assertEquals(1, wm.getViews().size());
        View button = wm.getViews().get(0);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) button.getLayoutParams()).type);

        button.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialerActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        c.destroy();
        assertTrue(wm.getViews().isEmpty());
    }
}
