package com.bm.jimei;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Drives the main looper the way a waiting user would: replies from the server come on other threads. */
public final class Screens {
	private Screens() {
	}

	/** Runs the main looper for about the given time, so that replies and pictures arrive and are shown. */
	public static void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
