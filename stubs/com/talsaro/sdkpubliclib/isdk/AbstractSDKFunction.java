// Replacement for the adapter framework's base class (com.talsaro.sdkpubliclib): lifecycle and role hooks
// that a channel adapter may leave alone; the rest is the adapter's to write.
package com.talsaro.sdkpubliclib.isdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.talsaro.sdkpubliclib.cps.RoleParameter;

public abstract class AbstractSDKFunction implements ISDKFunction {

    private static final String TAG = "SDKFunction";

    @Override
    public void roleCreateEvent(String code, RoleParameter roleParameter) {
        Log.d(TAG, "roleCreateEvent " + code + " " + roleParameter.getRoleid());
    }

    @Override
    public void roleUpgradeEvent(int code, String userid, RoleParameter roleParameter) {
        Log.d(TAG, "roleUpgradeEvent " + code + " " + userid + " " + roleParameter.getRoleid());
    }

    @Override
    public void onCreate(Activity act) {
    }

    @Override
    public void onStart(Activity act) {
    }

    @Override
    public void onResume(Activity act) {
    }

    @Override
    public void onPause(Activity act) {
    }

    @Override
    public void onStop(Activity act) {
    }

    @Override
    public void onDestroy(Activity act) {
    }

    @Override
    public void onRestart(Activity act) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
