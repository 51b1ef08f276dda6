// Stand-in for the union SDK (com.ydong.sdk.union), a sign-in and billing aggregator that can't be had here.
// The game's union settings, read from the manifest's meta-data when the SDK is initialised.
package com.ydong.sdk.union.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class SdkInfo {

    private static final SdkInfo instance = new SdkInfo();

    private String appKey;
    private String jhSign;
    private String channelId;
    private int orientation;

    public static SdkInfo getInstance() {
        return instance;
    }

    public void load(Context context, int orientation) {
        this.orientation = orientation;
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            appKey = meta.getString("YD_APP_KEY");
            jhSign = meta.getString("YD_JH_SIGN");
            channelId = meta.getString("YD_CHANNEL_ID");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SdkInfo", "no meta-data", e);
        }
    }

    public String getAppKey() {
        return appKey;
    }

    public String getJhSign() {
        return jhSign;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getOrientation() {
        return orientation;
    }
}
