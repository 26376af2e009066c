/*
 * Maps each open result from -1 to 3 to a string resource id. The map is shared by both popups and
 * by the fail reason in the open log.
 */
package com.cytevik.living.service;

import android.util.SparseArray;

/**
 * 开门结果对应的提示文字
 */
class StatusMessages extends SparseArray<Integer> {
	StatusMessages() {
		put(-1, 2131493361);
		put(0, 2131493360);
		put(1, 2131493362);
		put(2, 2131493363);
		put(3, 2131493364);
	}
}
