/*
 * Gates the SDK's callables on the platform status set by init: init checks the app with the
 * client and stores 0 or 1004 on the platform, and login, account switching and payment either
 * answer at once with a non-zero status and no data or hand the callback to the callable and run
 * it.
 */
package com.telvovex.sdk;

import android.content.Context;

import com.telvovex.sdk.common.result.NoxResult;
import com.telvovex.sdk.init.listener.InitCallback;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.payment.callback.ConsumeCallback;
import com.telvovex.sdk.plugin.callable.ConsumeCallable;
import com.telvovex.sdk.plugin.callable.LoginCallable;
import com.telvovex.sdk.plugin.callable.SwitchAccountCallable;
import com.telvovex.sdk.user.callback.LoginCallback;
import com.nox.client.NoxClient;
import com.nox.client.entity.KSAppEntity;

/**
 * Runs the platform's calls once init has succeeded; before that they are answered with the
 * platform's status.
 */
public class PlatformCallableWrapper {

	private final ConcreteNoxSDKPlatform platform;
	private final NoxPayContext noxContext;

	public PlatformCallableWrapper(ConcreteNoxSDKPlatform platform, NoxPayContext noxContext) {
		this.platform = platform;
		this.noxContext = noxContext;
	}

	/**
	 * The server checks the app; the platform's status becomes 0 or 1004.
	 */
	public void init(Context context, InitCallback callback) {
		KSAppEntity app = noxContext.getAppInfo();
		// Any non-zero result from the check, for example 3, is collapsed to 1004; only 0 keeps
		// the status at 0.
		int status = NoxClient.getInstance().checkApp(app) == 0 ? 0 : 1004;
		platform.setStatus(status);
		callback.finish(new NoxResult<KSAppEntity>(status, app));
	}

	public void login(LoginCallable callable, LoginCallback callback) {
		if (platform.getStatus() != 0) {
			// A non-zero status, for example 1004 after a failed check, is answered with that code
			// and null data, and the callable never runs.
			callback.finish(new NoxResult<com.nox.client.entity.KSUserEntity>(platform.getStatus(), null));
			return;
		}
		// The callback must be set before run, since the callable reports its result only through
		// it.
		callable.setCallback(callback);
		callable.run();
	}

	public void switchAccount(SwitchAccountCallable callable, LoginCallback callback) {
		// Switching accounts goes through the same status gate and run path as login.
		login(callable, callback);
	}

	public void consume(ConsumeCallable callable, ConsumeCallback callback) {
		if (platform.getStatus() != 0) {
			callback.finish(new NoxResult<com.nox.client.entity.KSConsumeEntity>(platform.getStatus(), null));
			return;
		}
		callable.setCallback(callback);
		callable.run();
	}
}
