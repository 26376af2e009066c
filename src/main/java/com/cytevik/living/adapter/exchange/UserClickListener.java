/*
 * Opens a user's profile when an avatar in an exchange row is tapped, or the login screen if
 * nobody is logged in. One listener class serves more than one avatar view and tells them apart by
 * the clicked view's id.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.util.AppPrefs;

class UserClickListener implements View.OnClickListener {

    final ExchangeAdapter outer;
    private final Exchange exchange;
    private final UserData user;

    UserClickListener(ExchangeAdapter adapter, Exchange exchange,
            UserData user) {
        this.outer = adapter;
        this.exchange = exchange;
        this.user = user;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        if (AppPrefs.isLogin(outer.context)) {

            intent = new Intent(outer.context, OtherUserInfoAct.class);
            // Tapping iv_i_have_head sends the goalExchgId of the exchange's successful relation,
            // turned into a string by concatenation. Any other view sends the stored user's id.
            intent.putExtra("userId",
                    v.getId() == R.id.iv_i_have_head
                            ? "" + exchange.getExt_exchangeRelationSucc()
                                    .getGoalExchgId()
                            : user.getUserId());
        } else {
            intent.setClass(outer.context, LoginNewAct.class);
        }

        outer.context.startActivity(intent);
    }
}
