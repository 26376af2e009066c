/*
 * List adapter that also tells which view types should stay pinned.
 */
package com.cytevik.living.widget;

import android.widget.ListAdapter;

public interface PinnedSectionAdapter extends ListAdapter {
	boolean isPinnedViewType(int viewType);
}
