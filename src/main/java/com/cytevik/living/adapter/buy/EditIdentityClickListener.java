/*
 * Opens the identity edit screen in EDIT mode for the identity bound to a row's edit button. The
 * bean is passed whole under "identity_bean", so it must be serializable or parcelable as the
 * Intent extra requires.
 */
package com.cytevik.living.adapter.buy;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.buy.ShoppingEidtRealIdentityAct;
import com.cytevik.living.entity.buy.OperateType;
import com.cytevik.living.entity.buy.ShoppingRealIdentityBean;

class EditIdentityClickListener implements View.OnClickListener {
	final RealIdentityAdapter adapter;
	private final ShoppingRealIdentityBean identity;

	EditIdentityClickListener(RealIdentityAdapter adapter,
			ShoppingRealIdentityBean identity) {
		this.adapter = adapter;
		this.identity = identity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,ShoppingEidtRealIdentityAct.class);
		intent.putExtra("operateType",OperateType.EDIT);
		intent.putExtra("identity_bean",identity);
		adapter.context.startActivity(intent);
	}

}
