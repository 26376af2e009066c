/*
 * Opens PinInfoDetailsAct for the PinShopInfo shown on a top banner page. It acts only when the
 * adapter's context is the square activity, and passes the info id plus that activity's inXanadu
 * flag. Elsewhere the click does nothing.
 */
package com.cytevik.living.adapter.square;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.main.SquareAct;
import com.cytevik.living.act.pin.PinInfoDetailsAct;
import com.cytevik.living.entity.pin.PinShopInfo;

class PinInfoClick implements View.OnClickListener {
    final SquareTopAdAdpter adapter;
    private final PinShopInfo info;
    PinInfoClick(SquareTopAdAdpter squareTopAdAdpter, PinShopInfo info) {
        this.adapter = squareTopAdAdpter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if(adapter.context instanceof SquareAct){
            SquareAct act = (SquareAct)adapter.context;
            Intent intent = new Intent();
            intent.setClass(adapter.context, PinInfoDetailsAct.class);
            intent.putExtra("id", info.getId());
            intent.putExtra("inXanadu", act.inXanadu);
            adapter.context.startActivity(intent);
        }
        
    }
}
