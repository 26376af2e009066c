/*
 * Item click handler for the IndexsAct service grid. A logged-in user goes to the property fee
 * screen for the tapped item; anyone else goes to the login screen.
 */
package com.cytevik.living.act.main;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.property.PropertyFeeAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.widget.OnItemViewClickListener;

class IndexsServiceClickListener implements OnItemViewClickListener {
    final IndexsAct activity;

    IndexsServiceClickListener(IndexsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemViewClick(int i, int position, View v) {
        if (AppPrefs.isLogin(activity)) {
            Intent intent = new Intent();
            intent.setClass(activity, PropertyFeeAct.class);
            // Both extras come from the adapter item at position, read at click time.
            intent.putExtra("billTypeId",
                    activity.serviceAdapter.getItem(position).getSupplyTypeId());
            intent.putExtra("typeName",
                    activity.serviceAdapter.getItem(position).getName());
            activity.startActivity(intent);
        } else {
            // No item data is passed to the login screen.
            activity.startActivity(new Intent(activity, LoginNewAct.class));
        }
    }
}
