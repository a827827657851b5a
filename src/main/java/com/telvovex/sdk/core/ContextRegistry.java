package com.telvovex.sdk.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's runtime parts by name, such as the user manager under "user_context".
 */
public class ContextRegistry {

	private static final Map<String, Object> contexts = new HashMap<>();

	public static synchronized void register(String name, Object context) {
		contexts.put(name, context);
	}

	public static synchronized Object get(String name) {
		return contexts.get(name);
	}

	public static synchronized void unregister(String name) {
		contexts.remove(name);
	}
}
