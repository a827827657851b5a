/*
 * Fills one BindTelGuideDialog with an alert text and a result callback, then shows it through
 * DialogHelper together with the given DialogFragment. Both alert methods write the same two state
 * fields, the account text and the callback, so whichever ran last decides what the dialog holds.
 * The text comes from string resources looked up by name through ResourceUtils at call time.
 * create sets the activity and dialog that every method uses.
 */
package com.telvovex.sdk.user.ui.controller;

import android.app.DialogFragment;

import com.telvovex.sdk.common.result.NoxResult;
import com.telvovex.sdk.common.ui.helper.DialogHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.BindTelGuideDialog;
import com.telvovex.sdk.utils.ResourceUtils;
import com.nox.client.entity.KSUserEntity;

/**
 * @Description : 注册,快速登入提示框控制器
 * ==========================================
 */
public class BindTelGuideController {
    private NoxActivity activity;
    private BindTelGuideDialog dialog;

    public static BindTelGuideController create(NoxActivity activity) {
        BindTelGuideController controller = new BindTelGuideController();
        controller.setActivity(activity);
        controller.setDialog(BindTelGuideDialog.newInstance(controller));
        return controller;
    }

    public void finish() {
        activity.finish();
    }

    public void showRegisterAlert(DialogFragment fragment, NoxResult<KSUserEntity> callback) {
        // The id is resolved from a name at runtime, so the name must match an entry in the app's
        // string resources.
        String reg_alert = activity.getResources().getString(ResourceUtils.getStringId(activity, "nox_name_register_alert_msg"));
        // The plain resource text goes into the account field as is; unlike showFastPlayAlert, no
        // formatting is applied.
        dialog.getState().setAccount(reg_alert);
        dialog.getState().setCallback(callback);
        DialogHelper.show(activity, fragment, dialog);
    }

    /**
     * "user" itself must not be null. A null user name or password becomes an empty string, so
     * String.format prints nothing instead of "null". Arguments fill the resource's placeholders
     * in order: user name, then password. For example, "abc" and "123".
     */
    public void showFastPlayAlert(DialogFragment fragment, KSUserEntity user, NoxResult<KSUserEntity> callback) {
        String username = user.getUserName() == null? "" : user.getUserName();
        String password = user.getPassword() == null? "" : user.getPassword();
        String fastplay_alert = String.format(activity.getResources().getString(ResourceUtils.getStringId(activity, "nox_fast_play_alert_msg")), username, password);
        dialog.getState().setAccount(fastplay_alert);
        dialog.getState().setCallback(callback);
        DialogHelper.show(activity, fragment, dialog);
    }

    public void setDialog(BindTelGuideDialog dialog) {
        this.dialog = dialog;
    }

    public NoxActivity getActivity() {
        return activity;
    }

    public void setActivity(NoxActivity activity) {
        this.activity = activity;
    }
}
