// Replacement for the adapter framework's time helper (com.talsaro.sdkpubliclib): the app already holds it.
package com.talsaro.sdkpubliclib.utils;

import com.game.jijiadazuozhan.MainActivity;

public class TimeUtil {

    public static String unixTimeString() {
        return MainActivity.unixTimeString();
    }
}
