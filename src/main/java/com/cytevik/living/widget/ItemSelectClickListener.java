/*
 * Handles a click in the relation picker grid: it turns the clicked position into a RelationType,
 * reports it to the callback, then dismisses the dialog.
 */
package com.cytevik.living.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.cytevik.living.act.RoleChoiceCallback;
import com.cytevik.living.util.EnumUtils;
import com.cytevik.living.util.RelationType;

class ItemSelectClickListener implements AdapterView.OnItemClickListener {
    private final RoleChoiceCallback callback;
    private final Dialog dialog;

    ItemSelectClickListener(RoleChoiceCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adds one to the position before the ordinal lookup, so position 0 asks EnumUtils for
        // ordinal 1.
        callback.onRoleSelected(EnumUtils.fromOrdinal(RelationType.class, Integer.valueOf(position + 1)));
        dialog.dismiss();
    }
}
