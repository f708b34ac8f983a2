// Stand-in for the Umeng SDK: logs each call under the tag "Umeng".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    public static void updateOnlineConfig(Context context) {
        Log.i("Umeng", "updateOnlineConfig " + context.getPackageName());
    }
}
