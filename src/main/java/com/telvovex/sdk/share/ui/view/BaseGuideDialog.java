/*
 * Builds a guide as one column: the state's message, then a cancel button and a confirm button
 * whose clicks go to the subclass's onCancel and onConfirm. A subclass calls init with its
 * controller and state before the view is made, because onCreateView reads the state without a
 * null check.
 */
package com.telvovex.sdk.share.ui.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telvovex.sdk.common.ui.helper.DialogHelper;
import com.telvovex.sdk.share.ui.controller.BaseGuideController;
import com.telvovex.sdk.share.ui.model.BaseState;

/**
 * A guide: the state's message with its cancel and confirm buttons.
 */
public abstract class BaseGuideDialog extends DialogFragment {
    private BaseState state;
    private BaseGuideController controller;

    /**
     * Has to run before onCreateView: the state feeds the view, and the controller is what
     * subclass handlers reach through getController.
     */
    protected void init(BaseGuideController controller, BaseState state) {
        this.controller = controller;
        this.state = state;
    }

    public BaseState getState() {
        return state;
    }

    public BaseGuideController getController() {
        return controller;
    }

    protected abstract void onCancel();

    protected abstract void onConfirm();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = DialogHelper.column(getActivity());
        DialogHelper.text(column, state.getMessage());
        // Cancel is added before confirm, so it comes first in the column.
        DialogHelper.button(column, state.getCancelText(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        DialogHelper.button(column, state.getConfirmText(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        return column;
    }
}
