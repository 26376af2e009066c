/*
 * Lets the user pick or type the building, unit and room inside the residential group named by the
 * launching intent, then posts that room to the server as a new room or as a change to an existing
 * one. Buildings for the group are requested on start. When buildingList holds entries, the user
 * picks from wheel dialogs in order: building, then unit (only if the building has units), then
 * room, with rooms fetched per building and unit. When buildingList is empty, the typed fields and
 * a suffix picker are used instead. Selection state lives in selectedBuildingId, selectedRoomId
 * and the picker label texts, and each earlier pick clears the later ones; network replies go to
 * callback objects handed this activity.
 */
package com.cytevik.living.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.addresses.Building;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区信息
 *
 */
public class GroupBuildingDetail extends BaseAct implements View.OnClickListener {

    protected TextView addressText;

    LinearLayout unitContainer;

    LinearLayout roomLayout;

    EditText buildingEdit;

    /**
     * Read from the "modify" extra; when true, saving posts changeRealRoom with roomId instead of
     * creating a room.
     */
    private boolean modify;// 修改房间
    protected boolean hasUnit = false;

    protected String address;
    protected int groupBuildingId;
    /**
     * The room being changed, from the "roomId" extra; sent only when modify is true.
     */
    private String roomId;
    protected int status;
    protected Intent intent;

    /**
     * Id of the building confirmed in the building wheel; null until then, and the unit and room
     * labels refuse to open pickers while it is null.
     */
    protected String selectedBuildingId = null;
    /**
     * Id of the room confirmed in the room wheel; reset to null whenever a building or unit is
     * confirmed.
     */
    protected String selectedRoomId = null;

    /**
     * buildingList and roomList are not assigned in this class; the building and room dialogs
     * build their adapters from whatever they hold when shown, and a non-empty buildingList puts
     * saving into pick mode.
     */
    List<Building> buildingList;
    /**
     * Units of the confirmed building from Building.getUnitList; null or empty means the unit row
     * is hidden and rooms are queried without a unit.
     */
    private List<String> unitList;
    List<RoomInfo> roomList;

    private List<String> suffixOptions;

    /**
     * Each dialog is created once in initViews and reused; the show methods replace its content
     * view on every call.
     */
    private Dialog buildingDialog;
    private Dialog unitDialog;
    private Dialog roomDialog;
    private Dialog suffixDialog;

    private Button buildingConfirmButton;
    private Button unitConfirmButton;
    private Button roomConfirmButton;
    private Button suffixConfirmButton;

    private WheelView buildingWheel;
    private WheelView unitWheel;
    private WheelView roomWheel;
    private WheelView suffixWheel;

    private TextView buildingText;

    private LinearLayout unitLayout;
    private TextView unitText;
    private EditText unitEdit;
    private TextView unitSuffixText;

    private TextView roomText;
    private EditText roomEdit;

    private TextView suffixText;

    @Override
    protected void initViews() {
        super.initViews();
        buildingDialog = new Dialog(this, R.style.mDialog);
        unitDialog = new Dialog(this, R.style.mDialog);
        roomDialog = new Dialog(this, R.style.mDialog);
        suffixDialog = new Dialog(this, R.style.mDialog);

        addressText = (TextView) findViewById(R.id.text_address);

        unitContainer = (LinearLayout) findViewById(R.id.ll_more_info);

        buildingText = (TextView) findViewById(R.id.text_address_building);

        unitLayout = (LinearLayout) findViewById(R.id.ll_unit);
        unitText = (TextView) findViewById(R.id.text_address_unit);

        roomText = (TextView) findViewById(R.id.text_address_room);

        roomLayout = (LinearLayout) findViewById(R.id.ll_room);
        buildingEdit = (EditText) findViewById(R.id.edit_building);
        unitEdit = (EditText) findViewById(R.id.edit_unit);
        roomEdit = (EditText) findViewById(R.id.edit_room);

        suffixText = (TextView) findViewById(R.id.text_suffix);
        unitSuffixText = (TextView) findViewById(R.id.text_unit_suffix);

        // The suffix choices are fixed, so that dialog is built once here, unlike the building,
        // unit and room dialogs, which are rebuilt each time they are shown.
        initSuffixDialog();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        actionButton.setOnClickListener(this);

        buildingText.setOnClickListener(this);
        unitText.setOnClickListener(this);
        roomText.setOnClickListener(this);

        suffixText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        bottomView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        loadBuildings();
    }

    /**
     * Builds the suffix wheel over three fixed building suffixes; the btn_confirm_suffix case
     * writes the chosen one into suffixText, which is appended to typed building names on save.
     */
    private void initSuffixDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_dialog_suffix, null);
        suffixDialog.setContentView(view);

        suffixConfirmButton = (Button) view.findViewById(R.id.btn_confirm_suffix);
        suffixConfirmButton.setOnClickListener(this);

        suffixWheel = (WheelView) view.findViewById(R.id.wheel);
        suffixOptions = new ArrayList<String>();
        suffixOptions.add("栋");
        suffixOptions.add("号座");
        suffixOptions.add("座");
        final ArrayWheelAdapter<String> arrayWheelAdapter =
                new ArrayWheelAdapter<String>(this, suffixOptions);
        suffixWheel.setViewAdapter(arrayWheelAdapter);
    }

    /**
     * 楼栋号选择
     */
    final void showBuildingDialog() {
        // A fresh layout is inflated into the reused dialog so the wheel reflects the current
        // buildingList; its confirm button is handled as btn_confirm in onClick. The dialog is
        // shown only while the activity is not finishing.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_dialog_building, null);
        buildingDialog.setContentView(view);

        buildingConfirmButton = (Button) view.findViewById(R.id.btn_confirm);
        buildingConfirmButton.setOnClickListener(this);

        buildingWheel = (WheelView) view.findViewById(R.id.wheel);
        final ArrayWheelAdapter<Building> arrayWheelAdapter =
                new ArrayWheelAdapter<Building>(this, buildingList);
        buildingWheel.setViewAdapter(arrayWheelAdapter);

        if (!isFinishing() && !buildingDialog.isShowing()) {
            buildingDialog.show();
        }
    }

    private void showUnitDialog() {
        // Same pattern as the building dialog, with the wheel over unitList; onClick calls it only
        // after a building is confirmed.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_dialog_unit, null);
        unitDialog.setContentView(view);

        unitConfirmButton = (Button) view.findViewById(R.id.btn_confirm_unit);
        unitConfirmButton.setOnClickListener(this);

        unitWheel = (WheelView) view.findViewById(R.id.wheel);
        final ArrayWheelAdapter<String> arrayWheelAdapter =
                new ArrayWheelAdapter<String>(this, unitList);
        unitWheel.setViewAdapter(arrayWheelAdapter);

        if (!isFinishing() && !unitDialog.isShowing()) {
            unitDialog.show();
        }
    }

    /**
     * 门牌号选择
     */
    final void showRoomDialog() {
        // Wheel over roomList; confirming it in btn_confirm_room stores the chosen room's id in
        // selectedRoomId.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_dialog_room, null);
        roomDialog.setContentView(view);

        roomConfirmButton = (Button) view.findViewById(R.id.btn_confirm_room);
        roomConfirmButton.setOnClickListener(this);

        roomWheel = (WheelView) view.findViewById(R.id.wheel_room);
        final ArrayWheelAdapter<RoomInfo> arrayWheelAdapter =
                new ArrayWheelAdapter<RoomInfo>(this, roomList);
        roomWheel.setViewAdapter(arrayWheelAdapter);

        if (!isFinishing() && !roomDialog.isShowing()) {
            roomDialog.show();
        }
    }

    private void loadBuildings() {
        // Uses groupBuildingId from the "id" extra and the long-timeout client.
        RequestParams params = new RequestParams();
        params.put("groupBuildingId", String.valueOf(groupBuildingId));

        HttpManager.getLongTimeout().post("room/qryBuildingInfoByGroupBuildingId.json", params,
                new GroupBuildingDetailBuildingCallback(this));
    }

    private void loadRooms(String buildingId, String unitName) {
        RequestParams params = new RequestParams();
        // The building id sent is the one passed in, which is the confirmed building.
        params.put("buildingId", buildingId);
        // unitName is omitted when empty, as it is for buildings without units, where onClick
        // passes "".
        if (!AppUtils.isEmptyOrNullText(unitName)) {
            params.put("unitName", unitName);
        }
        HttpManager.getLongTimeout().post("room/qryRoomListByBuildingId.json", params,
                new GroupBuildingDetailRoomCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_address_building:
                // Reopens the existing dialog without rebuilding its wheel.
                if (buildingDialog != null && !buildingDialog.isShowing()) {
                    buildingDialog.show();
                }
                break;
            case R.id.text_address_unit:
                // The unit wheel needs a confirmed building, because unitList comes from that
                // building.
                if (selectedBuildingId != null) {
                    showUnitDialog();
                } else {
                    ToastUtils.showToast(this, "请先选择楼栋号");
                }
                break;
            case R.id.text_address_room:
                if (selectedBuildingId != null) {
                    // A building without units fetches its rooms by building alone; otherwise the
                    // unit label must hold a real pick, recognised by not starting with a
                    // placeholder prefix, before rooms are fetched for that unit.
                    if (unitList == null || unitList.size() <= 0) {
                        loadRooms(selectedBuildingId, "");
                    } else {
                        String unitName = unitText.getText().toString();
                        if (unitName.startsWith("请选择") || unitName.startsWith("请输入")) {
                            ToastUtils.showToast(this, "请先选择单元号");
                        } else {
                            loadRooms(selectedBuildingId, unitName);
                        }
                    }
                } else {
                    ToastUtils.showToast(this, "请先选择楼栋号");
                }
                break;
            case R.id.text_suffix:
                if (suffixDialog != null && !suffixDialog.isShowing()) {
                    suffixDialog.show();
                }
                break;

            case R.id.btn_action:
                // The strings are collected from the picker labels in pick mode (non-empty
                // buildingList) or from the typed fields otherwise.
                String realBuildingName = null;
                String realUnitName = null;
                String realRoomNum = null;
                if (buildingList != null && !buildingList.isEmpty()) {
                    realBuildingName = buildingText.getText().toString(); // 楼栋号
                    realUnitName = unitText.getText().toString(); // 单元号
                    // Placeholder label text means nothing was chosen, so it becomes null rather
                    // than being sent.
                    if (realUnitName.startsWith("请选择") || realUnitName.startsWith("请输入")) {
                        realUnitName = null;
                    }
                    realRoomNum = roomText.getText().toString(); // 房间号
                    if (realRoomNum.startsWith("请选择") || realRoomNum.startsWith("请输入")) {
                        realRoomNum = null;
                    }
                } else {
                    realBuildingName = buildingEdit.getText().toString();
                    // Strips the chosen suffix so the next step does not double it. With suffix 栋,
                    // the input 12栋 becomes 12 and then 12栋 again, while the input 12 becomes 12栋.
                    // The cut is made at the first occurrence of the suffix.
                    if (realBuildingName.endsWith(suffixText.getText().toString())) {
                        realBuildingName = realBuildingName.substring(0, realBuildingName.indexOf(suffixText.getText().toString()));
                    }

                    realUnitName = unitEdit.getText().toString();
                    if (realUnitName.endsWith(unitSuffixText.getText().toString())) {
                        realUnitName = realUnitName.substring(0, realUnitName.indexOf(unitSuffixText.getText().toString()));
                    }

                    // An empty building name is sent as an empty string without a suffix.
                    if (!AppUtils.isEmptyOrNullText(realBuildingName)) {
                        realBuildingName += suffixText.getText().toString();
                    } else {
                        realBuildingName = "";
                    }

                    // An empty unit name is left as typed and gets no suffix.
                    if (!AppUtils.isEmptyOrNullText(realUnitName)) {
                        realUnitName += unitSuffixText.getText().toString();
                    }

                    realRoomNum = roomEdit.getText().toString();
                }

                // Saving needs either a room picked from the wheel or a non-empty room number; in
                // pick mode a placeholder room label has already been turned into null and counts
                // as empty.
                if (selectedRoomId != null || !TextUtils.isEmpty(realRoomNum)) {
                    RequestParams params = new RequestParams();
                    if (!modify) {
                        // New room: pick mode sends the chosen real room id and unit, while typed
                        // mode sends the group id, building name, unit name and room number.
                        if (buildingList != null && !buildingList.isEmpty()) {
                            params.put("realRoomId", selectedRoomId);
                            params.put("unitName", realUnitName);
                            HttpManager.getDefault().post("room/addVirtualRoomOnly.json", params,
                                    new GroupBuildingDetailManualCallback(this));
                        } else {
                            params.put("groupBuildingId", String.valueOf(groupBuildingId));
                            params.put("buildingName", realBuildingName);
                            params.put("unitName", realUnitName);
                            params.put("roomNum", realRoomNum);
                            HttpManager.getDefault().post("room/addBuildingAndRoom.json", params,
                                    new GroupBuildingDetailSelectCallback(this));
                        }
                    } else {
                        // Change: pick mode sends the group id, real room id and unit, and typed
                        // mode sends the same fields as its add request; both also send roomId
                        // from the intent and post to changeRealRoom.
                        if (buildingList != null && !buildingList.isEmpty()) {
                            params.put("groupBuildingId", String.valueOf(groupBuildingId));
                            params.put("realRoomId", selectedRoomId);
                            params.put("roomId", roomId);
                            params.put("unitName", realUnitName);
                        } else {
                            params.put("groupBuildingId", String.valueOf(groupBuildingId));
                            params.put("buildingName", realBuildingName);
                            params.put("unitName", realUnitName);
                            params.put("roomNum", realRoomNum);
                            params.put("roomId", roomId);
                        }

                        HttpManager.getDefault().post("room/changeRealRoom.json", params,
                                new GroupBuildingDetailCallback(this));
                    }
                } else {
                    ToastUtils.showToast(this, "门牌号不能为空");
                }
                break;
            case R.id.btn_confirm:
                // Takes the wheel's current index into buildingList. Later fields are reset only
                // when a different building name is chosen, so reconfirming the same building
                // keeps its unit and room.
                Building building = buildingList.get(buildingWheel.getCurrentItem());
                if (!buildingText.getText().toString().equals(building.getName())) {
                    buildingText.setText(building.getName());
                    buildingText.setTextColor(getResources().getColor(R.color.normal_black));
                    selectedBuildingId = building.getId();

                    // A building without units hides the unit row; the unit and room labels go
                    // back to grey placeholders either way.
                    unitList = building.getUnitList();
                    if (unitList == null || unitList.size() == 0) {
                        unitLayout.setVisibility(View.GONE);
                    } else {
                        unitLayout.setVisibility(View.VISIBLE);
                    }
                    unitText.setText("请选择单元号");
                    unitText.setTextColor(getResources().getColor(R.color.hint_grey));
                    roomText.setText("请选择房间号");
                    selectedRoomId = null;
                    roomText.setTextColor(getResources().getColor(R.color.hint_grey));
                }
                buildingDialog.dismiss();
                break;
            case R.id.btn_confirm_unit:
                // Picking a unit clears any room chosen for the previous unit.
                unitText.setText(unitList.get(unitWheel.getCurrentItem()));
                unitText.setTextColor(getResources().getColor(R.color.normal_black));
                roomText.setText("请选择房间号");
                selectedRoomId = null;
                roomText.setTextColor(getResources().getColor(R.color.hint_grey));
                unitDialog.dismiss();
                break;
            case R.id.btn_confirm_room:
                // The room's id becomes selectedRoomId, which the save step sends as realRoomId.
                RoomInfo room = roomList.get(roomWheel.getCurrentItem());
                roomText.setText(room.getRoomNum());
                roomText.setTextColor(getResources().getColor(R.color.normal_black));
                selectedRoomId = room.getId();
                roomDialog.dismiss();
                break;
            case R.id.btn_confirm_suffix:
                suffixDialog.dismiss();
                suffixText.setText(suffixOptions.get(suffixWheel.getCurrentItem()));
                break;
            default:
                // Any other view routed here reopens the existing room dialog without rebuilding
                // it.
                if (roomDialog != null && !roomDialog.isShowing()) {
                    roomDialog.show();
                }
                break;
        }
    }

    /**
     * 保存房间信息
     *
     */
    final void saveRoomInfo(String json) {
        // Parses the stored user JSON, replaces its default room and default room id with the room
        // parsed from json, writes it back, then finishes with RESULT_OK; it expects user info to
        // be stored already.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes an OK result for request code 99 on to this screen's caller by also finishing
        // with OK.
        if (resultCode == RESULT_OK && requestCode == 99) {
            Logger.log("手工录入");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and titleView and the other views are used only
        // after that call.
        setContentView(R.layout.act_building_detail);
        super.onCreate(savedInstanceState);

        titleView.setText("小区信息");
        setActionText("保存");

        intent = getIntent();
        // "id" is the group id (0 when absent), and "roomId" is the room to change when "modify"
        // is true.
        groupBuildingId = intent.getIntExtra("id", 0);
        status = intent.getIntExtra("status", 0);
        address = intent.getStringExtra("address");
        modify = intent.getBooleanExtra("modify", false);
        roomId = intent.getStringExtra("roomId");

        // groupBuildingId has been read just above, so this request carries the id from the
        // intent.
        loadBuildings();
        addressText.setText(address);
    }

}
