/*
 * Opens the dialer with "tel:" followed by the bean's repair phone; ACTION_DIAL fills in the
 * number without placing the call, and the activity starts from the adapter's context.
 */
package com.cytevik.living.adapter.dredge;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cytevik.living.entity.dredge.MyDredgeReserveBean;

class RepairPhoneClickListener implements android.view.View.OnClickListener {
	final DredgeReserveAdapter adapter;
	private final MyDredgeReserveBean bean;
	RepairPhoneClickListener(DredgeReserveAdapter adapter, MyDredgeReserveBean bean) {
		this.adapter=adapter;
		this.bean=bean;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("tel:"+bean.getRepairPhone());   
		Intent it = new Intent(Intent.ACTION_DIAL, uri);  
		adapter.context.startActivity(it);
	}
}
