/* Stand-in for the event-api report library (its servers can't be had here): each call writes one line to Android's log. */
package com.eventapi.report;

import android.content.Context;
import android.util.Log;

public class EventUtils {
    private static final String TAG = "EventApi";

    public static void adEventApi(Context context, String adId, String adFrom, EventApiType type, EventApiType event) {
        Log.i(TAG, "adEventApi type=" + type + " event=" + event + " adId=" + adId + " adFrom=" + adFrom
                + " context=" + (context == null ? null : context.getClass().getSimpleName()));
    }
}
