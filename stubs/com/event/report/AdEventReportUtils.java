/* Stand-in for the ad event-report library (its servers can't be had here): each call writes one line to Android's log. */
package com.event.report;

import android.util.Log;

public class AdEventReportUtils {
    private static final String TAG = "AdEventReport";

    public static void requestStartNativeAd(String adId, String adFrom) {
        Log.i(TAG, "requestStartNativeAd adId=" + adId + " adFrom=" + adFrom);
    }

    public static void requestSuccessNativeAd(String adId, String adFrom) {
        Log.i(TAG, "requestSuccessNativeAd adId=" + adId + " adFrom=" + adFrom);
    }

    public static void requestFailNativeAd(String adId, String adFrom, String msg) {
        Log.i(TAG, "requestFailNativeAd adId=" + adId + " adFrom=" + adFrom + " msg=" + msg);
    }

    public static void adClickNativeAd(String adId, String adFrom) {
        Log.i(TAG, "adClickNativeAd adId=" + adId + " adFrom=" + adFrom);
    }

    public static void adExposedNativeAd(String adId, String adFrom) {
        Log.i(TAG, "adExposedNativeAd adId=" + adId + " adFrom=" + adFrom);
    }
}
