package com.cytevik.living.widget.linearlistview;

import android.view.View;

/**
 * Told when a row of a LinearListView is clicked.
 */
public interface OnItemClickListener {

	void onItemClick(LinearListView parent, View view, int position, long id);
}
