/*
 * Stand-in for the vivo ad SDK (an ad service that can't be had here): a floating icon ad,
 * a small placeholder put over the activity's content, with the click and close of the native placeholder.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class UnifiedVivoFloatIconAd {
    private final AdParams params;
    private UnifiedVivoFloatIconAdListener listener;
    private VivoNativeExpressView iconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    /** Answers on the main thread, after this call has returned. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                String id = params.getPositionId();
                if (id == null || id.trim().isEmpty()) {
                    listener.onAdFailed(new VivoAdError(402, "position id is empty"));
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    public void showAd(Activity target) {
        if (listener == null || target == null) return;
        iconView = new VivoNativeExpressView(target, params.getPositionId(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView view) {
            }

            @Override
            public void onAdFailed(VivoAdError error) {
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
        ViewGroup content = target.findViewById(android.R.id.content);
        content.addView(iconView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** Takes the icon away and stops its callbacks. */
    public void destroy() {
        listener = null;
        if (iconView != null) iconView.destroy();
        iconView = null;
    }
}
