/*
 * Plays a game that uses the SDK, and a player tapping through its screens, inside Robolectric
 * tests. An instance builds a plain activity as the game and a ConcreteNoxSDKPlatform on it, and
 * init hands the platform events::add, so every event the platform reports lands in events in
 * arrival order. The static helpers walk the window's view tree depth-first to find a visible text
 * view by its text or hint, type into it or click it, and drain the main looper after a click so
 * the next lookup sees the screen it led to. account registers a user directly with NoxClient.
 */
package com.telvovex.sdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.nox.client.NoxClient;
import com.nox.client.entity.KSUserEntity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The game's side of the SDK in tests, and a player's hands on the account screens. */
class Screens {
    /**
     * Static, so it keeps counting across instances in the same class loader; it numbers both the
     * name and the password of each account.
     */
    private static int accounts;
    final Activity game = Robolectric.setupActivity(Activity.class);
    final ConcreteNoxSDKPlatform platform = new ConcreteNoxSDKPlatform(game);
    /**
     * Filled only through the listener given in init, so it stays empty until then; last() on an
     * empty list throws IndexOutOfBoundsException.
     */
    final List<NoxEvent<?>> events = new ArrayList<>();

    Screens init() {
        KSAppEntity app = new KSAppEntity();
        app.setAppId("10");
        app.setAppKey("key");
        platform.init(app, game, events::add);
        return this;
    }

    NoxEvent<?> last() {
        return events.get(events.size() - 1);
    }

    /** The account screens that the SDK started over the game. */
    NoxActivity open() {
        // Robolectric removes the intent it returns, so a second open needs a second start; null
        // means nothing was started and the assert fails.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(NoxActivity.class, intent).setup().get();
    }

    /** A new account on the server. */
    static KSUserEntity account(boolean guest) {
        KSUserEntity user = new KSUserEntity();
        // The first call gives a name such as "player1x" plus nanoTime mod 100000 (0 to 99999) and
        // the password "pw1"; register signs the user in, so uid and token come back in user.
        user.setUserName("player" + ++accounts + "x" + System.nanoTime() % 100000);
        user.setPassword("pw" + accounts);
        user.setGuest(guest);
        NoxClient.getInstance().register(user);
        return user;
    }

    /** The shown view whose text or hint is that. */
    static TextView find(Activity activity, String text) {
        TextView view = find(activity.getWindow().getDecorView(), text);
        // The searched text is the failure message, so a failed lookup names what was missing.
        assertNotNull(text, view);
        return view;
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    static TextView find(View view, String text) {
        // isShown is false if this view or any ancestor is hidden, so hidden fields never match;
        // String.valueOf turns a null hint into "null". The first match in child order wins.
        if (view instanceof TextView && view.isShown() && (text.contentEquals(((TextView) view).getText())
                || text.contentEquals(String.valueOf(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        // The instanceof test sits in the loop condition, so views that are not groups skip the
        // loop and give null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void type(Activity activity, String hint, String value) {
        find(activity, hint).setText(value);
    }

    static void click(Activity activity, String label) {
        find(activity, label).performClick();
        // Runs what the click posted to the main looper before returning, so the following find
        // sees the updated screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in on the login screen. */
    static void login(Activity screens, String name, String password) {
        // Fields are matched by hint and the button by label, so changing these texts on the login
        // screen breaks every test that signs in.
        type(screens, "账号或手机号", name);
        type(screens, "密码", password);
        click(screens, "登录");
    }
}
