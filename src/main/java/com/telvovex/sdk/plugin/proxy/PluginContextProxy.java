package com.telvovex.sdk.plugin.proxy;

/**
 * The built-in proxy, used when the SDK is not loaded as a plug-in: nothing to prepare.
 */
public class PluginContextProxy implements IPluginContextProxy {

	@Override
	public void initProxy() {
	}
}
