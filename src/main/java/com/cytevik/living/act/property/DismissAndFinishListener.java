/*
 * Click listener for a ConfirmDialog shown by PropertyFeeCallback: it dismisses the dialog first,
 * then finishes that callback's activity.
 */
package com.cytevik.living.act.property;

import android.view.View;

import com.cytevik.living.widget.ConfirmDialog;

class DismissAndFinishListener implements View.OnClickListener {

	final PropertyFeeCallback outer;
	private final ConfirmDialog dialog;

	DismissAndFinishListener(PropertyFeeCallback outer,
			ConfirmDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		outer.activity.finish();
	}

}
