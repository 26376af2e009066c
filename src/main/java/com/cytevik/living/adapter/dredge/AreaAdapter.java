/*
 * Binds each AreaBean row: the name, a check mark shown only for checked items, and dividers
 * chosen by position.
 */
package com.cytevik.living.adapter.dredge;

import android.content.Context;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.dredge.AreaBean;

import java.util.List;

public class AreaAdapter extends ListDataAdapter<AreaBean>{

	public AreaAdapter(Context context, List<AreaBean> items) {
		super(context, 2130903337, items);
	}

	@Override
	protected void convert(ViewHolder holder, AreaBean item, int position) {
		holder.setText(R.id.item_area_tv, item.getName());
		if(item.isChecked()){
			holder.findViewById(R.id.item_area_check_iv).setVisibility(View.VISIBLE);
		}else{
			holder.findViewById(R.id.item_area_check_iv).setVisibility(View.GONE);
		}
		// With 3 items, row 0 shows item_area_divide, and rows 1 and 2 show divide_view instead.
		if(position ==0){
			holder.setVisible(R.id.item_area_divide, true);
			holder.setVisible(R.id.divide_view, false);
		}else{
			holder.setVisible(R.id.item_area_divide, false);
			holder.setVisible(R.id.divide_view, true);
		}
		// Only row size-1 shows the bottom divider; each branch sets visibility both ways because
		// rows are recycled.
		if(getItems() !=null && position == getItems().size()-1){
			holder.setVisible(R.id.item_area_bottom_divide,true);
		}else{
			holder.setVisible(R.id.item_area_bottom_divide,false);
		}
	}
}
