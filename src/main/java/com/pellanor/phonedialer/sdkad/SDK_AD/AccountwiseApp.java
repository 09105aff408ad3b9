package com.pellanor.phonedialer.sdkad.SDK_AD;

import com.pellanor.phonedialer.sdkad.AppData;

/**
 * An app of the account's own list.
 */
public class AccountwiseApp extends AppData {
}
