/*
 * Holds two process-wide static flags, both false until other code sets them.
 */
package com.renrorio.vivo.boot;

import android.app.Application;

public class FakerApp extends Application {
    public static boolean isLoad = false;
    public static boolean isLoadBanner = false;
}
