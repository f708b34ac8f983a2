/*
 * Wraps the Duoku platform for the game: initApp configures and starts it,
 * setDkSuspendWindowCallBack listens for a logout from the floating window, duokuLogin opens the
 * login screen, and buy opens the payment center for one order. The calls take their Activity from
 * kashen.getActivity, so kashen.onCreate must have run first. Results come back as JSON strings in
 * IDKSDKCallBack.onResponse. A successful login is passed to native code through loginSuccess,
 * while a logout calls changeLogin and then shows a dialog whose button starts login again.
 */
package org.obdanor.kashen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.IDKSDKCallBack;
import com.duoku.platform.ui.DKContainerActivity;
import com.duoku.platform.ui.DKPaycenterActivity;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKActivity91 {

	/**
	 * Created on the first getInstance call; kashen uses this same object for init, callback setup
	 * and destroy.
	 */
	private static SDKActivity91 m_instance = null;

	public static SDKActivity91 getInstance() {
		if(m_instance == null){
			m_instance = new SDKActivity91();
		}
		return m_instance;
	}
	/**
	 * 初始化CP游戏，并设置游戏类型
	 */
	public void initApp() {
		// Settings must be complete before DkPlatform.init receives them; kashen.onCreate sets the
		// window callback only after this returns.
		DkPlatformSettings appInfo = new DkPlatformSettings();
		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		appInfo.setAppid("YOUR_DUOKU_APP_ID");
		appInfo.setAppkey("YOUR_DUOKU_APP_KEY");
		appInfo.setmVersionName("2.0.0.2");
		appInfo.setOrient(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
		DkPlatform.init(kashen.getActivity(), appInfo);
	}
	
    /**
     * 设置悬浮窗回调
     */
    public void setDkSuspendWindowCallBack() {
    	DkPlatform.setDKSuspendWindowCallBack(new IDKSDKCallBack() {
			@Override
			public void onResponse(String paramString) {
				// If the string is not JSON or lacks state_code, the code stays 0 and nothing
				// happens.
				int _stateCode = 0;
				try {
					JSONObject jsonObj = new JSONObject(paramString);
					_stateCode = jsonObj.getInt("state_code");// 返回码
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 2005 is the only code handled here: native code is told the account changed,
				// then the dialog asks the player to log in again.
				if (_stateCode == 2005) {
					// 您完成退出操作，设置游戏帐号登出
					changeLogin();
					showMessage("请重新登录");
				}
			}
		});
    }

    /** 显示提示框，确认后重新调用登录 */
    public static void showMessage(String string) {
        // The dialog has only one button, and pressing it calls duokuLogin, so every path that
        // shows this message leads back to the login screen.
        new AlertDialog.Builder(kashen.getActivity())
                .setTitle("提示")
                .setMessage(string)
                .setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialoginterface, int i) {
                                // 回调函数
                            	SDKActivity91.duokuLogin();
                            }
                        }
                ).show();
    }

    /**
     * app sdk退出后的资源释放！
     */
    public void destroy() {
        DkPlatform.destroy(kashen.getActivity());
    }
    
    
    /**
     * 多酷SDK登录接口
     */
    public static void duokuLogin() {
    	DkPlatform.invokeActivity(kashen.getActivity(), getLoginIntent(), new IDKSDKCallBack() {
			@Override
			public void onResponse(String paramString) {
				// These defaults stay if parsing throws, and state 0 matches no branch, so a
				// malformed reply is ignored. All fields are read in one try, so if state_code
				// parses but user_name is missing, the state is kept and the name stays null.
				int _loginState = 0;
				String _userName = null;
				String _userSessionId = null;
				try {
					JSONObject jsonObj = new JSONObject(paramString);
					_loginState = jsonObj.getInt("state_code");// 返回码

					_userName = jsonObj.getString("user_name");// 返回用户名称
					jsonObj.getString("user_id");// 返回用户id
					_userSessionId = jsonObj.getString("user_sessionid");// 返回用户sessionid
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// 游戏根据相应码进行处理
				if (1021 == _loginState) {
					System.out.println("_userName==" + _userName);
					loginSuccess(_userName, "2", _userSessionId);
					Toast.makeText(kashen.getActivity(),"登录成功", Toast.LENGTH_LONG).show();
				} else if (1106 == _loginState) {// 用户取消登录
					Toast.makeText(kashen.getActivity(),"用户取消登录", Toast.LENGTH_LONG).show();
					showMessage("用户取消登录");
				} else if (1004 == _loginState) {// 用户登录状态失效
					Toast.makeText(kashen.getActivity(),"用户登录状态失效", Toast.LENGTH_LONG).show();
					showMessage("用户登录状态失效");
				}
			}
		});
    }

    /**
     * 获取登录意图
     * @return 登录界面的意图
     */
    public static Intent getLoginIntent() {
        Bundle bundle = new Bundle();
        // The login and recharge intents differ in function_code and target activity; both carry
        // their request as Bundle extras.
        bundle.putInt("function_code", 1001);
        Intent intent = new Intent(kashen.getActivity(), DKContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
    

	public static String buy(int iprice,String strPayDesc) {
        // A random UUID without its four hyphens gives a 32-character hex order id. It is returned
        // so the caller can track the same order, for example with kashen.setRequeseBuy.
        String COrderId = UUID.randomUUID().toString().replace("-", "");
		// Sent alongside the price: iprice 6 goes out as cp_amount "6" and cp_exchange_ratio "10".
		// kashen.setRequeseBuy uses the same factor of 10.
		int iExchangeRatio = 10;
		DkPlatform.invokeActivity(kashen.getActivity(), getRechargeIntent(iprice, iExchangeRatio, "魔钻", COrderId, strPayDesc),
				new IDKSDKCallBack() {
					@Override
					public void onResponse(String paramString) {
						// The reply is parsed, but none of its values are passed on; a parse
						// failure only prints a stack trace.
						try {
							JSONObject jsonObject = new JSONObject(paramString);
							int _stateCode = jsonObject.getInt("state_code");// 返回码

							String message = jsonObject.getString("message");
							String cporderidString;
							if (!jsonObject.isNull("cp_order_id")) {// JSON对象的isNull()可以判别值是否为空
								cporderidString = jsonObject
										.getString("cp_order_id");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
		// Returns as soon as the payment screen is launched, before onResponse reports any result.
		return COrderId;
    }

    /**
     * 获取充值面板的意图
     *
     * @param iprice
     * @param iExchangeRatio
     * @param strGamebiName
     * @return 充值面板的意图
     */
    private static Intent getRechargeIntent(int iprice, int iExchangeRatio, String strGamebiName,String strOrderId,String strPayDesc) {
        // Every value except function_code is stored as a string under its cp_ key.
        Bundle bundle = new Bundle();
        bundle.putInt("function_code", 2001);
        bundle.putString("cp_amount",String.valueOf(iprice));
        bundle.putString("cp_exchange_ratio", String.valueOf(iExchangeRatio));
        bundle.putString("cp_order_id", strOrderId);//CP订单号，是一个唯一值
        bundle.putString("cp_pay_desc",strPayDesc);
        bundle.putString("cp_gamebi_name", strGamebiName);//游戏币名称
        Intent intent = new Intent(kashen.getActivity(), DKPaycenterActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
    
    // c++中实现的方法，用于回调
    public static native void loginSuccess(String userName,String loginType,String session);
    /**
     * Called from the floating-window callback before the re-login dialog appears.
     */
    public static native void changeLogin();
}
