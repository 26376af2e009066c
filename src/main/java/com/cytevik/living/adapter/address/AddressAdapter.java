/*
 * Binds each Address to a list row, showing its name and choosing between two divider views so
 * that the final row shows a different separator from the rows above it. The position is compared
 * with the size of the adapter's item list on every bind.
 */
package com.cytevik.living.adapter.address;

import android.content.Context;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.addresses.Address;

import java.util.List;

public class AddressAdapter extends ListDataAdapter<Address> {
	private Context hostContext;

	public AddressAdapter(Context context, List<Address> items) {
		super(context, R.layout.item_act_addresses_list_one_item, items);
		this.hostContext = context;
	}

	@Override
	protected void convert(ViewHolder holder, Address item, int position) {
		holder.setText(R.id.addressStreet, item.getName());
		// For a list of 3, positions 0 and 1 show end_split_line and position 2 shows
		// last_split_line. Both branches set both views, so a row view bound earlier at another
		// position is reset.
		if (position == getItems().size() - 1) {
			holder.findViewById(R.id.end_split_line).setVisibility(View.GONE);
			holder.findViewById(R.id.last_split_line).setVisibility(View.VISIBLE);
		} else {
			holder.findViewById(R.id.end_split_line).setVisibility(View.VISIBLE);
			holder.findViewById(R.id.last_split_line).setVisibility(View.GONE);
		}
	}
}
