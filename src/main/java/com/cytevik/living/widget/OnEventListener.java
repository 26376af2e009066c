/*
 * Callback with a single no-argument method, run when an event fires.
 */
package com.cytevik.living.widget;

public interface OnEventListener {
	void onEvent();
}
