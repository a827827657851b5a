/*
 * Builds the registration dialog: a user name field, a password field, a register button and a
 * back button in one column. A register click copies both fields into a new user entity and stores
 * it in the state wrapper. It then asks the current user context to register that entity: a
 * nonzero status becomes a toast, and zero opens the bind-phone guide's register alert. The back
 * button hands control to the controller, which is set only through newInstance.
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
import com.telvovex.sdk.user.ui.controller.BindTelGuideController;
import com.telvovex.sdk.user.ui.controller.RegisterController;
import com.telvovex.sdk.user.ui.model.UserEntityWrapper;
import com.nox.client.entity.KSUserEntity;

/**
 * 注册界面: a new account's name and password.
 */
public class RegisterDialog extends DialogFragment {
    private RegisterController controller;
    /**
     * Exposed through getState so callers can read the entity most recently submitted from this
     * dialog.
     */
    private final UserEntityWrapper state = new UserEntityWrapper();

    public static RegisterDialog newInstance(RegisterController controller) {
        RegisterDialog dialog = new RegisterDialog();
        dialog.controller = controller;
        return dialog;
    }

    public UserEntityWrapper getState() {
        return state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = DialogHelper.column(getActivity());
        final EditText account = DialogHelper.field(column, "nox_hint_user_name", InputType.TYPE_CLASS_TEXT);
        final EditText password = DialogHelper.passwordField(column, "nox_hint_password");
        DialogHelper.button(column, DialogHelper.label(getActivity(), "nox_register"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KSUserEntity user = new KSUserEntity();
                user.setUserName(account.getText().toString());
                user.setPassword(password.getText().toString());
                // Stored before registering, so the state holds the typed user even when
                // registration fails.
                state.setEntity(user);
                // Zero is the only status treated as success here; any other value is passed to
                // the toast helper as is.
                int status = UserContext.current().register(user);
                if (status != 0) {
                    DialogHelper.toast(getActivity(), status);
                } else {
                    // The alert gets this dialog and a result with status 0 wrapping the same user
                    // object that was stored in state.
                    BindTelGuideController.create(controller.getActivity())
                            .showRegisterAlert(RegisterDialog.this, new NoxResult<KSUserEntity>(0, user));
                }
            }
        });
        DialogHelper.button(column, DialogHelper.label(getActivity(), "nox_back"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.goBack();
            }
        });
        return column;
    }
}
