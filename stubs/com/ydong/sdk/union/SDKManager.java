// Stand-in for the union SDK (com.ydong.sdk.union), a sign-in and billing aggregator that can't be had here.
package com.ydong.sdk.union;

import com.ydong.sdk.union.common.SdkInfo;

public class SDKManager {

    private static final SDKManager instance = new SDKManager();

    public static SDKManager getInstance() {
        return instance;
    }

    public String getChannelId() {
        return SdkInfo.getInstance().getChannelId();
    }
}
