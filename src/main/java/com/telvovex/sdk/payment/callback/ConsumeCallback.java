/*
 * Receives the result of a consume call, typed to the order entity.
 */
package com.telvovex.sdk.payment.callback;

import com.telvovex.sdk.common.result.NoxResult;
import com.nox.client.entity.KSConsumeEntity;

public interface ConsumeCallback {
	void finish(NoxResult<KSConsumeEntity> result);
}
