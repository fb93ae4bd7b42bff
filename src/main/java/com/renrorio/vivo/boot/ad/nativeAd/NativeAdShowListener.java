package com.renrorio.vivo.boot.ad.nativeAd;

public interface NativeAdShowListener {
    void onClose();

    void onAdShow();

    void onAdClicked();

    void onError(String failReason);
}
