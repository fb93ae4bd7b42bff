package com.renrorio.vivo.boot.ad.nativeAd;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public interface NativeAdLoadListener {
    void onNativeAdLoaded(VivoNativeExpressView view);

    void onNativeAdLoadFail(String failReason);
}
