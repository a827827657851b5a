/*
 * Listener for the exit prompt; its event carries an untyped object.
 */
package com.telvovex.sdk.export.listener;

public interface OnExitListener extends NoxEventListener<Object> {
}
