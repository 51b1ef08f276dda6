// Stand-in for the channel's game SDK (cn.uc.gamesdk), a sign-in and billing service that can't be had here.
// It checks what it is given as the adapter's comments say, logs it, and answers through the events that
// the adapter subscribes to, on the calling thread. A pay is never paid unless a test calls setPaid.
package cn.uc.gamesdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {

    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk sdk = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private boolean initialised;
    private boolean paid;

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        Log.d(TAG, "initSdk " + params);
        initialised = true;
        send(1, null);
    }

    /** Signs in and answers with a new session id. */
    public void login(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        ready(activity);
        send(4, UUID.randomUUID().toString());
    }

    public void logout(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        ready(activity);
        send(13, null);
    }

    public void exit(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        ready(activity);
        send(15, "exit");
    }

    public void pay(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        ready(activity);
        for (String key : new String[] {"amount", "cpOrderId", "notifyUrl", "accountId"}) {
            if (TextUtils.isEmpty((String) params.get(key))) {
                throw new IllegalArgumentException(key + " is empty");
            }
        }
        Log.d(TAG, "pay " + params);
        if (paid) {
            send(7, new OrderInfo((String) params.get("cpOrderId"), (String) params.get("amount"), 0, "test"));
        } else {
            send(8, "not paid");
        }
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        ready(activity);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null || entry.getValue().toString().isEmpty()) {
                throw new IllegalArgumentException(entry.getKey() + " is empty");
            }
        }
        Log.d(TAG, "submitRoleData " + params);
    }

    /** Only a test's own call sets this; the stand-in then answers a pay as paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private void ready(Activity activity) throws AliNotInitException, AliLackActivityException {
        if (!initialised) {
            throw new AliNotInitException();
        }
        if (activity == null) {
            throw new AliLackActivityException();
        }
    }

    /** Calls every receiver method marked with this event, with the argument when it takes one. */
    private void send(int event, Object arg) {
        for (SDKEventReceiver receiver : receivers) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                method.setAccessible(true);
                try {
                    method.invoke(receiver, method.getParameterCount() == 0 ? new Object[0] : new Object[] {arg});
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
