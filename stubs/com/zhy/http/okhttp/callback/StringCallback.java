// Replacement for okhttputils (com.zhy.http.okhttp), which no registry serves: the calls the adapter makes, over okhttp3.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Both methods are called on the main thread. */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
