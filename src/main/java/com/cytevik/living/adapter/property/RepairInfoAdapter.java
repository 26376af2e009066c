/*
 * Shows one repair request with its type, submit time, content, progress text and a status icon. A
 * repair state of 3 picks the fail icon and any other state picks the success icon.
 */
package com.cytevik.living.adapter.property;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.property.RepairInfo;

import java.util.List;

public class RepairInfoAdapter extends ListDataAdapter<RepairInfo> {

	final Context context;
	
	public RepairInfoAdapter(Context context, List<RepairInfo> objects) {
		super(context, R.layout.item_repair_info, objects);
		this.context = context;
	}

	@Override
	protected void convert(ViewHolder holder, RepairInfo t, int position) {
		holder.setText(R.id.repair_type, t.getRepairTypeName())
			  .setText(R.id.item_time, t.getSubmitTime())
			  .setText(R.id.repair_content, t.getRepairContent());
		
		TextView itemDesc = (TextView) holder.findViewById(R.id.item_status);
		ImageView itemState = (ImageView) holder.findViewById(R.id.iv_item_status);
		// Only the icon differs by state: 3 shows icon_order_fail, and any other value, such as 1,
		// shows icon_order_success.
		if ( t.getRepairState() == 3 ) {
			itemDesc.setText(t.getProcessDesc());
			itemState.setImageResource(R.drawable.icon_order_fail);
		} else {
			itemDesc.setText(t.getProcessDesc());
			itemState.setImageResource(R.drawable.icon_order_success);
		}
	}
	
}
