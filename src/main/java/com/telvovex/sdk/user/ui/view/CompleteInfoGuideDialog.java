/*
 * newInstance pairs the guide with its controller and a new CompleteInfoState, which supplies the
 * message and labels. Both handlers cast the controller back to CompleteInfoController, which
 * holds only because newInstance is the way the controller gets set.
 */
package com.telvovex.sdk.user.ui.view;

import com.telvovex.sdk.share.ui.view.BaseGuideDialog;
import com.telvovex.sdk.user.ui.controller.CompleteInfoController;
import com.telvovex.sdk.user.ui.model.CompleteInfoState;

/**
 * 补全信息提示: confirm opens the completion page, cancel returns to login.
 */
public class CompleteInfoGuideDialog extends BaseGuideDialog {

    public static CompleteInfoGuideDialog newInstance(CompleteInfoController controller) {
        CompleteInfoGuideDialog dialog = new CompleteInfoGuideDialog();
        dialog.init(controller, new CompleteInfoState());
        return dialog;
    }

    @Override
    protected void onCancel() {
        ((CompleteInfoController) getController()).finishWithUser();
    }

    @Override
    protected void onConfirm() {
        ((CompleteInfoController) getController()).openWebCompletion();
    }
}
