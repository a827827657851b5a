/*
 * Receives a tel binding's status together with the session user, or null.
 */
package com.telvovex.sdk.user.callback;

import com.telvovex.sdk.common.result.NoxResult;
import com.nox.client.entity.KSUserEntity;

public interface BindTelCallback {
	void finish(NoxResult<KSUserEntity> result);
}
