package com.pellanor.phonedialer.sdkad.AMAD;

import com.pellanor.phonedialer.sdkad.Common;

/** The name the screens use for Common's helpers: Comman.isNetworkConnected is Common.isNetworkConnected. */
public class Comman extends Common {
}
