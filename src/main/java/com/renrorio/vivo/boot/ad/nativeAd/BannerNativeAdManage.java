package com.renrorio.vivo.boot.ad.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.event.report.AdEventReportUtils;
import com.eventapi.report.EventApiType;
import com.eventapi.report.EventUtils;
import com.htxd.behavioreventvivo.ActualTimeEventReportUtils;
import com.htxd.behavioreventvivo.EventType;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.renrorio.vivo.boot.FakerApp;
import com.renrorio.vivo.boot.ad.utils.CommUtils;
import com.renrorio.vivo.boot.ad.utils.LogUtils;

/**
 * banner 和信息流 一起 放到这里了
 */

public class BannerNativeAdManage {
    private static final String TAG = "BannerNativeAdManage";

    public static final int BANNER_TOP = 1;
    public static final int BANNER_BOTTOM = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());


    private FrameLayout adContent;

    //聚合banner
    private VivoNativeExpressView mVivoNativeExpressView;
    private UnifiedVivoNativeExpressAd mUnifiedVivoNativeExpressAd;

    //单例实现
    private volatile static BannerNativeAdManage mInstance;

    private BannerNativeAdManage() {

    }

    public static BannerNativeAdManage getInstance() {
        if (mInstance == null) {
            synchronized (BannerNativeAdManage.class) {
                if (mInstance == null) {
                    mInstance = new BannerNativeAdManage();
                }
            }
        }
        return mInstance;
    }

    private Activity mActivity;
    private String adId;
    private String adFrom;
    private int type;

    /**
     * 加载聚合jduan广告
     *
     * @param activity 源activity
     * @param adId     广告位id
     * @param adFrom   来源埋点
     */
    public void loadBannerNativeAd(final Activity activity, final String adId, final String adFrom, final int type) {
        destroy();
        mActivity = activity;
        this.adId = adId;
        this.adFrom = adFrom;
        this.type = type;
        //  代码位id
        AdParams.Builder adParamsBuilder = new AdParams.Builder(adId);
        //  设置视频广告播放策略
        adParamsBuilder.setVideoPolicy(2);

        mUnifiedVivoNativeExpressAd = new UnifiedVivoNativeExpressAd(activity, adParamsBuilder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                //  广告加载成功，进行广告渲染展示
                AdEventReportUtils.requestSuccessNativeAd(adId, adFrom);
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeBanner, EventApiType.adLoadSuccessEvent);
                mVivoNativeExpressView = vivoNativeExpressView;
                showAd(activity);
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                //  广告加载失败，error参数表示错误信息
                String errorMsg = error.getMsg();
                if (CommUtils.isEmptyStr(errorMsg)) {
                    errorMsg = "上游没有返回广告错误信息";
                }

                AdEventReportUtils.requestFailNativeAd(adId, adFrom, errorMsg);
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                //  广告点击事件
                AdEventReportUtils.adClickNativeAd(adId, adFrom);
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeBanner, EventApiType.adClickEvent);
                ActualTimeEventReportUtils.behavioralAdEvent(activity, EventType.behavioralNativeAdClickedEvent);
                destroy();
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                //  广告曝光回调
                AdEventReportUtils.adExposedNativeAd(adId, adFrom);
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeBanner, EventApiType.adShowEvent);
                ActualTimeEventReportUtils.behavioralAdEvent(activity, EventType.behavioralNativeAdExposureEvent);
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                //  广告关闭
                destroy();
            }
        });

        AdEventReportUtils.requestStartNativeAd(adId, adFrom);
        //  拉取广告
        mUnifiedVivoNativeExpressAd.loadAd();
        EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeBanner, EventApiType.adLoadEvent);
    }


    /**
     * 销毁
     */
    public void destroy() {

        if (mVivoNativeExpressView != null && mVivoNativeExpressView.getParent() != null) {
            ((ViewGroup) mVivoNativeExpressView.getParent()).removeView(mVivoNativeExpressView);
            mVivoNativeExpressView.destroy();
            mVivoNativeExpressView = null;
        }

        if (adContent != null) {
            adContent.removeAllViews();
            if (adContent.getParent() != null)
                ((ViewGroup) adContent.getParent()).removeView(adContent);
            adContent = null;
        }

    }


    private void showAd(Activity activity) {
        if (activity == null || mVivoNativeExpressView == null)
            return;
        mVivoNativeExpressView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoPlay() {
                LogUtils.e(TAG, "onVideoPlay................");
            }

            @Override
            public void onVideoCompletion() {
                LogUtils.e(TAG, "onVideoCompletion................");
            }

            @Override
            public void onVideoError(VivoAdError errorCode) {
                LogUtils.e(TAG, "onVideoError:" + errorCode.getCode() + "  " + errorCode.getMsg() + adId);
            }

            @Override
            public void onVideoCached() {
                LogUtils.e(TAG, "onVideoCached................");
            }

        });
        adContent = new FrameLayout(activity);
        ((MainActivity) activity).getUnityPlayer().addViewToPlayer(adContent, false);
        if (mVivoNativeExpressView.getParent() != null) {
            ((ViewGroup) mVivoNativeExpressView.getParent()).removeView(mVivoNativeExpressView);
        }
        if (FakerApp.isLoad) {
            mVivoNativeExpressView.setScaleY(0.8f);
            mVivoNativeExpressView.setScaleX(0.8f);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (BANNER_TOP == type) {
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams.setMargins(0, FakerApp.isLoad ? -40 : 0,0,0);
        } else {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.setMargins(0, 0, 0, FakerApp.isLoad ? -40 : 0);
        }

        adContent.addView(mVivoNativeExpressView, layoutParams);

    }

    public void setVisible(int visible) {
        if (adContent == null) return;
        adContent.setVisibility(visible);
    }
}
