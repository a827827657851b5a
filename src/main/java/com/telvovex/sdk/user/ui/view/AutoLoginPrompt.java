/*
 * Offers the last signed-in user a one-tap login. newInstance sets the controller, and the state's
 * entity has to be filled before the view is built, because the message is formatted with that
 * user's name. Entering signs in with the stored entity; on status 0 it reports 0 through the
 * activity's result callback and finishes the controller, and otherwise it toasts the status and
 * stays. Switching account hands over to the controller's login screen.
 */
package com.telvovex.sdk.user.ui.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telvovex.sdk.common.ui.helper.DialogHelper;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.controller.AutoLoginController;
import com.telvovex.sdk.user.ui.model.UserEntityContainer;

/**
 * 自动登录: the last user, who enters the game at once, or switches account.
 */
public class AutoLoginPrompt extends DialogFragment {
    private AutoLoginController controller;
    private final UserEntityContainer state = new UserEntityContainer();

    public static AutoLoginPrompt newInstance(AutoLoginController controller) {
        AutoLoginPrompt prompt = new AutoLoginPrompt();
        prompt.controller = controller;
        return prompt;
    }

    public UserEntityContainer getState() {
        return state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = DialogHelper.column(getActivity());
        DialogHelper.text(column, String.format(DialogHelper.label(getActivity(), "nox_auto_login_msg"),
                state.getEntity().getUserName()));
        DialogHelper.button(column, DialogHelper.label(getActivity(), "nox_enter_game"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = UserContext.current().login(state.getEntity());
                // A failed sign-in keeps the prompt open so the player can retry or switch
                // account.
                if (status != 0) {
                    DialogHelper.toast(getActivity(), status);
                    return;
                }
                // The activity's result callback reports only once, so reporting 0 first means a
                // later 1009 from finishing the activity, if it comes, is dropped.
                controller.getActivity().getResultCallback().onResult(0);
                controller.finish();
            }
        });
        DialogHelper.button(column, DialogHelper.label(getActivity(), "nox_switch_account"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.startLogin();
            }
        });
        return column;
    }
}
