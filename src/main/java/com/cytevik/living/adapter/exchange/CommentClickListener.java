/*
 * Handles a tap on an exchange item's comment control. A logged-in user goes to the comment screen
 * for that exchange, and anyone else goes to the login screen. The adapter's context does the
 * login check and starts either activity.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.square.AddCommentAct;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.util.AppPrefs;

class CommentClickListener implements View.OnClickListener {

    final ExchangeAdapter outer;
    private final Exchange exchange;

    CommentClickListener(ExchangeAdapter adapter, Exchange exchange) {
        this.outer = adapter;
        this.exchange = exchange;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        if (AppPrefs.isLogin(outer.context)) {

            intent = new Intent(outer.context, AddCommentAct.class);
            // The exchange id goes as a string extra under "wbId", and "from" carries a fixed
            // code.
            intent.putExtra("wbId", String.valueOf(exchange.getId()));
            intent.putExtra("from",
                    "71");

        } else {
            intent.setClass(outer.context, LoginNewAct.class);
        }

        outer.context.startActivity(intent);
    }
}
