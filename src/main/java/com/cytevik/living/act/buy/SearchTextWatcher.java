/*
 * Restarts the search on every keyword edit. After each change the list is detached from its
 * adapter. A non-empty keyword resets paging and requests page 1 of products or stores according
 * to typeSwitch's text, while an empty keyword only hides the clear button.
 */
package com.cytevik.living.act.buy;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索关键字监听
 */
class SearchTextWatcher implements TextWatcher{
	final SearchProductAct activity;
	SearchTextWatcher(SearchProductAct activity){
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}

	@Override
	public void afterTextChanged(Editable s) {
		String keyword = s.toString();
		// Detached for empty keywords too, so clearing the text leaves an empty list.
		activity.listView.setAdapter(null);
		if (!TextUtils.isEmpty(keyword)) {
			activity.clearButton.setVisibility(View.VISIBLE);
			// Paging is reset before the request so the callbacks treat the reply as page 1 and
			// rebuild their adapter.
			activity.page = 1;
			activity.hasNext = false;
			// The label "商品" selects product search; any other label searches stores.
			if(activity.typeSwitch.getText().equals("商品")){
				// The old adapter's rows are cleared in place, since it stays around until a
				// callback replaces it.
				if(activity.productAdapter!=null)activity.productAdapter.getItems().clear();
				activity.requestProducts();
			}else{
				if(activity.storeAdapter!=null)activity.storeAdapter.getItems().clear();
				activity.requestStores();
			}
		} else {
			activity.clearButton.setVisibility(View.GONE);
		}
	}
	
}
