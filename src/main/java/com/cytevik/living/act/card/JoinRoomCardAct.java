/*
 * Shows the join-room card picture. The room number is filled in as given, and a room-name tip is
 * built from the "roomName" extra; each is skipped when its extra is null or empty.
 */
package com.cytevik.living.act.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;

public class JoinRoomCardAct extends BasePhotoAct {

    private TextView roomNumView;
    private String roomNum;
    private TextView roomNameView;
    private String roomName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that initViews can find room_num and room_name in this
        // layout.
        setContentView(R.layout.card_join_room_picture);
        super.onCreate(savedInstanceState);

        roomNum = getIntent().getStringExtra("roomNum");
        // roomNumView and roomNameView are assigned in initViews, so they must be set by the end
        // of super.onCreate.
        if (!TextUtils.isEmpty(roomNum)) {
            roomNumView.setText(roomNum);
        }
        roomName = getIntent().getStringExtra("roomName");
        if (!TextUtils.isEmpty(roomName)) {
            roomNameView.setText(getString(R.string.tip_room_name_jion, roomName));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        roomNumView = (TextView) findViewById(R.id.room_num);
        roomNameView = (TextView) findViewById(R.id.room_name);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }
}
