/*
 * Holds a guide screen's activity and dialog so that the dialog's handlers can reach both; each
 * stays null until its setter is called.
 */
package com.telvovex.sdk.share.ui.controller;

import com.telvovex.sdk.share.ui.view.BaseGuideDialog;
import com.telvovex.sdk.ui.common.activity.NoxActivity;

/**
 * Keeps a guide's activity and its dialog.
 */
public class BaseGuideController {
    private NoxActivity activity;
    private BaseGuideDialog dialog;

    public NoxActivity getActivity() {
        return activity;
    }

    public void setActivity(NoxActivity activity) {
        this.activity = activity;
    }

    public BaseGuideDialog getDialog() {
        return dialog;
    }

    public void setDialog(BaseGuideDialog dialog) {
        this.dialog = dialog;
    }
}
