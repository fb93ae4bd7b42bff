/*
 * Stand-in for the vivo ad SDK (an ad service that can't be had here): a floating icon ad,
 * loaded as the native placeholder box and shown as a small square of it over the activity's content,
 * with its click and close.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class UnifiedVivoFloatIconAd {
    private final UnifiedVivoNativeExpressAd nativeAd;
    private UnifiedVivoFloatIconAdListener listener;
    private VivoNativeExpressView iconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener iconListener) {
        this.listener = iconListener;
        this.nativeAd = new UnifiedVivoNativeExpressAd(activity, params, new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView view) {
                if (listener == null) return;
                iconView = view;
                listener.onAdReady();
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                if (listener != null) listener.onAdFailed(error);
            }

            @Override
            public void onAdClick(VivoNativeExpressView view) {
                if (listener != null) listener.onAdClick();
            }

            @Override
            public void onAdShow(VivoNativeExpressView view) {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onAdClose(VivoNativeExpressView view) {
                if (listener != null) listener.onAdClose();
            }
        });
    }

    /** Answers on the main thread, after this call has returned. */
    public void loadAd() {
        nativeAd.loadAd();
    }

    public void showAd(Activity target) {
        if (iconView == null || target == null) return;
        ViewGroup content = target.findViewById(android.R.id.content);
        int size = Math.round(80 * target.getResources().getDisplayMetrics().density);
        iconView.getChildAt(0).setPadding(0, 0, 0, 0);
        content.addView(iconView, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** Takes the icon away and stops its callbacks. */
    public void destroy() {
        listener = null;
        if (iconView != null) iconView.destroy();
        iconView = null;
    }
}
