/*
 * Listener whose event carries the user who signed out.
 */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSUserEntity;

public interface OnLogoutListener extends NoxEventListener<KSUserEntity> {
}
