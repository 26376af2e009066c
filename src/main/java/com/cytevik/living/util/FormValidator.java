/*
 * Static regex checks for form input: mobile numbers, identity card numbers and four-digit codes.
 */
package com.cytevik.living.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormValidator {
	/**
	 * 是否为手机号
	 */
	public static boolean isPhoneNumber(String phoneNum) {
		if (TextUtils.isEmpty(phoneNum)) {
			return false;
		} else {
			// 手机号
			Pattern p = Pattern.compile("^1\\d{10}$");
			// Whole-string match of 1 plus ten digits: 13812345678 passes, while 23812345678 or a
			// ten-digit number fails.
			Matcher m = p.matcher(phoneNum);
			return m.matches();
		}
	}
	
	/**
	 * 是否为身份证号
	 */
	public static boolean isIdCardNumber(String idCard) {
		// matches() needs the whole string: 15 characters (14 digits plus one letter, digit or
		// underscore) or 18 (17 digits plus one).
		Pattern p = Pattern.compile("(\\d{14}\\w)|\\d{17}\\w");
		Matcher m = p.matcher(idCard);
		return m.matches();
	}
	
	public static boolean isFourDigitCode(String code){
		if (TextUtils.isEmpty(code)) {
			return false;
		} else {
			// Exactly four digits: 0420 passes, 042 and 04a0 fail.
			Pattern p = Pattern.compile("\\d{4}");
			Matcher m = p.matcher(code);
			return m.matches();
		}
	}
}
