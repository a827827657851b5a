package com.telvovex.sdk.plugin.utils;

import com.telvovex.sdk.common.result.NoxResult;
import com.telvovex.sdk.error.message.ErrorMessages;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.NoxEventListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class PluginUtils {

	/**
	 * The game's event for a result: its status and message, and its data copied into a new type.
	 */
	public static <T> NoxEvent<T> copyNoxEventToExport(NoxResult<?> result, Class<T> type) {
		NoxEvent<T> event = new NoxEvent<T>(result.getStatus());
		event.setMessage(result.getMessage());
		event.setObject(copy(result.getData(), type));
		return event;
	}

	/**
	 * A new type with each field that source has under the same name and type; null stays null.
	 */
	public static <T> T copy(Object source, Class<T> type) {
		if (source == null) {
			return null;
		}
		try {
			T target = type.getDeclaredConstructor().newInstance();
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				Field from;
				try {
					from = source.getClass().getDeclaredField(field.getName());
				} catch (NoSuchFieldException e) {
					continue;
				}
				if (from.getType() == field.getType()) {
					from.setAccessible(true);
					field.setAccessible(true);
					field.set(target, from.get(source));
				}
			}
			return target;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot copy into " + type.getName(), e);
		}
	}

	/**
	 * Answers a listener with a status, its message and an object.
	 */
	public static <T> void finish(NoxEventListener<T> listener, int status, T object) {
		NoxEvent<T> event = new NoxEvent<T>(status);
		event.setMessage(ErrorMessages.getMessage(status));
		event.setObject(object);
		if (listener != null) {
			listener.finish(event);
		}
	}
}
