/*
 * Gives each new thread the next number from an atomic counter, so names stay distinct even when
 * threads are created concurrently.
 */
package com.cytevik.living.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the request threads "HttpManager #1" to "#5".
 */
class HttpThreadFactory implements ThreadFactory {

	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "HttpManager #" + count.getAndIncrement());
	}
}
