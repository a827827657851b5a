/*
 * Listener whose event carries the user after binding a phone number.
 */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSUserEntity;

public interface OnBindTelListener extends NoxEventListener<KSUserEntity> {
}
