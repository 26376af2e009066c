/*
 * Asks the host ExchangeDetailAct to show its reply panel for one relation exchange and passes
 * along the row's comment list view. Under any other context the tap does nothing.
 */
package com.cytevik.living.adapter.exchange;

import android.view.View;

import com.cytevik.living.act.huan.ExchangeDetailAct;
import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.widget.MyListView;

class ReplyClickListener implements View.OnClickListener {
    final RelationExchangeAdapter outer;
    private final MyListView listView;
    private final RelationExchange exchange;

    ReplyClickListener(RelationExchangeAdapter outer, MyListView listView,
                       RelationExchange exchange) {
        this.outer = outer;
        this.listView = listView;
        this.exchange = exchange;
    }

    @Override
    public void onClick(View v) {
        if (outer.context instanceof ExchangeDetailAct) {
            ((ExchangeDetailAct) outer.context).showReplyPanel(listView,
                    exchange);
        }
    }
}
