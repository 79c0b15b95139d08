// Stand-in for the Unity Ads SDK's log (see UnityAds.java).
package com.unity3d.services.core.log;

import android.util.Log;

public class DeviceLog {
    public static void debug(String message) {
        Log.d("UnityAds", message);
    }
}
