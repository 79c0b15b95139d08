/*
 * Checks UnblockCar's non-ad behaviour under Robolectric: the full-screen layout and banner
 * placement at start, lifecycle calls passed to IronSource, toasts from other threads, analytics
 * events built from JSON, the in-app review flow and the reset of saved game data. Results are
 * read from ShadowLog, where the SDK classes write under their own tags, and from ShadowToast;
 * logs() is shared with UnblockCarAdsTest. Locale changes made by a test are undone after it.
 */
package com.ralsavio.unblockcar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnblockCarTest {
    /**
     * The six flags the game view must carry; compared with equals, so a missing or extra flag
     * fails.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    private final Locale mLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(mLocale);
    }

    static List<String> logs(String tag) {
        // Messages logged under the tag, in logging order; an empty list when nothing was logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startsFullScreenWithTheBannerHiddenAndForwardsTheLifecycle() {
        ActivityController<UnblockCar> controller = Robolectric.buildActivity(UnblockCar.class).setup();
        UnblockCar activity = controller.get();
        assertEquals("com.ralsavio.unblockcar", activity.getPackageName());
        assertNull(activity.getActionBar());

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view's first child is the engine's frame, whose first child is the GL game
        // view.
        View game = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertSame(Cocos2dxGLSurfaceView.getInstance(), game);
        assertEquals(IMMERSIVE, game.getSystemUiVisibility());
        // Clearing the flags and then giving the window focus checks that UnblockCar reapplies
        // full screen on focus, not only at start.
        game.setSystemUiVisibility(0);
        controller.windowFocusChanged(true);
        assertEquals(IMMERSIVE, game.getSystemUiVisibility());

        IronSourceBannerLayout banner = (IronSourceBannerLayout) content.getChildAt(1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.GONE, banner.getVisibility());

        controller.pause();
        // An exact list, so a missing, repeated or reordered lifecycle call fails.
        assertEquals(List.of("init: com.ralsavio.unblockcar", "onResume: UnblockCar", "onPause: UnblockCar"),
                logs("IronSource"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showTipsToastsOnTheUiThreadFromAnyThread() throws InterruptedException {
        Robolectric.buildActivity(UnblockCar.class).setup();
        Thread gameThread = new Thread(() -> UnblockCar.showTips("Level 3 unlocked"));
        gameThread.start();
        gameThread.join();
        // showTips has returned, yet no toast exists until the main looper runs, so the toast is
        // posted to the UI thread rather than shown on the caller's.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        assertEquals("Level 3 unlocked", ShadowToast.getTextOfLatestToast());
    }

    private static void postMessage(String eventID, String msg) throws Exception {
        Method postMessage = UnblockCar.class.getDeclaredMethod("postMessage", String.class, String.class);
        postMessage.setAccessible(true);
        // Any exception postMessage throws arrives wrapped in InvocationTargetException and fails
        // the test.
        postMessage.invoke(null, eventID, msg);
    }

    @Test
    public void postMessageSendsEachTopLevelKeyAsAnAttribute() throws Exception {
        Robolectric.buildActivity(UnblockCar.class).setup();
        postMessage("level_end", "{\"level\":12,\"moves\":{\"best\":9}}");
        List<String> events = logs("MobclickAgent");
        assertEquals(1, events.size());
        // Checked piece by piece: each top-level key must appear as an attribute, with the nested
        // object kept whole under moves.
        assertTrue(events.get(0), events.get(0).startsWith("event level_end {"));
        assertTrue(events.get(0), events.get(0).contains("\"level\":12"));
        assertTrue(events.get(0), events.get(0).contains("\"moves\":{\"best\":9}"));
    }

    @Test
    public void postMessageWithMalformedJsonSendsNothing() throws Exception {
        Robolectric.buildActivity(UnblockCar.class).setup();
        postMessage("level_end", "{\"level\":");
        // The truncated JSON must neither log an event nor throw.
        assertTrue(logs("MobclickAgent").isEmpty());
    }

    @Test
    public void rateAppLaunchesTheReviewFlow() {
        Robolectric.buildActivity(UnblockCar.class).setup();
        UnblockCar.rateApp();
        // The review task delivers its result through the main looper, so it must be idled before
        // the log is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("------------->>Successful"), logs("review"));
    }

    private static String resetAndWaitForToast() throws InterruptedException {
        UnblockCar activity = Robolectric.buildActivity(UnblockCar.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        prefs.edit().putInt("level", 12).commit();
        UnblockCar.resetUserDefaults();
        // The key is gone as soon as resetUserDefaults returns; only the toast comes later.
        assertFalse(prefs.contains("level"));
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper each time; if
        // no toast appears, null is returned and the caller's assertEquals fails.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void resetUserDefaultsClearsTheGameDataAndSaysSo() throws InterruptedException {
        Locale.setDefault(Locale.US);
        assertEquals("Game data reset succeeded!", resetAndWaitForToast());
    }

    @Test
    public void resetUserDefaultsSaysSoInChineseForZh() throws InterruptedException {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertEquals("游戏数据重置成功！", resetAndWaitForToast());
    }
}
