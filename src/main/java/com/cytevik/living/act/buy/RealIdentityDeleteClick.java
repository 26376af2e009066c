/*
 * Acts on the choice from an index-click menu for one real-identity row. Index 0 posts a delete
 * carrying that row's id and hands the reply to RealIdentityCallback. Other indices do nothing.
 */
package com.cytevik.living.act.buy;

import com.cytevik.living.entity.buy.ShoppingRealIdentityBean;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.OnIndexClickListener;

class RealIdentityDeleteClick implements OnIndexClickListener {

	final ShoppingRealIdentityAct act;
	private final int position;

	RealIdentityDeleteClick(ShoppingRealIdentityAct act, int position) {
		this.act = act;
		this.position = position;
	}

	@Override
	public void onClick(int index) {
		switch (index) {
			case 0 :
				// The row is looked up by the position captured when this click handler was built.
				ShoppingRealIdentityBean deleteIdentity = act.adapter.getIdentities().get(position);
				String addId = deleteIdentity.getId();

				RequestParams addressParams = new RequestParams();
				addressParams.put("id", addId);
				HttpManager.getDefault().post("ebuy/delDeliveryAddress.json",
						addressParams, new RealIdentityCallback(this));

				break;

			default :
				break;
		}

	}

}
