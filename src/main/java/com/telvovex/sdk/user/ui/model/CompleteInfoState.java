/*
 * Adds to BaseState the user entity for the complete-info prompt. CompleteInfoController writes it
 * before showing the prompt and reads it back to open the web completion page.
 */
package com.telvovex.sdk.user.ui.model;

import com.telvovex.sdk.share.ui.model.BaseState;
import com.nox.client.entity.KSUserEntity;

/**
 * @Description  补全游戏信息数据
 * ==========================================
 */
public class CompleteInfoState extends BaseState {
    private KSUserEntity entity;

    public void setEntity(KSUserEntity entity) {
        this.entity = entity;
    }

    public KSUserEntity getEntity() {
        return entity;
    }

}
