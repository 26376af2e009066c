/*
 * Confirm-button handler for removing cart items. It closes the dialog first. It then posts a
 * remove-all request with no parameters when select-all is checked, or a batch request carrying
 * the captured product ids as a JSON array string. RemoveCartItemsCallback handles the reply.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.ConfirmDialog;

import java.util.List;

class RemoveCartItemsClick implements View.OnClickListener{

	final ShopCarAct act;
	private final ConfirmDialog dialog;
	private final List productIds;
	
	RemoveCartItemsClick(ShopCarAct act, ConfirmDialog dialog, List ids) {
		this.act = act;
		this.dialog = dialog;
		this.productIds = ids;
	}
	

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String method = null;
		RequestParams params = null;
		if (act.selectAllBox.isChecked()) {
			// 不用传ids，全部删除
			method = "ebuy/remove2BuyCarAll.json";
		} else {
			params = new RequestParams();
			// For example, the ids [12, 7] become the string "[12,7]".
			String idsStr = JSONArray.toJSONString(productIds);
			params.put("productIdList", idsStr);
			method = "ebuy/remove2BuyCarBatch.json";
		}
		HttpManager.getDefault().post(method, params, new RemoveCartItemsCallback(this));
	}

}
