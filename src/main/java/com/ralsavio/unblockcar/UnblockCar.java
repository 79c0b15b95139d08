/*
 * Hosts the Cocos2d-x game and connects it to two ad networks (IronSource and Unity Ads), UMeng
 * analytics and the Play in-app review flow. onCreate stores the activity in sInstance, and the
 * static entry points reach the views and SDKs through it, so none of them may run before
 * onCreate. Interstitial and rewarded requests alternate between the two networks by the parity of
 * a counter and fall back to the other network when the chosen one is not ready. Ad callbacks
 * report back into native code through nativeOnAdRewardDismissed on the GL thread. The
 * showingVideo flag spans both SDKs so that only one rewarded video is in flight at a time.
 */
package com.ralsavio.unblockcar;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.misc.Utilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class UnblockCar extends Cocos2dxActivity {
    private static final String TAG = "-----------AppActivity";

    /**
     * Assigned in onCreate and read by every static method except getAdMobBannerHeight, so calling
     * those earlier dereferences null.
     */
    private static UnblockCar sInstance;
    /**
     * Shared by both ad SDKs. It is set when a rewarded video is requested and cleared by the
     * IronSource close or show-failed callback, the Unity finish or show-failure callback, or when
     * no network has a video. While it is true, further rewarded requests are ignored.
     */
    static boolean showingVideo = false;

    // IronsourceAds
    private IronSourceBannerLayout mISBanner, mISRect;
    private static final String IS_APPKEY = "YOUR_IRONSOURCE_APP_KEY";
    private InterstitialListener mInterstitialListener;
    private RewardedVideoListener mRewardedVideoListener;

    // UnityAds
    private static final String UNITYADS_ID = "YOUR_UNITY_GAME_ID";
    /**
     * Unity placement ids passed to isReady and show; onUnityAdsFinish compares the finished zone
     * against the rewarded id to decide whether a reward is due.
     */
    private static final String UNITYADS_INTERSTITIAL = "video";
    private static final String UNITYADS_REWARDEDVIDEO = "rewardedVideo";
    private IUnityAdsListener mIUnityAdsListener;
    private IUnityAdsShowListener mIUnityAdsShowListener;
    /**
     * Starts at 1 and is incremented once per accepted rewarded request, so the first request sees
     * 2 (even) and tries IronSource first, the second sees 3 and tries Unity first.
     */
    private static int showVideoCount = 1;

    // UMeng Analytics
    private static final String UM_APPKEY = "YOUR_UMENG_APP_KEY";
    /**
     * Same alternation for interstitials: it starts at 1, so the first call sees 2 and prefers
     * IronSource.
     */
    private static int showInterstitialCount = 1;
    /**
     * Receives 1 after a rewarded video has earned its reward and -1 after an interstitial closes
     * or any Unity show completes; callers go through the instance wrappers below so it runs on
     * the GL thread.
     */
    public static native void nativeOnAdRewardDismissed(int value);

    static {
        // Loads the native game library when the class loads, before any native method can be
        // called.
        System.loadLibrary("cocos2dcpp");
    }

    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 28 and later the window is laid out full screen into the display cutout; this is
        // set before super.onCreate so it is in place when the base activity builds its views.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_FULLSCREEN);
            getWindow().getAttributes().layoutInDisplayCutoutMode= WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Set before the SDKs start because their callbacks reach the activity through sInstance.
        sInstance = this;

        initIronSourceAds();
        initUnityAds();

        // UMeng's pre-initialisation comes first; initUMSdk then performs the full init with the
        // same key and channel.
        UMConfigure.preInit(this, UM_APPKEY, "android");
        initUMSdk();
    }

    /**
     * A constant, not measured from the loaded banner view.
     */
    public static int getAdMobBannerHeight() {
        return 90;
    }

    /**
     * Visibility changes are posted to the UI thread because the banner views may only be touched
     * there; mISBanner exists once initIronSourceAds has run.
     */
    public static void showBannerAd(final boolean show) {
        Log.i(TAG, "showBannerAd: " + show);
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sInstance.mISBanner.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }


    public static void showRectAd(final boolean show) {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sInstance.mISRect.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static void showInterstitialAd() {
        showInterstitialCount++;
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Even counts try IronSource first, odd counts try Unity first; a successful show
                // returns, otherwise control falls through to the shared fallback below.
                switch (showInterstitialCount % 2) {
                    case 0:
                        if (IronSource.isInterstitialReady()) {
                            IronSource.showInterstitial();
                            return;
                        }
                        break;
                    case 1:
                        if (UnityAds.isReady(UNITYADS_INTERSTITIAL)) {
                            UnityAds.show(sInstance, UNITYADS_INTERSTITIAL, sInstance.mIUnityAdsShowListener);
                            return;
                        }
                        break;
                }
                // The fallback always prefers IronSource regardless of parity, so a Unity miss on
                // an odd count can still be served by IronSource.
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                } else {
                    // Starts a new IronSource load so a later call may find one ready; Unity is
                    // then tried in the meantime, and if neither is ready nothing is shown.
                    sInstance.loadISInterstitial();

                    if (UnityAds.isReady(UNITYADS_INTERSTITIAL)) {
                        UnityAds.show(sInstance, UNITYADS_INTERSTITIAL, sInstance.mIUnityAdsShowListener);
                    }
                }
            }
        });
    }

    public static void showRewardedVideoAd() {
        Log.i(TAG, "-----00------>>showRewardedVideoAd: start");
        // Checked and set on the calling thread before the UI-thread work is posted, so a second
        // request made while one is pending is dropped.
        if (showingVideo) {
            return;
        }
        Log.i(TAG, "-----11------>>showRewardedVideoAd: start");

        showVideoCount++;
        showingVideo = true;

        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same parity choice as for interstitials: even tries IronSource, odd tries Unity,
                // and a miss falls through to the fallback.
                switch (showVideoCount % 2) {
                    case 0:
                        Log.i(TAG, "-----11------>>showRewardedVideoAd: google");
                        if (IronSource.isRewardedVideoAvailable()) {
                            IronSource.showRewardedVideo();
                            return;
                        }
                        break;
                    case 1:
                        Log.i(TAG, "-----11------>>showRewardedVideoAd: unity");
                        if (UnityAds.isReady(UNITYADS_REWARDEDVIDEO)) {
                            UnityAds.show(sInstance, UNITYADS_REWARDEDVIDEO, sInstance.mIUnityAdsShowListener);
                            return;
                        }
                        break;
                }
                if (IronSource.isRewardedVideoAvailable()) {
                    IronSource.showRewardedVideo();
                } else {
                    if (UnityAds.isReady(UNITYADS_REWARDEDVIDEO)) {
                        Log.i(TAG, "-----22------>>showRewardedVideoAd: unity");
                        UnityAds.show(sInstance, UNITYADS_REWARDEDVIDEO, sInstance.mIUnityAdsShowListener);
                    } else {
                        // With no network ready no close or failure callback will ever arrive, so
                        // the flag is cleared here and the user is told in Chinese or English
                        // according to the default locale.
                        Log.i(TAG, "-----22------>>showRewardedVideoAd: end");
                        showingVideo = false;
                        if ("zh".equals(Locale.getDefault().getLanguage())){
                            sInstance.showToast("暂时没有可播放的广告，请稍后再试！");
                        } else {
                            sInstance.showToast("Videos could not be shown right now. Please try again later.");
                        }
                    }
                }
            }
        });
    }

    public static void showTips(final String msg) {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sInstance.showToast(msg);
            }
        });
    }

    /**
     * msg must hold a JSON object; each top-level key is copied into a map sent as a UMeng event,
     * so '{"level":3}' under eventID "win" sends {level=3}. Malformed JSON prints the stack trace
     * and sends no event.
     */
    private static void postMessage(String eventID, String msg) {
        try {
            JSONObject jb = new JSONObject(msg);
            Map<String, Object> map = new HashMap<>();
            Iterator<String> iterator = jb.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, jb.get(key));
            }
            MobclickAgent.onEventObject(sInstance, eventID, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void rateApp() {
        Log.i(TAG, "---------------->>rateApp: ");
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Play review flow takes two steps: requestReviewFlow obtains a ReviewInfo,
                // and only a successful request leads to launchReviewFlow.
                ReviewManager manager = ReviewManagerFactory.create(sInstance);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow(sInstance, reviewInfo);
                        flow.addOnCompleteListener(task1 -> {
                            Log.e("review", "------------->>Successful");
                            // The flow has finished; continue regardless of the result.
                        });
                    } else {
                        // A failed request is only logged, as the hash code of its exception; the
                        // game is not told.
                        Log.e(TAG, "------------------>>>" + task.getException().hashCode());
                    }
                });
            }
        });
    }

    /**
     * Full UMeng initialisation with automatic page collection and process-event tracking enabled.
     */
    private void initUMSdk() {
        UMConfigure.init(this, UM_APPKEY, "android", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    /**
     * Queues the native call on the Cocos2d-x GL thread and passes 1 to mark a completed reward.
     */
    public void nativeOnAdRewardDismissed() {
        sInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "--------------->>nativeOnAdRewardDismissed ");
                nativeOnAdRewardDismissed(1);
            }
        });
    }
    /**
     * Reuses the same native entry with -1, which the native side receives after an interstitial
     * ends.
     */
    public void nativeUpdateInterAdsTime(){
        sInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "--------------->>nativeUpdateInterAdsTime ");
                nativeOnAdRewardDismissed(-1);
            }
        });
    }

    /**
     * Listeners are registered before IronSource.init, and banner and interstitial loads are
     * started only after it.
     */
    private void initIronSourceAds() {
        IntegrationHelper.validateIntegration(this);
        //IS InterstitialAds
        mInterstitialListener = new InterstitialListener() {

            @Override
            public void onInterstitialAdReady() {
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
                // A new interstitial is loaded as soon as one closes so the next show request can
                // find one ready, then native code is told through the -1 path.
                loadISInterstitial();
                nativeUpdateInterAdsTime();
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            }

            @Override
            public void onInterstitialAdClicked() {
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }
        };
        mRewardedVideoListener = new RewardedVideoListener() {
            // Reset when an ad opens and set by the reward callback; the close callback reports a
            // reward only if onRewardedVideoAdRewarded ran before it.
            private boolean isCompleted = false;

            @Override
            public void onRewardedVideoAdOpened() {
                Log.i(TAG, "onRewardedVideoAdOpened: ");
                isCompleted = false;
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.i(TAG, "onRewardedVideoAdClosed: ");
                // Cleared on every close, rewarded or not, so the next rewarded request is
                // accepted.
                showingVideo = false;
                if (isCompleted) {
                    nativeOnAdRewardDismissed();
                }
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
                Log.i(TAG, "onRewardedVideoAvailabilityChanged: " + b);
            }

            @Override
            public void onRewardedVideoAdStarted() {
                Log.i(TAG, "onRewardedVideoAdStarted: ");

            }

            @Override
            public void onRewardedVideoAdEnded() {
                Log.i(TAG, "onRewardedVideoAdEnded: ");
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.i(TAG, "onRewardedVideoAdRewarded: " + placement);
                isCompleted = true;
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                Log.i(TAG, "onRewardedVideoAdShowFailed: " + ironSourceError);
                // No close callback follows a failed show, so the next request is let through here.
                showingVideo = false;
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Log.i(TAG, "onRewardedVideoAdClicked: " + placement);

            }
        };
        IronSource.setRewardedVideoListener(mRewardedVideoListener);
        IronSource.setInterstitialListener(mInterstitialListener);
        // Init ironsource sdk start
        IronSource.init(this, IS_APPKEY);
        createAndLoadISBannerAd();
        loadISInterstitial();
    }

    /**
     * Creates two IronSource banner views over the GL view, a standard banner and a rectangle,
     * starts their loads and hides both; showBannerAd and showRectAd later toggle their
     * visibility.
     */
    private void createAndLoadISBannerAd() {
        Log.i(TAG, "createAndLoadISBannerAd: ");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The standard banner is anchored at the bottom centre of the screen.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;

        mISBanner = IronSource.createBanner(this, ISBannerSize.BANNER);
        addContentView(mISBanner, layoutParams);

        // Load the banner, hidden until requested
        IronSource.loadBanner(mISBanner);
        // Hidden right after the load starts, so it stays invisible until showBannerAd(true), even
        // once loaded.
        mISBanner.setVisibility(View.GONE);
        // The rectangle ad sits centred over the GL view, loaded and hidden the same way.
        mISRect = IronSource.createBanner(this, ISBannerSize.RECTANGLE);
        addContentView(mISRect, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        IronSource.loadBanner(mISRect);
        mISRect.setVisibility(View.GONE);
        //Banners Ad Listener
        mISBanner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                Log.i(TAG, "onBannerAdLoaded: ");
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                Log.i(TAG, "onBannerAdLoadFailed: " + ironSourceError);
            }

            @Override
            public void onBannerAdClicked() {
                Log.i(TAG, "onBannerAdClicked: ");
            }

            @Override
            public void onBannerAdScreenPresented() {
                Log.i(TAG, "onBannerAdScreenPresented: ");
            }

            @Override
            public void onBannerAdScreenDismissed() {
                Log.i(TAG, "onBannerAdScreenDismissed: ");
            }

            @Override
            public void onBannerAdLeftApplication() {
                Log.i(TAG, "onBannerAdLeftApplication: ");
            }
        });
    }

    /**
     * Loads into IronSource's single interstitial slot; showInterstitialAd checks
     * isInterstitialReady before using it.
     */
    private void loadISInterstitial() {
        IronSource.loadInterstitial();
    }

    /**
     * Sets up two Unity listeners: the global one tracks readiness and finish states, while the
     * show listener is passed to each UnityAds.show call in this class.
     */
    private void initUnityAds() {
        mIUnityAdsListener = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(final String zoneId) {
                DeviceLog.debug("onUnityAdsReady: " + zoneId);
                Log.i("UnityAds------", "--------------onUnityAdsReady: " + zoneId);
                Utilities.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each known zone name only logs its readiness; the show paths ask
                        // UnityAds.isReady directly instead of caching this.
                        switch (zoneId) {
                            case "video":
                            case "defaultZone":
                            case "defaultVideoAndPictureZone":
                                Log.i("UnityAds------", "--------------video Ready");
                                break;
                            case "rewardedVideo":
                            case "rewardedVideoZone":
                            case "incentivizedZone":
                                Log.i("UnityAds------", "--------------rewardedVideo Ready");
                                break;
                            case "interstitial":
                                Log.i("UnityAds------", "--------------interstitial Ready");
                                break;
                        }
                    }
                });
            }

            @Override
            public void onUnityAdsStart(String s) {
                Log.i("UnityAds------", "--------------onUnityAdsStart: " + s);
                DeviceLog.debug("onUnityAdsStart: " + s);
            }

            @Override
            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState state) {
                DeviceLog.debug("onUnityAdsFinish: " + zoneId + " - " + state);
                // Cleared for every placement, interstitial included; a reward goes to native code
                // only for the rewarded placement with state COMPLETED, so a skipped or failed
                // video earns nothing.
                showingVideo = false;
                if (zoneId.equals(UNITYADS_REWARDEDVIDEO)) {
                    if (state == UnityAds.FinishState.COMPLETED) {
                        Log.i(TAG, "onUnityAdsFinish: ---------->>>finish:" + state);
                        nativeOnAdRewardDismissed();
                    }
                }
                Log.i("onUnityAdsFinish--", "-------onUnityAdsFinish：" + zoneId);
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                DeviceLog.debug("onUnityAdsError: " + unityAdsError + " - " + s);
                Log.i("UnityAds------", "--------------onUnityAdsError");
            }

            private void toast(final String event, final String message) {
            }

        };
        UnityAds.addListener(mIUnityAdsListener);
        // The third argument false starts Unity Ads outside test mode; both initialisation
        // outcomes are only logged.
        UnityAds.initialize(getContext(), UNITYADS_ID, false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                Log.i(TAG, "onInitializationComplete: ");
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                Log.i(TAG, "onInitializationFailed: [" + unityAdsInitializationError + "] " + s);
            }
        });

        // Used by every UnityAds.show call here, for rewarded and interstitial placements alike.
        mIUnityAdsShowListener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                // A failed show never reaches onUnityAdsFinish, so the rewarded gate is reopened
                // here.
                showingVideo = false;
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {

            }

            @Override
            public void onUnityAdsShowClick(String placementId) {

            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // Called on completion of any Unity show, so native code receives -1 after
                // rewarded videos as well as interstitials.
                nativeUpdateInterAdsTime();
            }
        };
    }

    /**
     * Sets immersive-sticky full screen on the GL view, hiding the status and navigation bars; on
     * versions before API 19 it does nothing.
     */
    private void hideSystemUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky full screen: hide the status and navigation bars
            Cocos2dxGLSurfaceView.getInstance().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applied each time focus changes because the system bars can return while focus is
        // away, for example during an ad or dialog.
        hideSystemUI();
    }

    /**
     * Clears every key in the preferences file named Cocos2dxPrefsFile; apply writes the change to
     * disk asynchronously.
     */
    public static void resetUserDefaults() {
        SharedPreferences sp = sInstance.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        sp.edit().clear().apply();
        // The confirmation appears one second later on a Timer thread, which ends after it.
        // showTips moves it onto the UI thread. A new Timer thread is created per reset.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if ("zh".equals(Locale.getDefault().getLanguage())){
                    showTips("游戏数据重置成功！");
                } else {
                    showTips("Game data reset succeeded!");
                }
                timer.cancel();
            }
        };
        timer.schedule(task, 1000L);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The config chooser below asks for 5-6-5 RGB colour, no alpha and a 16-bit depth buffer
        // along with the stencil bits.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Request an 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        hideSystemUI();

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IronSource is told about resume and pause so its ad state follows the activity
        // lifecycle.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any Exception or Error thrown by the default back handling is caught and discarded, so the
     * press then has no effect.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception | Error e) {
        }
    }

    /**
     * Must run on the UI thread; every caller here invokes it from a runOnUiThread runnable, and
     * the text is set after the toast is created.
     */
    private void showToast(final String msg) {
        Toast toast = Toast.makeText(sInstance, null, Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

}
