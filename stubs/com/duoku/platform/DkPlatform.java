// Stand-in for the Duoku game platform SDK: its floating window is one 注销 button, its screens
// answer through answer(), and its set-up and destroy are logged under the tag "Duoku".
package com.duoku.platform;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class DkPlatform {
    private static IDKSDKCallBack suspendWindowCallBack;
    private static IDKSDKCallBack screenCallBack;

    public static void init(Activity activity, DkPlatformSettings appInfo) {
        Log.i("Duoku", "init " + appInfo.appid + " " + appInfo.appkey + " " + appInfo.versionName
                + " " + appInfo.orient + " " + appInfo.gameCategory);
        Button logout = new Button(activity);
        logout.setText("注销");
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (suspendWindowCallBack != null) {
                    suspendWindowCallBack.onResponse("{\"state_code\":2005}");
                }
            }
        });
        activity.addContentView(logout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public static void setDKSuspendWindowCallBack(IDKSDKCallBack callBack) {
        Log.i("Duoku", "setDKSuspendWindowCallBack");
        suspendWindowCallBack = callBack;
    }

    public static void invokeActivity(Activity activity, Intent intent, IDKSDKCallBack callBack) {
        screenCallBack = callBack;
        activity.startActivity(intent);
    }

    public static void answer(String response) {
        if (screenCallBack != null) {
            screenCallBack.onResponse(response);
        }
    }

    public static void destroy(Activity activity) {
        Log.i("Duoku", "destroy");
        suspendWindowCallBack = null;
        screenCallBack = null;
    }
}
