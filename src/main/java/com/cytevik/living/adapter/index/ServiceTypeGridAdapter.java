/*
 * Binds service types into grid cells showing a name, an optional icon, a hot badge and divider
 * lines, and attaches a GridItemClickListener to each cell. The constructor derives the number of
 * rows from the list size and column count. convert then uses that number to drop the right
 * divider on the last row.
 */
package com.cytevik.living.adapter.index;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.entity.service.ServiceType;

import java.util.List;

/**
 * 业务类型网格布局的Adapter
 */
public class ServiceTypeGridAdapter extends
		ListDataAdapter<ServiceType> {

	/**
	 * Number of rows, rounded up: 5 types in 3 columns give 2 rows. It stays 0 for a null list,
	 * and columnCount must be non-zero for the division.
	 */
	int pageCount;
	private int columnCount;
	private final boolean showFlag;

	public ServiceTypeGridAdapter(Context context,
			List<ServiceType> datas, boolean showFlag, int columnCount) {
		super(context, R.layout.service_type_grid_item, datas);
		this.showFlag = showFlag;
		this.columnCount = columnCount;
		if (datas != null) {
			if (datas.size() % columnCount == 0) {
				pageCount = datas.size() / columnCount;
			} else {
				pageCount = datas.size() / columnCount + 1;
			}
		}
	}

	@Override
	protected void convert(ViewHolder holder, ServiceType type, int position) {
		holder.setText(R.id.servicetype_tv, type.getName());
		if (showFlag) {
			holder.setVisible(R.id.bottom_line_fl_view, true);
		} else {
			holder.setVisible(R.id.bottom_line_fl_view, false); // bottomLine
		}

		// 最后一行隐藏分隔线
		if (position >= columnCount * (pageCount - 1)) {
			// Positions from columnCount * (rows - 1) onward form the last row; with 5 types in 3
			// columns, positions 3 and 4 hide the right line.
			holder.setVisible(R.id.right_line_fl_view, false); // rightLine
		} else {
			holder.setVisible(R.id.right_line_fl_view, true); // rightLine
		}

		if (!AppUtils.isEmptyOrNullText(type.getIconUrl())) {
			holder.loadImage(R.id.service_image, type.getIconUrl());
		}

		// isHot is a Boolean, so null counts as not hot and hides the badge.
		if (type.getIsHot() != null && type.getIsHot()) {
			holder.setVisible(R.id.hot_iv, true);
		} else {
			holder.setVisible(R.id.hot_iv, false);
		}

		holder.setOnClickListener(R.id.item_area_container, new GridItemClickListener(this, type));
	}
}
