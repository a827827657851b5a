/*
 * Holds a single KSUserEntity reference; getEntity returns null before any setEntity call.
 */
package com.telvovex.sdk.user.ui.model;

import com.nox.client.entity.KSUserEntity;

public class UserEntityWrapper {
    private KSUserEntity entity;

    public KSUserEntity getEntity() {
        return entity;
    }

    public void setEntity(KSUserEntity entity) {
        this.entity = entity;
    }
}
