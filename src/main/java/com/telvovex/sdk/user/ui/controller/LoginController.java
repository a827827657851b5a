/*
 * Brings the LoginDialog to the front for an activity. Each show method first looks for an
 * attached LoginDialog whose tag is the dialog's class name. If one is found, the method may
 * update it with a user entity or the auto-login flag, then pops back-stack entries from the one
 * named after LoginDialog upward. Otherwise it shows this controller's own new dialog through
 * DialogHelper.
 */
package com.telvovex.sdk.user.ui.controller;

import android.app.Fragment;
import android.app.FragmentManager;
import android.util.Log;

import com.telvovex.sdk.common.ui.helper.DialogHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.telvovex.sdk.utils.SdkLogger;
import com.nox.client.entity.KSUserEntity;

public class LoginController {
	private static final String TAG = LoginController.class.getName();
	private NoxActivity activity;
	private LoginDialog dialog;

	public static LoginController create(NoxActivity activity) {
		SdkLogger.info(TAG, "loginController new Instance ");
		LoginController loginController = new LoginController();
        loginController.setActivity(activity);
        // Every controller creates a new LoginDialog even when an attached one will be used, so
        // this instance only matters in the else branches.
        loginController.setDialog(LoginDialog.newInstance(loginController));
		return loginController;
	}

    public void showLogin() {
        Fragment fragment = activity.getFragmentManager()
                .findFragmentByTag(dialog.getClass().getName());
        if (fragment != null && fragment instanceof LoginDialog) {
            SdkLogger.debug(TAG, "onShowLogin popStack!");
            try {
                // The named entry itself is popped as well as everything above it.
                // IllegalStateException is only logged.
                activity.getFragmentManager().popBackStackImmediate(
                        LoginDialog.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }catch (IllegalStateException e) {
                SdkLogger.debug(TAG, e.getMessage());
            }
        } else {
            SdkLogger.debug(TAG, "onShowLogin new!");
            DialogHelper.show(activity, dialog);
        }
    }

    public void showLoginWithEntity(KSUserEntity entity) {
        // Logs the current call stack at error level on every call, which records who asked for
        // the login dialog.
        Log.e(TAG, "onshowLogin---entity--->" + Log.getStackTraceString(new Throwable()));
        Fragment fragment = activity.getFragmentManager()
                .findFragmentByTag(dialog.getClass().getName());
        if (fragment != null && fragment instanceof LoginDialog) {
            SdkLogger.debug(TAG, "onShowLogin popStack!");
            ((LoginDialog) fragment).getState().setUser(entity);
            try {
                activity.getFragmentManager().popBackStackImmediate(
                        LoginDialog.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }catch (IllegalStateException e) {
                SdkLogger.debug(TAG, e.getMessage());
            }
        } else {
            SdkLogger.debug(TAG, "onShowLogin new!");
            // With no attached dialog, the entity is written into the new dialog's state before it
            // is shown.
            dialog.getState().setUser(entity);
            DialogHelper.show(activity, dialog);
        }
    }

    public void setDialog(LoginDialog dialog) {
        this.dialog = dialog;
    }

    public void showLoginAutoLogin() {
        Fragment fragment = activity.getFragmentManager()
                .findFragmentByTag(dialog.getClass().getName());
        if (fragment != null && fragment instanceof LoginDialog) {
            SdkLogger.debug(TAG, "onShowLogin popStack!");
            ((LoginDialog) fragment).setAutoLogin(true);
            try {
                activity.getFragmentManager().popBackStackImmediate(LoginDialog.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        } else {
            SdkLogger.debug(TAG, "onShowLogin new!");
            DialogHelper.show(activity, dialog);
        }
    }

	public void setActivity(NoxActivity activity) {
		this.activity = activity;
	}

	public void finish() {
		activity.finish();
	}

	public NoxActivity getActivity() {
		return activity;
	}
}
