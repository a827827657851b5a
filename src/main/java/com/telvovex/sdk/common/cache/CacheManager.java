/*
 * A process-wide singleton that stores each Serializable value by Java serialization in a file
 * named after its key under a nox_cache folder, with every method synchronized. init must come
 * first: before it, put only logs and get returns null.
 */
package com.telvovex.sdk.common.cache;

import com.telvovex.sdk.utils.SdkLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Values kept across launches, one file each in the app's cache folder.
 */
public class CacheManager {

	private static final String TAG = "CacheManager";
	private static final CacheManager INSTANCE = new CacheManager();
	private File folder;

	public static CacheManager getInstance() {
		return INSTANCE;
	}

	public synchronized void init(File cacheDir) {
		folder = new File(cacheDir, "nox_cache");
		// The result of mkdirs is ignored; if the folder cannot be made, later writes fail and are
		// only logged.
		folder.mkdirs();
	}

	public synchronized void put(String key, Serializable value) {
		if (folder == null) {
			SdkLogger.info(TAG, "not initialised, " + key + " is not kept");
			return;
		}
		// Writing replaces any earlier file for the same key; failures are logged, not thrown.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, key)))) {
			out.writeObject(value);
		} catch (IOException e) {
			SdkLogger.info(TAG, "cannot keep " + key + ": " + e);
		}
	}

	public synchronized Object get(String key) {
		File file = folder == null ? null : new File(folder, key);
		if (file == null || !file.exists()) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			// A file that is corrupt or whose class cannot be found yields null, the same as an
			// absent key.
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			SdkLogger.info(TAG, "cannot read " + key + ": " + e);
			return null;
		}
	}
}
