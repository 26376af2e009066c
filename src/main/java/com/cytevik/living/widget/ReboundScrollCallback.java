/*
 * Told when horizontal scrolling ends and whether it stopped at an edge.
 */
package com.cytevik.living.widget;

public interface ReboundScrollCallback {
	void onReachLeft();

	void onReachRight();

	void onScrollMiddle();

	void onScrollEnd();

}
