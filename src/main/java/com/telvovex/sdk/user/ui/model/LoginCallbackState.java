/*
 * Serializable holder for a text and the callback that receives a KSUserEntity result. Both fields
 * are plain references with no checks. The callback field is not transient, so serializing this
 * state requires the callback object itself to be serializable.
 */
package com.telvovex.sdk.user.ui.model;

import com.telvovex.sdk.common.result.NoxResult;
import com.nox.client.entity.KSUserEntity;

import java.io.Serializable;

/**
 * 
 * @Description : 手机号登记界面保存数据
 * ==========================================
 */
public class LoginCallbackState implements Serializable {
    private String account;
    private NoxResult<KSUserEntity> callback;

    public String getAccount() {
        return account;
    }

    public void setCallback(NoxResult<KSUserEntity> callback) {
        this.callback = callback;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public NoxResult<KSUserEntity> getCallback() {
        return callback;
    }
}
