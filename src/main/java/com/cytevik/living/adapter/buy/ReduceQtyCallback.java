/*
 * Handles the server reply to a request that removes one unit of a cart item. An accepted reply
 * reloads the host screen when it is a ShopCarAct, and a failed request shows a loading-failure
 * toast; both reach the context through the listener's adapter.
 */
package com.cytevik.living.adapter.buy;

import com.cytevik.living.R;
import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class ReduceQtyCallback extends ResponseCallback<String> {

    final ReduceQtyClickListener listener;

    ReduceQtyCallback(ReduceQtyClickListener reduceQtyClickListener) {
        listener = reduceQtyClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(HttpResponse2<String> t) {
        // A null from parseResult means no refresh. A non-null result reloads the cart only when
        // the adapter's context is the cart screen, so the shown quantity changes only after that
        // reload.
        if (ResultParser.parseResult(t, listener.adapter.context) != null) {
            if (listener.adapter.context instanceof ShopCarAct) {
                ((ShopCarAct) (listener.adapter.context)).refresh();
            }
        }
    }

    @Override
    public void onFailure(RequestError requestError, String content) {
        ToastUtils.showToastById(listener.adapter.context,
                                 R.string.loading_failure);
    }
}
