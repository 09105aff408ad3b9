package com.pellanor.phonedialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanor.phonedialer.Util.SharedPrefApi;
import com.pellanor.phonedialer.Util.comman;
import com.pellanor.phonedialer.act.DialerActivity;
import com.pellanor.phonedialer.stubs.ContactsProviderStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * The theme screen's choices reach the keypad and come back on its next start; the gallery path.
 * Legacy graphics: its typefaces keep their asset path and its MediaStore bitmaps take size hints.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MyThemeActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(ContactsProviderStub.class).create("com.android.contacts");
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void clickRow(Activity a, int list, int position) {
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int checkMark(Activity a, int list, int position) {
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.checked).getVisibility();
    }

    /** Opens the colour picker behind the button, taps its first hue swatch (red) and OK. */
    private static void pickRed(Activity a, int button) {
        a.findViewById(button).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).getChildAt(1).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void presetBackgroundKeyColourAndFontReachTheKeypadAndComeBackOnItsNextStart() throws Exception {
        start(DialerActivity.class, null);
        MyThemeActivity t = start(MyThemeActivity.class, null);
        t.findViewById(R.id.defaultbg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(t, R.id.bglist, 2);

        t.findViewById(R.id.switchforfill).performClick();
        pickRed(t, R.id.colorbutton);

        int mono = Arrays.asList(app.getAssets().list("fonts")).indexOf("DejaVuSansMono.ttf");
        clickRow(t, R.id.rec, mono);
        t.findViewById(R.id.done).performClick();

        int red = BitmapFactory.decodeStream(app.getAssets().open("bg/bg_red.png")).getPixel(0, 0);
        for (int run = 0; run < 2; run++) {
            if (run == 1) {
                start(DialerActivity.class, null);
            }
            Bitmap bg = ((BitmapDrawable) DialerActivity.mainlay.getBackground()).getBitmap();
            assertEquals(red, bg.getPixel(0, 0));
            // The keys share one drawable (the layout gives each its own ring): the filled disc,
            // whose state (shared by the resources) holds the tint.
            Drawable key = DialerActivity.one.getBackground();
            assertSame(key, DialerActivity.hash.getBackground());
            assertSame(app.getDrawable(R.drawable.ic_roundfill).getConstantState(), key.getConstantState());
            ColorStateList tint = ReflectionHelpers.getField(key.getConstantState(), "mTint");
            assertEquals(Color.RED, tint.getDefaultColor());
            assertEquals("fonts/DejaVuSansMono.ttf", shadowOf(DialerActivity.txtone.getTypeface()).getFontDescription().getFamilyName());
        }

        // The theme screen opens again with the chosen background and font checked.
        t = start(MyThemeActivity.class, null);
        t.findViewById(R.id.defaultbg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, checkMark(t, R.id.bglist, 2));
        assertEquals(View.VISIBLE, checkMark(t, R.id.rec, mono));
    }

    @Test
    public void galleryImageOpensCropWhereRotateTurnsItAndDoneSetsAndSavesTheBackground() {
        start(DialerActivity.class, null);
        MyThemeActivity t = start(MyThemeActivity.class, null);
        t.findViewById(R.id.gallerybg).performClick();
        Intent pick = shadowOf(t).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Robolectric's MediaStore getBitmap gives the picked image the size hinted for its Uri.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, 40, 20);
        shadowOf(t).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        Intent crop = shadowOf(t).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(t.isFinishing());
        CropActivity c = start(CropActivity.class, crop);
        c.findViewById(R.id.rotateImage).performClick();
        c.findViewById(R.id.doneCropImage).performClick();

        Bitmap shown = ((BitmapDrawable) DialerActivity.mainlay.getBackground()).getBitmap();
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
        assertNotNull(comman.decodeBase64(SharedPrefApi.getDialpadPhoto()));
        assertTrue(c.isFinishing());
    }

    @Test
    public void transparencyBarSetsTheKeypadAlphaWhichComesBackExceptZeroWhichMeansUnset() {
        start(DialerActivity.class, null);
        SeekBar seek = start(MyThemeActivity.class, null).findViewById(R.id.seek);
        seek.setProgress(51);
        assertEquals(0.2f, DialerActivity.mainlay.getAlpha(), 0.001f);
        start(DialerActivity.class, null);
        assertEquals(0.2f, DialerActivity.mainlay.getAlpha(), 0.001f);

        seek.setProgress(0);
        assertEquals(0f, DialerActivity.mainlay.getAlpha(), 0.001f);
        start(DialerActivity.class, null);
        assertEquals(1f, DialerActivity.mainlay.getAlpha(), 0.001f);
    }

    @Test
    public void backgroundAndTextColourPickersColourTheKeypadAndTheBackgroundIsSaved() {
        start(DialerActivity.class, null);
        MyThemeActivity t = start(MyThemeActivity.class, null);
        pickRed(t, R.id.colorbg);
        assertEquals(Color.RED, ((ColorDrawable) DialerActivity.mainlay.getBackground()).getColor());
        pickRed(t, R.id.colortext);
        assertEquals(Color.RED, DialerActivity.txthash.getCurrentTextColor());
        assertEquals(Color.RED, DialerActivity.editnum.getCurrentTextColor());

        start(DialerActivity.class, null);
        assertTrue(DialerActivity.mainlay.getBackground() instanceof BitmapDrawable);
    }
}
