/*
 * run needs setCallback first. It looks up the signed-in user, answers 1006 with no data and
 * records exit_not_login when there is none, and otherwise copies the game's order into the
 * client's entity, adds the role fields, sends it and answers with the client's status and the
 * order.
 */
package com.telvovex.sdk.plugin.callable;

import com.telvovex.sdk.common.result.NoxResult;
import com.telvovex.sdk.export.entity.KSConsumeEntity;
import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.payment.callback.ConsumeCallback;
import com.telvovex.sdk.plugin.utils.PluginUtils;
import com.telvovex.sdk.track.EventTracker;
import com.nox.client.NoxClient;
import com.nox.client.entity.KSUserEntity;

/**
 * Places the order for the signed-in user, with the role's id and server when given.
 */
public class ConsumeCallable implements Runnable {

	private final NoxPayContext noxContext;
	private final KSConsumeEntity entity;
	private final KSUserRoleEntity role;
	/**
	 * Set by PlatformCallableWrapper before run; run reports only through it.
	 */
	private ConsumeCallback callback;

	public ConsumeCallable(NoxPayContext noxContext, KSConsumeEntity entity, KSUserRoleEntity role, OnConsumeListener listener) {
		this.noxContext = noxContext;
		this.entity = entity;
		this.role = role;
	}

	public void setCallback(ConsumeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		KSUserEntity user = noxContext.getUserManager().getUser();
		if (user == null) {
			EventTracker.getInstance().endEvent("exit_not_login");
			callback.finish(new NoxResult<com.nox.client.entity.KSConsumeEntity>(1006, null));
			return;
		}
		com.nox.client.entity.KSConsumeEntity order = PluginUtils.copy(entity, com.nox.client.entity.KSConsumeEntity.class);
		// Without a role, as in the older payment, these two fields are not set on the order.
		if (role != null) {
			order.setRoleId(role.getRoleId());
			order.setServerId(role.getServerId());
		}
		int status = NoxClient.getInstance().consume(user, order);
		// The event name carries the status, for example consume_0 on success or consume_1008.
		EventTracker.getInstance().endEvent("consume_" + status);
		callback.finish(new NoxResult<com.nox.client.entity.KSConsumeEntity>(status, order));
	}
}
