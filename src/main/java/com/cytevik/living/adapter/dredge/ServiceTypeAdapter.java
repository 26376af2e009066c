/*
 * Binds each ServiceType row: picture, name, description, and a button whose click posts the type
 * through ServiceTypeClickListener.
 */
package com.cytevik.living.adapter.dredge;

import android.content.Context;
import android.widget.ImageButton;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.service.ServiceType;

import java.util.List;

public class ServiceTypeAdapter extends ListDataAdapter<ServiceType>{

	public ServiceTypeAdapter(Context context,List<ServiceType> items) {
		super(context, 2130903313, items);
	}

	@Override
	protected void convert(ViewHolder holder, ServiceType item, int position) {
		((ImageButton)holder.findViewById(R.id.service_type_alert_ibtn)).setOnClickListener(new ServiceTypeClickListener(this, item));
		holder.loadImage(R.id.service_type_left_iv, item.getPicUrl())
			.setText(R.id.service_type_title_tv, item.getName())
			.setText(R.id.service_type_desc_tv, item.getDesc());
		// Only row 0 shows the top divider.
		if(position ==0){
			holder.setVisible(R.id.item_area_divide, true);
		}else{
			holder.setVisible(R.id.item_area_divide, false);
		}
		// With 4 items, row 3 shows item_area_bottom_divide and hides item_service_type_divide;
		// both branches set both views because rows are recycled.
		if(getItems() !=null && position == getItems().size()-1){
			holder.setVisible(R.id.item_service_type_divide, false);
			holder.setVisible(R.id.item_area_bottom_divide,true);
		}else{
			holder.setVisible(R.id.item_service_type_divide, true);
			holder.setVisible(R.id.item_area_bottom_divide,false);
		}
	}
}
