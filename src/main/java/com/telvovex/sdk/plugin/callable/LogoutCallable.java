/*
 * Shows a confirm dialog over the context, which is cast and so has to be an Activity. On confirm
 * the user manager signs out at once, and the result goes first to the manager's own logout
 * callback and then, copied into the export user type, to the game's listener. On cancel the
 * listener gets status 1009 with no object.
 */
package com.telvovex.sdk.plugin.callable;

import android.app.Activity;

import com.telvovex.sdk.common.result.NoxResult;
import com.telvovex.sdk.common.ui.dialog.DialogManager;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.plugin.utils.PluginUtils;
import com.telvovex.sdk.user.callback.LogoutCallback;
import com.nox.client.entity.KSUserEntity;

/**
 * Asks the player to confirm the logout: confirm signs out and tells the logout listener too;
 * cancel answers 1009.
 */
public class LogoutCallable implements Runnable {

	private final NoxPayContext noxContext;
	private final OnLogoutListener listener;

	public LogoutCallable(NoxPayContext noxContext, OnLogoutListener listener) {
		this.noxContext = noxContext;
		this.listener = listener;
	}

	@Override
	public void run() {
		DialogManager.showConfirm((Activity) noxContext.getContext(), "nox_logout_msg", new Runnable() {
			@Override
			public void run() {
				noxContext.getUserManager().directLogout(new LogoutCallback() {
					@Override
					public void finish(NoxResult<KSUserEntity> result) {
						noxContext.getUserManager().notifyLogout(result);
						// directLogout always reports status 0, with the user who was signed in or
						// null when no one was.
						listener.finish(PluginUtils.copyNoxEventToExport(result, com.telvovex.sdk.export.entity.KSUserEntity.class));
					}
				});
			}
		}, new Runnable() {
			@Override
			public void run() {
				PluginUtils.finish(listener, 1009, null);
			}
		});
	}
}
