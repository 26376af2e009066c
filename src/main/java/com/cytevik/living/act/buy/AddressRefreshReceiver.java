/*
 * Reloads the shipping address list whenever a broadcast arrives, using the refresh spinner and
 * paging state held on ShippingAddressListAct.
 */
package com.cytevik.living.act.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @ClassName: AddressRefreshReceiver
 * @Description: 地址刷新
 * 
 */
class AddressRefreshReceiver extends BroadcastReceiver {

	final ShippingAddressListAct act;

	AddressRefreshReceiver(ShippingAddressListAct act) {
		this.act = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		act.refreshView.setRefreshing(true);
		// Paging is reset to 1 so loadAddresses fetches from the first page again.
		act.pageIndex = 1;
		act.loadAddresses();
	}

}
