// Stand-in for the colour-picker library, written from this app's calls: a plain dialog of colour
// swatches.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * The picker dialog's OK listener: gets the selected colour and every colour the dialog offers.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
