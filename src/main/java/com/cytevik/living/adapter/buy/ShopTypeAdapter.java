/*
 * Draws a row of shop category tabs. The tab at selectedIndex gets the active colour and a visible
 * bottom bar. Every other tab gets the inactive colour and no bar. The default of -1 leaves every
 * tab inactive.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.ShopType;

import java.util.List;

public class ShopTypeAdapter extends ListDataAdapter<ShopType> {
	private int selectedIndex = - 1;
	private Context hostContext;

	public ShopTypeAdapter(Context context, List<ShopType> items) {
		super(context, R.layout.item_shop_type, items);
		this.hostContext = context;
	}

	@Override
	protected void convert(ViewHolder holder, ShopType item, int position) {
		holder.setText(R.id.textViewTypeName, item.getTypeName());
		if (selectedIndex == -1) {
			holder.setTextColor(R.id.textViewTypeName, hostContext.getResources().getColor(R.color.orderTabInactive));
			holder.setVisible(R.id.frameTabBottom, false);
		} else {
			if (position == selectedIndex) {
				holder.setTextColor(R.id.textViewTypeName, hostContext.getResources().getColor(R.color.orderTabActive));
				holder.setVisible(R.id.frameTabBottom, true);
			} else {
				holder.setTextColor(R.id.textViewTypeName, hostContext.getResources().getColor(R.color.orderTabInactive));
				holder.setVisible(R.id.frameTabBottom, false);
			}
		}
	}

	/**
	 * Only stores the index. Tabs change on their next bind, such as after notifyDataSetChanged.
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}
}
