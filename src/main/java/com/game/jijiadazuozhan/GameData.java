/*
 * Keeps process-wide static state that MainActivity reads and writes: fixed service URLs, channel
 * and game identifiers loaded from an asset properties file, the logged-in user id, and the role
 * the web game last reported. Login and account-switch callbacks store the user id, and a page's
 * submit request fills the role through setRoleInfo. startGame, pay and the role report then read
 * these fields.
 */
package com.game.jijiadazuozhan;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class GameData {

	public static String gameUrl = "https://cms.game.example/game/index_channel.html";
	public static String priUrl = "https://www.game.example/web/site/privacy%20policy.html";
	public static String serviceUrl = "https://www.game.example/web/site/service%20permission.html";
	public static String payUrl = "https://cms.game.example/service/channel/pay.php";
	public static String signUrl = "https://cms.game.example/service/channel/login.php";
	
	/**
	 * channelId, gameId, cid, fromId, aid and site stay empty until initProps replaces them from
	 * the asset. startGame calls initProps right before copying them into the game URL.
	 */
	public static String channelId = "";
    public static String userId = "";
    public static String token = "";
    /**
     * setRoleInfo fills this from the page's "type" field, or 0 when that field is absent, and
     * submitRoleInfo sends it as the report type.
     */
    public static  int submitType;
    public static  GameRoleInfo gameRoleInfo = new GameRoleInfo();
    
    public static String qqGroupKey = "";
    
    public static String gameId = "";
    public static String cid = "";
    public static String fromId = "";
    public static String aid = "";
    public static String site = "";
    
	/**
	 * MainActivity uses these as the private SharedPreferences file name and as the key of the
	 * boolean that records agreement to the protocol dialog.
	 */
	public static String LAUNCH_GAME_SP_NAME = "__GAME_NAME__";
	public static String LAUNCH_INIT_PROTOCOL_AGREE = "__PROTOCOL_AGREE__";
    
    /**
     * Loads assets/game.properties, whose keys are named as these fields; a missing key keeps the
     * field's value.
     */
    static void initProps(Context context) {
    	Properties props = new Properties();
    	try (InputStream in = context.getAssets().open("game.properties")) {
    		props.load(in);
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	channelId = props.getProperty("channelId", channelId);
    	gameId = props.getProperty("gameId", gameId);
    	cid = props.getProperty("cid", cid);
    	fromId = props.getProperty("fromId", fromId);
    	aid = props.getProperty("aid", aid);
    	site = props.getProperty("site", site);
    }
    
    static void setRoleInfo (String data){
    	try {
    		JSONObject json = new JSONObject(data);
    		// Absent keys fall back to defaults: 0 for type, "0" for level, server id and vip, and
    		// empty for the rest. So {"role_id":"7"} gives role "7", level "0" and server "0". A
    		// JSONException stops at the failing getter, so earlier setters stay applied and later
    		// fields keep their old values.
    		submitType = json.has("type") ? json.getInt("type") : 0;
    		// The user id stays the one that the last login or account switch stored.
    		gameRoleInfo.setUserId(userId);
    		gameRoleInfo.setRoleId(json.has("role_id") ? json.getString("role_id") : "");
    		gameRoleInfo.setRoleName(json.has("role_name") ? json.getString("role_name") : "");
    		gameRoleInfo.setRoleLevel(json.has("level") ? json.getString("level") : "0");
    		gameRoleInfo.setServerId(json.has("server_id") ? json.getString("server_id") : "0");
    		gameRoleInfo.setServerName(json.has("server_name") ? json.getString("server_name") : "");
    		gameRoleInfo.setVipLevel(json.has("vip") ?  json.getString("vip") : "0");
    		gameRoleInfo.setBalance(json.has("balance") ? json.getString("balance") : "");
    		// Power is always "600"; no key of the input is read for it.
    		gameRoleInfo.setRolePower("600");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    };
    /**
     * Parses data and logs it under the tag orderInfo; malformed JSON only prints a stack trace.
     */
    static void setPayInfo (String data, String sign){
    	try { 
    		JSONObject json = new JSONObject(data);
    		Log.d("orderInfo", String.valueOf(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    };


}
