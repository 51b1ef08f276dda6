/*
 * Holds a game page URL and two helpers that each parse a JSON string, keep nothing, and print the
 * stack trace if parsing fails.
 */
package com.game.jijiadazuozhan;

import org.json.JSONException;
import org.json.JSONObject;

public class AppData {

	static String gameUrl = "https://cms.game.example/game/index_channel.html";

	static void initRoleInfo(String data) {
		try {
			new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	static void initPayInfo(String data) {
		try {
			new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
