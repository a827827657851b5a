/*
 * Reports a point-log entity through the shared report path, under an event name made of "log_"
 * followed by the log type's string form.
 */
package com.telvovex.sdk.plugin.callable;

import com.telvovex.sdk.export.entity.KSPointLogEntity;
import com.telvovex.sdk.export.listener.OnLogEndListener;
import com.telvovex.sdk.noxpay.NoxPayContext;

public class LogCallable extends ReportCallable<KSPointLogEntity> {

	public LogCallable(NoxPayContext noxContext, KSPointLogEntity.NoxLogType logType, KSPointLogEntity entity, OnLogEndListener listener) {
		super("log_" + logType, entity, listener);
	}
}
