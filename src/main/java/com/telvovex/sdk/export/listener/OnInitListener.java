/*
 * Listener whose event carries the app entity after init.
 */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSAppEntity;

public interface OnInitListener extends NoxEventListener<KSAppEntity> {
}
