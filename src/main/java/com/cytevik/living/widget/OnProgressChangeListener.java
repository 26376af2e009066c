/*
 * Receives a new progress value as a float when progress changes.
 */
package com.cytevik.living.widget;

public interface OnProgressChangeListener {
	void onProgressChanged(float progress);
}
