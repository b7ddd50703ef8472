package com.bm.jimei.until;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class Jimei_more_version {

	/**
	 * The versionName from the manifest, or "" if the package cannot be read.
	 */
	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
