/*
 * Receives the clicked view and its index among the text items.
 */
package com.cytevik.living.widget;

import android.view.View;

public interface OnTextItemClickListener {
	void onItemClick(View v, int index);
}
