package com.telvovex.sdk.plugin.callable;

import com.telvovex.sdk.export.entity.KSUserEntity;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.plugin.utils.PluginUtils;

/**
 * Signs the current user out, then opens login filled with the given user, or else the one who was
 * signed in.
 */
public class SwitchAccountCallable extends LoginCallable {

	public SwitchAccountCallable(NoxPayContext noxContext, KSUserEntity entity, OnLoginListener listener) {
		super(noxContext, entity, listener);
	}

	@Override
	public void run() {
		com.nox.client.entity.KSUserEntity current = noxContext.getUserManager().signOut();
		open(entity != null ? PluginUtils.copy(entity, com.nox.client.entity.KSUserEntity.class) : current);
	}
}
