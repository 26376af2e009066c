/*
 * Lets a user confirm which room they belong to by picking a building, then a unit when the
 * building has any, then a room, each from a wheel dialog, and then sending the chosen room id
 * with an optional payer name. Loading starts with the default-room request. The building list is
 * requested with the group building id of selectedRoom, and the room list with the chosen building
 * id and unit name. Each request gets a callback built around this activity, and the list and
 * selection fields are package-visible so such helpers can reach them. Choosing a building clears
 * the unit and room, choosing a unit clears the room, and confirming needs a room id.
 */
package com.cytevik.living.act.property;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.addresses.Building;
import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class ConfirmDoorplateAct extends BaseAct implements View.OnClickListener {

    String billTypeId;

    private Button confirmButton;
    TextView buildingLabel;
    TextView buildingText;
    RelativeLayout unitLayout;
    TextView unitText;
    TextView roomText;
    private EditText payerNameEdit;
    /**
     * Starts as an empty string, so setSelection on the name box gets 0 rather than failing on
     * null before anything is typed.
     */
    CharSequence payerName = "";
    private boolean requesting = false;
    // the base loading cover, hidden and shown by the room and building callbacks
    View loadingLayout;

    private Dialog buildingDialog;
    private Dialog unitDialog;
    private Dialog roomDialog;

    private WheelView buildingWheel;
    private WheelView unitWheel;
    private WheelView roomWheel;

    private Button buildingConfirmButton;
    private Button unitConfirmButton;
    private Button roomConfirmButton;

    List<Building> buildings;

    List<String> unitNames;

    RoomInfo selectedRoom;

    List<RoomInfo> roomList;

    /**
     * Null until a building is confirmed in its dialog; tapping the room row does nothing while it
     * is null.
     */
    String selectedBuildingId = null;
    /**
     * Set only by the room dialog's confirm and cleared whenever the building or unit changes, so
     * the confirm button only submits a room picked under the current building and unit.
     */
    String selectedRoomId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that any view lookups the base class makes
        // during its own onCreate find this screen's views.
        setContentView(R.layout.act_confirm_doorplate);

        super.onCreate(savedInstanceState);

        titleView.setText("确认门牌信息");

        this.billTypeId = getIntent().getStringExtra("billTypeId");

        loadDefaultRoom();
    }

    @Override
    protected void initViews() {
        super.initViews();
        loadingLayout = loadingView;

        // The three dialogs are created once here and reused; their content views are replaced
        // each time a show method runs.
        buildingDialog = new Dialog(this,R.style.DialogNoframeStyle);
        unitDialog = new Dialog(this,R.style.DialogNoframeStyle);
        roomDialog = new Dialog(this,R.style.DialogNoframeStyle);

        confirmButton = (Button) findViewById(R.id.btn_confirm);
        buildingLabel = (TextView) findViewById(R.id.tv_tag_building);
        buildingText = (TextView) findViewById(R.id.tv_building);
        unitLayout = (RelativeLayout) findViewById(R.id.layout_unit);
        unitText = (TextView) findViewById(R.id.tv_unit);
        roomText = (TextView) findViewById(R.id.tv_room);
        payerNameEdit = (EditText) findViewById(R.id.edit_name);

    }
    @Override
    protected void initListeners() {
        confirmButton.setOnClickListener(this);
        buildingText.setOnClickListener(this);
        unitText.setOnClickListener(this);
        roomText.setOnClickListener(this);
        payerNameEdit.addTextChangedListener(new ConfirmDoorplateTextWatcher(this));
        payerNameEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // selectedRoomId is the only gate: the name box may be empty, and a building with
                // units needs no separate check because picking a unit resets the room.
                if(selectedRoomId == null) {
                    ToastUtils.showToast(this,"请选择你需要认证的门牌");
                } else {
                    confirmRoom();
                }
                break;
            case R.id.tv_building:
                // A loaded, non-empty list with the dialog hidden is shown directly; in every
                // other case the list is fetched again with show set to true.
                if(this.buildings != null && !this.buildings.isEmpty() && !buildingDialog.isShowing()) {
                    buildingDialog.show();
                }else {
                    requestBuildings(true);
                }
                break;
            // The building dialog's own confirm button, wired in showBuildingDialog.
            case R.id.tv_btn_confirm:
                final Building selectedBuilding = buildings.get(buildingWheel.getCurrentItem());
                // Picking the building already shown changes nothing and only closes the dialog,
                // so an existing unit and room choice survives.
                if(!this.buildingText.getText().toString().equals(selectedBuilding.getName())) {
                    this.buildingText.setText(selectedBuilding.getName());
                    this.buildingText.setTextColor(getResources().getColor(R.color.text_default));
                    selectedBuildingId = selectedBuilding.getId();

                    unitNames = selectedBuilding.getUnitList();
                    // A building with no unit list hides the unit row; the room query and the
                    // confirm request then leave out the unit name.
                    if(unitNames == null || unitNames.size() == 0) {
                        unitLayout.setVisibility(View.GONE);
                    } else {
                        unitLayout.setVisibility(View.VISIBLE);
                    }

                    // These placeholder texts start with the prefix the room row checks for, so
                    // resetting them marks the unit as not chosen.
                    this.unitText.setText("请选择单元号");
                    this.unitText.setTextColor(getResources().getColor(R.color.text_gray));
                    this.roomText.setText("请选择房间号");
                    selectedRoomId = null;
                    this.roomText.setTextColor(getResources().getColor(R.color.text_gray));
                }
                buildingDialog.dismiss();
                break;
            case R.id.tv_unit:
                showUnitDialog();
                break;
            case R.id.tv_btn_unit_confirm:
                // Only the unit text is stored; the room query and the confirm request read the
                // unit back from this view.
                this.unitText.setText(unitNames.get(unitWheel.getCurrentItem()));
                this.unitText.setTextColor(getResources().getColor(R.color.text_default));
                this.roomText.setText("请选择房间号");
                selectedRoomId = null;
                this.roomText.setTextColor(getResources().getColor(R.color.text_gray));

                unitDialog.dismiss();
                break;
            case R.id.tv_room:
                if(selectedBuildingId != null) {
                    if(unitNames != null && unitNames.size() > 0 ) {
                        String selectedUnit = this.unitText.getText().toString();
                        // Text still beginning with a placeholder prefix means no unit was picked,
                        // for example right after a new building is confirmed.
                        if(!selectedUnit.startsWith("请选择") && !selectedUnit.startsWith("请输入")) {
                            queryRooms(selectedBuildingId, selectedUnit);
                        } else {
                            ToastUtils.showToast(this,"请先选择单元号");
                        }
                    }else{
                        // An empty unit name makes queryRooms skip the unitName parameter.
                        queryRooms(selectedBuildingId, "");
                    }
                }

                break;
            case R.id.tv_btn_room_cancel:
                roomDialog.dismiss();
                break;
            case R.id.tv_btn_room_confirm:
                // The wheel's current index selects from roomList, the same list bound to the
                // wheel in showRoomDialog.
                RoomInfo room = roomList.get(roomWheel.getCurrentItem());
                roomText.setText(room.getRoomNum());
                roomText.setTextColor(getResources().getColor(R.color.text_default));

                this.selectedRoomId = room.getId();

                roomDialog.dismiss();
                break;
            case R.id.edit_name:
                // Places the cursor at an index equal to payerName's length, which is 0 until
                // payerName changes.
                this.payerNameEdit.setSelection(this.payerName.length());
                break;

        }
    }

    /**
     * Sends the building id, plus the unit name only when it is non-empty, on the long-timeout
     * client; RoomListCallback handles the reply.
     */
    private void queryRooms(String buildingId, String unitName){
        RequestParams params = new RequestParams();
        params.put("buildingId", buildingId);
        if(!AppUtils.isEmptyOrNullText(unitName))
            params.put("unitName",unitName);

        HttpManager.getLongTimeout().post("room/qryRoomListByBuildingId.json", params, new RoomListCallback(this));
    }

    /**
     * Reads selectedRoom, so it can run only after the default room has been loaded; show is
     * passed through to BuildingListCallback.
     */
    void requestBuildings(final boolean show) {
        RequestParams params = new RequestParams();
        params.put("groupBuildingId",selectedRoom.getGroupBuildingId());

        HttpManager.getLongTimeout().post("room/qryBuildingInfoByGroupBuildingId.json", params, new BuildingListCallback(this, show));
    }

    /**
     * Rebuilds the building dialog from a fresh layout and binds the wheel to the current
     * buildings list on each call. With show false it only refreshes the content, and it does not
     * show the dialog for a finishing activity.
     */
    void showBuildingDialog(boolean show) {

        View contentView = LayoutInflater.from(ConfirmDoorplateAct.this).inflate(R.layout.dialog_wheel_list, null);
        buildingDialog.setContentView(contentView);
        buildingConfirmButton = (Button) contentView.findViewById(R.id.tv_btn_confirm);
        buildingConfirmButton.setOnClickListener(ConfirmDoorplateAct.this);
        buildingWheel = (WheelView) contentView.findViewById(R.id.dialog_wheel);
        buildingWheel.setViewAdapter(new ArrayWheelAdapter<Building>(ConfirmDoorplateAct.this, buildings));

        if(!ConfirmDoorplateAct.this.isFinishing() && show && !buildingDialog.isShowing()) {
            buildingDialog.show();
        }
    }

    /**
     * Binds the wheel to the unitNames of the last confirmed building, inflating a new layout on
     * each call.
     */
    private void showUnitDialog() {
        View contentView = LayoutInflater.from(ConfirmDoorplateAct.this).inflate(R.layout.dialog_wheel, null);
        unitDialog.setContentView(contentView);

        unitConfirmButton = (Button) contentView.findViewById(R.id.tv_btn_unit_confirm);
        unitConfirmButton.setOnClickListener(ConfirmDoorplateAct.this);
        unitWheel = (WheelView) contentView.findViewById(R.id.dialog_wheel);
        unitWheel.setViewAdapter(new ArrayWheelAdapter<String>(ConfirmDoorplateAct.this, unitNames));

        if(!isFinishing() && !unitDialog.isShowing()) {
            unitDialog.show();
        }
    }

    /**
     * Works like the other show methods but also wires a cancel button, so the room dialog can
     * close without changing selectedRoomId.
     */
    final void showRoomDialog() {
        View contentView = LayoutInflater.from(ConfirmDoorplateAct.this).inflate(R.layout.dialog_wheel_room, null);
        roomDialog.setContentView(contentView);

        roomConfirmButton = (Button) contentView.findViewById(R.id.tv_btn_room_confirm);
        roomConfirmButton.setOnClickListener(ConfirmDoorplateAct.this);
        contentView.findViewById(R.id.tv_btn_room_cancel).setOnClickListener(ConfirmDoorplateAct.this);
        roomWheel = (WheelView) contentView.findViewById(R.id.dialog_wheel_room);
        roomWheel.setViewAdapter(new ArrayWheelAdapter<RoomInfo>(ConfirmDoorplateAct.this, roomList));

        if(!isFinishing() && !roomDialog.isShowing()) {
            roomDialog.show();
        }
    }

    private void loadDefaultRoom() {
        HttpManager.getLongTimeout().post("room/qryDefaultRoomInfo2.json", null, new RoomInfoCallback(this));
    }

    /**
     * Builds the request from the current view state: realRoomId always, unitName only when the
     * chosen building has units, and payUserName only when the box is non-empty. It is sent on the
     * default client rather than the long-timeout one.
     */
    private void confirmRoom() {
        String payerName = this.payerNameEdit.getText().toString();
        RequestParams params = new RequestParams();
        params.put("realRoomId",selectedRoomId);
        if(unitNames != null && unitNames.size() > 0){
            params.put("unitName",this.unitText.getText().toString());
        }
        if(!TextUtils.isEmpty(payerName)){
            params.put("payUserName", payerName);
        }

        HttpManager.getDefault().post("plotproperty/confirmRealRoomInfo.json", params, new SetDefaultRoomCallback(this));
    }
    /**
     * Shows bottomView, hides bottomLayout and asks for the default room again.
     */
    @Override
    protected void initData() {
        bottomView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);

        loadDefaultRoom();
    }
}
