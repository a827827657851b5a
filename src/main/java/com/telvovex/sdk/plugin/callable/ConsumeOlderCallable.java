/*
 * The payment without a role: passes a null role to ConsumeCallable, so only the game's order is
 * copied and sent.
 */
package com.telvovex.sdk.plugin.callable;

import com.telvovex.sdk.export.entity.KSConsumeEntity;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.noxpay.NoxPayContext;

/**
 * The older payment: an order without a role.
 */
public class ConsumeOlderCallable extends ConsumeCallable {

	public ConsumeOlderCallable(NoxPayContext noxContext, KSConsumeEntity entity, OnConsumeListener listener) {
		super(noxContext, entity, null, listener);
	}
}
