// Stand-in for the Umeng SDK: logs each call under the tag "Umeng".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onResume(Context context) {
        Log.i("Umeng", "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i("Umeng", "onPause " + context.getClass().getName());
    }
}
