package com.telvovex.sdk.plugin.proxy;

/**
 * Prepares what a loader of the SDK as a plug-in provides, before each init.
 */
public interface IPluginContextProxy {
	void initProxy();
}
