/*
 * Opens the detail screen for an exchange shown in the square's top banner. It acts only when the
 * adapter's context is the square activity, and passes the exchange id plus that activity's
 * inXanadu flag. From any other context the click does nothing.
 */
package com.cytevik.living.adapter.square;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.huan.ExchangeDetailAct;
import com.cytevik.living.act.main.SquareAct;
import com.cytevik.living.entity.huan.Exchange;

class ExchangeDetailClick implements View.OnClickListener {
    final SquareTopAdAdpter adapter;
    private final Exchange exchange;
    ExchangeDetailClick(SquareTopAdAdpter squareTopAdAdpter, Exchange exchange) {
        this.adapter = squareTopAdAdpter;
        this.exchange = exchange;
    }
    

    @Override
    public void onClick(View v) {
        if(adapter.context instanceof SquareAct){
            SquareAct act = (SquareAct)adapter.context;
            Intent intent = new Intent();
            intent.setClass(adapter.context, ExchangeDetailAct.class);
            intent.putExtra("id", exchange.getId());
            intent.putExtra("inXanadu", act.inXanadu);
            adapter.context.startActivity(intent);
        }
        
    }
}
