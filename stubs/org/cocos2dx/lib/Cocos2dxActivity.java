// Stand-in for the Cocos2d-x engine's activity: the engine is not part of this project. It sets up
// the content view; there is no GL thread, and no renderer is set.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(onCreateView());
        setContentView(frameLayout);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    /** Runs the Runnable at once on the calling thread: the stand-in has no GL thread. */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }

    public static Context getContext() {
        return sContext;
    }
}
