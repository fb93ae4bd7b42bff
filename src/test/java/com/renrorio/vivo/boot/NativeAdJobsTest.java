/*
 * Drives the banner, floating icon and native interstitial managers against a newly set-up
 * MainActivity, and checks where their ad views land, how they are laid out, what report lines
 * they log and when they go away. Ad loads answer on the main looper after the call returns, so
 * each load is followed by idle(). Methods run in name order and share static state across the
 * process, such as FakerApp.isLoad, AdManager.nativeInsertLoading, the click guard and the
 * managers' getInstance objects. The class is itself the interstitial's load and show listener and
 * records those callbacks in calls.
 */
package com.renrorio.vivo.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.renrorio.vivo.boot.ad.manager.AdManager;
import com.renrorio.vivo.boot.ad.nativeAd.BannerNativeAdManage;
import com.renrorio.vivo.boot.ad.nativeAd.IconNativeManager;
import com.renrorio.vivo.boot.ad.nativeAd.NativeAdLoadListener;
import com.renrorio.vivo.boot.ad.nativeAd.NativeAdShowListener;
import com.renrorio.vivo.boot.ad.nativeAd.NativeInsertAdManage;
import com.renrorio.vivo.boot.ad.utils.CommUtils;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NativeAdJobsTest implements NativeAdLoadListener, NativeAdShowListener {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity, already
     * created and resumed, with its UnityPlayer in place.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private VivoNativeExpressView loaded;
    /**
     * Each callback appends one word and a space, which gives traces such as "loaded show close
     * fail ".
     */
    private final StringBuilder calls = new StringBuilder();

    /**
     * isLoad is static, so without this a test that sets it would leave it true for every later
     * test in the same process.
     */
    @After
    public void reset() {
        FakerApp.isLoad = false;
    }

    @Test
    public void nativeBannerAtEachEdge() {
        FakerApp.isLoad = true;
        BannerNativeAdManage banner = BannerNativeAdManage.getInstance();
        banner.loadBannerNativeAd(activity, "top", "game", BannerNativeAdManage.BANNER_TOP);
        // Runs the posted load answer, which is when the ad view gets added.
        idle();
        // The search walks the player's whole subtree because the ad sits inside a frame added to
        // the player, not directly in the player.
        FrameLayout.LayoutParams top = (FrameLayout.LayoutParams) findAd(activity.getUnityPlayer()).getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, top.gravity);
        assertEquals(-40, top.topMargin);

        banner.loadBannerNativeAd(activity, "bottom", "game", BannerNativeAdManage.BANNER_BOTTOM);
        idle();
        // findAd returns the first ad in child order, so this expects the bottom ad to come ahead
        // of anything left from the top load.
        VivoNativeExpressView ad = findAd(activity.getUnityPlayer());
        FrameLayout.LayoutParams bottom = (FrameLayout.LayoutParams) ad.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, bottom.gravity);
        assertEquals(-40, bottom.bottomMargin);
        assertEquals(0.8f, ad.getScaleX(), 0f);
        assertEquals(0.8f, ad.getScaleY(), 0f);
        // log() joins every line logged under the tag so far, so these checks match any earlier
        // report line, not only the latest one.
        assertTrue(log("AdEventReport").contains("adExposedNativeAd adId=bottom adFrom=game"));
        assertTrue(log("EventApi").contains("type=adNativeBanner event=adShowEvent adId=bottom"));
        assertTrue(log("BehaviorEvent").contains("behavioralNativeAdExposureEvent"));

        // isShown is false if the view or any of its ancestors is not visible, so this passes
        // whichever of them gets hidden.
        banner.setVisible(View.INVISIBLE);
        assertFalse(ad.isShown());
        banner.setVisible(View.VISIBLE);
        // Child 1 of the ad view is its close control, which reports onAdClose to the ad's
        // listener.
        ad.getChildAt(1).performClick();
        assertNull(findAd(activity.getUnityPlayer()));
        // both loads' frames left the player with their ads
        assertEquals(0, activity.getUnityPlayer().getChildCount());

        // A blank position id makes the ad load answer onAdFailed with code 402, so this expects a
        // failure report and no ad.
        banner.loadBannerNativeAd(activity, "", "game", BannerNativeAdManage.BANNER_TOP);
        idle();
        assertTrue(log("AdEventReport").contains("requestFailNativeAd adId= adFrom=game"));
        assertNull(findAd(activity.getUnityPlayer()));
    }

    @Test
    public void floatingIconLoadsAgainAMinuteAfterItsClose() throws InterruptedException {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The icon goes into the activity's content view, not the UnityPlayer, so it is looked up
        // from android.R.id.content.
        IconNativeManager.getInstance().loadAd(activity, "icon", "game");
        idle();
        VivoNativeExpressView icon = findAd(content);
        assertNotNull(icon);
        assertTrue(log("EventApi").contains("type=adNativeIcon event=adShowEvent adId=icon"));

        icon.getChildAt(1).performClick();
        assertNull(findAd(content));
        awaitReloadPost();
        // At 59 s the reload is not yet due; the extra second brings the clock to 60 s and runs
        // it, and idleFor also runs the load answer that it posts, so the icon is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(findAd(content));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(findAd(content));

        // no reload once the activity has finished
        findAd(content).getChildAt(1).performClick();
        activity.finish();
        awaitReloadPost();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(findAd(content));
    }

    /** The reload is posted from the task runner's thread, a minute ahead. */
    private static void awaitReloadPost() throws InterruptedException {
        // Runs pending main-thread work first, so the close has been handled before polling
        // starts.
        idle();
        // The paused main looper's clock does not move while this thread sleeps, so a post made
        // later for 60 s ahead lands at or after due.
        long due = SystemClock.uptimeMillis() + 60000L;
        // Polls until a task at least a minute ahead is queued, and gives up after 500 waits of 10
        // ms, about 5 s of real time.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() < due; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void nativeInterstitialHidesTheBannerWhileShown() {
        FakerApp.isLoad = true;
        // A top banner is loaded first so the test can see the interstitial hide it and then
        // restore it.
        BannerNativeAdManage.getInstance().loadBannerNativeAd(activity, "banner", "game", BannerNativeAdManage.BANNER_TOP);
        idle();
        View banner = findAd(activity.getUnityPlayer());
        NativeInsertAdManage inters = NativeInsertAdManage.getInstance();
        inters.loadNativeAd(activity, "inters", "game", this);
        idle();
        inters.showAd(activity, loaded, this);
        idle();

        assertSame(activity.findViewById(R.id.ad_content_div), loaded.getParent());
        assertEquals(View.VISIBLE, loaded.findViewById(R.id.iv_close).getVisibility());
        assertTrue(AdManager.nativeInsertLoading);
        assertFalse(banner.isShown());
        assertTrue(log("BehaviorEvent").contains("behavioralInsertAdExposureEvent"));
        assertTrue(log("EventApi").contains("type=adNativeInters event=adShowEvent adId=inters"));

        loaded.getChildAt(1).performClick();
        assertNull(loaded.getParent());
        // only the banner's frame is left in the player
        assertEquals(1, activity.getUnityPlayer().getChildCount());
        assertTrue(banner.isShown());
        assertFalse(AdManager.nativeInsertLoading);

        inters.loadNativeAd(activity, "", "game", this);
        idle();
        // The trace is built as follows: loaded and show come from the first load and show, close
        // from the click, and fail from the blank id.
        assertEquals("loaded show close fail ", calls.toString());
        // The trailing space in "adId= " matches only a request-start line with an empty id, not
        // the line for "inters".
        assertFalse(log("AdEventReport").contains("requestStartNativeAd adId= "));
    }

    @Test
    public void rulesTheJobsRestOn() {
        assertTrue(CommUtils.isEmptyStr(null));
        assertTrue(CommUtils.isEmptyStr(" "));
        assertFalse(CommUtils.isEmptyStr("msg"));

        // the click guard is static, and runs after the interstitial's check of it
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertTrue(CommUtils.isClickValid());
        assertFalse(CommUtils.isClickValid());
        // Rejected calls leave lastClickTime alone, so this is 999 ms after the last valid call,
        // which is still under 1000.
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        assertFalse(CommUtils.isClickValid());
        // 1000 ms is not under the interval, so the guard opens again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertTrue(CommUtils.isClickValid());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /**
     * Depth-first search that returns the first VivoNativeExpressView among the group's
     * descendants in child order, or null; the group itself is not checked.
     */
    private static VivoNativeExpressView findAd(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof VivoNativeExpressView) return (VivoNativeExpressView) child;
            if (child instanceof ViewGroup) {
                VivoNativeExpressView found = findAd((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public void onNativeAdLoaded(VivoNativeExpressView view) {
        loaded = view;
        calls.append("loaded ");
    }

    @Override
    public void onNativeAdLoadFail(String failReason) {
        calls.append("fail ");
    }

    @Override
    public void onClose() {
        calls.append("close ");
    }

    @Override
    public void onAdShow() {
        calls.append("show ");
    }

    /**
     * Clicks and show errors add nothing to calls, so the expected trace never contains them.
     */
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onError(String failReason) {
    }
}
