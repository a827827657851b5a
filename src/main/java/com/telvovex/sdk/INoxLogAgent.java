package com.telvovex.sdk;

/**
 * The game's handle on the SDK's log agent.
 */
public interface INoxLogAgent {
}
