/*
 * Listener whose event carries the log entry that was recorded.
 */
package com.telvovex.sdk.export.listener;

import com.telvovex.sdk.export.entity.KSPointLogEntity;

public interface OnLogEndListener extends NoxEventListener<KSPointLogEntity> {
}
