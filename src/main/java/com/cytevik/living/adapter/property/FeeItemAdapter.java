/*
 * Binds each fee item to a fee_item row that shows its name and total price, both passed to
 * setText as the item returns them.
 */
package com.cytevik.living.adapter.property;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.property.FeeItem;

import java.util.List;

public class FeeItemAdapter extends ListDataAdapter<FeeItem> {

	public FeeItemAdapter(Context context, List<FeeItem> objects) {
		super(context, R.layout.fee_item, objects);
	}

	@Override
	protected void convert(ViewHolder holder, FeeItem item, int position) {
		holder.setText(R.id.name, item.getName())
		.setText(R.id.total_price, item.getTotalPrice());
	}

}
