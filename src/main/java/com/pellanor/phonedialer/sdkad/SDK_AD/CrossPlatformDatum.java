package com.pellanor.phonedialer.sdkad.SDK_AD;

import com.pellanor.phonedialer.sdkad.AppData;

/**
 * A cross-platform app of the promo list.
 */
public class CrossPlatformDatum extends AppData {
}
