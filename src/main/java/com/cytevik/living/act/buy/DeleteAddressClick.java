/*
 * Acts on the choice made in an index-click menu for one address row. Index 0 posts a delete for
 * that row's address id, and the reply goes to DeleteAddressCallback, which reloads the list.
 * Other indices do nothing.
 */
package com.cytevik.living.act.buy;

import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.OnIndexClickListener;

/**
 * @ClassName: DeleteAddressClick 
 * @Description: 删除地址
 */
class DeleteAddressClick implements OnIndexClickListener {

	final ShippingAddressListAct act;
	private final int position;

	DeleteAddressClick(ShippingAddressListAct act, int position) {
		this.act = act;
		this.position = position;
	}

	@Override
	public void onClick(int index) {
		switch (index) {
			case 0 :
				// The row is found by the position captured at construction, so the adapter's list
				// must not have shifted since the menu opened.
				ShippingAdress deleteAddress = act.adapter.getAddresses().get(position);
				String addId = deleteAddress.getId();

				RequestParams addressParams = new RequestParams();
				addressParams.put("id", addId);
				HttpManager.getDefault().post("ebuy/delDeliveryAddress.json",
						addressParams, new DeleteAddressCallback(this));

				break;

			default :
				break;
		}

	}

}
