/*
 * Handles the server reply to a confirm-received request for one supplier sub-order and updates
 * that row in place. The reply is parsed through ResultParser with the adapter's host context,
 * reached through the parent chain ConfirmReceivedListener, then ReceiveConfirmListener, then
 * OrderGysStatusAdapter. A non-null result switches the row to the received state and hides
 * refund, share and receive. Share, bottom bar and express are then shown again only when
 * hasExpressInfo finds an express number and company.
 */
package com.cytevik.living.adapter.buy;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.OrderGys;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;

class ConfirmReceivedCallback extends ResponseCallback<String> {
    final ConfirmReceivedListener parent;
    private final ViewHolder holder;
    private final OrderGys orderGys;

    ConfirmReceivedCallback(ConfirmReceivedListener parent, ViewHolder holder, OrderGys orderGys) {
        this.parent = parent;
        this.holder = holder;
        this.orderGys = orderGys;
    }

    @Override
    public void onFailure(RequestError requestError, String exception) {

    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String res = ResultParser.parseResult(response,parent.parent.adapter.hostContext);
        // A null parse result leaves every view in the row exactly as it was.
        if (res != null) {

            Logger.log(res);
            //成功后改为“已收货”状态
            //不显示“申请售后”
            //有快递信息时显示“快递信息”
            holder.setVisible(R.id.tv_order_refund, false);
            holder.setText(R.id.tv_order_status, "已收货");
            holder.setVisible(R.id.ll_order_share, false);
            holder.setVisible(R.id.ll_order_receive, false);
            if (parent.parent.adapter.hasExpressInfo(orderGys)) {
                holder.setVisible(R.id.ll_order_bottom, true);
                holder.setVisible(R.id.ll_order_share, true);
                holder.setVisible(R.id.ll_order_express, true);
            }
        }
    }
}
