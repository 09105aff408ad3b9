// Stand-in for the colour-picker library, written from this app's calls: a plain dialog of colour
// swatches.
package com.flask.colorpicker;

/**
 * Told the colour of each swatch the user taps in the picker dialog.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
