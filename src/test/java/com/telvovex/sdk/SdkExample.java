/*
 * Runs under Robolectric so that real activities, intents and fragments exist without a device.
 * run follows the order a game must keep: init before noxLogin, then it takes the intent noxLogin
 * started from the game's shadow and builds NoxActivity from it. The print listeners write each
 * reported status and message to standard output.
 */
package com.telvovex.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.NoxEventListener;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A game's part: creates the platform on its activity, calls init, then noxLogin, and prints each
 * event and the screen that opens. Not a test: README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /**
     * Generic so one helper builds listeners for both the init and the login event types; the
     * callers pass finish as a method reference.
     */
    private static <T> NoxEventListener<T> print(final String call) {
        return new NoxEventListener<T>() {
            @Override
            public void finish(NoxEvent<T> event) {
                System.out.println(call + ": " + event.getStatus() + " " + event.getMessage());
            }
        };
    }

    @Test
    public void run() {
        Activity game = Robolectric.setupActivity(Activity.class);
        ConcreteNoxSDKPlatform platform = new ConcreteNoxSDKPlatform(game);
        KSAppEntity app = new KSAppEntity();
        app.setAppId("10");
        app.setAppKey("example-key");
        platform.init(app, game, SdkExample.<KSAppEntity>print("init")::finish);
        // The full name selects the SDK's exported user entity rather than the NoxClient entity of
        // the same simple name.
        platform.noxLogin(SdkExample.<com.telvovex.sdk.export.entity.KSUserEntity>print("noxLogin")::finish);
        // Null when noxLogin started no activity, and the next line then throws
        // NullPointerException.
        Intent opened = shadowOf(game).getNextStartedActivity();
        System.out.println("opens " + opened.getComponent().getShortClassName());
        NoxActivity screens = Robolectric.buildActivity(NoxActivity.class, opened).setup().get();
        // Lists only fragments held by the platform's android.app fragment manager.
        for (Fragment screen : screens.getFragmentManager().getFragments()) {
            System.out.println("screen " + screen.getClass().getSimpleName());
        }
    }
}
