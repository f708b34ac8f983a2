/*
 * Tests the kashen activity itself against the stub SDKs. They cover start-up and teardown calls,
 * the web view layer, the Back key, account and purchase reports and asset video playback. Reports
 * are checked as the lines the stubs log, so each expected string mirrors a stub's log format.
 */
package org.obdanor.kashen;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

public class KashenTest extends GameTest {
    /**
     * The stubs log the activity's class name in onResume and onPause, so this is the launcher
     * activity's class.
     */
    private static final String KASHEN = "org.obdanor.kashen.kashen";

    @Test
    public void startsFromTheLauncherAndSetsUpTheSdks() throws Exception {
        ActivityController<? extends kashen> controller = launch();
        assertSame(controller.get(), kashen.getActivity());
        // A height of -1 is MATCH_PARENT, so the first content child, the web layer, fills the
        // screen's height.
        assertEquals(-1, content(controller.get()).getChildAt(0).getLayoutParams().height);
        // Pausing, stopping and destroying produce the onPause and destroy lines expected below.
        controller.pause().stop().destroy();
        assertEquals(asList("setAppkey YOUR_UMENG_APPKEY", "setChannel andriod", "updateOnlineConfig org.obdanor.kashen",
                "onResume " + KASHEN, "onPause " + KASHEN), log("Umeng"));
        assertEquals(asList("init YOUR_TALKINGDATA_APP_ID andriod 1", "onResume " + KASHEN, "onPause " + KASHEN),
                log("TalkingData"));
        // The init line lists app id, app key, version, orientation and category in that order.
        // Orientation 1 equals DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT.
        assertEquals(asList("init YOUR_DUOKU_APP_ID YOUR_DUOKU_APP_KEY 2.0.0.2 1 ONLINE_Game",
                "setDKSuspendWindowCallBack", "destroy"), log("Duoku"));
    }

    @Test
    public void showsAWebPageAtItsPlaceAndRemovesIt() throws Exception {
        ViewGroup webLayer = (ViewGroup) content(launch().get()).getChildAt(0);
        kashen web = (kashen) kashen.getWebInstance();
        web.displayWebView(10, 20, 300, 200);
        web.updateURL("http://localhost/notice.html");
        WebView view = (WebView) webLayer.getChildAt(0);
        LinearLayout.LayoutParams place = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The arguments of displayWebView become the left margin, top margin, width and height of
        // the web view.
        assertEquals(asList(10, 20, 300, 200), asList(place.leftMargin, place.topMargin, place.width, place.height));
        assertEquals("http://localhost/notice.html", shadowOf(view).getLastLoadedUrl());
        web.removeWebView();
        assertEquals(0, webLayer.getChildCount());
        assertTrue(shadowOf(view).wasDestroyCalled());
    }

    @Test
    public void swallowsBackButNotOtherKeys() throws Exception {
        kashen game = launch().get();
        // Back is consumed on key down, and the following key up does not finish the activity.
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(game.isFinishing());
        // Any other key is not consumed, so onKeyDown returns false.
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void tellsTheApiLevel() {
        // The expected string is the API level of the Android environment the test runs on, so it
        // changes if that level changes.
        assertEquals("35", kashen.getSystemVersion());
    }

    @Test
    public void reportsThePlayerAccount() {
        kashen.setAccount("u1", "s3", "alice", "1.0", 7);
        // Only setAccount is logged without a prefix. Every setter line after it starts with the
        // account id, and gender and account type are always UNKNOWN and TYPE1 whatever the
        // arguments.
        assertEquals(asList("setAccount u1", "u1 setAccountName alice", "u1 setLevel 7", "u1 setGameServer s3",
                "u1 setGender UNKNOWN", "u1 setAccountType TYPE1"), log("TalkingData"));
    }

    @Test
    public void reportsAChargeRequestThenItsSuccess() {
        kashen.setRequeseBuy("o1", "gem", 6);
        kashen.setBuySuccessed("o1");
        // A request for 6 is reported as 6.0 CNY and 60.0 virtual currency, a ratio of 10, which
        // matches the exchange ratio passed to the pay center in DuokuTest.
        assertEquals(asList("onChargeRequest o1 gem 6.0 CNY 60.0 android", "onChargeSuccess o1"), log("TalkingData"));
    }

    @Test
    public void reportsItemsAndRewards() {
        kashen.setBuyProp("sword", 2, 30);
        kashen.setUseProp("sword", 1);
        kashen.setReward("quest", 50);
        // onReward logs the amount before the reason, the reverse of the order in which setReward
        // takes them.
        assertEquals(asList("onPurchase sword 2 30.0", "onUse sword 1", "onReward 50.0 quest"), log("TalkingData"));
    }

    @Test
    public void playsAnAssetVideoOverTheGameUntilItEnds() throws Exception {
        kashen game = launch().get();
        // Every data source is reported as lasting 1000 ms with no preparation delay, so even
        // missing.mp4 plays under this provider.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        kashen.playVideo("placeholder.mp4");
        VideoView video = game.videoView;
        assertSame(game.group, video.getParent());
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
        // The fake holder does not create a surface by itself, so surfaceCreated is called by
        // hand, and that is what starts playback.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // After 999 ms the 1000 ms video is still playing. The further 2 ms go past its end and
        // fire completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertSame(video, game.videoView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
        // On completion the game clears its videoView field and takes the view out of its group.
        assertNull(game.videoView);
        assertEquals(-1, game.group.indexOfChild(video));

        // Because the provider answers for every name, an unknown asset still gets a video view
        // and leaves the game running.
        kashen.playVideo("missing.mp4");
        assertSame(game.group, game.videoView.getParent());
        assertFalse(game.isFinishing());
    }
}
