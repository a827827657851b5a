/*
 * Robolectric tests drive MainActivity through its bridge to the game engine. A test sends a named
 * call with a message through callFromGame and drains the main looper so posted work finishes. It
 * then reads the last message the activity sent under a reply name, parsed as JSON. Side effects
 * are checked on LocalGPApi.current, TalkingData's static fields, started intents and dialogs.
 * Most tests run the full start through start(), while the first two use only create() to see the
 * splash and engine setup before the activity resumes.
 */
package com.galbevel.sociology;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.flamingo.sdk.access.LocalGPApi;
import com.galbevel.gamelib.GameLib;
import com.galbevel.sociology.channel.ChannelBase;
import com.galbevel.sociology.channel.ChannelHuoYi_GongHui;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Initialize message whose exit texts (title T, message M, confirm Y, cancel N) later appear
     * in the back-key exit dialog.
     */
    private static final String EXIT_INFO = "{\"exitgameinfo\":{\"title\":\"T\",\"message\":\"M\",\"confirm\":\"Y\",\"cancel\":\"N\"}}";
    /**
     * Role fields without braces, spliced into SetGameRoleInfo messages after the islogin and
     * createrole flags; gamebalance "9" comes back as balance 9f.
     */
    private static final String ROLE = "\"rolelevel\":\"3\",\"roleid\":\"r1\",\"rolename\":\"hero\",\"serverid\":\"s1\",\"servername\":\"S1\",\"gamebalance\":\"9\",\"viplevel\":\"1\",\"partyname\":\"p\"";
    /**
     * One controller per test instance; start() and the create-only tests both build their
     * activity from it.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private MainActivity activity;

    /**
     * setup runs the whole start sequence, and the idle afterwards lets work the channel posted
     * during startup finish before any call.
     */
    private MainActivity start() {
        activity = controller.setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails the test if the bridge refuses the call. It returns null when nothing was sent under
     * replyName. Tests pass "none" when they expect no reply and ignore the result.
     */
    private JSONObject call(String name, String message, String replyName) throws Exception {
        assertTrue(activity.nativeAndroid.callFromGame(name, message));
        idle();
        String reply = activity.nativeAndroid.getLastMessage(replyName);
        return reply == null ? null : new JSONObject(reply);
    }

    @Test
    public void startConfiguresEngineChannelAndSplash() {
        // Only create runs here, so the splash and loading views are still attached.
        activity = controller.create().get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("GuoPan_Anroid", TalkingDataGA.channelId);
        assertFalse(activity.nativeAndroid.config.showFPS);
        assertTrue(activity.nativeAndroid.getGameUrl().contains("/guopan/"));
        // The splash must sit under the loading view: index 0, then index 1.
        assertSame(activity.splashImg, activity.nativeAndroid.getRootFrameLayout().getChildAt(0));
        assertSame(activity.loadingView, activity.nativeAndroid.getRootFrameLayout().getChildAt(1));
        for (String name : new String[] {"Initialize", "OpenURL", "Logout", "Pay", "Login", "SetGameRoleInfo",
                "CheckLoginState", "CheckUnFinishedPayList", "DeleteOrder", "TDLevel", "SubmitLogin"}) {
            assertTrue(name, activity.nativeAndroid.hasExternalInterface(name));
        }
    }

    @Test
    public void initializeRepliesAndRemovesSplashOnceChannelInitSucceeded() throws Exception {
        activity = controller.create().get();
        // Both startup views are still present before the game sends Initialize.
        assertEquals(2, activity.nativeAndroid.getRootFrameLayout().getChildCount());
        JSONObject reply = call("Initialize", EXIT_INFO, "Initialize");
        assertEquals("GuoPan", reply.getString("channelType"));
        assertEquals("Sociology", reply.getString("appName"));
        assertEquals("0.2.0", reply.getString("clientVersion"));
        assertEquals("com.galbevel.sociology", reply.getString("bundleId"));
        assertEquals(GameLib.getUUUID(activity), reply.getString("deviceId"));
        assertEquals("false", reply.getString("hasfacebook"));
        assertEquals("false", reply.getString("hasgoogleplay"));
        // Only the inner exitgameinfo object is kept, so its keys are read directly.
        assertEquals("Y", activity.exitGameJsonObj.getString("confirm"));
        // the channel's init answered after Initialize: it removes the splash then
        assertEquals(0, activity.nativeAndroid.getRootFrameLayout().getChildCount());
    }

    @Test
    public void loginRepliesWithAccountOrFailure() throws Exception {
        start();
        // The message is the login type, which the reply echoes back as a string.
        JSONObject reply = call("Login", "16", "Login");
        assertEquals("1", reply.getString("status"));
        assertEquals("16", reply.getString("loginType"));
        // On success the token, openid and nickname all come from the fake channel's current
        // login.
        assertEquals(LocalGPApi.current.getLoginToken(), reply.getString("token"));
        assertEquals(LocalGPApi.current.getLoginUin(), reply.getString("openid"));
        assertEquals(LocalGPApi.current.getAccountName(), reply.getString("nickname"));
        // A nonzero loginCode makes the fake channel fail, and the reply then has an empty status
        // instead of "1".
        LocalGPApi.current.loginCode = 1;
        assertEquals("", call("Login", "16", "Login").getString("status"));
    }

    @Test
    public void roleInfoTypeFollowsLoginAndCreateRole() throws Exception {
        start();
        // The report type follows the flags: islogin true gives 100, islogin false with createrole
        // true gives 101, and both false gives 102.
        call("SetGameRoleInfo", "{\"islogin\":true,\"createrole\":true," + ROLE + "}", "none");
        assertEquals(100, LocalGPApi.current.lastPlayerInfo.mType);
        assertTrue(LocalGPApi.current.lastPlayerInfoCreated);
        call("SetGameRoleInfo", "{\"islogin\":false,\"createrole\":true," + ROLE + "}", "none");
        assertEquals(101, LocalGPApi.current.lastPlayerInfo.mType);
        call("SetGameRoleInfo", "{\"islogin\":false,\"createrole\":false," + ROLE + "}", "none");
        assertEquals(102, LocalGPApi.current.lastPlayerInfo.mType);
        assertFalse(LocalGPApi.current.lastPlayerInfoCreated);
        assertEquals(9f, LocalGPApi.current.lastPlayerInfo.mBalance, 0f);
        // every report writes two log entries; the channel's log keeps the newest 30
        for (int i = 0; i < 20; i++) {
            // Three earlier reports plus these 20 make 23 reports, or 46 entries, more than the 30
            // the newest log message can hold.
            call("SetGameRoleInfo", "{\"islogin\":false,\"createrole\":false," + ROLE + "}", "none");
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ChannelGuoPan");
        assertEquals(30, logs.get(logs.size() - 1).msg.split("\n").length);
    }

    @Test
    public void payHandsOrderToBuyAndRepliesPaidOrNot() throws Exception {
        start();
        call("Login", "16", "Login");
        String order = "{\"itemname\":\"gems\",\"amount\":6.5,\"gold\":60,\"orderid\":\"o1\",\"goodsid\":\"g1\",\"extrams\":\"x\","
                + "\"roleid\":\"r1\",\"rolename\":\"hero\",\"serverid\":\"s1\",\"servername\":\"S1\",\"rate\":10}";
        // The fake channel's default pay result gives an empty status. The order still reaches it:
        // orderid becomes the serial number, amount the price, gold the count and itemname the
        // description.
        assertEquals("", call("Pay", order, "Pay").getString("status"));
        assertEquals("o1", LocalGPApi.current.lastPayment.mSerialNumber);
        assertEquals(6.5f, LocalGPApi.current.lastPayment.mItemPrice, 0f);
        assertEquals(60, LocalGPApi.current.lastPayment.mItemCount);
        assertEquals("gems", LocalGPApi.current.lastPayment.mPaymentDes);
        LocalGPApi.current.payCode = 0;
        // With payCode 0 the payment counts as paid and the status is "1".
        assertEquals("1", call("Pay", order, "Pay").getString("status"));
    }

    @Test
    public void logoutFromGameOrSdkRepliesLoginType() throws Exception {
        start();
        call("Login", "10", "Login");
        // A logout from the game answers with the type of the latest login, here "10".
        assertEquals("10", call("Logout", "{}", "Logout").getString("loginType"));
        call("Login", "9", "Login");
        // A logout started inside the channel's SDK also sends a Logout reply, carrying the later
        // login type "9".
        LocalGPApi.current.logoutFromSdk();
        assertEquals("9", new JSONObject(activity.nativeAndroid.getLastMessage("Logout")).getString("loginType"));
    }

    @Test
    public void openUrlStartsViewIntent() throws Exception {
        start();
        // OpenURL sends no reply; its only effect is the started view intent checked below.
        call("OpenURL", "https://game-host.example/news", "none");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://game-host.example/news", intent.getDataString());
    }

    @Test
    public void talkingDataCallsReachAnalytics() throws Exception {
        start();
        call("TDLevel", "{\"accountId\":\"a0\",\"level\":4}", "none");
        assertEquals(4, TDGAAccount.current.level);
        // Method "googleplay" maps to account type TYPE2 and gender 1 to FEMALE.
        call("SubmitLogin", "{\"accountid\":\"a1\",\"registrationMethod\":\"googleplay\",\"level\":5,\"serverid\":\"s1\","
                + "\"rolename\":\"hero\",\"age\":20,\"gender\":1}", "none");
        assertEquals("a1", TDGAAccount.current.accountId);
        assertEquals(TDGAAccount.AccountType.TYPE2, TDGAAccount.current.accountType);
        assertEquals(TDGAAccount.Gender.FEMALE, TDGAAccount.current.gender);
        // Method "mail" falls to ANONYMOUS and gender 5 to UNKNOW.
        call("CompletedRegistration", "{\"accountid\":\"a2\",\"registrationMethod\":\"mail\",\"level\":1,\"serverid\":\"s1\","
                + "\"rolename\":\"hero\",\"age\":20,\"gender\":5}", "none");
        assertEquals(TDGAAccount.AccountType.ANONYMOUS, TDGAAccount.current.accountType);
        assertEquals(TDGAAccount.Gender.UNKNOW, TDGAAccount.current.gender);
        // orderId, valToSum and numItems land in the request order id, the currency amount and the
        // virtual currency amount.
        call("SubmitCheckPay", "{\"orderId\":\"o7\",\"contentType\":\"gems\",\"valToSum\":6.5,\"currency\":\"CNY\",\"numItems\":60,"
                + "\"paymentType\":\"gp\"}", "none");
        assertEquals("o7", TDGAVirtualCurrency.requestOrderId);
        assertEquals(6.5, TDGAVirtualCurrency.currencyAmount, 0);
        assertEquals(60, TDGAVirtualCurrency.virtualCurrencyAmount, 0);
        call("SubmitPaySuccess", "{\"orderId\":\"o8\"}", "none");
        assertEquals("o8", TDGAVirtualCurrency.successOrderId);
        call("SpentCredits", "{\"credits_id\":\"sword\",\"credits_quantity\":2,\"credits_used\":1.5}", "none");
        assertEquals("sword", TDGAItem.item);
        // A message that is not JSON is still accepted by the bridge but changes nothing, so the
        // item stays "sword".
        call("SpentCredits", "not json", "none");
        assertEquals("sword", TDGAItem.item);
    }

    @Test
    public void backKeyAsksToExitWithGameTextsOrDefaults() throws Exception {
        start();
        // Before Initialize has supplied exit texts, the dialog uses its built-in Chinese message.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定退出游戏吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        call("Initialize", EXIT_INFO, "Initialize");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("M", shadowOf(dialog).getMessage().toString());
        // Confirming stops the engine and finishes the activity; the idle lets that posted work
        // run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(activity.nativeAndroid.isRunning());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyAfterChannelLoginRunsChannelExit() throws Exception {
        start();
        call("Login", "16", "Login");
        // Once the channel has a login, the back key goes to the channel's exit call instead of
        // the game's dialog, and the engine keeps running.
        LocalGPApi.current.exitCode = 7;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, LocalGPApi.current.exitCalls);
        assertTrue(activity.nativeAndroid.isRunning());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void lifecycleReachesChannelAndChannelsFollowType() throws Exception {
        start();
        final List<String> calls = new ArrayList<>();
        // A recording channel replaces the real one so the test can see which lifecycle callbacks
        // the activity forwards and in what order.
        activity.channel = new ChannelBase(activity) {
            public void onPause() { calls.add("pause"); }
            public void onResume() { calls.add("resume"); }
            public void onStop() { calls.add("stop"); }
            public void onRestart() { calls.add("restart"); }
            public void onStart() { calls.add("start"); }
            public void onNewIntent(Intent intent) { calls.add("newIntent"); }
            public void onDestroy() { calls.add("destroy"); }
        };
        controller.pause().stop().restart().resume().newIntent(new Intent()).pause().stop().destroy();
        // restart is followed by start and then resume, matching the order in which the controller
        // drives the activity.
        assertEquals("[pause, stop, restart, start, resume, newIntent, pause, stop, destroy]", calls.toString());
        // Each channel's init sets its own TalkingData channel id.
        new ChannelHuoYi_GongHui(activity).init();
        assertEquals("HuoYi_GongHui", TalkingDataGA.channelId);
        // getChannel is called by reflection; an unknown name yields a plain ChannelBase.
        ChannelBase other = ReflectionHelpers.callInstanceMethod(activity, "getChannel",
                ReflectionHelpers.ClassParameter.from(String.class, "unknown"));
        assertEquals(ChannelBase.class, other.getClass());
    }
}
