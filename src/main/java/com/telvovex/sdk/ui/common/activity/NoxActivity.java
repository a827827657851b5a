package com.telvovex.sdk.ui.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.controller.AutoLoginController;
import com.telvovex.sdk.user.ui.controller.LoginController;
import com.nox.client.entity.KSUserEntity;

/**
 * Hosts the account screens. Reports its result once; finishing without one reports 1009.
 */
public class NoxActivity extends Activity {

    public interface ResultCallback {
        void onResult(int status);
    }

    private static KSUserEntity requestUser;
    private static ResultCallback requestCallback;

    private ResultCallback callback;
    private boolean reported;

    /**
     * Opens the screens filled with the user, if given; the callback gets the result.
     */
    public static void start(Context context, KSUserEntity user, ResultCallback callback) {
        requestUser = user;
        requestCallback = callback;
        Intent intent = new Intent(context, NoxActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KSUserEntity user = requestUser;
        callback = requestCallback;
        requestUser = null;
        requestCallback = null;
        KSUserEntity lastUser = UserContext.current().getLastUser();
        if (user != null) {
            LoginController.create(this).showLoginWithEntity(user);
        } else if (lastUser != null) {
            AutoLoginController.create(this).showAutoLogin(lastUser);
        } else {
            LoginController.create(this).showLogin();
        }
    }

    public ResultCallback getResultCallback() {
        return new ResultCallback() {
            @Override
            public void onResult(int status) {
                if (!reported) {
                    reported = true;
                    if (callback != null) {
                        callback.onResult(status);
                    }
                }
            }
        };
    }

    /**
     * Back closes the screen shown over another, and at the first screen closes the activity,
     * even where it is the root of its task.
     */
    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            finish();
        }
    }

    @Override
    public void finish() {
        getResultCallback().onResult(1009);
        super.finish();
    }
}
