/*
 * Routes every click on the attached view to initData on the BaseAct it holds, so each tap reruns
 * that method.
 */
package com.cytevik.living.act;

import android.view.View;

class BaseActClickListener implements View.OnClickListener {

    final BaseAct activity;

    BaseActClickListener(BaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }
}
