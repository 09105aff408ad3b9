/*
 * Callback that reports a clicked view and its list position.
 */
package com.pellanor.phonedialer.adapter;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
