/*
 * The main login screen: the player signs in by account and password or by fast play, or opens
 * register or find-password over it. After a successful login a guest moves on to the
 * complete-info guide, and anyone else reports 0 to the activity and finishes the controller. Fast
 * play signs in with an empty entity and then shows the bind-tel guide with a status 0 result.
 * When the screen becomes visible again it either ends the flow (auto-login with someone signed
 * in) or refills its fields from the state's user.
 */
package com.telvovex.sdk.user.ui.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telvovex.sdk.common.result.NoxResult;
import com.telvovex.sdk.common.ui.helper.DialogHelper;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.controller.BindTelGuideController;
import com.telvovex.sdk.user.ui.controller.CompleteInfoController;
import com.telvovex.sdk.user.ui.controller.FindPassInputTelController;
import com.telvovex.sdk.user.ui.controller.LoginController;
import com.telvovex.sdk.user.ui.controller.RegisterController;
import com.telvovex.sdk.user.ui.model.LoginState;
import com.nox.client.entity.KSUserEntity;

/**
 * 登录界面: account (name or tel) and password, with fast play, register and find password.
 */
public class LoginDialog extends DialogFragment {
    private LoginController controller;
    private final LoginState state = new LoginState();
    /**
     * Read only when the dialog becomes visible again, not on first display.
     */
    private boolean autoLogin;
    private EditText account;
    private EditText password;

    public static LoginDialog newInstance(LoginController controller) {
        LoginDialog dialog = new LoginDialog();
        dialog.controller = controller;
        return dialog;
    }

    public LoginState getState() {
        return state;
    }

    /**
     * Shown again with a signed-in user, the screen then finishes with result 0.
     */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = DialogHelper.column(getActivity());
        DialogHelper.text(column, DialogHelper.label(getActivity(), "nox_login_title"));
        account = DialogHelper.field(column, "nox_hint_account", InputType.TYPE_CLASS_TEXT);
        password = DialogHelper.passwordField(column, "nox_hint_password");
        DialogHelper.button(column, DialogHelper.label(getActivity(), "nox_login"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        DialogHelper.button(column, DialogHelper.label(getActivity(), "nox_fast_play"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fastPlay();
            }
        });
        DialogHelper.button(column, DialogHelper.label(getActivity(), "nox_register"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterController.create(controller.getActivity()).showDialog(LoginDialog.this);
            }
        });
        DialogHelper.button(column, DialogHelper.label(getActivity(), "nox_find_password"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPassInputTelController.create(controller.getActivity()).showDialog(LoginDialog.this);
            }
        });
        // Runs after the fields are made, since fill writes into them; with no user in the state
        // both fields stay empty.
        fill();
        return column;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding needs no work; everything happens when the dialog becomes visible again.
        if (hidden) {
            return;
        }
        // A sign-in made on a screen above this one, such as a successful password reset, ends the
        // whole flow here with 0 when autoLogin is set.
        if (autoLogin && UserContext.current().isLogin()) {
            controller.getActivity().getResultCallback().onResult(0);
            controller.finish();
        } else {
            // Otherwise the fields are refilled from the user the state holds now.
            fill();
        }
    }

    private void fill() {
        KSUserEntity user = state.getUser();
        if (user != null) {
            account.setText(user.getUserName());
            password.setText(user.getPassword());
        }
    }

    private void login() {
        String name = account.getText().toString();
        KSUserEntity user = new KSUserEntity();
        // Only a non-empty, all-digit account is treated as a tel: "12345" is sent as tel, while
        // "player1" or an empty field is sent as user name.
        state.setLoginType(!name.isEmpty() && TextUtils.isDigitsOnly(name) ? LoginState.LoginType.TEL : LoginState.LoginType.NAME);
        if (state.getLoginType() == LoginState.LoginType.TEL) {
            user.setTel(name);
        } else {
            user.setUserName(name);
        }
        user.setPassword(password.getText().toString());
        // The login type is stored in the state before the call, so it describes this attempt even
        // when the attempt fails.
        int status = UserContext.current().login(user);
        if (status != 0) {
            DialogHelper.toast(getActivity(), status);
        } else if (user.isGuest()) {
            CompleteInfoController.create(controller.getActivity()).showCompleteInfo(user);
        } else {
            // The result callback reports only once, so reporting 0 before finishing keeps a later
            // 1009 from the activity closing from reaching the game.
            controller.getActivity().getResultCallback().onResult(0);
            controller.finish();
        }
    }

    private void fastPlay() {
        KSUserEntity user = new KSUserEntity();
        // fastPlay signs in with this empty entity, so this object becomes the session user and
        // the cached last user.
        int status = UserContext.current().fastPlay(user);
        if (status != 0) {
            DialogHelper.toast(getActivity(), status);
        } else {
            // The guide gets a ready status 0 result for this user to report when the player
            // enters, so the flow does not finish here.
            BindTelGuideController.create(controller.getActivity())
                    .showFastPlayAlert(this, user, new NoxResult<KSUserEntity>(0, user));
        }
    }
}
