/*
 * Holds one RegisterDialog for an activity. showDialog displays it together with the given
 * fragment. goBack pops the top back-stack entry and swallows an IllegalStateException. finish
 * closes the whole activity. create sets the activity and dialog before any of these calls.
 */
package com.telvovex.sdk.user.ui.controller;

import android.app.DialogFragment;

import com.telvovex.sdk.common.ui.helper.DialogHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.RegisterDialog;

public class RegisterController {
    private NoxActivity activity;
    private RegisterDialog dialog;

    public static RegisterController create(NoxActivity activity) {
        RegisterController controller = new RegisterController();
        controller.setActivity(activity);
        controller.setDialog(RegisterDialog.newInstance(controller));
        return controller;
    }

    public void goBack() {
        try {
            activity.getFragmentManager().popBackStack();
        }catch (IllegalStateException e) {
        }
    }

    public void showDialog(DialogFragment fragment) {
        DialogHelper.show(activity, fragment, dialog);
    }

    public void setDialog(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Ends the activity itself rather than just this dialog.
     */
    public void finish() {
        activity.finish();
    }

    public void setActivity(NoxActivity activity) {
        this.activity = activity;
    }

    public NoxActivity getActivity() {
        return activity;
    }
}
