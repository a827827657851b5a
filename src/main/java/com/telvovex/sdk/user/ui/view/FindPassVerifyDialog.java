/*
 * Second step of password recovery: it shows the tel of the state's entity and takes the code and
 * a new password for the reset. The entity has to be set before the view is built, because its tel
 * is read at once. A reset that returns 0 also signs the user in through signIn, and then the
 * controller goes to login; any other status is toasted. Returning to login without a reset goes
 * through popToLogin.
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

import com.telvovex.sdk.common.ui.helper.DialogHelper;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.controller.FindPassVerifyController;
import com.telvovex.sdk.user.ui.model.UserEntityContainer;
import com.nox.client.entity.KSUserEntity;

/**
 * 找回密码: the code sent to the tel and a new password.
 */
public class FindPassVerifyDialog extends DialogFragment {
    private FindPassVerifyController controller;
    private final UserEntityContainer state = new UserEntityContainer();

    public static FindPassVerifyDialog newInstance(FindPassVerifyController controller) {
        FindPassVerifyDialog dialog = new FindPassVerifyDialog();
        dialog.controller = controller;
        return dialog;
    }

    public UserEntityContainer getState() {
        return state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = DialogHelper.column(getActivity());
        DialogHelper.text(column, state.getEntity().getTel());
        final EditText code = DialogHelper.field(column, "nox_hint_code", InputType.TYPE_CLASS_NUMBER);
        final EditText password = DialogHelper.passwordField(column, "nox_hint_new_password");
        DialogHelper.button(column, DialogHelper.label(getActivity(), "nox_reset_password"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KSUserEntity user = state.getEntity();
                // The password is written onto the shared entity before the call, so after a
                // failed reset the entity still holds the typed password for the next try.
                user.setPassword(password.getText().toString());
                int status = UserContext.current().resetPassword(user, code.getText().toString());
                if (status != 0) {
                    DialogHelper.toast(getActivity(), status);
                } else {
                    // By this point the session already holds this user, since resetPassword signs
                    // in on success.
                    controller.goToLogin();
                }
            }
        });
        DialogHelper.button(column, DialogHelper.label(getActivity(), "nox_back_to_login"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.popToLogin();
            }
        });
        return column;
    }
}
