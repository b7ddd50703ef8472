package com.bm.jimei.tools;

import java.util.regex.Pattern;

/**
 * 正则验证
 */
public class RegExpValidator {

	/**
	 * 手机号: 11 digits, starting with 13 to 19.
	 */
	public static boolean IsHandset(String str) {
		return Pattern.matches("^1[3-9]\\d{9}$", str);
	}

	/**
	 * 邮箱
	 */
	public static boolean IsEmail(String str) {
		return Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", str);
	}

	/**
	 * 密码: 6 to 16 letters or digits.
	 */
	public static boolean IsNumOrLetter(String str) {
		return Pattern.matches("^[A-Za-z0-9]{6,16}$", str);
	}
}
