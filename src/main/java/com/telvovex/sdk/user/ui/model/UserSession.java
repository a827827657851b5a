/*
 * Serializable pair of a user and a configuration entity. Setting a non-null config also stores it
 * in CacheManager under "CACHE_KEY_CONFIG".
 */
package com.telvovex.sdk.user.ui.model;

import com.telvovex.sdk.common.cache.CacheManager;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.nox.client.entity.KSUserEntity;

import java.io.Serializable;

public class UserSession implements Serializable {

    private KSUserEntity user;
    private NoxConfigEntity config;

    public KSUserEntity getUser() {
        return user;
    }

    public void setConfig(NoxConfigEntity config) {
        this.config = config;
        // A null config clears the field but leaves any value cached earlier in place.
        if(config != null) {
        	// save entity
        	CacheManager.getInstance().put("CACHE_KEY_CONFIG", config);
        }
    }

    public void setUser(KSUserEntity user) {
        this.user = user;
    }

    public NoxConfigEntity getConfig() {
        return config;
    }

    public String getQq() {
        // Needs a non-null config set beforehand; otherwise this dereferences null.
        return config.getQq();
    }
}
