/*
 * Handles the hobby picker's confirm button: it closes the dialog, collects the selected hobby ids
 * from the grid adapter and passes them to the callback as a JSON array of strings.
 */
package com.cytevik.living.widget;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.act.HobbyChoiceCallback;
import com.cytevik.living.adapter.hobby.HobbyGridAdapter;
import com.cytevik.living.util.Logger;

import java.util.ArrayList;
import java.util.List;

class HobbyConfirmClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final HobbyGridAdapter adapter;
    private final HobbyChoiceCallback callback;

    HobbyConfirmClickListener(Dialog dialog, HobbyGridAdapter adapter, HobbyChoiceCallback callback) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        SparseBooleanArray selectedHobbies = adapter.getSelected();
        List<String> selectedIds = new ArrayList<String>();
        // Only the keys are read, with the size taken once up front; each key becomes its decimal
        // string.
        for (int i = 0, size = selectedHobbies.size(); i < size; i++) {
            selectedIds.add(String.valueOf(selectedHobbies.keyAt(i)));
        }
        // SparseBooleanArray keys come out in ascending order, so ids 12 and 3 yield ["3","12"];
        // with nothing selected the result is [].
        String hobbSelected = JSON.toJSONString(selectedIds);
        Logger.log("选中Ids:" + hobbSelected);
        if (callback != null && !TextUtils.isEmpty(hobbSelected)) {
            callback.onHobbySelected(hobbSelected);
        }
    }
}
