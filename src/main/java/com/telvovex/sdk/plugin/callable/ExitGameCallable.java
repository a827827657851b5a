/*
 * run shows the shared confirm dialog with the exit message resource and answers the listener
 * once, with status 0 on confirm or 1009 on cancel. The context held by NoxPayContext must be an
 * Activity, or the cast throws.
 */
package com.telvovex.sdk.plugin.callable;

import android.app.Activity;

import com.telvovex.sdk.common.ui.dialog.DialogManager;
import com.telvovex.sdk.export.listener.OnExitListener;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.plugin.utils.PluginUtils;

/**
 * Asks the player over the game whether to leave: confirm 0, cancel 1009.
 */
public class ExitGameCallable implements Runnable {

	private final NoxPayContext noxContext;
	private final OnExitListener listener;

	public ExitGameCallable(NoxPayContext noxContext, OnExitListener listener) {
		this.noxContext = noxContext;
		this.listener = listener;
	}

	@Override
	public void run() {
		// Replaces any confirm dialog already open; it is not cancelable, so the back key cannot
		// close it without an answer.
		DialogManager.showConfirm((Activity) noxContext.getContext(), "nox_exit_msg", new Runnable() {
			@Override
			public void run() {
				PluginUtils.finish(listener, 0, null);
			}
		}, new Runnable() {
			@Override
			public void run() {
				PluginUtils.finish(listener, 1009, null);
			}
		});
	}
}
