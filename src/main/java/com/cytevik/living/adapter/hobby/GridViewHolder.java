/*
 * Caches the GridView found in one inflated pager page, so a recycled page can reuse it without
 * another lookup.
 */
package com.cytevik.living.adapter.hobby;

import android.view.View;
import android.widget.GridView;

import com.cytevik.living.R;

/**
 * 当前页面的Gridview的页面元素的封装
 */
class GridViewHolder {

	final GridView gridView;

	public GridViewHolder(View itemView) {

		gridView = (GridView) itemView.findViewById(R.id.grid_view);

	}
}
