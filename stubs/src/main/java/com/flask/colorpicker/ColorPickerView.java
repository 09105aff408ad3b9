// Stand-in for the colour-picker library, written from this app's calls: a plain dialog of colour
// swatches.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Rows of colour swatches: the initial colour first, then {@code density} evenly spaced hues. The
 * initial colour is selected at first; tapping a swatch selects it and tells the listener.
 */
public class ColorPickerView extends LinearLayout {

    /** Wheel shapes the app asks for; the stand-in draws the same swatch rows for each. */
    public enum WHEEL_TYPE {
        CIRCLE
    }

    private static final int PER_ROW = 5;

    private Integer[] colors;
    private View[] swatches;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int initialColor, int density) {
        super(context);
        setOrientation(VERTICAL);
        float dp = context.getResources().getDisplayMetrics().density;
        setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (8 * dp));

        colors = new Integer[density + 1];
        colors[0] = initialColor;
        for (int i = 0; i < density; i++) {
            colors[i + 1] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        selectedColor = initialColor;

        swatches = new View[colors.length];
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row);
            }
            final int color = colors[i];
            View swatch = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp));
            lp.setMargins((int) (4 * dp), (int) (4 * dp), (int) (4 * dp), (int) (4 * dp));
            swatch.setLayoutParams(lp);
            swatch.setContentDescription(String.format("#%06X", 0xFFFFFF & color));
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    showSelection();
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            swatches[i] = swatch;
            row.addView(swatch);
        }
        showSelection();
    }

    /** Draws each swatch; the selected one gets a thick dark border. */
    private void showSelection() {
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < swatches.length; i++) {
            GradientDrawable d = new GradientDrawable();
            d.setColor(colors[i]);
            if (colors[i] == selectedColor) {
                d.setStroke((int) (4 * dp), Color.DKGRAY);
            } else {
                d.setStroke((int) (1 * dp), Color.LTGRAY);
            }
            swatches[i].setBackground(d);
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return colors;
    }
}
