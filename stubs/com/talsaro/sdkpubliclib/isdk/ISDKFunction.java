// Replacement for the adapter framework's channel interface (com.talsaro.sdkpubliclib): what the union SDK
// calls on a channel adapter.
package com.talsaro.sdkpubliclib.isdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.talsaro.sdkpubliclib.cps.RoleParameter;

import org.json.JSONObject;

public interface ISDKFunction {

    interface RealNameCallback {
    }

    void init(Application application);

    void init(Activity activity);

    String getAPPID();

    void login(Activity act, ICallback callback);

    void login(Activity act, Boolean chosen, ICallback callback);

    void pay(Activity act, String payJsonParam, ICallback callback);

    void logout();

    boolean exit(Activity act, ICallback callback);

    void quitGameCallback();

    JSONObject payChannelArgs(Activity act, JSONObject param);

    void setRealNameCallbackListener(RealNameCallback callback);

    boolean floatWidget(Activity act, ICallback callback);

    void beginGame(String code, RoleParameter roleParameter);

    void roleCreateEvent(String code, RoleParameter roleParameter);

    void roleUpgradeEvent(int code, String userid, RoleParameter roleParameter);

    void onCreate(Activity act);

    void onStart(Activity act);

    void onResume(Activity act);

    void onPause(Activity act);

    void onStop(Activity act);

    void onDestroy(Activity act);

    void onRestart(Activity act);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
