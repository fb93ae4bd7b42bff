/* Stand-in for the vivo ad SDK (an ad service that can't be had here): loads a placeholder native ad. */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** Answers on the main thread, after this call has returned. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String id = params.getPositionId();
                if (id == null || id.trim().isEmpty()) {
                    listener.onAdFailed(new VivoAdError(402, "position id is empty"));
                } else {
                    listener.onAdReady(new VivoNativeExpressView(activity, id, listener));
                }
            }
        });
    }
}
