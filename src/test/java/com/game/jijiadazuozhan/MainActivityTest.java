/*
 * Drives MainActivity under Robolectric, with setUp pointing the union API host and the game's
 * sign URL at a local MockWebServer. Each test queues canned answers in the order the app will ask
 * for them. answered() then waits until the app has sent a request and its result has been posted
 * back to the main looper. The channel SDK stub logs what it receives, so tests check log text as
 * well as views, toasts, preferences and WebView loads. Static state in MainActivity and on the
 * SDK singleton is cleared before every test.
 */
package com.game.jijiadazuozhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.talsaro.sdkpubliclib.api.COMMON_URL;

import cn.uc.gamesdk.UCGameSdk;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** What the app does, through MainActivity; MockWebServer stands in for the union and game servers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MockWebServer server = new MockWebServer();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	/**
	 * login() sets these two: the first and second requests the app made after the start tap.
	 */
	private RecordedRequest unionRequest;
	private RecordedRequest gameRequest;

	@Before
	public void setUp() throws Exception {
		// Each test is a new process: isFront, the agreement and the channel SDK start unset.
		ReflectionHelpers.setStaticField(MainActivity.class, "isFront", false);
		ReflectionHelpers.setField(UCGameSdk.defaultSdk(), "initialised", false);
		server.start();
		// apiHost must end in "/", and url("/union/") gives that, so the app's request lands at
		// /union/beforeLogin/channel, as the login test checks.
		COMMON_URL.apiHost = server.url("/union/").toString();
		GameData.signUrl = server.url("/login.php").toString();
	}

	@After
	public void tearDown() throws Exception {
		// paid lives on the SDK singleton, so a test that sets it would otherwise leave every
		// later pay answered as paid.
		UCGameSdk.defaultSdk().setPaid(false);
		// Destroys the activity the test built last; tests that relaunch destroy the earlier
		// controller themselves before reassigning it.
		controller.destroy();
		server.shutdown();
	}

	/**
	 * The file the tests seed with the agreement flag and read it back from.
	 */
	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(GameData.LAUNCH_GAME_SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * commit writes synchronously; setup() then runs create, start, postCreate, resume and visible
	 * in that order.
	 */
	private void launch(boolean agreed) {
		prefs().edit().putBoolean(GameData.LAUNCH_INIT_PROTOCOL_AGREE, agreed).commit();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Ids are resolved by name, the same way ShowAgreementDialog does it.
	 */
	private View view(String name) {
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	private WebView webView() {
		return (WebView) view("webView");
	}

	/** The next request to a server, after its answer has landed on the main thread. */
	private RecordedRequest answered() throws Exception {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Runs anything already posted, such as the click handler that sends the request.
		looper.idle();
		// Waits up to ten seconds; a null means the app never sent the request.
		RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
		assertNotNull(request);
		// The answer is handled off the main thread and posted back. While the looper has nothing
		// queued, this sleeps in 10 ms steps, at most 500 times, about five seconds.
		for (int i = 0; i < 500 && looper.isIdle(); i++) {
			Thread.sleep(10);
		}
		// Runs the posted answer so its effects are visible to the caller's asserts.
		looper.idle();
		return request;
	}

	private static JSONObject json(RecordedRequest request) throws Exception {
		// readUtf8 consumes the body buffer, so a second read of the same request gives an empty
		// string and a JSONException.
		return new JSONObject(request.getBody().readUtf8());
	}

	/** Taps the start button; the union server answers with account A1, the game server with gameAnswer. */
	private void login(String gameAnswer) throws Exception {
		launch(true);
		server.enqueue(new MockResponse().setBody("{\"ret\":1,\"content\":{\"jyUser\":{\"accountId\":\"A1\"}}}"));
		server.enqueue(new MockResponse().setBody(gameAnswer));
		view("startBtn").performClick();
		// Order matters: the union check must finish before the app sends the game-server check,
		// which carries the union's accountId.
		unionRequest = answered();
		gameRequest = answered();
	}

	private static String logs(String tag) {
		// Joins every message under one tag, one per line, so tests can search the text or count
		// matches in it.
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	@Test
	public void firstLaunchAsksForAgreementAndStartsOnlyAfterIt() {
		launch(false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog is already up after setup, before any tap.
		assertTrue(dialog instanceof ShowAgreementDialog && dialog.isShowing());
		assertEquals(View.INVISIBLE, view("startBtn").getVisibility());

		// The button is looked up in the dialog's own view tree, not in the activity's.
		dialog.findViewById(activity.getResources().getIdentifier("agreeBtn", "id", activity.getPackageName())).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(prefs().getBoolean(GameData.LAUNCH_INIT_PROTOCOL_AGREE, false));
		// Agreeing is what sets up the WebView: JavaScript is turned on and the activity is bound
		// as js2java.
		assertTrue(webView().getSettings().getJavaScriptEnabled());
		assertSame(activity, shadowOf(webView()).getJavascriptInterface("js2java"));
		assertEquals(View.VISIBLE, view("startBtn").getVisibility());

		// A later launch, in a new process, skips the dialog.
		controller.destroy();
		ReflectionHelpers.setStaticField(MainActivity.class, "isFront", false);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Still one, because the count spans the whole test, so the first launch's dialog is the
		// only one ever shown.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(View.VISIBLE, view("startBtn").getVisibility());
	}

	@Test
	public void disagreeingEndsTheActivity() {
		launch(false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(activity.getResources().getIdentifier("disagreeBtn", "id", activity.getPackageName())).performClick();
		assertTrue(activity.isFinishing());
		// The stored flag stays false, so a next launch would ask again.
		assertFalse(prefs().getBoolean(GameData.LAUNCH_INIT_PROTOCOL_AGREE, false));
	}

	@Test
	public void aGameIdThatIsNoNumberFailsInit() {
		// Overwrites YD_9U_GAMEID in the app's manifest metadata before launch, so the activity
		// reads a value that is not a number.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.applicationInfo.metaData.putString("YD_9U_GAMEID", "YD_abc");
		launch(true);
		assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, view("startBtn").getVisibility());

		// A login from the page before the channel SDK is ready is answered as failed.
		webView().loadUrl(GameData.gameUrl);
		activity.callJavaFunc("login");
		assertTrue(logs("JIJIA").contains("Union SDK Login fail!"));
	}

	@Test
	public void loginIsCheckedByBothServersThenLoadsTheGame() throws Exception {
		login("{\"ret\":1}");
		assertEquals("/union/beforeLogin/channel", unionRequest.getPath());
		JSONObject union = json(unionRequest);
		assertEquals("jijia_app_key", union.getString("appId"));
		assertEquals("uc_9u", union.getString("channelId"));
		assertEquals("2047501", union.getJSONObject("extra").getString("gameId"));
		String sid = union.getJSONObject("extra").getString("sid");
		assertFalse(sid.isEmpty());

		JSONObject game = json(gameRequest);
		assertEquals("A1", game.getString("user_id"));
		assertEquals(sid, game.getString("authorize_code"));
		// Rebuilds the signed string from the values that were sent; time comes from the request
		// itself, so the clock does not matter.
		String signed = "authorize_code=" + sid + "&app_key=jijia_app_key&jh_sign=jijia_jh_sign&time=" + game.getString("time");
		byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"));
		// %032x of the unsigned BigInteger gives 32 lowercase hex digits and keeps the leading
		// zeros that toString(16) would drop.
		assertEquals(String.format("%032x", new BigInteger(1, md5)), game.getString("sign"));

		String url = shadowOf(webView()).getLastLoadedUrl();
		// The query starts with ?t=, has user_id in the middle and ends with the fixed channel
		// tail.
		assertTrue(url, url.startsWith(GameData.gameUrl + "?t="));
		assertTrue(url, url.contains("&user_id=A1&"));
		assertTrue(url, url.endsWith("&channel=9u&package=com.game.jijiadazuozhan&gameid=1032&cid=7&fromId=3&site=cn&aid=21"));
		assertEquals(View.INVISIBLE, view("startBtn").getVisibility());

		// The background image stays until the page reports it has finished; here onPageFinished
		// is called by hand on the WebViewClient.
		assertEquals(View.VISIBLE, view("bgImg").getVisibility());
		shadowOf(webView()).getWebViewClient().onPageFinished(webView(), url);
		assertEquals(View.GONE, view("bgImg").getVisibility());
	}

	@Test
	public void aRefusalFromTheGameServerLoadsNothing() throws Exception {
		login("{\"ret\":0}");
		// ret 0 from the game server means no page is loaded and the start button comes back for
		// another try.
		assertNull(shadowOf(webView()).getLastLoadedUrl());
		assertEquals(View.VISIBLE, view("startBtn").getVisibility());
	}

	@Test
	public void aFailedUnionCheckIsReportedAsALoginFailure() throws Exception {
		launch(true);
		// Three kinds of union failure in turn: an HTTP 500, ret 0 and a body that is not JSON.
		// Each tap uses up one of them.
		server.enqueue(new MockResponse().setResponseCode(500));
		server.enqueue(new MockResponse().setBody("{\"ret\":0}"));
		server.enqueue(new MockResponse().setBody("not json"));
		for (int i = 1; i <= 3; i++) {
			view("startBtn").performClick();
			answered();
			// split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
			// number of matches. For example, "x Union SDK Login fail!\n" splits into 2 pieces,
			// giving 1. After tap i, exactly i failures must be logged.
			assertEquals(i, logs("JIJIA").split("Union SDK Login fail!", -1).length - 1);
		}
	}

	@Test
	public void switchingAccountChecksTheNewSidAgain() throws Exception {
		login("{\"ret\":1}");
		String firstSid = json(unionRequest).getJSONObject("extra").getString("sid");
		activity.callJavaFunc("submit", "{\"type\":2,\"role_id\":\"R1\",\"role_name\":\"Ace\"}");
		server.enqueue(new MockResponse().setBody("{\"ret\":1,\"content\":{\"jyUser\":{\"accountId\":\"A2\"}}}"));
		server.enqueue(new MockResponse().setBody("{\"ret\":1}"));
		activity.switchingAccount();
		// The stub answers every login with a fresh random UUID as sid, so the second union check
		// must carry a different one.
		String sid = json(answered()).getJSONObject("extra").getString("sid");
		assertNotEquals(firstSid, sid);
		// The game check pairs the new sid with the new account A2.
		JSONObject game = json(answered());
		assertEquals(sid, game.getString("authorize_code"));
		assertEquals("A2", game.getString("user_id"));
		assertTrue(shadowOf(webView()).getLastLoadedUrl().contains("&user_id=A2&"));
	}

	@Test
	public void payReachesTheChannelAndAnswersUnpaid() throws Exception {
		login("{\"ret\":1}");
		String order = "{\"order_id\":\"O1\",\"money\":6,\"item_id\":\"p1\",\"name\":\"gems\",\"desc\":\"60 gems\"}";
		activity.callJavaFunc("pay", order);
		String pay = logs("UCGameSdk");
		// The channel log must show the order id, the money as the two-decimal amount 6.00 and the
		// account from login.
		assertTrue(pay, pay.contains("cpOrderId=O1") && pay.contains("amount=6.00") && pay.contains("accountId=A1"));
		// With paid unset the stub answers unpaid, which the app shows as the 支付取消 toast.
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

		// Clears the toast count so the last assert sees only toasts from the paid call and the
		// malformed call.
		ShadowToast.reset();
		UCGameSdk.defaultSdk().setPaid(true);
		activity.callJavaFunc("pay", order);
		assertTrue(logs("9UISDKFunction").contains("'orderId':'O1'"));
		// An order with only money is refused with a parameter error in the log.
		activity.callJavaFunc("pay", "{\"money\":6}");
		assertTrue(logs("9UISDKFunction").contains("传入参数错误异常"));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void submitReportsTheRoleToTheChannel() throws Exception {
		login("{\"ret\":1}");
		activity.callJavaFunc("submit", "{\"type\":1,\"role_id\":\"R1\",\"role_name\":\"Ace\",\"level\":\"3\",\"server_id\":\"S1\",\"server_name\":\"One\",\"vip\":\"0\"}");
		String role = logs("UCGameSdk");
		// The fields reach the channel under its own names: server_id becomes zoneId and
		// server_name becomes zoneName.
		for (String field : new String[] {"roleId=R1", "roleName=Ace", "roleLevel=3", "zoneId=S1", "zoneName=One"}) {
			assertTrue(role, role.contains(field));
		}
		// Type 3 with only a name must be logged as a parameter error.
		activity.callJavaFunc("submit", "{\"type\":3,\"role_name\":\"Ace\"}");
		assertTrue(logs("9UISDKFunction").contains("传入参数错误"));
	}

	@Test
	public void logoutSignsInAgain() throws Exception {
		login("{\"ret\":1}");
		String firstSid = json(unionRequest).getJSONObject("extra").getString("sid");
		// Only the union request that follows logout is inspected, so one queued answer is enough.
		server.enqueue(new MockResponse().setBody("{\"ret\":0}"));
		activity.callJavaFunc("logout");
		// logout leads to a fresh sign-in, shown by a new sid in the next union request.
		assertNotEquals(firstSid, json(answered()).getJSONObject("extra").getString("sid"));
	}

	@Test
	public void pageCallsWorkOnlyFromTheGameOrigin() throws Exception {
		login("{\"ret\":1}");
		activity.callJavaFunc("joinQQGroup", "K1");
		// From the game page, joinQQGroup starts an activity whose data ends with the key it was
		// given.
		assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith("K1"));
		activity.callJavaFunc("printJSLog", "hello");
		assertEquals("hello", ShadowLog.getLogsForTag("EgretJS").get(0).msg);

		webView().loadUrl("https://other.example/index.html");
		// After a page from another origin is loaded, the same call starts nothing.
		activity.callJavaFunc("joinQQGroup", "K2");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backAsksTheChannelToQuit() {
		launch(true);
		// The back dialog only finishes the activity; the process stays, and the next launch opens the game.
		activity.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so anything the button's handler posted runs before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		controller.destroy();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		assertFalse(activity.isFinishing());

		// On this second launch, Back through onKeyDown returns true and finishes at once, with no
		// dialog click needed.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.isFinishing());
	}
}
