/*
 * Holds at most one confirm dialog in a static field; showConfirm replaces any open one, each
 * button press clears the field before running the caller's action, and notifyState hides or
 * reshows the tracked dialog.
 */
package com.telvovex.sdk.common.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.telvovex.sdk.utils.ResourceUtils;

/**
 * The SDK's confirm dialog over the game: hidden while the game is paused, shown again on resume.
 */
public class DialogManager {

	/**
	 * Only these two values change anything in notifyState; any other state is ignored.
	 */
	public static final int STATE_RESUME = 1;
	public static final int STATE_PAUSE = 12;

	/**
	 * When false at creation, the dialog is built but stays unshown until a resume notification
	 * shows it.
	 */
	public static boolean isForeground = true;
	private static AlertDialog openDialog;

	/**
	 * Asks the player; confirm or cancel closes the dialog and runs once.
	 */
	public static void showConfirm(Activity activity, String messageName, final Runnable onConfirm, final Runnable onCancel) {
		// Dismisses a dialog still open so the new one is the only one tracked.
		release(activity);
		openDialog = new AlertDialog.Builder(activity)
				.setMessage(ResourceUtils.getStringId(activity, messageName))
				.setCancelable(false)
				.setPositiveButton(ResourceUtils.getStringId(activity, "nox_confirm"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clearing the field first means a later pause or resume no longer touches
						// the closed dialog.
						openDialog = null;
						onConfirm.run();
					}
				})
				.setNegativeButton(ResourceUtils.getStringId(activity, "nox_cancel"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openDialog = null;
						onCancel.run();
					}
				})
				.create();
		if (isForeground) {
			openDialog.show();
		}
	}

	public static void notifyState(int state) {
		if (openDialog == null) {
			return;
		}
		if (state == STATE_PAUSE) {
			openDialog.hide();
		} else if (state == STATE_RESUME) {
			openDialog.show();
		}
	}

	public static void release(Context context) {
		// Does nothing when no dialog is tracked.
		if (openDialog != null) {
			openDialog.dismiss();
			openDialog = null;
		}
	}
}
