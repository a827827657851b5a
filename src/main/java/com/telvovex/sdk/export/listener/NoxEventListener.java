/*
 * Single-method callback through which the SDK hands back a call's result event.
 */
package com.telvovex.sdk.export.listener;

public interface NoxEventListener<T> {
	void finish(NoxEvent<T> event);
}
