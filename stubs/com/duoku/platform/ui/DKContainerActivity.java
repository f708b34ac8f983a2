// Stand-in for the Duoku SDK's login screen: a name field and a 登录 button; Back cancels.
package com.duoku.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.duoku.platform.DkPlatform;

import java.util.UUID;

import org.json.JSONObject;

public class DKContainerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText name = new EditText(this);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any name, even empty, logs in without a password or server check; user_id comes
                // from the name alone.
                String userName = name.getText().toString();
                DkPlatform.answer("{\"state_code\":1021,\"user_name\":" + JSONObject.quote(userName)
                        + ",\"user_id\":\"" + UUID.nameUUIDFromBytes(userName.getBytes())
                        + "\",\"user_sessionid\":\"" + UUID.randomUUID() + "\"}");
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(login);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        DkPlatform.answer("{\"state_code\":1106}");
        finish();
    }
}
