/*
 * Loads the product categories for DirectProductListAct and binds them to the type list with the
 * first one selected. It copies that first category's id and name into the owner before calling
 * loadProducts. The product fetch therefore starts only after a non-empty category list arrives;
 * an empty or null list leaves the screen with no product request. Failures show a toast.
 */
package com.cytevik.living.act.buy;

import android.text.TextUtils;
import android.view.View;

import com.cytevik.living.adapter.buy.ShopTypeAdapter;
import com.cytevik.living.entity.buy.ShopType;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.List;

class DirectProductTypeCallback extends ResponseCallback<String> {
    final DirectProductListAct owner;

    DirectProductTypeCallback(DirectProductListAct act) {
        super();
        this.owner = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        ListData data = ResultParser.parseList(response, this.owner, ShopType.class);
        if(data != null) {
            List types = data.getList();
            // The non-empty check guards get(0). productTypeId and the filter label are set before
            // loadProducts runs, so that request uses the first category.
            if(types != null && !types.isEmpty()) {
                this.owner.productTypeAdapter = new ShopTypeAdapter(this.owner, types);
                this.owner.productTypeAdapter.setSelectedIndex(0);
                this.owner.typeListView.setAdapter(this.owner.productTypeAdapter);
                this.owner.productTypeId = String.valueOf(((ShopType)types.get(0)).getId());
                this.owner.typeFilterText.setText(((ShopType)types.get(0)).getTypeName());
                this.owner.loadProducts();
            }
        }

    }

    @Override
    public void onFailure(RequestError error, String message) {
        ToastUtils.showToastById(this.owner, 2131492989);
        // The error and bottom views show only when cachedResult is empty, so a
        // list already shown from cache is kept.
        if(TextUtils.isEmpty(this.owner.cachedResult)) {
            this.owner.networkErrorView.setVisibility(View.VISIBLE);
            this.owner.bottomLayout.setVisibility(View.VISIBLE);
        }

    }
}
