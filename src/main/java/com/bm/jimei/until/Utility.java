package com.bm.jimei.until;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

import com.bm.jimei.tools.RegExpValidator;

/**
 * 工具类
 */
public class Utility {

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable(Activity activity) {
		ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 分享: opens the system chooser with the title as subject, and the text followed by the
	 * image URL.
	 */
	public static void share(String title, String text, String imageUrl, Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + imageUrl);
		Intent chooser = Intent.createChooser(intent, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}

	/**
	 * 手机号码: 11 digits, starting with 13 to 19.
	 */
	public static boolean checkPhone(String phone) {
		return RegExpValidator.IsHandset(phone);
	}

	/**
	 * 固定电话: 7 or 8 digits, with an optional area code such as 010- or 0755.
	 */
	public static boolean isPhone(String phone) {
		return Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}$", phone);
	}
}
