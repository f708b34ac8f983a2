/*
 * Drives the game's Duoku login, logout and pay flows against the stub SDK screens. Each test
 * launches the game, triggers a flow through SDKActivity91 or the stub's logout button, and uses
 * open() to run the screen the game started. It then checks what the game logged under the tag
 * "game", the latest toast and the latest dialog.
 */
package org.obdanor.kashen;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.ui.DKContainerActivity;
import com.duoku.platform.ui.DKPaycenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DuokuTest extends GameTest {
    private kashen game;

    @Before
    public void start() throws Exception {
        game = launch().get();
    }

    /**
     * Takes the next intent the game started, checks its target class and its function_code extra
     * (0 when the extra is absent), and builds that activity with the same intent. setup() runs
     * its onCreate, where a stub screen may already answer the game.
     */
    private <T extends Activity> T open(Class<T> screen, int functionCode) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(functionCode, intent.getIntExtra("function_code", 0));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * After checking the latest dialog's message, clicks its negative button. It then idles the
     * main looper so work posted by the click runs, and expects the login screen to be started
     * again with code 1001.
     */
    private void confirmLeadsBackToLogin(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        open(DKContainerActivity.class, 1001);
    }

    @Test
    public void loginHandsTheNameAndSessionToTheGame() {
        SDKActivity91.duokuLogin();
        DKContainerActivity screen = open(DKContainerActivity.class, 1001);
        ViewGroup form = (ViewGroup) content(screen).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("alice");
        form.getChildAt(1).performClick();
        String line = log("game").get(0);
        // The third value is matched only by pattern, 36 characters of hex digits and hyphens as
        // in a UUID string, because the stub fills it from generated UUIDs.
        assertTrue(line, line.matches("loginSuccess\\(alice, 2, [0-9a-f-]{36}\\)"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelledOrExpiredLoginLeadsBackToLogin() {
        SDKActivity91.duokuLogin();
        // Back on the stub login screen answers state code 1106, which the game turns into both a
        // toast and a dialog.
        open(DKContainerActivity.class, 1001).onBackPressed();
        assertEquals("用户取消登录", ShadowToast.getTextOfLatestToast());
        confirmLeadsBackToLogin("用户取消登录");
        // answer() reaches the callback that invokeActivity stored for the reopened login screen,
        // so expiry is simulated without opening any new screen.
        DkPlatform.answer("{\"state_code\":1004}");
        assertEquals("用户登录状态失效", ShadowToast.getTextOfLatestToast());
        confirmLeadsBackToLogin("用户登录状态失效");
        // Neither a cancelled nor an expired login reaches the game's log.
        assertEquals(emptyList(), log("game"));
    }

    @Test
    public void floatingWindowLogoutReachesTheGame() {
        // Child 0 is the game's own view. Child 1 is the logout button that DkPlatform.init
        // appended, and clicking it sends state code 2005.
        content(game).getChildAt(1).performClick();
        assertEquals(singletonList("changeLogin()"), log("game"));
        confirmLeadsBackToLogin("请重新登录");
    }

    @Test
    public void buyOpensThePayCenterForANewOrder() {
        String orderId = SDKActivity91.buy(6, "60 魔钻");
        assertTrue(orderId, orderId.matches("[0-9a-f]{32}"));
        // The intent is peeked rather than taken, so open() below can still consume it and start
        // the pay center.
        Intent pay = shadowOf(game).peekNextStartedActivity();
        // The amount 6 is passed on as the string "6", and the exchange ratio is always "10".
        assertEquals(asList("6", "10", orderId, "60 魔钻", "魔钻"), asList(pay.getStringExtra("cp_amount"),
                pay.getStringExtra("cp_exchange_ratio"), pay.getStringExtra("cp_order_id"),
                pay.getStringExtra("cp_pay_desc"), pay.getStringExtra("cp_gamebi_name")));
        // The stub pay center answers unpaid and finishes at once.
        assertTrue(open(DKPaycenterActivity.class, 2001).isFinishing());
    }
}
