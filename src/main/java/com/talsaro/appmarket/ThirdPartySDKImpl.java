/*
 * Connects the game's common SDK interface to the UCGameSdk channel SDK, with one singleton whose
 * state sits entirely in static fields. init(Activity) stores the activity and starts channel
 * initialisation, and every later channel call passes that stored activity, so it must run first.
 * onCreate registers eventReceiver and onDestroy unregisters it; channel results for login,
 * logout, exit and payment arrive only through that receiver. A login runs from login() to the
 * channel, then to the receiver's sid, then to a backend check in loginServerCode, and ends at
 * loginsuccess, which sets openId for later pay and payChannelArgs calls. Role hooks copy role
 * fields into static state and push them to the channel through updateRoleData.
 */
package com.talsaro.appmarket;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.ydong.sdk.union.SDKManager;
import com.ydong.sdk.union.UnionSDK;
import com.ydong.sdk.union.common.SdkInfo;
import com.talsaro.sdkpubliclib.api.COMMON_URL;
import com.talsaro.sdkpubliclib.cps.RoleParameter;
import com.talsaro.sdkpubliclib.isdk.AbstractSDKFunction;
import com.talsaro.sdkpubliclib.isdk.ICallback;
import com.talsaro.sdkpubliclib.isdk.ISDKFunction;
import com.talsaro.sdkpubliclib.utils.TimeUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle and role overrides call the matching super method before their own channel work,
 * except beginGame, which calls no super method.
 */
public class ThirdPartySDKImpl extends AbstractSDKFunction {

    private static final String TAG = "9UISDKFunction";
    /**
     * Set only by init(Activity); every UCGameSdk call and every meta-data lookup uses it rather
     * than the activity passed to each method.
     */
    private  static  Activity mActivity;   //上下文
    /**
     * Assigned in loginsuccess from the backend accountId and read by pay and payChannelArgs; it
     * stays null until a login completes, so a payment before that sends a null accountId.
     */
    private static String openId = null;         //用户openid

    /**
     * Replaced on every three-argument login call, so loginsuccess, loginfail and logincancel
     * always report to the most recent caller.
     */
    private static                          ICallback logincallback = null;    //登陆回调对象
    /**
     * Read only by the pay-cancel event; no other payment outcome in this class reports through
     * it.
     */
    private static ICallback paycallback = null;      //支付回调对象
    /**
     * Reported to only when the channel raises its exit event.
     */
    private static ICallback exitcallback = null;     //退出游戏回调对象
    /**
     * Overwritten from UnionSDK inside onLogoutLogin each time, so any value stored earlier has no
     * effect.
     */
    private static ICallback logoutCallback = null;   //注销回调(账号切换回调)
    private static ISDKFunction.RealNameCallback realnameCallback = null;      //实名认证回调

    //角色上报数据所需参数
    private static String roleId,roleName,serverId,serverName,vipLevel,roleLevel,guild;
    private static  int quickChannel;

    private static boolean isQuickFlow = false;



    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static ThirdPartySDKImpl ourInstance = new ThirdPartySDKImpl();
    public static ThirdPartySDKImpl getInstance() {
        return ourInstance;
    }




    /**
     * 渠道Application方法
     */
    @Override
    public void init(Application paramApplication) {
        Log.d(TAG, "Application init");
    }
    /**
     * 渠道初始化方法（方案提供方）
     */
    @Override
    public void init(Activity activity) {
        Log.d(TAG, "Activity init");
        // Must be stored before ucSdkInit, which reads manifest meta-data through mActivity.
        mActivity=activity;
        ucSdkInit();
    }
    /**
     * 获取渠道APPID方法
     */
    @Override
    public String getAPPID() {
        return null;
    }


    /***************************************************************************************************************/
    @Override
    public void login(Activity act,ICallback callback) {
        // This overload only logs; the channel login flow lives in the three-argument overload.
        Log.d(TAG, "login");
    }



    /**
     * 渠道登陆方法（参数检查或者跳转登陆页面均在实现方法中进行，继承于母类）
     * @param callback 登陆回调，登陆成功之后，需要传入用户的openid，因为openid会在支付回调中用到
     */
    @Override
    public void login(Activity act,Boolean chosen ,ICallback callback) {
        Log.d(TAG, "login");
        // Stored before the channel call because the outcome arrives later through eventReceiver,
        // not as a return value.
        logincallback = callback;

        try {
            // Success or failure comes back as event 4 (onLoginSucc) or event 5 (onLoginFailed) on
            // eventReceiver.
            UCGameSdk.defaultSdk().login(mActivity, null);
        } catch (AliNotInitException e) {
            // 未初始化或是正在初始化时，异常处理
            // 请在初始化成功后再调用该接口
            Log.d(TAG, "未初始化或正在初始化时，异常处理");
            // Both exception paths report code 1 immediately, since no login event will follow.
            loginfail();
        } catch (AliLackActivityException e) {
            // activity为空，异常处理
            Log.d(TAG, "activity为空，异常处理");
            loginfail();
        }
    }

    /**
     * Exchanges the channel sid for the platform account id by posting to the backend, then
     * completes or fails the pending login.
     */
    private void loginServerCode(final String authcode) {


                // A null or empty sid returns silently, so logincallback hears nothing for that
                // attempt.
                if ( authcode == null || authcode.equals("") ) return;

                // Body shape: {"appId":…, "channelId":…, "extra":{"sid":…, "gameId":…}}; a
                // manifest value "YD_123" becomes gameId "123" after getMetaData strips "YD_".
                final JSONObject jsonb = new JSONObject();
                try {
                    String appId = SdkInfo.getInstance().getAppKey();
                    String channel = SDKManager.getInstance().getChannelId();
                    String  gameId =  getMetaData(mActivity, "YD_9U_GAMEID");
                    jsonb.put("appId", appId);
                    jsonb.put("channelId", channel);
                    JSONObject extra  = new JSONObject();
                    extra.put("sid",authcode);
                    extra.put("gameId",gameId);
                    jsonb.put("extra", extra);

                } catch (JSONException e) {
                    // The request is still sent with whatever fields were put before the
                    // exception.
                    e.printStackTrace();
                }

                //验证token接口地址
                String authCheckUrl = (COMMON_URL.apiHost + "beforeLogin/channel");

                // Posts the JSON text with a UTF-8 JSON content type; the response is handled
                // asynchronously by the callback below.
                PostStringBuilder build = OkHttpUtils.postString().url(authCheckUrl).mediaType(MediaType.parse("application/json; charset=utf-8")).content(jsonb.toString());


                build.build().execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.d(TAG, "校验服务器接口异常");
                        e.printStackTrace();
                        Log.e(TAG, "应用服务器异常");
                        // A network or server error fails the login with code 1.
                        loginfail();
                    }

                    @Override
                    public void onResponse(String str, int i) {
                        try {
                            Log.d(TAG, str);
                            JSONObject resultObj = new JSONObject(str);
                            int ret = resultObj.getInt("ret");

                            // Only ret == 1 counts as success. Every other value, a network error
                            // or a parse error is logged and reported to logincallback as failure.
                            if (ret == 1) {
                                JSONObject  content = resultObj.getJSONObject("content");
                                Log.d(TAG, content.toString());
                                // The account id is read from content.jyUser.accountId; if either
                                // object or the key is missing, a JSONException lands in the catch
                                // below and fails the login. Example:
                                // {"ret":1,"content":{"jyUser":{"accountId":"42"}}} leads to
                                // loginsuccess("42", sid).
                                String accountId =  content.getJSONObject("jyUser").getString("accountId");
                                if(accountId != null){
                                    loginsuccess(accountId, authcode);
                                }else {
                                    Log.e(TAG, "获取openId失败");
                                }
                            } else {
                                Log.e(TAG, "应用服务器校验失败");
                                loginfail();
                            }

                        } catch (JSONException e) {
                            Log.d(TAG, "登录校验解析异常");
                            Log.e(TAG, "应用服务器校验解析异常");
                            loginfail();
                        }
                    }
                });






    }

    /**
     * Reports code 0 with {"userId": accountId, "content": "{\"sid\":…}"}. openId is set even when
     * no callback is registered.
     */
    private void loginsuccess(String accountId, String sid) {
        JSONObject jb = new JSONObject();
        openId = accountId;
        try {
            jb.put("userId", openId);
            JSONObject   cp = new JSONObject();
            cp.put("sid", sid);
            // content is the sid object serialised to a string, not a nested JSON object.
            jb.put("content", cp.toString());
        } catch (JSONException e) {

        }
        if (logincallback != null) {
            Log.d(TAG, "logincallback!=null");
            logincallback.onFinished(0, jb);
            // The real-name step runs only after a successful report to a non-null callback.
            verifyRealName();
        } else {
            Log.d(TAG, "logincallback==null");
        }
    }

    /**
     * Failure is code 1 with an empty JSON object; with no registered callback it does nothing.
     */
    private void loginfail () {
        if (logincallback != null) {
            Log.d(TAG, "logincallback!=null");
            logincallback.onFinished(1, new JSONObject());
        }
    }

    /**
     * Cancellation uses code 2 with an empty JSON object.
     */
    private void logincancel () {
        if (logincallback != null) {
            Log.d(TAG, "logincallback!=null");
            logincallback.onFinished(2, new JSONObject());
        }
    }



    /**
     * 渠道支付方法（参数检查在实现方法中进行，继承于母类）
     * payJsonParam 中需要的参数：
     *[必须]orderId - 支付订单号
     *[必须]channelExtra - json串，其中 sdkParams 包含以下字段
     *[必须]notifyUrl - 回调地址
     *[必须]signType - 签名类型
     *[必须]sign - 计算签名
     *[必须]amount - 支付金额
     */
    @Override
    public void pay(Activity act,String payJsonParam,ICallback callback) {

        Log.d(TAG,payJsonParam);
        // Only a pay-cancel event reports through this callback; channel exceptions below are only
        // logged.
        paycallback = callback;
        try {
            JSONObject obj = new JSONObject(payJsonParam);
            String  orderId =  obj.getString("orderId");
            // opt lookups return null for a missing channelExtra or sdkParams, so the next line
            // throws NullPointerException, which the generic Exception catch only logs.
            JSONObject sdkParams =  obj.optJSONObject("channelExtra").optJSONObject("sdkParams");
            // optString yields "" for a missing key, so absent fields reach the channel as empty
            // strings rather than failing here.
            String  notifyUrl =  sdkParams.optString("notifyUrl");
            String  signType =  sdkParams.optString("signType");
            String  sign =  sdkParams.optString("sign");
            String  amount =  sdkParams.optString("amount");

            // orderId is renamed cpOrderId and the stored openId is sent as accountId.
            SDKParams params = new SDKParams();
            params.put("notifyUrl", notifyUrl);
            params.put("amount", amount);
            params.put("cpOrderId", orderId);
            params.put("accountId",openId);
            params.put("signType", signType);
            params.put("sign",sign);

            try {
                // Each of these failures is only logged, and the caller's callback is not invoked.
                UCGameSdk.defaultSdk().pay(mActivity, params);
            } catch (IllegalArgumentException e) {
                // 传入参数错误异常处理
                Log.e(TAG,"传入参数错误异常" );
            } catch (AliNotInitException e) {
                // 未初始化或正在初始化中
                Log.e(TAG,"未初始化或正在初始化" );
            }catch (AliLackActivityException e) {
                // activity 为空
                Log.e(TAG,"activity为空" );
            }

        } catch (JSONException e) {
            Log.d(TAG, "解析计费点失败");
        }catch (Exception  e){
            Log.d(TAG, "支付异常");
        }

    }

    /**
        渠道注销方法（参数检查或者注销操作在实现方法中进行，继承于母类）
     */
    @Override
    public void logout() {
        Log.d(TAG, "logout");
        try {
            // The outcome arrives as event 13 (success, which reaches onLogoutLogin) or event 14
            // (failure, which shows a toast).
            UCGameSdk.defaultSdk().logout(mActivity, null);
        } catch (AliNotInitException e) {
            // 未初始化或正在初始化，异常处理
            // 请在初始化成功后再调用该接口
            Log.d(TAG, "未初始化或正在初始化");
        } catch (AliLackActivityException e) {
            // activity为空，异常处理
            Log.d(TAG, "activity为空");
        }
    }


    /**
     * Fetches the switch-account callback from UnionSDK at each call and reports code 0 with an
     * empty object.
     */
    public void onLogoutLogin(){
        Log.d(TAG, "退出切换账号回调");
        logoutCallback = UnionSDK.getInstance().getLogoutAccountCallback();
        if(logoutCallback != null){
            logoutCallback.onFinished(0, new JSONObject());
        }
    }

    /**
        渠道退出游戏方法（退出回调在实现方法中进行，继承于母类）
        @param callback 退出游戏回调
     */
    @Override
    public boolean exit(Activity act,ICallback callback) {
        // The callback fires only on the channel's exit event (15) with code 27; a cancelled exit
        // (16) reports nothing.
        exitcallback = callback;
        try {
            UCGameSdk.defaultSdk().exit(mActivity, null);
        } catch (AliNotInitException e) {
            // 未初始化或是正在初始化时，退出游戏时的异常处理
            Log.d(TAG, "未初始化或正在初始化");
        } catch (AliLackActivityException e) {
            // activity为空，退出游戏时的异常处理
            Log.d(TAG, "activity为空");
        }

        // Returns true whether or not the channel call threw.
        return true;
    }
    /**
        渠道退出游戏回调（退出回调在实现方法中进行，继承于母类）
     */
    @Override
    public void quitGameCallback() {

    }
    /***
     渠道支付其他参数获取方法（返回值[渠道支付参数的JSON格式串]请与渠道方按照接口格式支持）
     */
    @Override
    public JSONObject payChannelArgs(Activity act,JSONObject param) {

        // Returns {"accountId": openId}; with openId null, org.json's put removes the key, so the
        // result is an empty object.
        JSONObject jb = new JSONObject();
        try {
            jb.put("accountId", openId);
        } catch (JSONException e) {

        }
        return jb;
    }
    /***
     渠道实名认证接口
     */
    @Override
    public void setRealNameCallbackListener(ISDKFunction.RealNameCallback realnamecallback) {
        // Stored in a static field although it is written through this, so it is shared by all
        // callers.
        this.realnameCallback = realnamecallback;
    }

    /**
     * Reads an application meta-data string from the manifest and removes every "YD_" occurrence
     * anywhere in it, e.g. "YD_true" becomes "true"; returns "" when the value is empty, absent,
     * or the package is not found.
     */
    private String getMetaData(Activity activity, String key) {
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            String value =  applicationInfo.metaData.getString(key);
            if(!TextUtils.isEmpty(value)){
               return value.replaceAll("YD_","");
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return "";
    }

    /**
        将渠道生命周期相关回调方法放到母类中回调
        以下各个生命周期回调中均带有一个activity参数
     */

    /**
        这里添加Oncreate周期回调
     */
    @Override
    public void onCreate(Activity act) {
        super.onCreate(act);

        // Registration here is paired with the unregister in onDestroy; channel events are only
        // received between the two.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
    }

    /**
     这里添加OnResume周期回调
     */
    @Override
    public void onResume(Activity act) {
        super.onResume(act);
    }

    /**
     这里添加OnPause周期回调
     */
    @Override
    public void onPause(Activity act) {
        super.onPause(act);
    }
    /**
     这里添加OnStart周期回调
     */
    @Override
    public void onStart(Activity act) {
        super.onStart(act);
    }
    /**
     这里添加OnStop周期回调
     */
    @Override
    public void onStop(Activity act) {
        super.onStop(act);
    }
    /**
     这里添加OnDestroy周期回调
     */
    @Override
    public void onDestroy(Activity act) {
        super.onDestroy(act);
        // Unregisters the same receiver instance registered in onCreate.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
    }
    /**
     这里添加OnRestart周期回调
     */
    @Override
    public void onRestart(Activity act) {
        super.onRestart(act);
    }
    /**
     这里添加activity的onActivityResult周期回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 渠道角色信息上报方法
     */
    @Override
    public void roleCreateEvent(String code ,RoleParameter roleParameter) {
        // All three role hooks copy the same seven fields into static state and then report to the
        // channel. vipLevel and guild are stored but not sent by updateRoleData.
        Log.d(TAG, "roleCreateEvent");
        super.roleCreateEvent(code,roleParameter);

        // These static fields are overwritten on each role event, so updateRoleData always sends
        // the most recent role.
        roleId   = roleParameter.getRoleid();
        roleName = roleParameter.getRolename();
        serverId = roleParameter.getServerid();
        serverName = roleParameter.getServername();
        vipLevel = roleParameter.getVip_level();
        roleLevel = roleParameter.getLevel();
        guild =  roleParameter.getGuild();
        updateRoleData();

    }

    @Override
    public void roleUpgradeEvent(int code, String userid, RoleParameter param) {
        Log.d(TAG, "roleUpgradeEvent");
        super.roleUpgradeEvent(code, userid, param);
        roleId   = param.getRoleid();
        roleName = param.getRolename();
        serverId = param.getServerid();
        serverName = param.getServername();
        vipLevel = param.getVip_level();
        roleLevel = param.getLevel();
        guild =  param.getGuild();
        updateRoleData();
    }

    @Override
    public void beginGame(String code, RoleParameter roleParameter) {

        // Unlike the other two role hooks, this one neither logs nor calls super before reporting.
        roleId   = roleParameter.getRoleid();
        roleName = roleParameter.getRolename();
        serverId = roleParameter.getServerid();
        serverName = roleParameter.getServername();
        vipLevel = roleParameter.getVip_level();
        roleLevel = roleParameter.getLevel();
        guild =  roleParameter.getGuild();
        updateRoleData();
    }

    /**
     * Builds the channel role payload from the static fields, mapping serverId to zoneId and
     * serverName to zoneName.
     */
    public void  updateRoleData(){

            SDKParams params = new SDKParams();
            params.put("roleId", roleId);
            params.put("roleName", roleName);
            params.put("roleLevel", roleLevel);
            // Gets the time of this call, so every create, upgrade or begin sends a fresh value.
            params.put("roleCTime", TimeUtil.unixTimeString());
            params.put("zoneId", serverId);
            params.put("zoneName", serverName);

            try {
                // Failures are only logged; role reporting has no callback to notify.
                UCGameSdk.defaultSdk().submitRoleData(mActivity, params);
            } catch (IllegalArgumentException e) {
                // 传入参数错误
                Log.d(TAG, "传入参数错误");
            } catch (AliNotInitException e) {
                // 未初始化或正在初始化
                Log.d(TAG, "未初始化或正在初始化");
            }catch (AliLackActivityException e) {
                // activity 为空
                Log.d(TAG, "activity为空");
            }
    }


    private void verifyRealName(){
     if(  realnameCallback == null){

     }
    }


    @Override
    public boolean floatWidget(Activity act, ICallback callback) {


        return true;
    }

    /**
     * Reads the game id from manifest meta-data and hands it to the channel SDK with the screen
     * orientation and the permission flag. getMetaData returns "" when the key is absent, so
     * Integer.parseInt throws NumberFormatException here and nothing catches it; the meta-data
     * must hold a number, optionally prefixed "YD_", which getMetaData strips.
     */
    private void ucSdkInit() {
        ParamInfo gameParamInfo = new ParamInfo();
        String  gameId =  getMetaData(mActivity, "YD_9U_GAMEID");
        // gameId comes from the same meta-data key that loginServerCode sends to the backend.
        gameParamInfo.setGameId(Integer.parseInt(gameId));

        // Reads the orientation configured on the shared SdkInfo, compared against Android
        // ActivityInfo constants.
        int orientation = SdkInfo.getInstance().getOrientation();
        UCOrientation  ucOrientation = UCOrientation.PORTRAIT;
        // Only sensor landscape selects landscape; every other value, including 0, falls back to
        // portrait.
        if(orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE){
            Log.d(TAG, "设置横屏");
            ucOrientation = UCOrientation.LANDSCAPE;
        }
        gameParamInfo.setOrientation(ucOrientation);

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        // Only a value that reads exactly "true" after "YD_" removal sets the flag; any other
        // value, including a missing key, gives false.
        if( getMetaData(mActivity, "YD_9U_REQUEST_PERMISSION").equals("true") ){
            sdkParams.put("game_had_request_permission",true);
        }else{
            sdkParams.put("game_had_request_permission",false);
        }

        try {
            // Only the missing-activity exception is caught; the result of initialisation arrives
            // as event 1 or event 2 on eventReceiver.
            UCGameSdk.defaultSdk().initSdk(mActivity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }

    }


    /**
     * 登录，游戏币支付，切账号或注销，退出游戏等SDK错误信息回调
     */
    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {
        /**
         * 初始化
         */
        @Subscribe(event = 1)
        private void onInitSucc() {
            // Success is only logged; the game is not notified here.
            Log.d(TAG, "初始化成功");

        }
        @Subscribe(event = 2)
        private void onInitFailed(String data) {
            // Shows a toast on mActivity and logs the channel's failure text.
            Toast.makeText(mActivity, "init failed", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "初始化失败  " + data);

        }


        /**
         * 登录回调
         * @param sid : 参数
         */
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            Log.d(TAG, "登录成功 login succ,sid=" + sid);

            // Hands the sid to the backend check, which completes or fails the pending login
            // asynchronously.
            loginServerCode(sid);
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String desc) {
            // Shows the channel's description to the user, then reports code 1 to logincallback.
            Toast.makeText(mActivity, desc, Toast.LENGTH_SHORT).show();
            Log.d(TAG, "登录失败");

            loginfail();
        }
        /**
         * 注销成功
         */
        @Subscribe(event = 13)
        private void onLogoutSucc() {
            Log.d(TAG, "注销成功");

            // Successful logout is reported to the game as an account switch through UnionSDK's
            // callback.
            onLogoutLogin();
        }
        @Subscribe(event = 14)
        private void onLogoutFailed() {
            // Logout failure only shows a toast and logs; no game callback is invoked.
            Toast.makeText(mActivity, "logout failed", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "注销失败");

        }
        /**
         * 退出成功
         */
        @Subscribe(event = 15)
        private void onExit(String desc) {
            Log.d(TAG, "退出成功");

            if(exitcallback != null){
                // Reports code 27 with a null payload rather than an empty JSON object.
                exitcallback.onFinished(27, null);
            }
        }

        /**
         * 取消退出
         */
        @Subscribe(event = 16)
        private void onExitCanceled(String desc) {// 用户选择继续游戏
            // The user chose to keep playing, so nothing is reported to the game.
            Log.d(TAG, "取消退出，选择继续游戏");

        }

        /**
         * 支付取消
         */
        @Subscribe(event = 8)
        private void onPayCanceled(String desc) {
            Log.d(TAG, "取消支付");

            if (paycallback != null) {
                // Reports code 34 with an empty JSON object to the callback stored by the last pay
                // call.
                paycallback.onFinished(34, new JSONObject());
            }
        }

        /**
         * 成功创建订单
         *
         * @param orderInfo
         */
        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {

            // Order creation is only logged; paycallback is not invoked on this event.
            if (orderInfo != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
                sb.append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()));
                sb.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
                sb.append(String.format("'payWayName':'%s'", orderInfo.getPayWayName()));
                Log.d(TAG, " " + sb);
            }
        }
    };
}
