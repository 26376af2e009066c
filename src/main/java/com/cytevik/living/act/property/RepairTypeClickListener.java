/*
 * Applies a repair type picked from the type dialog. The clicked position indexes the adapter's
 * items, and that item's id and name are copied to the activity before the dialog closes.
 */
package com.cytevik.living.act.property;

import android.view.View;
import android.widget.AdapterView;

import com.cytevik.living.adapter.property.RepairTypeAdapter;
import com.cytevik.living.entity.property.RepairType;

class RepairTypeClickListener implements AdapterView.OnItemClickListener {
	final AddNewRepairAct act;
	private final RepairTypeAdapter adapter;
	
	RepairTypeClickListener(AddNewRepairAct act, RepairTypeAdapter adapter) {
		this.act = act;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position counts from 0 in the adapter's item list.
		RepairType type = adapter.getItems().get(position);
		act.repairTypeId = type.getId();
		act.typeView.setText(type.getTypeName());
		act.typeDialog.dismiss();
	}
}
