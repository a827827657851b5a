/*
 * Holds a user entity and the login mode, either TEL or NAME. Both fields stay null until their
 * setters run.
 */
package com.telvovex.sdk.user.ui.model;

import com.nox.client.entity.KSUserEntity;

public class LoginState {
    private KSUserEntity user;
    private LoginType loginType;

    public KSUserEntity getUser() {
        return user;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public void setUser(KSUserEntity user) {
        this.user = user;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public enum LoginType {
        TEL, //通过手机号登陆
        NAME //通过账号密码登陆
    }
}
