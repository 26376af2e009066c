/*
 * Applies a send-type dialog choice to AddNewPinNextAct: it stores the index, shows the matching
 * SEND_TYPE_ITEMS label and toggles the self-address inputs.
 */
package com.cytevik.living.act.pin;

import android.content.DialogInterface;
import android.view.View;

class PinTypeDialogListener implements DialogInterface.OnClickListener {
	final AddNewPinNextAct activity;

	PinTypeDialogListener(AddNewPinNextAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.selectedSendType = which;
		activity.sendTypeText.setText(AddNewPinNextAct.SEND_TYPE_ITEMS[which]);
		// Choice 0 shows both self-address views and choice 1 hides them; any other index leaves
		// them as they were.
		switch (which) {
		case 0:
			activity.selfAddressLayout.setVisibility(View.VISIBLE);
			activity.selfAddressEdit.setVisibility(View.VISIBLE);
			break;
		case 1:
			activity.selfAddressLayout.setVisibility(View.GONE);
			activity.selfAddressEdit.setVisibility(View.GONE);
			break;
		}
	}
}
