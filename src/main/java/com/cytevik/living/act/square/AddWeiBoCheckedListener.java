/*
 * Maps the checked radio button of AddWeiBoAct's group to an entry of allowedTypes and stores it
 * in the activity's from field.
 */
package com.cytevik.living.act.square;

import android.widget.RadioGroup;

import com.cytevik.living.R;

class AddWeiBoCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final AddWeiBoAct activity;

    AddWeiBoCheckedListener(AddWeiBoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The index is the checked id minus the first button's id, so the button ids must run
        // consecutively from add_weibo_who_see_all; that id itself maps to index 0.
        activity.from = AddWeiBoAct.allowedTypes.get(i - R.id.add_weibo_who_see_all);
    }
}
