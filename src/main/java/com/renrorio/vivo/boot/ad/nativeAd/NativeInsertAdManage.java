package com.renrorio.vivo.boot.ad.nativeAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.renrorio.vivo.boot.R;
import com.renrorio.vivo.boot.ad.manager.AdManager;
import com.renrorio.vivo.boot.ad.utils.CommUtils;
import com.renrorio.vivo.boot.ad.utils.LogUtils;

import java.lang.ref.WeakReference;

public class NativeInsertAdManage {

    private static final String TAG = "NativeAdvanceManage";

    //高级原生
    private VivoNativeExpressView mVivoNativeExpressView;
    private UnifiedVivoNativeExpressAd mUnifiedVivoNativeExpressAd;
    private NativeAdLoadListener mNativeAdLoadListener;
    private NativeAdShowListener mNativeAdShowListener;

    //单例实现
    private volatile static NativeInsertAdManage mInstance;

    private NativeInsertAdManage() {

    }

    public static NativeInsertAdManage getInstance() {
        if (mInstance == null) {
            synchronized (NativeInsertAdManage.class) {
                if (mInstance == null) {
                    mInstance = new NativeInsertAdManage();
                }
            }
        }
        return mInstance;
    }

    private String adId;
    private String adFrom;
    private WeakReference<Activity> mActivity;
    private View convertView;

    /**
     * 加载聚合原生广告
     *
     * @param activity 源activity
     * @param adId     广告位id
     * @param adFrom   来源埋点
     * @param nativeAdLoadListener  上游数据回调
     */
    public void loadNativeAd(final Activity activity,
                             final String adId,
                             final String adFrom,
                             final NativeAdLoadListener nativeAdLoadListener) {

        this.adId = adId;
        this.adFrom = adFrom;
        this.mActivity = new WeakReference<>(activity);
        init();

        this.mNativeAdLoadListener = nativeAdLoadListener;
        if (TextUtils.isEmpty(adId)) {
            if (nativeAdLoadListener != null)
                nativeAdLoadListener.onNativeAdLoadFail("广告位id为空");
            return;
        }
        LogUtils.e(TAG, "startLoad");
        AdEventReportUtils.requestStartNativeAd(adId, adFrom);
        //  拉取广告
        mUnifiedVivoNativeExpressAd.loadAd();
        EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeInters, EventApiType.adLoadEvent);

    }

    private void init() {

        destroy();

        if (TextUtils.isEmpty(adId))
            return;

        //  代码位id
        AdParams.Builder adParamsBuilder = new AdParams.Builder(adId);
        //  设置视频广告播放策略
        adParamsBuilder.setVideoPolicy(2);
        mUnifiedVivoNativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity.get(), adParamsBuilder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                //  广告加载成功，进行广告渲染展示
                if (mNativeAdLoadListener != null) {
                    if (vivoNativeExpressView != null) {
                        LogUtils.e(TAG, "onAdSuccess：回调到外部去显示");
                        mNativeAdLoadListener.onNativeAdLoaded(vivoNativeExpressView);
                    } else {
                        mNativeAdLoadListener.onNativeAdLoadFail("广告数据对象为空了！");
                    }
                }

                AdEventReportUtils.requestSuccessNativeAd(adId, adFrom);
                EventUtils.adEventApi(mActivity.get(), adId, adFrom, EventApiType.adNativeInters, EventApiType.adLoadSuccessEvent);

            }

            @Override
            public void onAdFailed(VivoAdError error) {
                //  广告加载失败，error参数表示错误信息
                String errorMsg = error.getMsg();
                if (CommUtils.isEmptyStr(errorMsg)) {
                    errorMsg = "上游没有对应错误码";
                }

                LogUtils.e(TAG, "onAdFailed：" + errorMsg);
                if (mNativeAdLoadListener != null) {
                    mNativeAdLoadListener.onNativeAdLoadFail(errorMsg);
                }

                AdEventReportUtils.requestFailNativeAd(adId, adFrom, errorMsg);
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                //  广告点击事件
                if (mNativeAdShowListener != null)
                    mNativeAdShowListener.onAdClicked();

                AdEventReportUtils.adClickNativeAd(adId, adFrom);
                ActualTimeEventReportUtils.behavioralAdEvent(mActivity.get(), EventType.behavioralInsertAdClickedEvent);
                EventUtils.adEventApi(mActivity.get(), adId, adFrom, EventApiType.adNativeInters, EventApiType.adClickEvent);
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                //  广告曝光回调
                LogUtils.e(TAG, "onShow");
                if (mNativeAdShowListener != null)
                    mNativeAdShowListener.onAdShow();

                AdEventReportUtils.adExposedNativeAd(adId, adFrom);
                ActualTimeEventReportUtils.behavioralAdEvent(mActivity.get(), EventType.behavioralInsertAdExposureEvent);
                setBannerVisible(View.INVISIBLE);

                EventUtils.adEventApi(mActivity.get(), adId, adFrom, EventApiType.adNativeInters, EventApiType.adShowEvent);
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                //  广告关闭
                destroy();
                if (mNativeAdShowListener != null)
                    mNativeAdShowListener.onClose();
                setBannerVisible(View.VISIBLE);

            }
        });
    }


    public void showAd(Activity activity, VivoNativeExpressView vivoNativeExpressView,
                       final NativeAdShowListener nativeAdShowListener) {
        if (vivoNativeExpressView == null || activity == null)
            return;
        vivoNativeExpressView.setScaleX(0.8f);
        vivoNativeExpressView.setScaleY(0.8f);
        this.mVivoNativeExpressView = vivoNativeExpressView;
        this.mNativeAdShowListener = nativeAdShowListener;
        FrameLayout adContent = new FrameLayout(activity);
        ((MainActivity) activity).getUnityPlayer().addViewToPlayer(adContent, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        if (convertView != null) {
            if (convertView.getParent() != null) {
                ((ViewGroup) convertView.getParent()).removeView(convertView);
                convertView = null;
            }
        }

        convertView = View.inflate(activity, R.layout.aap_native_centre_layout, null);
        RelativeLayout adContentLayout = convertView.findViewById(R.id.ad_content_div);
        if (adContentLayout != null) {
            adContentLayout.removeAllViews();
            adContentLayout.addView(vivoNativeExpressView);
        }

        View adCloseLayout = View.inflate(activity, R.layout.aap_native_close_layout, null);
        ImageView adClose = adCloseLayout.findViewById(R.id.iv_close);

        if (CommUtils.isClickValid()) {
            adClose.setVisibility(View.VISIBLE);
        } else {
            adClose.setVisibility(View.GONE);
        }

        adClose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                LogUtils.e(TAG, "adClose下载广告");
                return false;
            }
        });

        vivoNativeExpressView.addView(adCloseLayout);
        adContent.addView(convertView, layoutParams);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        vivoNativeExpressView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoError(VivoAdError errorCode) {

            }

            @Override
            public void onVideoCached() {

            }
        });

    }


    /**
     * 销毁
     */
    public void destroy() {

        if (mVivoNativeExpressView != null) {
            ViewGroup parentView = (ViewGroup) mVivoNativeExpressView.getParent();
            if (parentView != null)
                parentView.removeView(mVivoNativeExpressView);

            mVivoNativeExpressView.destroy();
            mVivoNativeExpressView = null;
        }

        if (convertView != null) {
            if (convertView.getParent() != null) {
                ViewGroup adContent = (ViewGroup) convertView.getParent();
                if (adContent.getParent() != null)
                    ((ViewGroup) adContent.getParent()).removeView(adContent);
                adContent.removeView(convertView);
                convertView = null;
            }
        }

    }


    private void setBannerVisible(int visible) {
        AdManager.nativeInsertLoading = visible == View.INVISIBLE;
        if (FakerApp.isLoad) {
            if (visible == View.VISIBLE) {
                FakerApp.isLoadBanner = true;
            } else {
                FakerApp.isLoadBanner = false;
            }
            //  设置显示
            BannerNativeAdManage.getInstance().setVisible(visible);
        }
    }

}
