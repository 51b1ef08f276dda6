/*
 * Hosts the web game in a WebView and bridges it to UnionSDK for login, account switching, payment
 * and role reporting. On creation it shows an agreement dialog until the user accepts, then sets
 * up the WebView and starts SDK init, whose success callback reveals a start button that opens SDK
 * login. A successful login or switch stores the user id in GameData and posts a signed request
 * from a worker thread; a response with ret 1 hides the button and loads the game URL built from
 * GameData. Page script calls back through the js2java interface, and those requests run on the UI
 * thread only while the WebView shows a page on the game URL's scheme, host and port. Activity
 * lifecycle events are forwarded to the SDK.
 */
package com.game.jijiadazuozhan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.ydong.sdk.union.UnionSDK;
import com.ydong.sdk.union.common.SdkInfo;
import com.ydong.sdk.union.ui.res.UIManager;
import com.ydong.sdk.union.util.CrashHandler;
import com.talsaro.sdkpubliclib.isdk.ICallback;
import com.talsaro.sdkpubliclib.utils.Cryptography;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	private static final String TAG = "JIJIA";
	private Context mContext;
	private Activity mActivity;
	
	/**
	 * This is static and is cleared in onDestroy. A second MainActivity created while it is set
	 * calls finish(), but onCreate still runs to the end.
	 */
	private static boolean isFront;

	private ICallback authenticationCallback;
	private static String authorizeCode;
	private static String accessToken;
	/**
	 * The login and account-switch callbacks set this. It is static, so the last value outlives
	 * this instance, and getUid returns it.
	 */
	private static String uid;
	private static String userName;
	
	ImageButton startBtn;
	ImageView bgImg;
	WebView webView;

	/**
	 * Integer division drops the milliseconds, so 12345 ms gives "12". The catch branch returns a
	 * fixed string instead.
	 */
	public static String unixTimeString() {
        try {
            return String.valueOf(System.currentTimeMillis() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "20200220";
    }

    private static final char[] HEX_ARRAY = "0123456789abcdef"
            .toCharArray();

    /**
     * Emits two lowercase hex digits per byte, high nibble first. Masking with 0xFF turns a
     * negative byte into 0..255, so byte -1 becomes "ff" and byte 10 becomes "0a". An empty array
     * gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }
	/**
	 * Each call builds a new callback, keeps it in authenticationCallback and hands it to the SDK,
	 * replacing whichever callback was set before. loginCallback calls this after a successful
	 * login.
	 */
	private void setAuthenticationCallback() {
		// 实名认证回调
		authenticationCallback = new ICallback() {
			@Override
			public void onFinished(int resultCode, final JSONObject jsonData) {
			}
		};

		UnionSDK.getInstance().setRealNameCallback(authenticationCallback);

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView below, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View decorView = getWindow().getDecorView();
		// The launch intent goes to the SDK here, just as later intents do in onNewIntent.
		UnionSDK.getInstance().onCreate(this);
		UnionSDK.getInstance().onNewIntent(getIntent());
		// Whenever the system bars come back, for example after a swipe, the flags are applied
		// again so the game stays full screen.
		getWindow().getDecorView()
        .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
            	hideBottomUI(getWindow().getDecorView());
            }
        });
		
		if (isFront) {
			finish();
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.hideBottomUI(decorView);

		setContentView(getResources().getIdentifier("activity_main", "layout", this.getPackageName()));

		mContext = this;
		mActivity = this;
		isFront = true;

        // Until the stored flag is true, the crash handler, WebView and SDK wait for the dialog's
        // button. Code 3 records agreement and initialises, code 4 finishes and kills the process,
        // and any other code leaves the dialog open.
        SharedPreferences preferences = getSharedPreferences(GameData.LAUNCH_GAME_SP_NAME, MODE_PRIVATE);
        boolean agree = preferences.getBoolean(GameData.LAUNCH_INIT_PROTOCOL_AGREE, false);
        if(!agree){
        	ShowAgreementDialog dialog = new ShowAgreementDialog(this);
            dialog.show();
            dialog.setOnBtnClickListener(i -> {
                    if(i == 3){
                        dialog.dismiss();
                        // commit writes synchronously, so the flag is stored before initialisation
                        // starts, and the next launch takes the else branch.
                        preferences.edit().putBoolean(GameData.LAUNCH_INIT_PROTOCOL_AGREE, true).commit();
                        CrashHandler.getInstance().init(getApplication());
                        initWebView();
                        initSDK();
                    }else if(i == 4){
                        dialog.dismiss();
                        finish();
                        // finish only schedules the activity's end; killing its own process ends
                        // the app at once.
                        int pid = android.os.Process.myPid();
                        if (pid != 0) {
                            android.os.Process.killProcess(pid);
                        }
                    }
            });
        }else {
            // Runs the same setup as the accept branch. In both, initSDK runs after initWebView,
            // so webView already exists when a successful login reaches startGame.
            this.initWebView();
            CrashHandler.getInstance().init(getApplication());
            initSDK();
		}
	}

	/**
	 * Static so the visibility listener can pass the decor view. setSystemUiVisibility replaces
	 * every flag at once rather than adding to the current ones.
	 */
	public static void hideBottomUI(View v) {
        // KitKat adds immersive sticky; below it there is no sticky mode, and low profile is set
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

	
	/**
	 * Finds views by name through getIdentifier rather than through generated ids. It also hides
	 * the background image once a page finishes loading.
	 */
	private void initWebView() { 
		webView = findViewById(this.getResources().getIdentifier(
                "webView", "id", this.getPackageName()));
		bgImg = findViewById(this.getResources().getIdentifier(
                "bgImg", "id", this.getPackageName()));
		// Page script can reach only the @JavascriptInterface methods of this activity, under the
		// name js2java; callJavaFunc still checks the current URL before acting.
		this.webView.addJavascriptInterface(this, "js2java");
		this.webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                 // bgImg covers the WebView until the first page finishes; later page finishes set
                 // GONE again, which changes nothing.
                 bgImg.setVisibility(View.GONE);
            }
        });
		this.webView.setWebChromeClient(new WebChromeClient(){ 
        });
		WebSettings setting = webView.getSettings();
		// JavaScript must be on both for the js2java bridge and for callJsFunc's javascript: URLs;
		// DOM storage lets the page use localStorage.
		setting.setJavaScriptEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDomStorageEnabled(true);  
	}

	/**
	 * The switch and logout callbacks are registered before init, and the login callback after it.
	 * init reports through resultCallback, whose success branch shows the start button.
	 */
	private void initSDK() {
		Log.i(TAG, "Init SDK");

		UnionSDK.getInstance().setStartSwitchingAccountCallback(saStartCallback);
		UnionSDK.getInstance().setSwitchingAccountCallBack(switchCallback);
		UnionSDK.getInstance().setStartLogoutAccountCallback(outStartCallBack);

		UnionSDK.getInstance().init(this, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, true, resultCallback);
		// 设置登录回调
		UnionSDK.getInstance().setLoginAccountCallback(loginCallback);
	}

	/**
	 * onKeyDown's quit action answers here. Only result code 27 finishes and kills the process;
	 * any other code leaves the game running.
	 */
	ICallback quitCallback = new ICallback() {
		public void onFinished(int resultCode, JSONObject attach) {
			if(resultCode == 27){
				finish();
				int pid = android.os.Process.myPid();
				if(pid != 0){
					android.os.Process.killProcess(pid); 
				}
			}
		}
	};
	
	/**
	 * Starting a logout opens SDK login again at once through login().
	 */
	ICallback outStartCallBack = new ICallback() {
		public void onFinished(int resultCode, JSONObject attach) {
			Log.i(TAG, "logout account start");
			//这里展示登录画面
			login();
		}
	};
	/**
	 * Only logs; the switch result itself arrives in switchCallback.
	 */
	ICallback saStartCallback = new ICallback() {
		public void onFinished(int resultCode, JSONObject attach) {
			Log.i(TAG, "Switch Account Start!");
		}
	};

	ICallback resultCallback = new ICallback() {
		@Override
		public void onFinished(int resultCode, JSONObject jsonData) {
			// Only code 64 counts as success and reveals the start button with its click listener.
			// Any other code logs an error and shows a short toast, and no listener is attached.
			if (64 == resultCode) {
				Log.i(TAG, "Union SDK init ok");
				Log.i(TAG, SdkInfo.getInstance().getAppKey());

				startBtn = findViewById(getResources().getIdentifier(
		                "startBtn", "id", getPackageName()));
				startBtn.setVisibility(View.VISIBLE);  //init完成后显示
		        startBtn.setOnClickListener(new View.OnClickListener() {  
		            @Override  
		            public void onClick(View v) {  
		                login();
		            }  
		        });
			} else {
				Log.e(TAG, "Union sdk init fail!");
				Toast.makeText(mContext, "初始化失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	ICallback loginCallback = new ICallback() {
		@Override
		public void onFinished(int resultCode, JSONObject jsonData) {
			// Per its log messages, code 0 is success, 1 is failure and 2 is cancel; other codes
			// are ignored.
			if (0 == resultCode) {
				Log.i(TAG, "Login Success");
				UnionSDK.getInstance().onShowFloatWidget(mActivity);
				try {
					// getString throws if authorizeCode or userId is missing. The catch then skips
					// everything below, so no user id is stored and no request is sent.
					authorizeCode = jsonData.getString("authorizeCode");
					String isBindIdCard = jsonData.optString("is_bind_ID_card");
					setAuthenticationCallback();

					if (!TextUtils.isEmpty(isBindIdCard)
							&& isBindIdCard.equals("0")) {
						setAuthenticationCallback();
					}

					// The user id goes into three places: the static field, GameData.userId for
					// startGame's URL, and the role info, whose user id accessUserInfo reads on
					// its worker thread. All must be set before that call.
					uid = jsonData.getString("userId");
					UnionSDK.getInstance().initUserInfo(uid);
					GameData.gameRoleInfo.setUserId(uid);
					GameData.userId = uid;
					accessUserInfo(authorizeCode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (1 == resultCode) {
				Log.i(TAG, "Union SDK Login fail!");
			} else if (2 == resultCode) {
				Log.i(TAG, "Union SDK Login Cancel");
			}
		}
	};

	/**
	 * Handles account switches with the same result codes as loginCallback, but it does not touch
	 * the real-name callback.
	 */
	ICallback switchCallback = new ICallback() {
		@Override
		public void onFinished(int resultCode, JSONObject jsonData) {
			if (0 == resultCode) {
				Log.i(TAG, "Login Success");
				UnionSDK.getInstance().onShowFloatWidget(mActivity);
				try {
					// An account switch stores the new user id as a login does, then verifies the new
					// authorize code.
					final String authorizeCode = jsonData
							.getString("authorizeCode");
					uid = jsonData.getString("userId");
					UnionSDK.getInstance().initUserInfo(uid);
					GameData.gameRoleInfo.setUserId(uid);
					GameData.userId = uid;
					accessUserInfo(authorizeCode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (1 == resultCode) {
				Log.i(TAG, "Union SDK Login Fail");
			} else if (2 == resultCode) {
				Log.i(TAG, "Union SDK Login Cancel");
			}
		}
	};

	/**
	 * Codes 32, 33 and 34 each show a long toast and log success, failure or cancel; any other
	 * code is silent.
	 */
	private ICallback payCallback = new ICallback() {
		@Override
		public void onFinished(int resultCode, JSONObject jsonData) {
			
			if (32 == resultCode) {
				Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_LONG).show();
				Log.i(TAG, "Union SDK Pay Success");
			} else if (33 == resultCode) {
				Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_LONG).show();
				Log.i(TAG, "Union SDK Pay FAIL");
			} else if (34 == resultCode) {
				Toast.makeText(MainActivity.this, "支付取消", Toast.LENGTH_LONG).show();
				Log.i(TAG, "Union SDK Pay Cancel");
			}
		}
	};

	/**
	 * The result reaches loginCallback, just as it does after an account switch via the SDK.
	 */
	private void login() {
		UnionSDK.getInstance().invokeAction(this, 33, null,
				loginCallback);
	}
	/**
	 * The SDK's logout start callback, outStartCallBack, then reopens login.
	 */
	private void logout() {
		UnionSDK.getInstance().logoutAccount(this);
	}
	public void switchingAccount() {
		UnionSDK.getInstance().switchingAccount(this);
	}

	/**
	 * Builds the SDK order from the page's JSON plus the role that the last submit stored in
	 * GameData. A pay before any submit sends whatever the role info held. Invalid JSON, or a
	 * money value that is not an integer, throws JSONException, and no order is placed.
	 */
	private void pay(String orderInfoStr) {
		try {
			JSONObject orderInfo = new JSONObject(orderInfoStr);
			// 支付信息
			 HashMap<String, Object> payInfoMap = new HashMap<String, Object>();
	        payInfoMap.put("orderNo", orderInfo.has("order_id") ? orderInfo.getString("order_id") : "");
	        payInfoMap.put("serviceId", GameData.gameRoleInfo.getServerId());
	        payInfoMap.put("roleId", GameData.gameRoleInfo.getRoleId());
	        payInfoMap.put("roleName", GameData.gameRoleInfo.getRoleName());
	        // money is in whole units and is multiplied by 100, so "money":6 gives a fee of 600;
	        // when money is absent the fee is 100.
	        payInfoMap.put("fee", (orderInfo.has("money") ? orderInfo.getInt("money") * 100: 100));
	        payInfoMap.put("productDesc", orderInfo.has("desc") ? orderInfo.getString("desc") : "");
	        payInfoMap.put("productId", orderInfo.has("item_id") ? orderInfo.getString("item_id") : "");
	        payInfoMap.put("productName", orderInfo.has("name") ? orderInfo.getString("name") : "");
	        payInfoMap.put("notifyUrl", GameData.payUrl);
	        JSONObject extraData = new JSONObject();
	        extraData.put("serviceId", GameData.gameRoleInfo.getServerId());
	        payInfoMap.put("extraData", extraData);
			UnionSDK.getInstance().onPay(this, payInfoMap, payCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void getLogoImg() {

	}
	public void getLoginImg() {
		
	}
	public void showMovie(){
	}
	/**
	 * Does its network I/O on a new thread, since Android forbids it on the main thread, and
	 * returns at once. The response is handled back on the UI thread.
	 */
	public void accessUserInfo(final String authorizeCode) {

		new Thread(new Runnable() {
			public void run() {
				final String time = unixTimeString();
				final String appKey = SdkInfo.getInstance().getAppKey();
				String jhSign = SdkInfo.getInstance().getJhSign();
				Log.i(TAG, "accessUserInfo");
				Log.i(TAG, "app_key=" + appKey + "&time=" + time);
				// For authorize code "abc", app key "k", jh_sign "j" and time "12", the signed
				// text is "authorize_code=abc&app_key=k&jh_sign=j&time=12". jh_sign appears only
				// here, not in the body sent.
				String signText = "authorize_code=" + authorizeCode + "&app_key="
						+ appKey + "&jh_sign=" + jhSign + "&time=" + time;
				final String sign = Cryptography.md5(signText);

				try {
					URL url = new URL(GameData.signUrl);
					HttpURLConnection httpConn = (HttpURLConnection) url
							.openConnection();
					httpConn.setRequestMethod("POST");
					httpConn.setUseCaches(false);
					httpConn.setInstanceFollowRedirects(true);
					httpConn.setConnectTimeout(15000);// 15秒连接超时
					httpConn.setReadTimeout(60000); // 1分钟读取超时
					httpConn.setDoOutput(true);
					httpConn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");

					httpConn.connect();

					PrintWriter printWriter = new PrintWriter(
							httpConn.getOutputStream());
					JSONObject json = new JSONObject();
					json.put("user_id", GameData.gameRoleInfo.getUserId());
					json.put("authorize_code", authorizeCode);
					json.put("app_key", appKey);
					json.put("time", time);
					json.put("sign", sign);
					json.put("scode", "scode");
					printWriter.print(json.toString());
					printWriter.flush();
					printWriter.close();

					// 获取响应
					final StringBuffer resultBuffer = new StringBuffer("");
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(
									httpConn.getInputStream()));
					String tempLine;
					// readLine strips line breaks, so the lines are joined without separators
					// before parsing.
					while ((tempLine = reader.readLine()) != null) {
						tempLine = new String(tempLine.getBytes(),"utf-8");
						resultBuffer.append(tempLine);
					}
					final String responseStr = resultBuffer.toString();
					// Parsing and startGame run on the UI thread because startGame touches views
					// and the WebView. optInt falls back to 1, so a JSON response without ret also
					// starts the game, while a response that is not JSON only prints a stack
					// trace.
					MainActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							try {
								JSONObject responseobj = new JSONObject(responseStr);
								int ret = responseobj.optInt("ret", 1);
								if (1 == ret)
								startGame();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						});
					// Any exception before this point, such as a timeout or an HTTP error status
					// raised by getInputStream, is printed by the catch below, and the game does
					// not start.
					reader.close();
					httpConn.disconnect();


				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	
	/**
	 * Reports the role last stored by setRoleInfo. Balance, power and user id are set on the role
	 * but not included in this map.
	 */
	private void submitRoleInfo(){
		HashMap<String, Object> roleInfoMap = new HashMap<String, Object>();
		roleInfoMap.put("type", GameData.submitType);
		roleInfoMap.put("roleId", GameData.gameRoleInfo.getRoleId());
		roleInfoMap.put("roleName", GameData.gameRoleInfo.getRoleName());
		roleInfoMap.put("roleLevel", GameData.gameRoleInfo.getRoleLevel());
		roleInfoMap.put("serverId", GameData.gameRoleInfo.getServerId());
		roleInfoMap.put("serverName", GameData.gameRoleInfo.getServerName());
		roleInfoMap.put("vipLevel", GameData.gameRoleInfo.getVipLevel());
		UnionSDK.getInstance().logReport(873, roleInfoMap);
	}
	
	/**
	 * Appends key as is to a fixed URI and starts an activity for it. Returns false if
	 * startActivity throws, for example when no installed app handles the URI. callJavaFunc
	 * ignores the result.
	 */
	public boolean joinQQGroup(String key) {
		Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"+key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
	public String getUid() {
		return uid;
	}
	/**
	 * Re-reading the properties here picks up the asset values before the URL is built; t is the
	 * current time in milliseconds, so each load's URL differs.
	 */
	private void startGame() {
		startBtn = findViewById(getResources().getIdentifier(
                "startBtn", "id", getPackageName()));
		startBtn.setVisibility(View.INVISIBLE);
		GameData.initProps(getApplicationContext());
		// Values are joined in a fixed order. With userId "u9" and channelId "c1", the query holds
		// "&user_id=u9" and "&channel=c1" in their places, and the token is whatever GameData
		// holds.
		String url = GameData.gameUrl + "?t=" + new Date().getTime() + "&user_id=" +GameData.userId + "&token="+GameData.token+"&channel="+GameData.channelId+"&package="+this.getPackageName() + "&gameid="+GameData.gameId+"&cid="+GameData.cid+"&fromId="+GameData.fromId+"&site="+GameData.site+"&aid="+GameData.aid;
		Log.d("startgame", url);
		this.webView.loadUrl(url);
	}

	private void callJsFunc(final String funcName) {
		callJsFunc(funcName, null);
	}

	/**
	 * Posts a javascript: URL to the UI thread, where WebView calls must run. It calls
	 * java2js.callJsFunc with the name alone, or with a second quoted argument when funcParam is
	 * non-empty. An empty name does nothing.
	 */
	private void callJsFunc(final String funcName, final String funcParam) {
		if (!TextUtils.isEmpty(funcName)) {
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (TextUtils.isEmpty(funcParam)) {
						MainActivity.this.webView.loadUrl("javascript:java2js.callJsFunc('" + funcName + "')");
					} else {
						MainActivity.this.webView.loadUrl("javascript:java2js.callJsFunc('" + funcName + "','" + funcParam + "')");
					}
				}
			});
		}
	}

	/**
	 * This is the form page script uses for requests with no parameter; it forwards null as the
	 * parameter.
	 */
	@JavascriptInterface
	public void callJavaFunc(final String funcName) {
		callJavaFunc(funcName, null);
	}

	/**
	 * Page script calls this on a WebView background thread, so the work is posted to the UI
	 * thread. The URL check also runs there, because getUrl must be read on that thread. Names not
	 * listed fall through the switch and do nothing.
	 */
	@JavascriptInterface
	public void callJavaFunc(final String funcName, final String funcParam) {
		if (!TextUtils.isEmpty(funcName)) {
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (MainActivity.this.webView == null
							|| !isGamePage(MainActivity.this.webView.getUrl())) {
						return;
					}
					switch (funcName) {
						case "printJSLog": {
							printJSLog(funcParam);
							break;
						}
						case "login": {
							login();
							break;
						}
						case "logout": {
							logout();
							break;
						}
						case "pay": {
							pay(funcParam);
							break;
						}
						case "submit": {
							// The role must be stored first, since submitRoleInfo reads only
							// GameData.
							GameData.setRoleInfo(funcParam);
							submitRoleInfo();
							break;
						}
						case "getLoginImg":{
							getLoginImg();
							break;
						}
						case "showMovie": {
							showMovie();
							break;
						}
						case "getLogoImg":{
							getLogoImg();
							break;
						}
						case "joinQQGroup": {
							joinQQGroup(funcParam);
							break;
						}

					}
				}
			});
		}
	}

	private void printJSLog(String log) {
		Log.i("EgretJS", log);
	}

	/**
	 * Path and query are ignored, so another page on the same scheme and host matches, while the
	 * same host over another scheme does not. getPort is -1 when no port is written, so an
	 * explicit port never matches a URL without one.
	 */
	private boolean isGamePage(String pageUrl) {
		if (TextUtils.isEmpty(pageUrl)) {
			return false;
		}
		Uri page = Uri.parse(pageUrl);
		Uri game = Uri.parse(GameData.gameUrl);
		return TextUtils.equals(page.getScheme(), game.getScheme())
				&& TextUtils.equals(page.getHost(), game.getHost())
				&& page.getPort() == game.getPort();
	}




	@Override
	protected void onStart() {
		super.onStart();

		UnionSDK.getInstance().onStart(this);
	}

	@Override
	protected void onResume(){
		super.onResume();
		
		// webView stays null until initWebView runs, which on a first launch waits for agreement,
		// so every lifecycle use of it is guarded.
		if (null != this.webView) {
			this.webView.onResume();
		}

		UnionSDK.getInstance().onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		UnionSDK.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		// Clearing isFront lets the next MainActivity created get past the check in onCreate.
		super.onDestroy();

		if (null != this.webView) {
			this.webView.destroy();
		}
		isFront = false;

		UnionSDK.getInstance().onDestroy(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		UnionSDK.getInstance().onRestart(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 907, repeats onCreate's setup: it loads the layout through UIManager,
		// rebuilds the WebView and SDK wiring, and skips the agreement check and crash handler.
		// Every result, 907 included, still goes to the SDK.
		if (requestCode == 907) {
			setContentView(UIManager.getLayout(this, "activity_main"));
			mContext = this;
			mActivity = this;
			this.initWebView();

			initSDK();
			isFront = true;
		}
		UnionSDK.getInstance().onActivityResult(this, requestCode, resultCode,data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		UnionSDK.getInstance().onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		UnionSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pausing the WebView on pause matches onResume, which resumes it once the activity is
		// visible again.
		if (null != this.webView) {
			this.webView.onPause();
		}
		
		UnionSDK.getInstance().onPause(this);
	}

	@Override
	public void onBackPressed() {
		// Confirming only finishes the activity; unlike the quit and decline paths, it does not
		// kill the process.
		new AlertDialog.Builder(this).setTitle("退出").setMessage("是否退出游戏？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		UnionSDK.getInstance().onConfigurationChanged(this, newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i(TAG, "onKeyDown");
        // Only the first down event of a back press is consumed and handed to the SDK's quit
        // action, whose answer arrives in quitCallback. Repeats from holding the key, and all
        // other keys, get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
    		Log.i(TAG, "ActionType.QUIT");
    		UnionSDK.getInstance().invokeAction(mActivity, 35, null, quitCallback);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
	}
	
}
