/*
 * Holds one FindPassInputTelDialog for an activity. showDialog displays it through DialogHelper
 * together with the given fragment, and goBack pops the top back-stack entry. create sets both
 * fields before either call.
 */
package com.telvovex.sdk.user.ui.controller;

import android.app.DialogFragment;

import com.telvovex.sdk.common.ui.helper.DialogHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.FindPassInputTelDialog;

/**
 * @Description  找回密码时输入手机号界面
 * ==========================================
 */
public class FindPassInputTelController {
    private NoxActivity activity;
    private FindPassInputTelDialog dialog;

    public static FindPassInputTelController create(NoxActivity activity) {
        FindPassInputTelController controller = new FindPassInputTelController();
        controller.setActivity(activity);
        controller.setDialog(FindPassInputTelDialog.newInstance(controller));
        return controller;
    }

    public void goBack() {
        try {
            // popBackStack only enqueues the pop. An IllegalStateException, such as one thrown
            // after state has been saved, is swallowed, so going back then does nothing.
            activity.getFragmentManager().popBackStack();
        }catch (IllegalStateException e) {
        }
    }

    public void showDialog(DialogFragment fragment) {
        DialogHelper.show(activity, fragment, dialog);
    }

    public void setDialog(FindPassInputTelDialog dialog) {
        this.dialog = dialog;
    }

    public NoxActivity getActivity() {
        return activity;
    }

    public void setActivity(NoxActivity activity) {
        this.activity = activity;
    }
}
