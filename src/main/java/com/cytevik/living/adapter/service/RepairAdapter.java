/*
 * Shows repair categories, each row holding its type name and a grid of that category's service
 * types. A new ServiceTypeAdapter backs the grid on every bind. Only the last row shows the
 * closing line view.
 */
package com.cytevik.living.adapter.service;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.service.OmnipotentRepair;
import com.cytevik.living.widget.MyGridView;

import java.util.List;

public class RepairAdapter extends ListDataAdapter<OmnipotentRepair>{
	private Context context;

	public RepairAdapter(Context context, List<OmnipotentRepair> items) {
        super(context, R.layout.repair_class_item, items);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, OmnipotentRepair item, int position) {
        MyGridView gridview = holder.findViewById(R.id.dredge_type_item_grid);
        ServiceTypeAdapter adpater = new ServiceTypeAdapter(context,item.getItemList());

        gridview.setAdapter(adpater);
        holder.setText(R.id.service_type_name, item.getTypeName());
        int size = getItems().size();
        // With 4 items, only position 3 shows repair_last_line; every other position sets it
        // hidden.
        if (position ==size-1){
            holder.setVisible(R.id.repair_last_line,true);
        }else {
            holder.setVisible(R.id.repair_last_line,false);
        }
    }

}
