/*
 * Receives a list position, a position within the item, and the view.
 */
package com.cytevik.living.widget;

import android.view.View;

public interface OnItemViewClickListener {
	void onItemViewClick(int listPos, int viewPos, View view);
}
