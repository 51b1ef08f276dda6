// Replacement for the adapter framework's callback type (com.talsaro.sdkpubliclib), written from its callers.
package com.talsaro.sdkpubliclib.isdk;

import org.json.JSONObject;

public interface ICallback {
    void onFinished(int resultCode, JSONObject jsonData);
}
