/*
 * Hosts the Cocos2d-x game and exposes static entry points for it: the Activity reference used by
 * SDKActivity91, TalkingData account and purchase tracking, full-screen asset videos and an
 * overlay WebView. onCreate stores the running instance, adds a full-size LinearLayout for web
 * views, sets up Umeng and TalkingData, then initializes the Duoku platform. onResume, onPause and
 * onDestroy forward the lifecycle to those libraries. View work is posted to the UI thread with
 * runOnUiThread, and video and web view state live in instance fields, so only one of each is
 * shown at a time.
 */
package org.obdanor.kashen;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class kashen extends Cocos2dxActivity implements VideoView.OnFinishListener {
    static {
        // Loaded when the class is initialized, before any native method can be called.
        System.loadLibrary("game");
    }

    /**
     * Null when no video is showing; playAssetVideo and onVideoFinish keep it matched to what is
     * in the decor view.
     */
    VideoView videoView;
    ViewGroup group;
    private LinearLayout m_webLayout;
    private WebView m_webView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this; //表示这个即为正在运行的Activity
        // The decor view is the window's root, so a video added there covers the whole game view.
        group = (ViewGroup) getWindow().getDecorView(); // 此处可以当做根节点来add
        
        
        // This layout fills the window and is added over the content to hold the WebView;
        // displayWebView positions the WebView inside it with margins.
        m_webLayout = new LinearLayout(this);
        instance.addContentView(m_webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        
        
		//初始化友盟游戏分析
		AnalyticsConfig.setAppkey("YOUR_UMENG_APPKEY");
		AnalyticsConfig.setChannel("andriod"); 
		UMGameAgent.updateOnlineConfig(this);
		
		//初始化data TENDCLOUD
		 TalkingDataGA.sPlatformType = 1;
		 TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "andriod");
		
		// Must come after instance is set above, because the SDK wrapper reads kashen.getActivity.
		SDKActivity91.getInstance().initApp();
		SDKActivity91.getInstance().setDkSuspendWindowCallBack();
    }

    //获取当前activity
    static kashen instance;
    public static Activity getActivity() {
        return instance;
    }
    
    public static Context getContext() {
        return instance;
    }

 
    @Override
    public void onResume() {  
        super.onResume();  
        // Each resume here is matched by a pause in onPause, giving both libraries the start and
        // end of a session.
        MobclickAgent.onResume(instance); 
        TalkingDataGA.onResume(this);
    }  
    @Override
    public void onPause() {  
        super.onPause();  
        MobclickAgent.onPause(instance);   
        TalkingDataGA.onPause(this);
    }
    
	public static void setAccount(String strAccountId,String strServer,String strAccountName,String strVersion,int iLevel ){
        TDGAAccount account = TDGAAccount.setAccount(strAccountId);
        account.setAccountName(strAccountName);
        account.setLevel(iLevel);
        account.setGameServer(strServer);
        account.setGender(account.getGender());
        account.setAccountType(TDGAAccount.AccountType.TYPE1);  
	}
	
	public static void setBuySuccessed(String strOrderId){
		TDGAVirtualCurrency.onChargeSuccess(strOrderId);
		
	}
	public static void setRequeseBuy(String strOrderId,String strONameItme,int iPrice){
		// Records a pending charge in CNY with virtual currency equal to ten times the price:
		// iPrice 6 gives 60, the same ratio SDKActivity91.buy sends.
		TDGAVirtualCurrency.onChargeRequest(strOrderId, strONameItme, iPrice, "CNY", iPrice*10, "android");
	}
	
	public static void setBuyProp(String strONameItme,int count,int iPrice){
		 TDGAItem.onPurchase(strONameItme, count, iPrice);	
	}
	
	public static void setUseProp(String strONameItme,int count){
		TDGAItem.onUse(strONameItme,count);
	}
	
	public static void setReward(String strOName,int iPrice){
		// The arguments are passed in reverse order: the price becomes the amount and the name
		// becomes the reason.
		TDGAVirtualCurrency.onReward(iPrice,strOName);
	}
    
    
    
    private void playAssetVideo(String name) {
		Log.i("","name="+name);
		// A video still showing is ended first, so only one stays in the layout.
		if (videoView != null)
			onVideoFinish();
		videoView = new VideoView(this);
		videoView.setOnFinishListener(this);

		// If the asset cannot be opened, the error is printed and the empty view is still added.
		// It stays until onVideoFinish is called.
		try {
			AssetFileDescriptor afd = this.getAssets().openFd(name);
			videoView.setVideo(afd);
		} catch (IOException e) {
			e.printStackTrace();
		}

		group.addView(videoView);
		videoView.setZOrderMediaOverlay(true);
	}

	public static void playVideo(final String name) {
		// Can be called from any thread; it does nothing until onCreate has set instance.
		if (instance != null)
			instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.playAssetVideo(name);
				}
			});
	}
    
    
	public static String getSystemVersion(){
		 // Returns the API level as a string, for example "19".
		 return Build.VERSION.SDK;
	}

	@Override
	public void onVideoFinish() {
		// Clearing the field lets playAssetVideo tell whether a video is still in the layout.
		group.removeView(videoView);
		videoView = null;
	}
    
	
	public static	Object	getWebInstance(){
		
		// Returns the same object as getActivity, typed as Object.
		return instance;
	}
	
    public void displayWebView(final int x, final int y, final int width, final int height){
		// Each call replaces the WebView shown before; removeWebView runs at once on this UI thread.
		runOnUiThread(new   Runnable() {
			@Override
			public void run() {
				if (m_webView != null)
					removeWebView();
				m_webView = new WebView(instance);
				m_webLayout.addView(m_webView);
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) m_webView.getLayoutParams();
				// The margins place the view at (x, y) within the full-window layout; width and
				// height are applied as given.
				linearParams.leftMargin = x;
				linearParams.topMargin = y;
				linearParams.width = width;
				linearParams.height = height;
				m_webView.setLayoutParams(linearParams);
				m_webView.getSettings().setJavaScriptEnabled(true);
				// Color 0 is fully transparent, so the game stays visible behind the page.
				m_webView.setBackgroundColor(0); 
				// Pages are always fetched fresh, with neither the HTTP cache nor the app cache
				// used.
				m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				m_webView.getSettings().setAppCacheEnabled(false);
				
				m_webView.setWebViewClient(new WebViewClient(){
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, final String url) {
						// Returning false keeps link navigation inside this WebView.
						return false;
					}
				});
			}				
		});
	}
	
	public void	updateURL(final String url){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// displayWebView must have run first, since m_webView is only created there.
				m_webView.loadUrl(url);
			}
		});
	}
	
	public void	removeWebView(){

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The view is taken out of the layout before it is destroyed.
					m_webLayout.removeView(m_webView);
					m_webView.destroy();
				}
			});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch (keyCode) {
		// The back key is consumed so it cannot close the game activity; other keys get the
		// default handling.
		case KeyEvent.KEYCODE_BACK:
		    // 拦截返回键
		    return true;
		}
	    return super.onKeyDown(keyCode, event);
    }
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Duoku platform is released after the Activity's own teardown.
        SDKActivity91.getInstance().destroy();
    }
    
    
}
