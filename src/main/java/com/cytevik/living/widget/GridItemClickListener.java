/*
 * Handles a grid item click: it hands the clicked position to an optional index listener, then
 * dismisses the dialog.
 */
package com.cytevik.living.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final OnIndexClickListener itemListener;
    private final Dialog dialog;

    GridItemClickListener(OnIndexClickListener itemListener, Dialog dialog) {
        this.itemListener = itemListener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null listener still lets the click close the dialog.
        if (itemListener != null) {
            itemListener.onClick(position);
        }
        dialog.dismiss();
    }
}
