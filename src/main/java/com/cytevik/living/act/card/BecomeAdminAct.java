/*
 * Shows the become-admin card picture and, when the "roomName" extra is non-empty, a tip text
 * built from that name.
 */
package com.cytevik.living.act.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;

public class BecomeAdminAct extends BasePhotoAct {

    private TextView messageView;
    private String roomName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the lookups in initViews find this layout's views.
        setContentView(R.layout.card_become_admin_picture);
        super.onCreate(savedInstanceState);
        roomName = getIntent().getStringExtra("roomName");
        // messageView is assigned only in initViews, so this line relies on initViews having run
        // during super.onCreate.
        if (!TextUtils.isEmpty(roomName)) {
            messageView.setText(getString(R.string.tip_become_admin, roomName));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        messageView = (TextView) findViewById(R.id.become_admin);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }
}
