// Stand-in for the IronSource mediation SDK, which the registries here don't serve. Every ad loads
// in one second on the main looper and is watched to the end when shown; the app key is not checked.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static final String TAG = "IronSource";
    private static final long LOAD_MILLIS = 1000;
    private static RewardedVideoListener sRewardedVideoListener;
    private static InterstitialListener sInterstitialListener;
    private static boolean sRewardedVideoAvailable;
    private static boolean sInterstitialReady;

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void init(Activity activity, String appKey) {
        Log.i(TAG, "init: " + activity.getPackageName());
        loadRewardedVideo();
    }

    private static void loadRewardedVideo() {
        sRewardedVideoAvailable = false;
        post(() -> {
            sRewardedVideoAvailable = true;
            sRewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        }, LOAD_MILLIS);
    }

    public static void loadInterstitial() {
        sInterstitialReady = false;
        post(() -> {
            sInterstitialReady = true;
            sInterstitialListener.onInterstitialAdReady();
        }, LOAD_MILLIS);
    }

    public static boolean isInterstitialReady() {
        return sInterstitialReady;
    }

    public static boolean isRewardedVideoAvailable() {
        return sRewardedVideoAvailable;
    }

    public static void showInterstitial() {
        InterstitialListener listener = sInterstitialListener;
        if (!sInterstitialReady) {
            listener.onInterstitialAdShowFailed(new IronSourceError(509, "No interstitial is ready"));
            return;
        }
        sInterstitialReady = false;
        post(() -> {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        }, 0);
    }

    public static void showRewardedVideo() {
        RewardedVideoListener listener = sRewardedVideoListener;
        if (!sRewardedVideoAvailable) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No rewarded video is available"));
            return;
        }
        sRewardedVideoAvailable = false;
        listener.onRewardedVideoAvailabilityChanged(false);
        post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
            listener.onRewardedVideoAdClosed();
            loadRewardedVideo();
        }, 0);
    }

    /**
     * The size is ignored in this stub, unlike IronSource, where the banner takes the requested
     * size.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /**
     * The load here always succeeds after a second, so onBannerAdLoadFailed is never called,
     * whereas IronSource reports failed banner loads through it.
     */
    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            if (banner.mBannerListener != null) {
                banner.mBannerListener.onBannerAdLoaded();
            }
        }, LOAD_MILLIS);
    }

    /**
     * Only logs here; in IronSource these calls pass the activity's lifecycle to the SDK.
     */
    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume: " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause: " + activity.getLocalClassName());
    }

    private static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
