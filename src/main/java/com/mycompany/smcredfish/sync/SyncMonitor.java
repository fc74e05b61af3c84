package com.mycompany.smcredfish.sync;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Hands out one lock object per name; the same name always gives the same object.
 */
public class SyncMonitor {
	private static final ConcurrentMap<String, Object> monitors = new ConcurrentHashMap<String, Object>();

	private SyncMonitor() {
	}

	public static Object getMonitor(String name) {
		return monitors.computeIfAbsent(name, key -> new Object());
	}
}
