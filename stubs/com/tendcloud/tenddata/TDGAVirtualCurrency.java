// Stand-in for the TalkingData SDK: logs each call under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
            double virtualCurrencyAmount, String paymentType) {
        Log.i("TalkingData", "onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " " + currencyType
                + " " + virtualCurrencyAmount + " " + paymentType);
    }

    /**
     * Only logs; no order is kept, so nothing matches this call to its earlier onChargeRequest.
     */
    public static void onChargeSuccess(String orderId) {
        Log.i("TalkingData", "onChargeSuccess " + orderId);
    }

    public static void onReward(double virtualCurrencyAmount, String reason) {
        Log.i("TalkingData", "onReward " + virtualCurrencyAmount + " " + reason);
    }
}
