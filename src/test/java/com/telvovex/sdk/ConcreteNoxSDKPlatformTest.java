/*
 * Robolectric tests call the SDK platform's public methods directly and check the event each sends
 * to sdk.events, the platform's status and what the fake NoxClient recorded. sdk is not
 * initialized at construction, so most tests call sdk.init() first and others test init itself.
 * Statuses seen are 0 for success, 1004 after a failed init, 1006 when paying without a login,
 * 1008 for an order that was not paid and 1009 when the user backs out. Sign-ins mostly go
 * straight through UserContext and skip the screens.
 */
package com.telvovex.sdk;

import static com.telvovex.sdk.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.export.entity.KSConsumeEntity;
import com.telvovex.sdk.export.entity.KSPointLogEntity;
import com.telvovex.sdk.export.entity.KSUserEntity;
import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.UserContext;
import com.nox.client.NoxClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConcreteNoxSDKPlatformTest {

    /**
     * Not initialized here, unlike the account screens test.
     */
    private final Screens sdk = new Screens();

    /**
     * Logs in a fresh account directly, without screens, and requires status 0.
     */
    private com.nox.client.entity.KSUserEntity signedIn() {
        com.nox.client.entity.KSUserEntity user = account(false);
        assertEquals(0, UserContext.current().login(user));
        return user;
    }

    /**
     * Clicks a button on the newest alert dialog, then drains the looper so its callback has
     * answered.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initAnswersAppInfoOrFailure() {
        KSAppEntity app = new KSAppEntity();
        app.setAppId("10");
        app.setAppKey("key");
        app.setPackageSign("sign");
        // On success the event carries an app entity with the given sign and id.
        sdk.platform.init(app, sdk.game, sdk.events::add);
        assertEquals(0, sdk.last().getStatus());
        assertEquals("sign", ((KSAppEntity) sdk.last().getObject()).getPackageSign());
        assertEquals("10", ((KSAppEntity) sdk.last().getObject()).getAppId());
        // A missing app key makes init fail with 1004.
        app.setAppKey(null);
        sdk.platform.init(app, sdk.game, sdk.events::add);
        assertEquals(1004, sdk.last().getStatus());
        app.setAppKey("key");
        // After a failure, a valid key is not retried: init answers with the stored status 1004
        // and the message "初始化失败".
        sdk.platform.init(app, sdk.game, sdk.events::add);
        assertEquals(1004, sdk.platform.getStatus());
        assertEquals("初始化失败", sdk.last().getMessage());
        sdk.platform.setStatus(1005);
        // Init answers with whatever status is stored, here 1005.
        sdk.platform.init(app, sdk.game, sdk.events::add);
        assertEquals(1005, sdk.last().getStatus());
    }

    @Test
    public void loginScreenSignsInOrStaysOrCancels() {
        com.nox.client.entity.KSUserEntity user = account(false);
        sdk.init().platform.noxLogin(sdk.events::add);
        NoxActivity screens = sdk.open();
        // A wrong password shows a toast and keeps the screens open.
        login(screens, user.getUserName(), "wrong");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screens.isFinishing());
        login(screens, user.getUserName(), user.getPassword());
        assertTrue(screens.isFinishing());
        assertEquals(0, sdk.last().getStatus());
        KSUserEntity signedIn = (KSUserEntity) sdk.last().getObject();
        assertEquals(user.getUserName(), signedIn.getUserName());
        assertNotNull(signedIn.getUid());
        assertNotNull(signedIn.getAccessToken());

        KSUserEntity given = new KSUserEntity();
        given.setUserName("given");
        // A given user's name is filled into the login screen.
        sdk.platform.noxLogin(given, sdk.events::add);
        screens = sdk.open();
        assertEquals("given", find(screens, "账号或手机号").getText().toString());
        // Backing out of the login screen answers 1009.
        screens.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1009, sdk.last().getStatus());
    }

    @Test
    public void loginBeforeInitSucceededAnswersStatus() {
        // An empty app entity fails init, so login answers 1004 and starts no screen.
        sdk.platform.init(new KSAppEntity(), sdk.game, sdk.events::add);
        sdk.platform.noxLogin(sdk.events::add);
        assertEquals(1004, sdk.last().getStatus());
        assertNull(shadowOf(sdk.game).getNextStartedActivity());
    }

    @Test
    public void switchAccountSignsOutAndSignsInAnother() {
        sdk.init();
        signedIn();
        com.nox.client.entity.KSUserEntity other = account(false);
        KSUserEntity given = new KSUserEntity();
        given.setUserName(other.getUserName());
        // Switching first signs the current user out.
        sdk.platform.noxSwitchAccount(given, sdk.events::add);
        assertFalse(sdk.platform.noxCheckLogin());
        login(sdk.open(), other.getUserName(), other.getPassword());
        assertEquals(other.getUserName(), ((KSUserEntity) sdk.last().getObject()).getUserName());

        NoxEvent<?>[] heard = new NoxEvent<?>[1];
        // The listener is registered after the switch and still hears the next login, which is a
        // different, newly created account.
        sdk.platform.registerSwitchAccountListener(event -> heard[0] = event);
        signedIn();
        assertNotEquals(other.getUserName(), ((KSUserEntity) heard[0].getObject()).getUserName());
    }

    @Test
    public void logoutAsksFirstAndDirectLogoutDoesNot() {
        sdk.init();
        NoxEvent<?>[] heard = new NoxEvent<?>[1];
        sdk.platform.registerLogoutListener(event -> heard[0] = event);
        com.nox.client.entity.KSUserEntity user = signedIn();
        assertTrue(sdk.platform.noxCheckLogin());
        sdk.platform.noxLogout(sdk.events::add);
        // The logout asks first; declining answers 1009 and keeps the user logged in.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1009, sdk.last().getStatus());
        assertTrue(sdk.platform.noxCheckLogin());
        sdk.platform.noxLogout(sdk.events::add);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, sdk.last().getStatus());
        assertFalse(sdk.platform.noxCheckLogin());
        // Confirming signs out and tells the logout listener which user left.
        assertEquals(user.getUid(), ((KSUserEntity) heard[0].getObject()).getUid());
        heard[0] = null;
        signedIn();
        // Direct logout skips the dialog but still reaches the listener.
        sdk.platform.noxDirectLogout(sdk.events::add);
        assertFalse(sdk.platform.noxCheckLogin());
        assertNotNull(heard[0]);
    }

    @Test
    public void consumeClearsCustomKeysAndAnswersPayment() {
        KSConsumeEntity order = new KSConsumeEntity();
        order.setGoodsTitle("gems");
        order.setOrderCoin(600);
        order.setExKey("ex");
        KSUserRoleEntity role = new KSUserRoleEntity();
        role.setRoleId("r1");
        role.setServerId("s1");
        sdk.init().platform.noxConsume(order, role, sdk.events::add);
        // Paying before any login answers 1006.
        assertEquals(1006, sdk.last().getStatus());
        signedIn();
        sdk.platform.noxConsume(order, role, sdk.events::add);
        // Consume clears the order's custom key on the caller's own object.
        assertNull(order.getExKey());
        // With the fake client's default, the order is created but not paid, and the event's order
        // id matches the server's last order.
        assertEquals(1008, sdk.last().getStatus());
        assertEquals(NoxClient.getInstance().getLastOrder().getOrderId(), ((KSConsumeEntity) sdk.last().getObject()).getOrderId());
        assertEquals("r1", NoxClient.getInstance().getLastOrder().getRoleId());
        assertEquals(600, NoxClient.getInstance().getLastOrder().getOrderCoin());
        NoxClient.getInstance().setPaysOrders(true);
        // The overload without a role sends no role id, and a paying client makes the answer 0.
        sdk.platform.noxConsume(order, sdk.events::add);
        NoxClient.getInstance().setPaysOrders(false);
        assertEquals(0, sdk.last().getStatus());
        assertNull(NoxClient.getInstance().getLastOrder().getRoleId());
        sdk.platform.setStatus(1004);
        // A stored failure status overrides the payment and is answered as is.
        sdk.platform.noxConsume(order, sdk.events::add);
        assertEquals(1004, sdk.last().getStatus());
    }

    @Test
    public void gameReportsReachServer() {
        sdk.init();
        KSUserRoleEntity role = new KSUserRoleEntity();
        sdk.platform.noxCreateRole(role, sdk.events::add);
        // Each report is stored under its kind: createRole, entryGame, and log_ plus the log type
        // name.
        assertSame(role, NoxClient.getInstance().getReport("createRole"));
        sdk.platform.noxEntryGame(role, sdk.events::add);
        assertSame(role, NoxClient.getInstance().getReport("entryGame"));
        KSPointLogEntity log = new KSPointLogEntity();
        sdk.platform.gameLog(KSPointLogEntity.NoxLogType.EVENT, log, sdk.events::add);
        assertSame(log, NoxClient.getInstance().getReport("log_EVENT"));
        assertEquals(0, sdk.last().getStatus());
        sdk.platform.noxSendGameInfo("r1", "hero", "s1", "S1", "g1", "guild", "99");
        // The last argument of noxSendGameInfo is sent as "power".
        assertEquals("99", ((Map<?, ?>) NoxClient.getInstance().getReport("gameInfo")).get("power"));
    }

    @Test
    public void bindTelGivesSignedInUserTheTel() {
        sdk.init();
        signedIn();
        sdk.platform.noxBindTel("138" + System.nanoTime() % 100000000, sdk.events::add);
        assertEquals(0, sdk.last().getStatus());
        // The event's user carries the tel now held by the signed-in user.
        assertEquals(UserContext.current().getUser().getTel(), ((KSUserEntity) sdk.last().getObject()).getTel());
    }

    @Test
    public void exitDialogFollowsPauseResumeAndDestroy() {
        sdk.init();
        signedIn();
        sdk.platform.noxExit(sdk.events::add);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The exit dialog hides while the platform is paused and shows again on resume.
        sdk.platform.noxPause();
        assertFalse(dialog.isShowing());
        sdk.platform.noxResume();
        assertTrue(dialog.isShowing());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, sdk.last().getStatus());
        sdk.platform.noxExit(sdk.events::add);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Declining exit answers 1009.
        assertEquals(1009, sdk.last().getStatus());
        sdk.platform.noxExit(sdk.events::add);
        // Destroy dismisses the open exit dialog, sets status 1003 and signs the user out.
        sdk.platform.noxDestroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1003, sdk.platform.getStatus());
        assertFalse(sdk.platform.noxCheckLogin());
    }

    @Test
    public void userCenterOpensForSignedInUser() {
        sdk.init();
        String uid = signedIn().getUid();
        sdk.platform.noxUserCenter();
        Intent intent = shadowOf(sdk.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The user center opens a view intent whose uid query parameter is the signed-in user's
        // uid.
        assertEquals(uid, intent.getData().getQueryParameter("uid"));
    }

    @Test
    public void logAgentAfterInitAndVersion() {
        // There is no log agent before init; after it, every call returns the same instance.
        assertNull(sdk.platform.getLogAgent());
        sdk.init();
        assertSame(sdk.platform.getLogAgent(), sdk.platform.getLogAgent());
        sdk.platform.noxActivityResult(1, 2, null);
        assertEquals("3.6", sdk.platform.getVersion());
    }
}
