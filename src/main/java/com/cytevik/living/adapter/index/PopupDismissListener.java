/*
 * Closes the popup that FirstDiscountGuide.showFirstDiscountGuide opens once the guide image
 * inside it is tapped.
 */
package com.cytevik.living.adapter.index;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
	final FirstDiscountGuide guide;

	PopupDismissListener(FirstDiscountGuide guide,
			PopupWindow popup) {
		this.guide = guide;
		this.popup = popup;
	}

	private final PopupWindow popup;

	@Override
	public void onClick(View v) {
		this.popup.dismiss();
	}
}
