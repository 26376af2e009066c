/*
 * Click handler bound to one Residents entry. It opens OtherUserInfoAct from the adapter's
 * activity with that resident's user id as the userId extra, without expecting a result.
 */
package com.cytevik.living.adapter;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.entity.Residents;

class UserInfoClickListener implements View.OnClickListener {
    final ResidentsManageAdapter adapter;
    private final Residents residents;

    UserInfoClickListener(ResidentsManageAdapter adapter, Residents residents) {
        this.adapter = adapter;
        this.residents = residents;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity,
                OtherUserInfoAct.class);
        intent.putExtra("userId", residents.getUserId());
        adapter.activity.startActivity(intent);
    }
}
