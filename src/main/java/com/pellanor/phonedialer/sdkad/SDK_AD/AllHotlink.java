package com.pellanor.phonedialer.sdkad.SDK_AD;

import com.pellanor.phonedialer.sdkad.AppData;

/**
 * A hotlink app of the promo list; these go first.
 */
public class AllHotlink extends AppData {
}
