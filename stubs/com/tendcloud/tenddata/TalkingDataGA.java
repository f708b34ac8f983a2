// Stand-in for the TalkingData SDK: logs each call under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
    public static int sPlatformType;

    /**
     * Only logs; the real SDK starts analytics reporting here.
     */
    public static void init(Context context, String appId, String channel) {
        Log.i("TalkingData", "init " + appId + " " + channel + " " + sPlatformType);
    }

    public static void onResume(Activity activity) {
        Log.i("TalkingData", "onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        Log.i("TalkingData", "onPause " + activity.getClass().getName());
    }
}
