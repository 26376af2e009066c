/*
 * Handles the contact button of a group-buy row that the user does not own. PinShopAdapter sets
 * the button's tag to "call" within two hours of the send date, and then a tap dials the shop's
 * contact info. Any other tag opens the comments list with the item id and a fixed "from" code.
 */
package com.cytevik.living.adapter.pin;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.pin.PinCommentsListAct;
import com.cytevik.living.entity.pin.PinShopInfo;
import com.cytevik.living.util.AppUtils;

class PinCallListener implements View.OnClickListener {

    final PinShopAdapter adapter;
    private final PinShopInfo info;

    PinCallListener(PinShopAdapter adapter, PinShopInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (((String) v.getTag()).equals("call")) {
            AppUtils.dialPhone(adapter.context, info.getContectInfo());
        } else {
            Intent intent = new Intent(adapter.context,
                    PinCommentsListAct.class);
            intent.putExtra("id", info.getId());
            intent.putExtra("from", "61");
            adapter.context.startActivity(intent);
        }
    }
}
