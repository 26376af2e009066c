/*
 * Opens the full service list screen, passing the activity's parent type id, current type id and
 * type name as extras.
 */
package com.cytevik.living.act.main;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.services.ServiceListAct;

class IndexServiceListClickListener implements View.OnClickListener {
    final IndexNewAct activity;

    IndexServiceListClickListener(IndexNewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ServiceListAct.class);
        // The fields are read at click time, so the extras reflect whichever type is selected when
        // the user taps.
        intent.putExtra("parentTypeId", activity.parentTypeId);
        intent.putExtra("typeId", activity.currentTypeId);
        intent.putExtra("typeName", activity.typeName);
        activity.startActivity(intent);
    }
}
