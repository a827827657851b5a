/*
 * Shown after a sign-in: it displays the state's account text and lets the player bind a phone
 * number before entering. Binding goes through the user manager for the session user and only
 * toasts the resulting status; it does not close the screen. Entering reports the status of the
 * result held in the state, then finishes the controller. The state's account and result have to
 * be set before the view is built and before entering.
 */
package com.telvovex.sdk.user.ui.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telvovex.sdk.common.result.NoxResult;
import com.telvovex.sdk.common.ui.helper.DialogHelper;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.callback.BindTelCallback;
import com.telvovex.sdk.user.ui.controller.BindTelGuideController;
import com.telvovex.sdk.user.ui.model.LoginCallbackState;
import com.nox.client.entity.KSUserEntity;

/**
 * 注册、快速登录提示: the account text, binding a tel, and entering the game.
 */
public class BindTelGuideDialog extends DialogFragment {
    private BindTelGuideController controller;
    private final LoginCallbackState state = new LoginCallbackState();

    public static BindTelGuideDialog newInstance(BindTelGuideController controller) {
        BindTelGuideDialog dialog = new BindTelGuideDialog();
        dialog.controller = controller;
        return dialog;
    }

    public LoginCallbackState getState() {
        return state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = DialogHelper.column(getActivity());
        DialogHelper.text(column, state.getAccount());
        final EditText tel = DialogHelper.field(column, "nox_hint_tel", InputType.TYPE_CLASS_PHONE);
        DialogHelper.button(column, DialogHelper.label(getActivity(), "nox_bind_tel"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tel is sent as typed, with nothing checked here; if no one is signed in the
                // status is 1006.
                UserContext.current().bindTel(tel.getText().toString(), new BindTelCallback() {
                    @Override
                    public void finish(NoxResult<KSUserEntity> result) {
                        // Every status, 0 included, is shown as a toast, and the player stays on
                        // this screen.
                        DialogHelper.toast(getActivity(), result.getStatus());
                    }
                });
            }
        });
        DialogHelper.button(column, DialogHelper.label(getActivity(), "nox_enter_game"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status comes from the result stored in the state, not from the bind, so a
                // skipped or failed bind does not change what the game receives.
                controller.getActivity().getResultCallback().onResult(state.getCallback().getStatus());
                controller.finish();
            }
        });
        return column;
    }
}
