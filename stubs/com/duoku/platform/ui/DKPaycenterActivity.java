// Stand-in for the Duoku SDK's pay center: it always answers unpaid, then closes.
package com.duoku.platform.ui;

import android.app.Activity;
import android.os.Bundle;

import com.duoku.platform.DkPlatform;

import org.json.JSONObject;

public class DKPaycenterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DkPlatform.answer("{\"state_code\":0,\"message\":\"未支付\",\"cp_order_id\":"
                + JSONObject.quote(getIntent().getStringExtra("cp_order_id")) + "}");
        finish();
    }
}
