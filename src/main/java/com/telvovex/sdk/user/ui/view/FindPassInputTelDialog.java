/*
 * First step of password recovery: the player types a tel and asks for a code. When the user
 * manager returns 0, a new user entity holding only that tel goes into the state and the verify
 * screen opens with this dialog and that entity; any other status is toasted and nothing moves on.
 * Back hands control to the controller.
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
import com.telvovex.sdk.user.ui.controller.FindPassInputTelController;
import com.telvovex.sdk.user.ui.controller.FindPassVerifyController;
import com.telvovex.sdk.user.ui.model.UserEntityWrapper;
import com.nox.client.entity.KSUserEntity;

/**
 * 找回密码: the account's tel, to which a code is sent.
 */
public class FindPassInputTelDialog extends DialogFragment {
    private FindPassInputTelController controller;
    private final UserEntityWrapper state = new UserEntityWrapper();

    public static FindPassInputTelDialog newInstance(FindPassInputTelController controller) {
        FindPassInputTelDialog dialog = new FindPassInputTelDialog();
        dialog.controller = controller;
        return dialog;
    }

    public UserEntityWrapper getState() {
        return state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = DialogHelper.column(getActivity());
        DialogHelper.text(column, DialogHelper.label(getActivity(), "nox_find_password"));
        final EditText tel = DialogHelper.field(column, "nox_hint_tel", InputType.TYPE_CLASS_PHONE);
        DialogHelper.button(column, DialogHelper.label(getActivity(), "nox_send_code"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = UserContext.current().sendCode(tel.getText().toString());
                if (status != 0) {
                    DialogHelper.toast(getActivity(), status);
                    return;
                }
                // The verify step later writes the new password onto this same object before
                // asking for the reset.
                KSUserEntity user = new KSUserEntity();
                user.setTel(tel.getText().toString());
                state.setEntity(user);
                // Passing this dialog lets the verify controller show its screen in relation to
                // the one the player came from.
                FindPassVerifyController.create(controller.getActivity()).showVerify(FindPassInputTelDialog.this, user);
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
