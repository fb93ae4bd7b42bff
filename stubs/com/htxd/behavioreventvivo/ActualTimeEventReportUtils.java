/* Stand-in for the behaviour event library (its servers can't be had here): each call writes one line to Android's log. */
package com.htxd.behavioreventvivo;

import android.content.Context;
import android.util.Log;

public class ActualTimeEventReportUtils {
    private static final String TAG = "BehaviorEvent";

    public static void behavioralAdEvent(Context context, EventType eventType) {
        Log.i(TAG, "behavioralAdEvent event=" + eventType
                + " context=" + (context == null ? null : context.getClass().getSimpleName()));
    }
}
