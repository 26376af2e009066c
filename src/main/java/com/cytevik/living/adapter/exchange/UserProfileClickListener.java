/*
 * Opens the profile of a user shown on a relation exchange row, or the login screen when nobody is
 * signed in. The tapped view's id chooses the user. rivFirst2 opens the owner of the relation's
 * goal exchange, and any other view opens the owner of the exchange this listener holds.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.util.AppPrefs;

class UserProfileClickListener implements View.OnClickListener {
    final RelationExchangeAdapter outer;
    private final Exchange exchange;
    private final RelationExchange relationExchange;

    UserProfileClickListener(RelationExchangeAdapter outer,
                             RelationExchange relationExchange, Exchange exchange) {
        this.outer = outer;
        this.relationExchange = relationExchange;
        this.exchange = exchange;
    }

    @Override
    public void onClick(View v) {
        // This empty intent is kept only for the signed-out case, where its class is set to the
        // login screen.
        Intent intent = new Intent();
        if (AppPrefs.isLogin(outer.context)) {
            intent = new Intent(outer.context, OtherUserInfoAct.class);
            String userId = v.getId() == R.id.rivFirst2 ? relationExchange
                    .getExt_GoalExchangeEntity().getExt_contentOwner()
                    .getUserId() : exchange.getExt_contentOwner()
                    .getUserId();
            intent.putExtra("userId",
                    userId);
        } else {
            intent.setClass(outer.context, LoginNewAct.class);
        }
        // Both intents get this flag, so the new screen starts in a new task. This also allows a
        // context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        outer.context.startActivity(intent);
    }
}
