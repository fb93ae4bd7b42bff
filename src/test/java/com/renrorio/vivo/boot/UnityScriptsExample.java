/*
 * Runs, as a Robolectric test with no assertions, the calls a game script would make: it loads a
 * bottom banner and a floating icon, and it loads an interstitial that is shown from inside its
 * own load callback. After one idle it prints the activity's view tree and the report lines logged
 * under the three reporting tags, so the result is read from standard output.
 */
package com.renrorio.vivo.boot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.boot.faker.MainActivity;
import com.renrorio.vivo.boot.ad.nativeAd.BannerNativeAdManage;
import com.renrorio.vivo.boot.ad.nativeAd.IconNativeManager;
import com.renrorio.vivo.boot.ad.nativeAd.NativeAdLoadListener;
import com.renrorio.vivo.boot.ad.nativeAd.NativeAdShowListener;
import com.renrorio.vivo.boot.ad.nativeAd.NativeInsertAdManage;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The start: launches MainActivity and does what the game's Unity scripts do.
 * Run it with: mvn -B test -Dtest=UnityScriptsExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptsExample {

    @Test
    public void run() {
        // setup takes the activity through create, start and resume, so onCreate has already set
        // the UnityPlayer as its content.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BannerNativeAdManage.getInstance().loadBannerNativeAd(activity, "banner-1", "unity", BannerNativeAdManage.BANNER_BOTTOM);
        IconNativeManager.getInstance().loadAd(activity, "icon-1", "unity");
        NativeInsertAdManage.getInstance().loadNativeAd(activity, "inters-1", "unity", new NativeAdLoadListener() {
            @Override
            public void onNativeAdLoaded(VivoNativeExpressView view) {
                // The show is called inside the load callback, so it happens during the idle
                // below, on the main thread.
                NativeInsertAdManage.getInstance().showAd(activity, view, new NativeAdShowListener() {
                    @Override
                    public void onClose() {
                        System.out.println("interstitial closed");
                    }

                    @Override
                    public void onAdShow() {
                        System.out.println("interstitial shown");
                    }

                    @Override
                    public void onAdClicked() {
                        System.out.println("interstitial clicked");
                    }

                    @Override
                    public void onError(String failReason) {
                        System.out.println("interstitial error: " + failReason);
                    }
                });
            }

            @Override
            public void onNativeAdLoadFail(String failReason) {
                System.out.println("interstitial failed: " + failReason);
            }
        });
        // A single idle runs all three posted load answers and the show inside one of them; the
        // clock does not move, so no timed work runs.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("\nThe activity's content, the Unity player in it:");
        print(activity.findViewById(android.R.id.content), "  ");
        System.out.println("\nReported ad events:");
        // ShadowLog keeps every logged line in order, and only the three tags that carry ad
        // reports are printed.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (Arrays.asList("AdEventReport", "EventApi", "BehaviorEvent").contains(item.tag)) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }

    /**
     * Prints one line per view with its class, id name, text, scale, position and size, then
     * recurses into the children two spaces deeper.
     */
    private static void print(View view, String indent) {
        // Only positive ids are looked up by name, so views with no id print none.
        String id = view.getId() > 0 ? " @" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Scale is shown only when it differs from 1, so an unscaled view prints no scale.
        String scale = view.getScaleX() != 1f ? " scale " + view.getScaleX() : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + scale
                + " at " + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
