package com.telvovex.sdk.plugin.callable;

import com.telvovex.sdk.export.listener.NoxEventListener;
import com.telvovex.sdk.plugin.utils.PluginUtils;
import com.nox.client.NoxClient;

/**
 * Reports what the game gives to the server and answers the listener with it.
 */
public class ReportCallable<T> implements Runnable {

	private final String event;
	private final T entity;
	private final NoxEventListener<T> listener;

	protected ReportCallable(String event, T entity, NoxEventListener<T> listener) {
		this.event = event;
		this.entity = entity;
		this.listener = listener;
	}

	@Override
	public void run() {
		PluginUtils.finish(listener, NoxClient.getInstance().report(event, entity), entity);
	}
}
