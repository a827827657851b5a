/*
 * Keeps the game's context and app info, creates the user manager and registers it under a fixed
 * name so other parts can look it up through the registry. sendGameInfo reports role details to
 * the client, and destroy signs the user out and removes that registration, so a manager looked up
 * after destroy is null.
 */
package com.telvovex.sdk.noxpay;

import android.content.Context;

import com.telvovex.sdk.core.ContextRegistry;
import com.telvovex.sdk.plugin.proxy.IPluginContextProxy;
import com.telvovex.sdk.user.UserContext;
import com.nox.client.NoxClient;
import com.nox.client.entity.KSAppEntity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's state for one init: the game's context, the app and the user manager.
 */
public class NoxPayContext {

	public static final String USER_CONTEXT = "user_context";

	private final Context context;
	private final KSAppEntity appInfo;
	private final UserContext userContext;
	private IPluginContextProxy proxy;

	public NoxPayContext(Context context, KSAppEntity appInfo) {
		this.context = context;
		this.appInfo = appInfo;
		this.userContext = new UserContext(context);
		// Registering replaces any manager put under the same name by an earlier context.
		ContextRegistry.register(USER_CONTEXT, userContext);
	}

	public Context getContext() {
		return context;
	}

	public KSAppEntity getAppInfo() {
		return appInfo;
	}

	public void setProxy(IPluginContextProxy proxy) {
		this.proxy = proxy;
	}

	public UserContext getUserManager() {
		return userContext;
	}

	public void sendGameInfo(String roleId, String roleName, String serverId, String serverName,
			String gangId, String gangName, String power) {
		// A linked map keeps the keys in the order they are put, so the report lists them in this
		// order; null values are put as they are.
		Map<String, String> info = new LinkedHashMap<>();
		info.put("roleId", roleId);
		info.put("roleName", roleName);
		info.put("serverId", serverId);
		info.put("serverName", serverName);
		info.put("gangId", gangId);
		info.put("gangName", gangName);
		info.put("power", power);
		// Sent under the event name gameInfo.
		NoxClient.getInstance().report("gameInfo", info);
	}

	/**
	 * Signs the user out and takes the user manager out of the registry.
	 */
	public void destroy() {
		userContext.signOut();
		ContextRegistry.unregister(USER_CONTEXT);
	}
}
