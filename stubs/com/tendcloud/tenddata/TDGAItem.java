// Stand-in for the TalkingData SDK: logs each call under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
    public static void onPurchase(String item, int number, double price) {
        Log.i("TalkingData", "onPurchase " + item + " " + number + " " + price);
    }

    public static void onUse(String item, int number) {
        Log.i("TalkingData", "onUse " + item + " " + number);
    }
}
