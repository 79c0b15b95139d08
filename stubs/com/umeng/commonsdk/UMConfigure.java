// Stand-in for UMeng's common SDK: its AAR fails the JVM's verifier here and its server can't be
// reached. It keeps what it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String sAppKey;
    private static String sChannel;
    private static int sDeviceType;
    private static boolean sProcessEvent;

    public static void preInit(Context context, String appKey, String channel) {
        sAppKey = appKey;
        sChannel = channel;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        preInit(context, appKey, channel);
        sDeviceType = deviceType;
    }

    public static void setProcessEvent(boolean processEvent) {
        sProcessEvent = processEvent;
    }
}
