/*
 * Runs the account screens for a game login: run copies the export user into the client's user
 * type and opens the screens, and their status is turned into a result for the callback given to
 * setCallback. onResult calls that callback without a null check, so setCallback has to come
 * before the screens report.
 */
package com.telvovex.sdk.plugin.callable;

import com.telvovex.sdk.common.result.NoxResult;
import com.telvovex.sdk.export.entity.KSUserEntity;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.plugin.utils.PluginUtils;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.callback.LoginCallback;

/**
 * Opens the account screens; when they report, the callback gets the code and the signed-in user.
 * The platform's callback answers the game's listener.
 */
public class LoginCallable implements Runnable {

	protected final NoxPayContext noxContext;
	protected final KSUserEntity entity;
	private LoginCallback callback;

	public LoginCallable(NoxPayContext noxContext, OnLoginListener listener) {
		// With no user, run copies null, and the screens then pick auto-login for a cached last
		// user or else a blank login.
		this(noxContext, null, listener);
	}

	public LoginCallable(NoxPayContext noxContext, KSUserEntity entity, OnLoginListener listener) {
		this.noxContext = noxContext;
		this.entity = entity;
	}

	public void setCallback(LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		open(PluginUtils.copy(entity, com.nox.client.entity.KSUserEntity.class));
	}

	protected void open(com.nox.client.entity.KSUserEntity user) {
		NoxActivity.start(noxContext.getContext(), user, new NoxActivity.ResultCallback() {
			@Override
			public void onResult(int status) {
				// Only status 0 carries the session user; any other status reports null data.
				callback.finish(new NoxResult<com.nox.client.entity.KSUserEntity>(status,
						status == 0 ? noxContext.getUserManager().getUser() : null));
			}
		});
	}
}
