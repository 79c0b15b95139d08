// Stand-in for UMeng's analytics (see UMConfigure.java): an event is written to the log as it would
// be sent, id and attributes.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

public class MobclickAgent {
    private static PageMode sPageMode;

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode pageMode) {
        sPageMode = pageMode;
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        Log.i("MobclickAgent", "event " + eventId + " " + new JSONObject(attributes));
    }
}
