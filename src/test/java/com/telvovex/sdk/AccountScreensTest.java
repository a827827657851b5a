/*
 * Robolectric tests walk the SDK's account screens inside NoxActivity, finding views by their
 * shown text through the statically imported Screens helpers. Each test starts a login with
 * noxLogin, whose events collect in sdk.events, and opens the screens. It then drives
 * registration, guest play, password reset, auto-login or the complete-info guide. Results are
 * checked through toasts, which screen text is visible, the fake NoxClient and the last event
 * sent.
 */
package com.telvovex.sdk;

import static com.telvovex.sdk.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.galbevel.sociology.R;
import com.telvovex.sdk.export.entity.KSUserEntity;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.controller.LoginController;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.nox.client.NoxClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Initialized at construction, so every test starts with the platform already set up.
     */
    private final Screens sdk = new Screens().init();

    private NoxActivity openLogin() {
        sdk.platform.noxLogin(sdk.events::add);
        return sdk.open();
    }

    /**
     * A finished flow closes the screens and sends status 0 with the signed-in user's name.
     */
    private void assertEnteredGame(NoxActivity screens, String userName) {
        assertTrue(screens.isFinishing());
        assertEquals(0, sdk.last().getStatus());
        assertEquals(userName, ((KSUserEntity) sdk.last().getObject()).getUserName());
    }

    @Test
    public void loginScreenComesBackFromUnderLaterScreens() {
        NoxActivity screens = openLogin();
        com.nox.client.entity.KSUserEntity user = account(false);
        click(screens, "注册");
        // The register screen replaces the login screen's title.
        assertFalse(shows(screens, "账号登录"));
        // Opening login with an entity fills in the user name and leaves out the back button.
        LoginController.create(screens).showLoginWithEntity(user);
        assertEquals(user.getUserName(), find(screens, "账号或手机号").getText().toString());
        assertFalse(shows(screens, "返回"));
        click(screens, "注册");
        // A plain showLogin brings the login screen back on top of the register screen.
        LoginController.create(screens).showLogin();
        assertTrue(shows(screens, "账号登录"));
        click(screens, "注册");
        UserContext.current().login(user);
        // With a user already logged in, the auto-login route finishes at once with that user.
        LoginController.create(screens).showLoginAutoLogin();
        assertEnteredGame(screens, user.getUserName());
    }

    @Test
    public void registerSignsInOrRefusesTakenName() {
        NoxActivity screens = openLogin();
        click(screens, "注册");
        type(screens, "账号", account(false).getUserName());
        type(screens, "密码", "secret");
        click(screens, "注册");
        // Registering a name that already exists is refused with a toast.
        assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());
        click(screens, "返回");
        assertTrue(shows(screens, "账号登录"));
        click(screens, "注册");
        // nanoTime gives each run a name that is not taken.
        type(screens, "账号", "new" + System.nanoTime());
        type(screens, "密码", "secret");
        click(screens, "注册");
        // A successful registration shows the register alert and leaves the user logged in.
        assertTrue(shows(screens, screens.getString(R.string.nox_name_register_alert_msg)));
        assertTrue(UserContext.current().isLogin());
    }

    @Test
    public void fastPlayShowsGuestAccountBindsTelAndEnters() {
        NoxActivity screens = openLogin();
        click(screens, "快速游戏");
        com.nox.client.entity.KSUserEntity guest = UserContext.current().getUser();
        // The guest's generated name and password are shown in the fast-play alert.
        assertTrue(shows(screens, screens.getString(R.string.nox_fast_play_alert_msg, guest.getUserName(), guest.getPassword())));
        // "139" plus the last eight digits of nanoTime, e.g. 1234567890 % 100000000 = 34567890
        // gives 13934567890; fewer digits when the remainder is small.
        String tel = "139" + System.nanoTime() % 100000000;
        type(screens, "手机号", tel);
        click(screens, "绑定手机");
        assertEquals(tel, guest.getTel());
        click(screens, "进入游戏");
        assertEnteredGame(screens, guest.getUserName());
    }

    @Test
    public void forgottenPasswordResetByCodeSignsIn() {
        com.nox.client.entity.KSUserEntity user = account(false);
        String tel = "137" + System.nanoTime() % 100000000;
        NoxClient.getInstance().bindTel(user, tel);
        NoxActivity screens = openLogin();
        click(screens, "忘记密码");
        // A phone number bound to no account is refused before any code is sent.
        type(screens, "手机号", "100");
        click(screens, "获取验证码");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        type(screens, "手机号", tel);
        click(screens, "获取验证码");
        // A wrong code is rejected at reset time.
        type(screens, "验证码", "x");
        type(screens, "新密码", "newpass");
        click(screens, "重置密码");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        click(screens, "返回登录");
        assertTrue(shows(screens, "账号登录"));
        click(screens, "忘记密码");
        type(screens, "手机号", tel);
        click(screens, "获取验证码");
        // The fake client keeps the code it last sent to each number.
        type(screens, "验证码", NoxClient.lastCodeSentTo(tel));
        type(screens, "新密码", "newpass");
        click(screens, "重置密码");
        assertEnteredGame(screens, user.getUserName());
        user.setPassword("newpass");
        // The new password now works for a direct login.
        assertEquals(0, NoxClient.getInstance().login(user));
    }

    @Test
    public void autoLoginPromptEntersOrSwitchesAccount() {
        com.nox.client.entity.KSUserEntity user = account(false);
        UserContext.current().login(user);
        NoxActivity screens = openLogin();
        // A logged-in user makes login open with the auto-login prompt naming that user.
        assertTrue(shows(screens, screens.getString(R.string.nox_auto_login_msg, user.getUserName())));
        click(screens, "进入游戏");
        assertEnteredGame(screens, user.getUserName());
        screens = openLogin();
        click(screens, "切换账号");
        // Switching accounts shows the login screen with the previous name filled in.
        assertEquals(user.getUserName(), find(screens, "账号或手机号").getText().toString());
    }

    @Test
    public void completeInfoGuideReturnsToLoginOrOpensPage() {
        com.nox.client.entity.KSUserEntity guest = account(true);
        NoxActivity screens = openLogin();
        login(screens, guest.getUserName(), guest.getPassword());
        // Logging in with this account shows the complete-info guide before entering the game.
        assertTrue(shows(screens, screens.getString(R.string.nox_before_game_complete_info)));
        click(screens, "取消");
        assertFalse(shows(screens, "完善信息"));
        LoginDialog loginDialog = (LoginDialog) screens.getFragmentManager().findFragmentByTag(LoginDialog.class.getName());
        // Cancelling returns to the login dialog, whose state now holds the current user.
        assertSame(UserContext.current().getUser(), loginDialog.getState().getUser());
        login(screens, guest.getUserName(), guest.getPassword());
        click(screens, "完善信息");
        Dialog page = ShadowDialog.getLatestDialog();
        assertNotNull(find(page.getWindow().getDecorView(), "完善信息"));
        LinearLayout column = (LinearLayout) find(page.getWindow().getDecorView(), "关闭").getParent();
        // The page's third child in the column holding the close button is the web view, and its
        // URL carries the user's uid.
        String url = shadowOf((WebView) column.getChildAt(2)).getLastLoadedUrl();
        assertTrue(url, url.contains("uid=" + UserContext.current().getUser().getUid()));
        find(page.getWindow().getDecorView(), "关闭").performClick();
        // The close click posts its work, so the looper must drain before the flow is finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertEnteredGame(screens, guest.getUserName());
    }
}
