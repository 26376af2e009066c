/*
 * Manual entry screen where the user types a building name and room number for the group named by
 * the intent and saves them. The save button posts addBuildingAndRoom for a new room, or posts
 * changeRealRoom with the room id from the "modifyRoomId" extra when "modify" is true. Replies go
 * to callback objects handed this activity, and saveRoomInfo stores a returned room as the user's
 * default room before finishing with RESULT_OK.
 */
package com.cytevik.living.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;

/**
 * 手工录入门牌信息
 *
 */
public class GroupBuildingDetailEdit extends BaseAct implements View.OnClickListener {

    protected TextView addressText;

    protected EditText buildingEdit;

    protected Dialog inputDialog;
    protected EditText roomEdit;

    private boolean modify;// 手工录入修改
    protected boolean hasUnit = false;

    protected String address;
    protected int groupBuildingId;
    private String roomId;
    protected int status;
    protected Intent intent;

    protected String selectedBuildingId = null;

    @Override
    protected void initViews() {
        super.initViews();

        addressText = (TextView) findViewById(R.id.text_address);

        buildingEdit = (EditText) findViewById(R.id.edit_building_manual);
        roomEdit = (EditText) findViewById(R.id.edit_room_manual);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        actionButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                String realBuildingName = buildingEdit.getText().toString();
                String realRoomNum = roomEdit.getText().toString();
                // selectedBuildingId is never assigned in this class and stays null, so saving
                // needs both typed fields to be non-empty.
                if (selectedBuildingId != null || (!TextUtils.isEmpty(realBuildingName) && !TextUtils.isEmpty(realRoomNum))) {
                    RequestParams params = new RequestParams();
                    if (!modify) {
                        // Both requests send the typed text as entered, with no suffix handling
                        // and no unit name.
                        params.put("groupBuildingId", String.valueOf(groupBuildingId));
                        params.put("buildingName", realBuildingName);
                        params.put("roomNum", realRoomNum);
                        HttpManager.getDefault().post("room/addBuildingAndRoom.json", params,
                                new ManualEntryCallback(this));
                    } else {
                        params.put("groupBuildingId", String.valueOf(groupBuildingId));
                        params.put("buildingName", realBuildingName);
                        params.put("roomNum", realRoomNum);
                        params.put("roomId", roomId);
                        HttpManager.getDefault().post("room/changeRealRoom.json", params,
                                new BuildingEditCallback(this));
                    }
                } else {
                    ToastUtils.showToast(this, "请输入对应信息后,再保存");
                }
                break;
            default:
                // inputDialog is not assigned in this class; other views routed here show it only
                // once it has been set.
                if (inputDialog != null) {
                    inputDialog.show();
                }
                break;
        }
    }

    /**
     * 保存房间信息
     *
     */
    final void saveRoomInfo(String json) {
        // The parsed room replaces the stored user's default room and room id, the user JSON is
        // written back, and the screen closes with RESULT_OK.
        UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
        RoomInfo roomInfo = JSON.parseObject(json, RoomInfo.class);
        userData.setDefaultRoomInfo(roomInfo);
        userData.setDefaultRoomId(roomInfo.getId());
        AppPrefs.setUserInfo(this, JSON.toJSONString(userData));
        Logger.log("存入房间信息");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_building_detail_edit);
        super.onCreate(savedInstanceState);

        titleView.setText("手工录入门牌信息");
        setActionText("保存");

        // Focuses the building field and opens the keyboard so typing can start at once.
        buildingEdit.setFocusable(true);
        buildingEdit.setFocusableInTouchMode(true);
        buildingEdit.requestFocus();

        intent = getIntent();
        groupBuildingId = intent.getIntExtra("id", 0);
        status = intent.getIntExtra("status", 0);
        address = intent.getStringExtra("address");
        modify = intent.getBooleanExtra("modify", false);
        // Unlike GroupBuildingDetail, the room to change comes from the "modifyRoomId" extra.
        roomId = intent.getStringExtra("modifyRoomId");

        AppUtils.showKeyboard(this);
        addressText.setText(address);
    }

}
