/*
 * Starts the "like to eat" toggle for a cookbook card in a family message. When the user is logged
 * in, a tap disables the button and posts the cookbook's collect id, and CookbookLikeCallback
 * finishes the update. When no one is logged in, the login screen opens instead and no request is
 * sent.
 */
package com.cytevik.living.adapter.family;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;

class CookbookLikeClickListener implements View.OnClickListener {
    final FamilyMessageAdapter adapter;
    private final TextView view;
    private final Cookbook cookbook;

    CookbookLikeClickListener(FamilyMessageAdapter adapter, TextView view, Cookbook cookbook) {
        this.adapter = adapter;
        this.view = view;
        this.cookbook = cookbook;
    }

    @Override
    public void onClick(View v) {
        if (AppPrefs.isLogin(adapter.context)) {
            // Disabling the button before posting stops repeat taps from sending duplicate
            // requests while one is pending. The callback re-enables it on both success and
            // failure.
            view.setEnabled(false);
            RequestParams params = new RequestParams();
            params.put("cookbookCollectId", cookbook.getExt_cookbookCollect_id());

            // Only the collect id is sent, not the current like flag, so the server's reply
            // decides the new state.
            HttpManager.getDefault().post("kitchen/doLikeEatCookbookCollect.json",
                    params, new CookbookLikeCallback(this,view,cookbook));
        } else {
            Intent intent = new Intent(adapter.context, LoginNewAct.class);
            adapter.context.startActivity(intent);
        }
        
    }

}
