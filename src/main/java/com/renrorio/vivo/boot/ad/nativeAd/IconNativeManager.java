package com.renrorio.vivo.boot.ad.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.event.report.AdEventReportUtils;
import com.eventapi.report.EventApiType;
import com.eventapi.report.EventUtils;
import com.htxd.behavioreventvivo.ActualTimeEventReportUtils;
import com.htxd.behavioreventvivo.EventType;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;
import com.renrorio.vivo.boot.ad.utils.CommUtils;
import com.renrorio.vivo.boot.ad.utils.LogUtils;

import java.lang.ref.WeakReference;

import org.trade.saturn.stark.core.base.Const;

/**
 * icon 和 图文信息流
 */
public class IconNativeManager {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UnifiedVivoFloatIconAd vivoFloatIconAd;
    private WeakReference<Activity> mRef;
    private String adId;
    private String adFrom;
    //单例实现
    private volatile static IconNativeManager mInstance;

    private IconNativeManager() {

    }

    public static IconNativeManager getInstance() {
        if (mInstance == null) {
            synchronized (IconNativeManager.class) {
                if (mInstance == null) {
                    mInstance = new IconNativeManager();
                }
            }
        }
        return mInstance;
    }


    public void loadAd(final Activity activity, final String adId, final String adFrom) {
        this.mRef = new WeakReference<>(activity);
        this.adId = adId;
        this.adFrom = adFrom;
        destroy();
        //  代码位id
        AdParams.Builder adParamsBuilder = new AdParams.Builder(adId);

        vivoFloatIconAd = new UnifiedVivoFloatIconAd(this.mRef.get(), adParamsBuilder.build(), new UnifiedVivoFloatIconAdListener() {
            /**
             * 广告曝光
             */
            @Override
            public void onAdShow() {
                LogUtils.e(Const.getTag(IconNativeManager.class), "onAdShow");
                AdEventReportUtils.adExposedNativeAd(adId, adFrom);
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeIcon, EventApiType.adShowEvent);
                ActualTimeEventReportUtils.behavioralAdEvent(activity, EventType.behavioralNativeAdExposureEvent);
            }

            /**
             * 广告拉取失败
             * @param error
             */
            @Override
            public void onAdFailed(VivoAdError error) {
                String msg = error.toString();
                if (CommUtils.isEmptyStr(msg)) {
                    msg = "上游没有返回广告错误信息";
                }
                LogUtils.e(Const.getTag(IconNativeManager.class), "onAdFailed=" + msg);
                AdEventReportUtils.requestFailNativeAd(adId, adFrom, msg);
            }


            /**
             * 广告加载成功
             */
            @Override
            public void onAdReady() {
                LogUtils.e(Const.getTag(IconNativeManager.class), "onAdReady");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        vivoFloatIconAd.showAd(mRef.get());
                    }
                });
                AdEventReportUtils.requestSuccessNativeAd(adId, adFrom);
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeIcon, EventApiType.adLoadSuccessEvent);
            }

            /**
             * 广告点击
             */
            @Override
            public void onAdClick() {
                LogUtils.e(Const.getTag(IconNativeManager.class), "onAdClick");
                destroy();
                delayTimeReloadIcon();
                AdEventReportUtils.adClickNativeAd(adId, adFrom);
                EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeIcon, EventApiType.adClickEvent);
                ActualTimeEventReportUtils.behavioralAdEvent(activity, EventType.behavioralNativeAdClickedEvent);

            }

            /**
             * 广告关闭
             * 关闭后延时重新加载下一次展示
             */
            @Override
            public void onAdClose() {
                LogUtils.e(Const.getTag(IconNativeManager.class), "onAdClose");
                destroy();
                delayTimeReloadIcon();

            }
        });
        AdEventReportUtils.requestStartNativeAd(adId, adFrom);
        vivoFloatIconAd.loadAd();
        EventUtils.adEventApi(activity, adId, adFrom, EventApiType.adNativeIcon, EventApiType.adLoadEvent);

    }


    public void destroy() {
        try {
            if (vivoFloatIconAd != null) {
                vivoFloatIconAd.destroy();
                vivoFloatIconAd = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void delayTimeReloadIcon() {
        TaskManager.getInstance().run(new Worker() {
            @Override
            public void work() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = mRef.get();
                        if (activity == null || activity.isFinishing())
                            return;
                        loadAd(activity, adId,adFrom);
                    }
                }, 60000L);//一分钟后重新加载

            }
        });
    }

}
