/*
 * Shows the verification-code step of password recovery for one user entity and offers two ways
 * back to login. goToLogin goes through a new LoginController, which either pops back to an
 * attached login dialog with auto-login turned on or shows a fresh one. popToLogin unwinds the
 * back stack directly.
 */
package com.telvovex.sdk.user.ui.controller;

import android.app.DialogFragment;
import android.app.FragmentManager;

import com.telvovex.sdk.common.ui.helper.DialogHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.FindPassVerifyDialog;
import com.telvovex.sdk.user.ui.view.LoginDialog;
import com.nox.client.entity.KSUserEntity;

/**
 * @Description  找回密码验证码输入界面
 * ==========================================
 */
public class FindPassVerifyController {
    private NoxActivity activity;
    private FindPassVerifyDialog dialog;

    public static FindPassVerifyController create(NoxActivity activity) {
        FindPassVerifyController controller = new FindPassVerifyController();
        controller.setActivity(activity);
        controller.setDialog(FindPassVerifyDialog.newInstance(controller));
        return controller;
    }

    public void goToLogin() {
        // A new LoginController is built on each call; its own lookup by tag decides whether an
        // attached LoginDialog is reused.
        LoginController.create(getActivity()).showLoginAutoLogin();
    }

    public void showVerify(DialogFragment fragment, KSUserEntity entity) {
        // The entity is stored in the dialog's state before the dialog is shown.
        dialog.getState().setEntity(entity);
        DialogHelper.show(activity, fragment, dialog);
    }

    public void setDialog(FindPassVerifyDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The entry named with LoginDialog's class name is popped along with all entries above it,
     * immediately. A state-loss exception is ignored.
     */
    public void popToLogin() {
        try {
            activity.getFragmentManager().popBackStackImmediate(LoginDialog.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }catch (IllegalStateException e) {
        }
    }

    public void setActivity(NoxActivity activity) {
        this.activity = activity;
    }

    public NoxActivity getActivity() {
        return activity;
    }
}
