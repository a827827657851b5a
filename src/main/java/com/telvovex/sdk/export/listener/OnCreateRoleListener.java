/*
 * Listener whose event carries the role that was created.
 */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSUserRoleEntity;

public interface OnCreateRoleListener extends NoxEventListener<KSUserRoleEntity> {
}
