// Replacement for the adapter framework's server settings (com.talsaro.sdkpubliclib).
package com.talsaro.sdkpubliclib.api;

public class COMMON_URL {

    /** Base URL of the union server, ending in "/"; a setting, so a run can point it at its own server. */
    public static String apiHost = "https://union.game.example/api/";
}
