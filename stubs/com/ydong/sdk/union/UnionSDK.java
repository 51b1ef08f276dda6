// Stand-in for the union SDK (com.ydong.sdk.union), a sign-in and billing aggregator that can't be had here.
// It loads the channel adapter, the plug-in named by ADAPTER, and joins the game to it: calls go on to the
// adapter, and the adapter's answers come back to the game in the union's form.
package com.ydong.sdk.union;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.talsaro.sdkpubliclib.cps.RoleParameter;
import com.talsaro.sdkpubliclib.isdk.AbstractSDKFunction;
import com.talsaro.sdkpubliclib.isdk.ICallback;
import com.talsaro.sdkpubliclib.utils.Cryptography;
import com.ydong.sdk.union.common.SdkInfo;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionSDK {

    private static final String TAG = "UnionSDK";
    private static final String ADAPTER = "com.talsaro.appmarket.ThirdPartySDKImpl";
    private static final UnionSDK instance = new UnionSDK();

    private final AbstractSDKFunction adapter;
    private ICallback startSwitchingAccountCallback;
    private ICallback switchingAccountCallback;
    private ICallback startLogoutAccountCallback;
    private String uid;

    private UnionSDK() {
        try {
            adapter = (AbstractSDKFunction) Class.forName(ADAPTER).getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no channel adapter " + ADAPTER, e);
        }
    }

    public static UnionSDK getInstance() {
        return instance;
    }

    /** Answers 64 once the adapter is initialised, 65 when it fails. */
    public void init(Activity activity, int orientation, boolean flag, ICallback callback) {
        SdkInfo.getInstance().load(activity, orientation);
        try {
            adapter.init(activity.getApplication());
            adapter.init(activity);
        } catch (RuntimeException e) {
            Log.e(TAG, "channel init failed", e);
            callback.onFinished(65, new JSONObject());
            return;
        }
        callback.onFinished(64, new JSONObject());
    }

    /** Action 33 signs in through the channel, 35 asks the channel to quit. */
    public void invokeAction(Activity act, int action, JSONObject param, ICallback callback) {
        if (action == 33) {
            adapter.login(act, false, forGame(callback));
        } else if (action == 35) {
            adapter.exit(act, callback);
        }
    }

    /** The adapter answers (0, {userId, content: "{sid}"}); the game reads (0, {userId, authorizeCode}). */
    private ICallback forGame(final ICallback callback) {
        return (resultCode, data) -> {
            if (resultCode != 0) {
                callback.onFinished(resultCode, data);
                return;
            }
            JSONObject answer = new JSONObject();
            try {
                answer.put("userId", data.getString("userId"));
                answer.put("authorizeCode", new JSONObject(data.getString("content")).getString("sid"));
            } catch (JSONException e) {
                callback.onFinished(1, new JSONObject());
                return;
            }
            callback.onFinished(0, answer);
        };
    }

    public void switchingAccount(Activity act) {
        startSwitchingAccountCallback.onFinished(0, new JSONObject());
        adapter.login(act, false, forGame(switchingAccountCallback));
    }

    public void logoutAccount(Activity act) {
        adapter.logout();
    }

    public void onPay(Activity act, Map<String, Object> payInfo, ICallback callback) {
        String orderNo = String.valueOf(payInfo.get("orderNo"));
        String notifyUrl = String.valueOf(payInfo.get("notifyUrl"));
        String amount = String.format(Locale.US, "%.2f", ((Number) payInfo.get("fee")).intValue() / 100.0);
        String accountId = adapter.payChannelArgs(act, new JSONObject()).optString("accountId");
        String sign = Cryptography.md5("accountId=" + accountId + "&amount=" + amount + "&cpOrderId=" + orderNo
                + "&notifyUrl=" + notifyUrl + SdkInfo.getInstance().getJhSign());
        try {
            JSONObject sdkParams = new JSONObject().put("notifyUrl", notifyUrl).put("amount", amount)
                    .put("signType", "MD5").put("sign", sign);
            JSONObject pay = new JSONObject().put("orderId", orderNo)
                    .put("channelExtra", new JSONObject().put("sdkParams", sdkParams));
            adapter.pay(act, pay.toString(), callback);
        } catch (JSONException e) {
            callback.onFinished(33, new JSONObject());
        }
    }

    /** Type 1 is a new role, 3 a level up, anything else entering the game. */
    public void logReport(int code, Map<String, Object> report) {
        RoleParameter role = new RoleParameter(text(report, "roleId"), text(report, "roleName"),
                text(report, "serverId"), text(report, "serverName"), text(report, "vipLevel"),
                text(report, "roleLevel"), "");
        Object type = report.get("type");
        if (Integer.valueOf(1).equals(type)) {
            adapter.roleCreateEvent(String.valueOf(code), role);
        } else if (Integer.valueOf(3).equals(type)) {
            adapter.roleUpgradeEvent(code, uid, role);
        } else {
            adapter.beginGame(String.valueOf(code), role);
        }
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    public void initUserInfo(String uid) {
        this.uid = uid;
    }

    public void onShowFloatWidget(Activity act) {
        adapter.floatWidget(act, null);
    }

    public void setStartSwitchingAccountCallback(ICallback callback) {
        startSwitchingAccountCallback = callback;
    }

    public void setSwitchingAccountCallBack(ICallback callback) {
        switchingAccountCallback = callback;
    }

    public void setStartLogoutAccountCallback(ICallback callback) {
        startLogoutAccountCallback = callback;
    }

    public ICallback getLogoutAccountCallback() {
        return startLogoutAccountCallback;
    }

    /** A login answers through the callback given to invokeAction; this one is not needed here. */
    public void setLoginAccountCallback(ICallback callback) {
    }

    /** The game's real-name callback does nothing, and the adapter never checks real names here. */
    public void setRealNameCallback(ICallback callback) {
    }

    public void onCreate(Activity act) {
        adapter.onCreate(act);
    }

    public void onStart(Activity act) {
        adapter.onStart(act);
    }

    public void onResume(Activity act) {
        adapter.onResume(act);
    }

    public void onPause(Activity act) {
        adapter.onPause(act);
    }

    public void onStop(Activity act) {
        adapter.onStop(act);
    }

    public void onDestroy(Activity act) {
        adapter.onDestroy(act);
    }

    public void onRestart(Activity act) {
        adapter.onRestart(act);
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    // The adapter has no hook for these three.
    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Activity act, Configuration newConfig) {
    }
}
