/*
 * Gives a blank-string check and a one-second click guard whose last-click time is shared across
 * the process.
 */
package com.renrorio.vivo.boot.ad.utils;

import android.os.SystemClock;

public class CommUtils {
    private static final long CLICK_INTERVAL = 1000L;
    /**
     * Starting one interval back lets the first call pass even at elapsed time 0, because 0 -
     * (-1000) = 1000 is not under the interval.
     */
    private static long lastClickTime = -CLICK_INTERVAL;

    public static boolean isEmptyStr(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * 防重复点击：距上次有效点击至少一秒才有效
     */
    public static synchronized boolean isClickValid() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL)
            return false;
        lastClickTime = now;
        return true;
    }
}
