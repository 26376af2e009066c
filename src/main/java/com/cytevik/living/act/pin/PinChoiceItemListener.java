/*
 * Puts the tapped string into the owning activity's unit field and closes the unit dialog.
 */
package com.cytevik.living.act.pin;

import android.view.View;
import android.widget.AdapterView;

class PinChoiceItemListener implements AdapterView.OnItemClickListener {
	final AddNewPinNextAct activity;
	private final String[] items;

	PinChoiceItemListener(AddNewPinNextAct activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// position indexes items directly, so items must hold the strings in the same order as the
		// list rows.
		activity.unitEdit.setText(items[position]);
		activity.unitDialog.dismiss();
	}
}
