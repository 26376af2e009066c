/*
 * Hides the host ExchangeDetailAct's keyboard on any item-view tap and ignores both positions. The
 * cast is unchecked, so a different context throws ClassCastException.
 */
package com.cytevik.living.adapter.exchange;

import android.view.View;

import com.cytevik.living.act.huan.ExchangeDetailAct;
import com.cytevik.living.widget.OnItemViewClickListener;

class ExchangeOverlayClickListener implements OnItemViewClickListener {
    final RelationExchangeAdapter outer;

    ExchangeOverlayClickListener(RelationExchangeAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onItemViewClick(int position, int itemPosition, View view) {
        ((ExchangeDetailAct) outer.context).hideKeyboard();
    }

}
