/*
 * Single-method callback through which a changed integer count is reported to a listener.
 */
package com.cytevik.living.act;

public interface OnCountChangedListener {
	void onCountChanged(int count);
}
