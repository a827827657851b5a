/*
 * Internal callback receiving init's result, with the client's app entity as data.
 */
package com.telvovex.sdk.init.listener;

import com.telvovex.sdk.common.result.NoxResult;
import com.nox.client.entity.KSAppEntity;

public interface InitCallback {
	void finish(NoxResult<KSAppEntity> result);
}
