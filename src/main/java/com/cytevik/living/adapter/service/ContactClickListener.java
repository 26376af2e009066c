/*
 * Builds and shows a contact dialog for one service when its contact area is tapped. Only
 * businesses whose type is "1" get a row, and each row shows the business's contact info and
 * carries a CallClickListener. The dialog is kept in a field so that listener can dismiss it.
 * Nothing opens when the business list is null or empty.
 */
package com.cytevik.living.adapter.service;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.service.Business;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.util.AppUtils;

import java.util.List;

class ContactClickListener implements View.OnClickListener {
	final ServiceListAdapter parent;
	private final Service service;
	/**
	 * Replaced on every tap; CallClickListener reads it through its parent reference to close the
	 * dialog.
	 */
	Dialog dialog;

	ContactClickListener(ServiceListAdapter serviceListAdapter, Service service) {
		this.parent = serviceListAdapter;
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		List<Business> businesses = service.getExt_ContectList();
		if (businesses == null || businesses.size() <= 0) {
			return;
		}

		dialog = new Dialog(parent.context, R.style.ActionSheetDialogStyle);
		LayoutInflater inflater = LayoutInflater.from(parent.context);
		View dialogView = inflater.inflate(R.layout.contact_popmenu, null);
		TextView titleView = dialogView.findViewById(R.id.title);
		titleView.setText(service.getName());
		LinearLayout contactLayout = dialogView.findViewById(R.id.contactContainer);
		// Rows are inserted at indexes 0, 1, 2 in list order, so skipped businesses leave no gaps.
		// With types "1", "2", "1", rows go to indexes 0 and 1.
		int rowIndex = 0;
		for (int i = 0; i < businesses.size(); i++) {
			Business business = businesses.get(i);
			if ("1".equals(business.getType())) {
				View contactView = LayoutInflater.from(parent.context).inflate(
						R.layout.contact_popmenu_item, null);
				TextView callView = contactView.findViewById(R.id.call);
				callView.setText(business.getContectInfo());
				contactLayout.addView(contactView, rowIndex++);
				contactView.setOnClickListener(new CallClickListener(this, callView, service, business));
			}
		}
		// The dialog is 270 dp wide, converted to pixels, and as tall as its content.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dipToPx(parent.context, 270),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(dialogView, params);
		dialog.show();
	}
}
