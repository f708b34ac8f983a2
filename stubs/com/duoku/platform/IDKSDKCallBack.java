// Stand-in for the Duoku game platform SDK.
package com.duoku.platform;

public interface IDKSDKCallBack {
    void onResponse(String paramString);
}
