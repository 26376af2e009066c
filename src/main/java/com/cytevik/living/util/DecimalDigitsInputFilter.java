/*
 * InputFilter that limits digits after the decimal separator. It finds the first '.' or ','
 * already in the text, then rejects a second separator or any edit after the separator once the
 * limit is reached.
 */
package com.cytevik.living.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数位数的输入过滤器.
 * */

public class DecimalDigitsInputFilter implements InputFilter {

	/**
	 * 要过滤的小数位位数
	 */
	private final int maxDecimalDigits;

	public DecimalDigitsInputFilter(int maxDecimalDigits) {
		this.maxDecimalDigits = maxDecimalDigits;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// null tells Android to accept the input unchanged, and "" drops it; with no separator in
		// the text, everything is accepted.
		String result = null;
		int dotIndex = -1;
		int len = dest.length();
		for (int i = 0; i < len; i++) {
			char c = dest.charAt(i);
			if (c == '.' || c == ',') {
				dotIndex = i;
				break;
			}
		}

		if (dotIndex >= 0) {

			// 已有小数点时不允许再输入小数点
			if (source.equals(".") || source.equals(",")) {
				result = "";
			} else 
			// 光标在小数点之后且小数位已满时过滤
			if (dend > dotIndex) {
				// len - dotIndex also counts the separator: with a limit of 2, "12.3" gives 4 - 2
				// = 2 and is accepted, while "12.34" gives 3 and is rejected.
				if (len - dotIndex > maxDecimalDigits) {
					result = "";
				}
			}
		}
		return result;
	}
}
