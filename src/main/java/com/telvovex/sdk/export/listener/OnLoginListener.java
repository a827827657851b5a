/*
 * Listener whose event carries the user who signed in.
 */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSUserEntity;

public interface OnLoginListener extends NoxEventListener<KSUserEntity> {
}
