/*
 * Handles a click in the choice list: it forwards a zero-based choice index to the listener,
 * closes the dialog and returns focus to the list.
 */
package com.cytevik.living.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final OnIndexClickListener listener;
    private final Dialog dialog;
    private final ListView listView;
    private final String title;

    ListItemClickListener(String title, OnIndexClickListener listener, Dialog dialog, ListView listView) {
        this.title = title;
        this.listener = listener;
        this.dialog = dialog;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 有标题时，点击位置需减去标题所占的一行
        if (title == null || title.equals("")) {
            // The listener is called without a null check, so it must be set.
            listener.onClick(position);
            dialog.dismiss();
            listView.requestFocus();
        } else if (position - 1 >= 0) {
            listener.onClick(position - 1);
            dialog.dismiss();
            listView.requestFocus();
        }
    }
}
