/*
 * Listener whose event carries the order entity of a payment.
 */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSConsumeEntity;

public interface OnConsumeListener extends NoxEventListener<KSConsumeEntity> {
}
