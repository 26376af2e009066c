/*
 * Receive-button handler for one sub-order row. Each tap builds and shows a new confirmation
 * dialog whose confirm button is wired to ConfirmReceivedListener, which sends the request. Its
 * cancel button only closes the dialog. The row's holder and sub-order are passed through so the
 * reply can update that row.
 */
package com.cytevik.living.adapter.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.OrderGys;
import com.cytevik.living.widget.ConfirmDialog;

class ReceiveConfirmListener implements View.OnClickListener {
    final OrderGysStatusAdapter adapter;
    private final OrderGys orderGys;
    private final ViewHolder holder;

    ReceiveConfirmListener(OrderGysStatusAdapter adapter, OrderGys orderGys, ViewHolder holder) {
        this.adapter = adapter;
        this.orderGys = orderGys;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(adapter.hostContext, R.style.DefaultDialog, true);
        dialog.setMessage("确定已收到全部商品哦~");
        dialog.setConfirmButton("确定", new ConfirmReceivedListener(ReceiveConfirmListener.this, dialog, orderGys, holder));
        dialog.setCancelButton("取消", new CancelListener(ReceiveConfirmListener.this, dialog));
        dialog.show();
    }


}
