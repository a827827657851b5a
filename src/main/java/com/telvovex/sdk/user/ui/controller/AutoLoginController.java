/*
 * Wraps one AutoLoginPrompt for a NoxActivity. showAutoLogin stores a user entity in the prompt's
 * state and shows the prompt. startLogin hides the prompt and hands that same stored entity to a
 * new LoginController. create must be used first, because it sets both the activity and the prompt
 * that the other methods dereference.
 */
package com.telvovex.sdk.user.ui.controller;

import com.telvovex.sdk.common.ui.helper.DialogHelper;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.ui.view.AutoLoginPrompt;
import com.nox.client.entity.KSUserEntity;

public class AutoLoginController {
	private static final String TAG = AutoLoginController.class.getName();
	private NoxActivity activity;
	private AutoLoginPrompt prompt;

	public static AutoLoginController create(NoxActivity activity) {
		AutoLoginController controller = new AutoLoginController();
		controller.setActivity(activity);
		// The prompt is built with a reference back to this controller.
		controller.setPrompt(AutoLoginPrompt.newInstance(controller));
		return controller;
	}

	public void startLogin() {
		DialogHelper.hide(activity, prompt);
		LoginController.create(activity).showLoginWithEntity(prompt.getState().getEntity());
	}

	public void setPrompt(AutoLoginPrompt prompt) {
		this.prompt = prompt;
	}

	public void showAutoLogin(KSUserEntity entity) {
		prompt.getState().setEntity(entity);
		DialogHelper.show(activity, prompt);
	}

	public void finish() {
		activity.finish();
	}

	public void setActivity(NoxActivity activity) {
		this.activity = activity;
	}

	public NoxActivity getActivity() {
		return activity;
	}

}
