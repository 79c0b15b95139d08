// Stand-in for the Unity Ads SDK, which the registries here don't serve. It serves the two
// placements of a new Unity game, "video" and "rewardedVideo"; each loads in one second on the main
// looper and is watched to the end when shown. The game id is not checked.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {
    private static final long LOAD_MILLIS = 1000;
    private static final String[] PLACEMENTS = {"video", "rewardedVideo"};
    private static final List<IUnityAdsListener> sListeners = new ArrayList<>();
    private static final Set<String> sReady = new HashSet<>();

    public enum FinishState { COMPLETED }

    /**
     * This enum and UnityAdsInitializationError below have no constants here, unlike Unity Ads,
     * whose enums list its error kinds.
     */
    public enum UnityAdsError {}

    public enum UnityAdsInitializationError {}

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    public static void addListener(IUnityAdsListener listener) {
        sListeners.add(listener);
    }

    /**
     * testMode is ignored in this stub, and initialization always completes, so
     * onInitializationFailed is never called, unlike Unity Ads, which can report a failed
     * initialization.
     */
    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        sReady.clear();
        post(() -> {
            listener.onInitializationComplete();
            for (String placement : PLACEMENTS) {
                ready(placement);
            }
        }, LOAD_MILLIS);
    }

    private static void ready(String placement) {
        sReady.add(placement);
        for (IUnityAdsListener listener : sListeners) {
            listener.onUnityAdsReady(placement);
        }
    }

    public static boolean isReady(String placement) {
        return sReady.contains(placement);
    }

    public static void show(Activity activity, String placement, IUnityAdsShowListener showListener) {
        if (!sReady.remove(placement)) {
            showListener.onUnityAdsShowFailure(placement, UnityAdsShowError.NOT_READY,
                    "Placement " + placement + " is not ready");
            return;
        }
        post(() -> {
            for (IUnityAdsListener listener : sListeners) {
                listener.onUnityAdsStart(placement);
            }
            showListener.onUnityAdsShowStart(placement);
            for (IUnityAdsListener listener : sListeners) {
                listener.onUnityAdsFinish(placement, FinishState.COMPLETED);
            }
            showListener.onUnityAdsShowComplete(placement, UnityAdsShowCompletionState.COMPLETED);
            post(() -> ready(placement), LOAD_MILLIS);
        }, 0);
    }

    private static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
