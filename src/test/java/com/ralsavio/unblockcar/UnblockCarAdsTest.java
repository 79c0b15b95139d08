/*
 * Checks how UnblockCar's static ad calls show the banner and rectangle, alternate interstitials
 * and rewarded videos between IronSource and Unity, fall back to the other network, and report to
 * the game. Each test resets the static counters and video flag by reflection, builds the
 * activity, then drives the main looper with idleSeconds: a second lets both networks finish
 * loading, while zero runs only the show callbacks already posted. What the game is told is read
 * back, in order, from the cocos2dcpp log, and a missing video from the latest toast.
 */
package com.ralsavio.unblockcar;

import static com.ralsavio.unblockcar.UnblockCarTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UnblockCarAdsTest {
    private final Locale mLocale = Locale.getDefault();
    private UnblockCar mActivity;
    private ViewGroup mContent;

    /** The counters are static: each test starts as a new process would, at the first request. */
    @Before
    public void launch() throws ReflectiveOperationException {
        setCount("showInterstitialCount", 1);
        setCount("showVideoCount", 1);
        // Also static: if an earlier test left it true, every rewarded video request here would be
        // dropped.
        UnblockCar.showingVideo = false;
        // setup() takes the activity through create, start and resume; the ad loads it starts
        // finish only once the main looper has been idled for a second.
        mActivity = Robolectric.buildActivity(UnblockCar.class).setup().get();
        // The tests index this view's children as the game's frame at 0, the banner at 1 and the
        // centred rectangle at 2.
        mContent = mActivity.findViewById(android.R.id.content);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(mLocale);
    }

    private static void setCount(String name, int value) throws ReflectiveOperationException {
        Field count = UnblockCar.class.getDeclaredField(name);
        count.setAccessible(true);
        // The receiver is null because the field is static; a renamed field or a non-int type
        // throws and fails the test.
        count.setInt(null, value);
    }

    private static void idleSeconds(long seconds) {
        // Advances the looper's clock and runs every task due by then: 1 completes the one-second
        // ad loads, 0 runs only tasks due now, such as the zero-delay callbacks of a show.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private static List<String> game() {
        return logs("cocos2dcpp");
    }

    private static String told(int value) {
        return "nativeOnAdRewardDismissed(" + value + ")";
    }

    @Test
    public void showBannerAdShowsAndHidesTheBanner() {
        View banner = mContent.getChildAt(1);
        UnblockCar.showBannerAd(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        UnblockCar.showBannerAd(false);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void showRectAdShowsAndHidesTheCentredRectangle() {
        View rect = mContent.getChildAt(2);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) rect.getLayoutParams()).gravity);
        assertEquals(View.GONE, rect.getVisibility());
        UnblockCar.showRectAd(true);
        assertEquals(View.VISIBLE, rect.getVisibility());
        UnblockCar.showRectAd(false);
        assertEquals(View.GONE, rect.getVisibility());
    }

    @Test
    public void interstitialsAlternateAndTellTheGameWhenClosed() {
        // Trace: with the counter at 1 the first interstitial comes from IronSource, so it is no
        // longer ready while Unity's video still is, and the game is told -1; a second later
        // IronSource has reloaded, and the next request, served by Unity, leaves IronSource ready
        // and uses up the video.
        idleSeconds(1);
        UnblockCar.showInterstitialAd();
        idleSeconds(0);
        assertFalse(IronSource.isInterstitialReady());
        assertTrue(UnityAds.isReady("video"));
        assertEquals(List.of(told(-1)), game());
        idleSeconds(1);
        assertTrue("the next one is loaded on close", IronSource.isInterstitialReady());

        UnblockCar.showInterstitialAd();
        idleSeconds(0);
        assertTrue(IronSource.isInterstitialReady());
        assertFalse(UnityAds.isReady("video"));
        assertEquals(List.of(told(-1), told(-1)), game());
    }

    /**
     * Once everything has loaded, makes the request with the counter at count, then again with
     * the same network first while the ad it just showed loads again.
     */
    private static void requestTwiceAt(String counter, int count, Runnable request)
            throws ReflectiveOperationException {
        idleSeconds(1);
        setCount(counter, count);
        request.run();
        idleSeconds(0);
        // Setting the same count again sends the second request to the same network first, whose
        // ad the first show just used, so it must fall back to the other one.
        setCount(counter, count);
        request.run();
    }

    @Test
    public void interstitialFallsBackToTheOtherNetwork() throws ReflectiveOperationException {
        requestTwiceAt("showInterstitialCount", 1, UnblockCar::showInterstitialAd);
        assertFalse("IronSource is loading again, so Unity shows", UnityAds.isReady("video"));
        idleSeconds(0);
        requestTwiceAt("showInterstitialCount", 2, UnblockCar::showInterstitialAd);
        assertFalse("Unity is loading again, so IronSource shows", IronSource.isInterstitialReady());
    }

    @Test
    public void rewardedVideosAlternateAndGrantTheReward() {
        idleSeconds(1);
        UnblockCar.showRewardedVideoAd();
        // The flag is set as soon as the request is made and cleared only by the show's callbacks,
        // which run at the zero-second idle below.
        assertTrue(UnblockCar.showingVideo);
        idleSeconds(0);
        assertFalse(UnblockCar.showingVideo);
        assertTrue(UnityAds.isReady("rewardedVideo"));
        assertEquals(List.of(told(1)), game());

        UnblockCar.showRewardedVideoAd();
        idleSeconds(0);
        assertFalse(UnblockCar.showingVideo);
        assertFalse(UnityAds.isReady("rewardedVideo"));
        // Skips IronSource's single message; Unity's show is checked only for a reward somewhere
        // among its messages and -1 as the last.
        List<String> unity = game().subList(1, game().size());
        assertTrue(unity.toString(), unity.contains(told(1)));
        assertEquals(told(-1), unity.get(unity.size() - 1));
    }

    @Test
    public void rewardedVideoFallsBackToTheOtherNetwork() throws ReflectiveOperationException {
        requestTwiceAt("showVideoCount", 1, UnblockCar::showRewardedVideoAd);
        assertFalse("IronSource is loading again, so Unity shows", UnityAds.isReady("rewardedVideo"));
        idleSeconds(0);
        requestTwiceAt("showVideoCount", 2, UnblockCar::showRewardedVideoAd);
        assertFalse("Unity is loading again, so IronSource shows", IronSource.isRewardedVideoAvailable());
    }

    @Test
    public void rewardedVideoRequestWhileOneIsPendingIsDropped() {
        idleSeconds(1);
        // No looper time passes between the two requests, so the second finds the flag still set
        // and is dropped: one show, one reward, Unity's placement untouched.
        UnblockCar.showRewardedVideoAd();
        UnblockCar.showRewardedVideoAd();
        idleSeconds(0);
        assertTrue(UnityAds.isReady("rewardedVideo"));
        assertEquals(List.of(told(1)), game());
    }

    private Object listener(String name) throws ReflectiveOperationException {
        Field field = UnblockCar.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(mActivity);
    }

    /** A video that was ready but then fails to show lets the next request through. */
    @Test
    public void rewardedVideoThatFailsToShowDoesNotBlockTheNext() throws ReflectiveOperationException {
        Locale.setDefault(Locale.US);
        // No looper time has passed since setup, so neither network has an ad: a request that gets
        // through ends in the no-video toast, which is how the test shows the failure callback
        // cleared the flag.
        UnblockCar.showingVideo = true;
        ((RewardedVideoListener) listener("mRewardedVideoListener"))
                .onRewardedVideoAdShowFailed(new IronSourceError(520, "Show failed"));
        UnblockCar.showRewardedVideoAd();
        assertEquals("Videos could not be shown right now. Please try again later.", ShadowToast.getTextOfLatestToast());

        UnblockCar.showingVideo = true;
        ((IUnityAdsShowListener) listener("mIUnityAdsShowListener"))
                .onUnityAdsShowFailure("rewardedVideo", UnityAds.UnityAdsShowError.NOT_READY, "Show failed");
        assertFalse(UnblockCar.showingVideo);
    }

    @Test
    public void noVideoAnywhereClearsTheFlagAndSaysSo() {
        Locale.setDefault(Locale.US);
        // Nothing has loaded yet, so neither network has a video to show.
        UnblockCar.showRewardedVideoAd();
        assertFalse(UnblockCar.showingVideo);
        assertEquals("Videos could not be shown right now. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noVideoAnywhereSaysSoInChineseForZh() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        UnblockCar.showRewardedVideoAd();
        assertEquals("暂时没有可播放的广告，请稍后再试！", ShadowToast.getTextOfLatestToast());
    }
}
