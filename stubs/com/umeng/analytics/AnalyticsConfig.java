// Stand-in for the Umeng SDK: logs each call under the tag "Umeng".
package com.umeng.analytics;

import android.util.Log;

public class AnalyticsConfig {
    public static void setAppkey(String appkey) {
        Log.i("Umeng", "setAppkey " + appkey);
    }

    public static void setChannel(String channel) {
        Log.i("Umeng", "setChannel " + channel);
    }
}
