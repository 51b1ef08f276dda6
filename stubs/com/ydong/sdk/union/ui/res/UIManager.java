// Stand-in for the union SDK (com.ydong.sdk.union), a sign-in and billing aggregator that can't be had here.
package com.ydong.sdk.union.ui.res;

import android.content.Context;

public class UIManager {

    /** The id of the app's layout of that name. */
    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
