/*
 * Opens the exchange detail screen when a row or its status button is tapped. It passes the
 * exchange id and the host ExchangeGoodsAct's isInXanadu flag, and does nothing under any other
 * context.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.huan.ExchangeDetailAct;
import com.cytevik.living.act.huan.ExchangeGoodsAct;
import com.cytevik.living.entity.huan.Exchange;

class ExchangeItemClickListener implements View.OnClickListener {
    final ExchangeAdapter outer;
    private final Exchange exchange;

    ExchangeItemClickListener(ExchangeAdapter outer, Exchange exchange) {
        this.outer = outer;
        this.exchange = exchange;
    }

    @Override
    public void onClick(View v) {
        //跳转到换详情页面
        if (outer.context instanceof ExchangeGoodsAct) {
            ExchangeGoodsAct act = (ExchangeGoodsAct) outer.context;
            Intent intent = new Intent(outer.context, ExchangeDetailAct.class);
            intent.putExtra("id", exchange.getId());
            // isInXanadu is read at tap time, so the extra carries the activity's current value.
            intent.putExtra("inXanadu", act.isInXanadu);
            outer.context.startActivity(intent);
        }
    }
}
