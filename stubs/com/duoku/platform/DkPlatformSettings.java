// Stand-in for the Duoku game platform SDK.
package com.duoku.platform;

public class DkPlatformSettings {
    public enum GameCategory { ONLINE_Game }

    public static final int SCREEN_ORIENTATION_PORTRAIT = 1;

    GameCategory gameCategory;
    String appid;
    String appkey;
    String versionName;
    int orient;

    public void setGameCategory(GameCategory gameCategory) {
        this.gameCategory = gameCategory;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setmVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setOrient(int orient) {
        this.orient = orient;
    }
}
