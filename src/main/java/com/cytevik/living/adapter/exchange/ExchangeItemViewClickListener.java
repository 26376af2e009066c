/*
 * Does the same as the row listener, for taps in a row's picture list. position and itemPosition
 * are ignored, so any picture opens the detail screen of this exchange. Nothing happens when the
 * adapter's context is not an ExchangeGoodsAct.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.huan.ExchangeDetailAct;
import com.cytevik.living.act.huan.ExchangeGoodsAct;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.widget.OnItemViewClickListener;

class ExchangeItemViewClickListener implements OnItemViewClickListener {
    final ExchangeAdapter outer;
    private final Exchange exchange;

    ExchangeItemViewClickListener(ExchangeAdapter outer, Exchange exchange) {
        this.outer = outer;
        this.exchange = exchange;
    }

    @Override
    public void onItemViewClick(int position, int itemPosition, View view) {
        //跳转到换详情页面
        if (outer.context instanceof ExchangeGoodsAct) {
            // The cast is safe only because of the instanceof check above. The flag is read at tap
            // time.
            ExchangeGoodsAct act = (ExchangeGoodsAct) outer.context;
            Intent intent = new Intent(outer.context, ExchangeDetailAct.class);
            intent.putExtra("id", exchange.getId());
            intent.putExtra("inXanadu", act.isInXanadu);
            outer.context.startActivity(intent);
        }
    }
}
