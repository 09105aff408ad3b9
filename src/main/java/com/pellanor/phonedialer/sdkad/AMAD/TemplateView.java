/*
 * Minimal view for an AdMob unified native ad, built in code: a white vertical box with one black
 * TextView per text asset.
 */
package com.pellanor.phonedialer.sdkad.AMAD;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Shows a loaded AdMob native ad: its headline, body and call to action as plain text lines. */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        // Clears earlier content first, so setting a new ad replaces the old box rather than
        // stacking a second one.
        removeAllViews();
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        // Always three lines in this order; an asset the ad lacks comes back null and leaves its
        // line empty.
        String[] lines = {nativeAd.getHeadline(), nativeAd.getBody(), nativeAd.getCallToAction()};
        for (String line : lines) {
            TextView text = new TextView(getContext());
            text.setTextColor(Color.BLACK);
            text.setText(line);
            box.addView(text);
        }
        addView(box);
    }
}
