package com.bm.jimei.tools;

import android.app.Activity;

import java.util.HashMap;

/**
 * Keeps the live activities by name, so the whole app can be closed at once.
 */
public class ActivityTaskManager {

	private static ActivityTaskManager instance;
	private HashMap<String, Activity> activityMap = new HashMap<String, Activity>();

	private ActivityTaskManager() {
	}

	public static synchronized ActivityTaskManager getInstance() {
		if (instance == null) {
			instance = new ActivityTaskManager();
		}
		return instance;
	}

	/**
	 * A second activity under the same name replaces the first.
	 */
	public void putActivity(String name, Activity activity) {
		activityMap.put(name, activity);
	}

	/**
	 * Finishes every registered activity and forgets them.
	 */
	public void closeAllActivity() {
		for (Activity activity : activityMap.values()) {
			activity.finish();
		}
		activityMap.clear();
	}
}
