/*
 * Lets the user pick a block in a city, type a compound name with server suggestions, then choose
 * building, unit and room from wheel dialogs or type them, and save. Requests go through
 * HttpManager with callbacks given this activity. blockList, buildings, rooms, groupBuildings and
 * suggestAdapter are never assigned here, so they are filled from outside this class. Choices
 * cascade: a new block clears the name, editing the name resets building, unit and room, a new
 * building resets unit and room, and a new unit resets room. Saving posts to the server or, when
 * from is 3 on a new entry, returns result code 2.
 */
package com.cytevik.living.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.adapter.GroupBuildingSuggestAdapter;
import com.cytevik.living.entity.Parameter;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.addresses.Block;
import com.cytevik.living.entity.addresses.Building;
import com.cytevik.living.entity.addresses.GroupBuilding;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址
 */
public class AddGroupBuilding extends BaseAct implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView cityText;

	private EditText groupNameEdit;
	EditText blockEdit;

	private Button saveButton;

	LinearLayout manualLayout;
	EditText buildingEdit;
	EditText unitEdit;
	EditText roomEdit;

	private LinearLayout unitContainer;
	LinearLayout unitLayout;
	LinearLayout suggestLayout;

	/**
	 * Never assigned in this class. In modify mode, a non-empty list makes save send only the
	 * picked room id instead of the full typed address.
	 */
	List<GroupBuilding> groupBuildings;
	private GroupBuilding selectedGroupBuilding;

	/**
	 * Null until a block is confirmed in the block dialog; afterTextChanged and save both refuse
	 * to continue while it is null.
	 */
	private Integer blockId;
	private String longitude;
	private String latitude;
	/**
	 * Taken from the modify extra. When true, save calls room/changeRealRoom.json with roomId from
	 * the roomId extra instead of the add request.
	 */
	private boolean isModify;
	private String roomId;
	
	Dialog blockDialog;
	private Dialog buildingDialog;
	private Dialog unitDialog;
	private Dialog roomDialog;
	private Dialog suffixDialog;
	
	List<Block> blockList;
	protected List<Building> buildings;
	/**
	 * The value 3 switches the first load to a compound lookup when no city code was given, and
	 * makes a new entry be returned through setResult instead of posted.
	 */
	int from;
	private Intent intent;
	String cityName;
	/**
	 * -101 is the default when the code extra is absent. It selects the location-based compound
	 * query and keeps cityId out of search requests.
	 */
	int cityCode;
	/**
	 * Id of a room picked on the room wheel. It is cleared whenever the building, unit or compound
	 * name changes, and a non-null value lets save pass without room text.
	 */
	String selectedRoomId;
	/**
	 * Set only by confirming the building wheel; the unit and room pickers require it.
	 */
	String selectedBuildingId;
	private List<String> suffixList;
	
	private Button blockDialogCancel;
	private Button blockDialogConfirm;
	private WheelView blockWheel;
	
	TextView buildingText;
	TextView unitText;
	TextView roomText;
	private ScrollView scrollView;
	protected WheelView buildingWheel;
	protected WheelView unitWheel;
	protected WheelView roomWheel;
	protected Button buildingConfirm;
	protected Button unitConfirm;
	protected Button roomConfirm;
	private Button suffixConfirm;
	private WheelView suffixWheel;
	TextView buildingSuffixText;
	private TextView unitSuffixText;
	private List<String> units;
	List<RoomInfo> rooms;
	/**
	 * Turned off for one second after a suggestion is picked, so that writing its name into the
	 * edit box does not start another search.
	 */
	boolean searchEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_building);
		super.onCreate(savedInstanceState);
		intent = getIntent();
		from = intent.getIntExtra("from", 0);
		cityName = intent.getStringExtra("city");
		cityCode = intent.getIntExtra("code", -101);
		longitude = intent.getStringExtra("lon");
		latitude = intent.getStringExtra("lat");
		isModify = intent.getBooleanExtra("modify", false);
		roomId = intent.getStringExtra("roomId");
		titleView.setText("添加小区");
		// append adds the city name after whatever text the label already holds.
		cityText.append(cityName);
		// Blocks load unless from is 3 with no city code. In that one case, compounds are fetched
		// near the given longitude and latitude instead.
		if (from != 3 || cityCode != -101) {
			loadBlocks();
		} else {
			loadGroupBuildings();
		}
	}

	@Override
	protected void initData() {
		// Chooses the first load from the from value alone, unlike onCreate, which also checks the
		// city code.
		bottomLayout.setVisibility(View.GONE);
		if (from != 3) {
			loadBlocks();
		} else {
			loadGroupBuildings();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// All five dialogs start empty. Their content is set later by initSuffixPicker,
		// initBlockDialog and the show…Picker methods, so suffixDialog must exist before
		// initSuffixPicker runs below.
		blockDialog = new Dialog(this, R.style.Dialog);
		buildingDialog = new Dialog(this, R.style.Dialog);
		unitDialog = new Dialog(this, R.style.Dialog);
		roomDialog = new Dialog(this, R.style.Dialog);
		suffixDialog = new Dialog(this, R.style.Dialog);
		
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		scrollView.smoothScrollTo(0, 0);
		cityText = (TextView) findViewById(R.id.tx_city);
		saveButton = (Button) findViewById(R.id.btn_save);
		blockEdit = (EditText) findViewById(R.id.et_block);
		groupNameEdit = (EditText) findViewById(R.id.et_group_name);
		manualLayout = (LinearLayout) findViewById(R.id.ll_manual);
		buildingEdit = (EditText) findViewById(R.id.et_building);
		unitEdit = (EditText) findViewById(R.id.et_uint);
		roomEdit = (EditText) findViewById(R.id.et_room);
		buildingSuffixText = (TextView) findViewById(R.id.tv_building_suffix);
		unitSuffixText = (TextView) findViewById(R.id.tv_unit_suffix);
		unitLayout = (LinearLayout) findViewById(R.id.ll_unit);
		suggestLayout = (LinearLayout) findViewById(R.id.ll_suggest);
		suggestList = (ListView) findViewById(R.id.lv_suggest);
		unitContainer = (LinearLayout) findViewById(R.id.ll_uint);
		buildingText = (TextView) findViewById(R.id.tv_building);
		unitText = (TextView) findViewById(R.id.tv_unit);
		roomText = (TextView) findViewById(R.id.tv_room);
		initSuffixPicker();

	}

	@Override
	protected void initListeners() {
		super.initListeners();
		saveButton.setOnClickListener(this);
		// Only the compound name edit is watched; the manual building, unit and room edits are
		// read once, on save.
		groupNameEdit.addTextChangedListener(this);
		suggestList.setOnItemClickListener(this);
		buildingSuffixText.setOnClickListener(this);
		buildingText.setOnClickListener(this);
		unitText.setOnClickListener(this);
		roomText.setOnClickListener(this);
	}

	/**
	 * Builds the block wheel from blockList, so it must run after that list is filled. Its buttons
	 * come back to onClick as btn_cancel and btn_confirm. Nothing in this class calls it.
	 */
	final void initBlockDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_picker_address_block, null);
		blockDialog.setContentView(view);
		blockDialogCancel = (Button) view.findViewById(R.id.btn_cancel);
		blockDialogConfirm = (Button) view.findViewById(R.id.btn_confirm);
		blockDialogConfirm.setOnClickListener(this);
		blockDialogCancel.setOnClickListener(this);
		blockWheel = (WheelView) view.findViewById(R.id.wheel_block);
		blockWheel.setViewAdapter(new ArrayWheelAdapter<Block>(this, blockList));
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Without a confirmed block, every change to the name, including clearing it, only shows a
		// toast and no search runs.
		if (blockId == null || AppUtils.isEmptyOrNullText(blockEdit.getText().toString())) {
			ToastUtils.showToast(this, "请输入地区信息");
		} else {
			// Any name change invalidates the building, unit and room picked for the previous
			// compound, so the ids are dropped and the labels return to grey placeholders.
			selectedRoomId = null;
			selectedBuildingId = null;
			buildingText.setTextColor(getResources().getColor(R.color.color_grey_silver));
			buildingText.setText("请选择楼栋号");
			unitText.setTextColor(getResources().getColor(R.color.color_grey_silver));
			unitText.setText("请选择单元号");
			roomText.setTextColor(getResources().getColor(R.color.color_grey_silver));
			roomText.setText("请选择房间号");
			String text = s.toString();
			// Keeps the cursor at the end after the text is set in code, for example from a chosen
			// suggestion.
			groupNameEdit.setSelection(text.length());
			// Empty text hides the suggestions. Non-empty text searches within the block unless a
			// suggestion was just picked.
			if (TextUtils.isEmpty(text)) {
				suggestLayout.setVisibility(View.GONE);
			}
			if (searchEnabled && !TextUtils.isEmpty(text)) {
				searchGroupBuildings(String.valueOf(blockId), text);
			}
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	private void loadGroupBuildings() {
		String url = "";
		RequestParams params = new RequestParams();
		// Without a city code the query is by position. With a code it is a name query with an
		// empty key, limited by cityId, page 1 and pageNum 1.
		if (cityCode == -101) {
			params.put("searchKey", "");
			params.put("cityName", cityName);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			url = "groupBuilding/getGroupBuildingListByLocation.json";
		} else {
			params.put("searchKey", "");
			params.put("cityName", cityName);
			params.put("page", "1");
			params.put("pageNum", "1");
			params.put("cityId", String.valueOf(cityCode));
			url = "groupBuilding/qryGroupBuildingDim.json";
		}
		HttpManager.getDefault().post(url, params, new CityQueryCallback(this));
	}

	private void searchGroupBuildings(String blockId, String text) {
		// Input that is only whitespace becomes empty after trimming, so no request is made for
		// it. Otherwise the search asks for page 1 with pageNum 8 within the block.
		String searchKey = text.trim();
		if (!TextUtils.isEmpty(searchKey)) {
			RequestParams params = new RequestParams();
			params.put("searchKey", searchKey);
			params.put("cityName", cityName);
			params.put("blockId", blockId);
			params.put("page", "1");
			params.put("pageNum", "8");
			if (cityCode != -101) {
				params.put("cityId", String.valueOf(cityCode));
			}
			HttpManager.getDefault().post("groupBuilding/qryGroupBuildingDim.json", params, new GroupBuildingCallback(this));
		}
	}

	private void loadBuildingInfo(String groupBuildingId) {
		RequestParams params = new RequestParams();
		params.put("groupBuildingId", groupBuildingId);
		// Uses the long-timeout client. The tv_building tap is the only caller and passes the id
		// of the picked suggestion.
		HttpManager.getLongTimeout().post("room/qryBuildingInfoByGroupBuildingId.json", params, new BuildingCallback(this));
	}

	private void loadRooms(String buildingId, String unitName) {
		RequestParams params = new RequestParams();
		params.put("buildingId", buildingId);
		// An empty or null unit name is left out, which is how rooms are requested when the chosen
		// building has no units.
		if (!AppUtils.isEmptyOrNullText(unitName)) {
			params.put("unitName", unitName);
		}
		HttpManager.getLongTimeout().post("room/qryRoomListByBuildingId.json", params, new RoomCallback(this));
	}
	
	private void initSuffixPicker() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_picker_suffix, null);
		suffixDialog.setContentView(view);
		suffixConfirm = (Button) view.findViewById(R.id.btn_confirm_suffix);
		suffixConfirm.setOnClickListener(this);
		suffixWheel = (WheelView) view.findViewById(R.id.wheel_tmp);
		// The wheel shows these three suffixes in this order; btn_confirm_suffix maps the wheel
		// index back into this list to set the building suffix label.
		suffixList = new ArrayList<String>();
		suffixList.add("栋");
		suffixList.add("号座");
		suffixList.add("座");
		suffixWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, suffixList));
	}
	
	final void showBuildingPicker() {
		// Inflates a fresh layout on each call, so the confirm button and wheel fields always
		// point at the dialog's current content. The wheel lists buildings as they are at call
		// time.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_picker_building, null);
		buildingDialog.setContentView(view);
		buildingConfirm = (Button) view.findViewById(R.id.btn_confirm_building);
		buildingConfirm.setOnClickListener(this);
		buildingWheel = (WheelView) view.findViewById(R.id.wheel_tmp);
		buildingWheel.setViewAdapter(new ArrayWheelAdapter<Building>(this, buildings));
		// Skips showing when the activity is finishing or the dialog is already open, so no window
		// opens for a closing activity and the dialog is never shown twice.
		if (!isFinishing() && !buildingDialog.isShowing()) {
			buildingDialog.show();
		}
	}
	
	/**
	 * Builds the unit wheel from units, which the building confirm step sets; tv_unit calls this
	 * only after a building is chosen.
	 */
	private void showUnitPicker() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_picker_unit, null);
		unitDialog.setContentView(view);
		unitConfirm = (Button) view.findViewById(R.id.btn_confirm_unit);
		unitConfirm.setOnClickListener(this);
		unitWheel = (WheelView) view.findViewById(R.id.wheel_tmp);
		unitWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, units));
		if (!isFinishing() && !unitDialog.isShowing()) {
			unitDialog.show();
		}
	}
	
	/**
	 * Lists rooms as they are at call time; no method in this class assigns rooms.
	 */
	final void showRoomPicker() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_picker_room, null);
		roomDialog.setContentView(view);
		roomConfirm = (Button) view.findViewById(R.id.btn_confirm_room);
		roomConfirm.setOnClickListener(this);
		roomWheel = (WheelView) view.findViewById(R.id.wheel_room);
		roomWheel.setViewAdapter(new ArrayWheelAdapter<RoomInfo>(this, rooms));
		if (!isFinishing() && !roomDialog.isShowing()) {
			roomDialog.show();
		}
	}
	
	ListView suggestList;
	GroupBuildingSuggestAdapter suggestAdapter;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Remembers the chosen compound so that tv_building can load its buildings while the name
		// edit still matches it.
		selectedGroupBuilding = suggestAdapter.getItem(position);
		suggestLayout.setVisibility(View.GONE);
		// The setText below fires afterTextChanged. With searching off, it resets the pickers but
		// does not search again, and the runnable turns searching back on one second later.
		searchEnabled = false;
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				searchEnabled = true;
			}
		};
		handler.postDelayed(runnable, 1000);
		groupNameEdit.setText(selectedGroupBuilding.getName());
	}

	@Override
	public void onClick(View v) {
		String unitName;
		String buildingName;
		String roomStr;
		Intent intent;
		RequestParams params;
		switch (v.getId()) {
		case R.id.btn_cancel:
			blockDialog.dismiss();
			break;
		case R.id.btn_confirm:
			// Takes the block at the wheel's current index. Clearing the name afterwards fires
			// afterTextChanged, which hides the suggestions and resets the pickers, and the
			// keyboard opens for typing a name.
			Block addressBlock = blockList.get(blockWheel.getCurrentItem());
			blockEdit.setText(addressBlock.getName());
			blockId = addressBlock.getId();
			blockDialog.dismiss();
			groupNameEdit.requestFocus();
			groupNameEdit.setText("");
			AppUtils.showKeyboard(this);
			break;
		case R.id.btn_save:
			String groupName = groupNameEdit.getText().toString();
			// A visible manual layout means building, unit and room were typed rather than picked.
			if (manualLayout.getVisibility() == View.VISIBLE) {
				String inputBuildingName = buildingEdit.getText().toString();
				// The chosen suffix is stripped if it was typed, then appended again. With suffix
				// 栋, both 3 and 3栋 become 3栋; an empty building becomes an empty string, and an
				// empty unit stays empty with no suffix.
				if (inputBuildingName.endsWith(buildingSuffixText.getText().toString())) {
					inputBuildingName = inputBuildingName.substring(0, inputBuildingName.indexOf(buildingSuffixText.getText().toString()));
				}
				String inputUnitName = unitEdit.getText().toString();
				if (inputUnitName.endsWith(unitSuffixText.getText().toString())) {
					inputUnitName = inputUnitName.substring(0, inputUnitName.indexOf(unitSuffixText.getText().toString()));
				}
				buildingName = AppUtils.isEmptyOrNullText(inputBuildingName) ? "" : inputBuildingName + buildingSuffixText.getText().toString();
				unitName = AppUtils.isEmptyOrNullText(inputUnitName) ? inputUnitName : inputUnitName + unitSuffixText.getText().toString();
				roomStr = roomEdit.getText().toString();
			} else {
				// In picker mode the labels are read as shown. Unit and room labels that still
				// hold a placeholder starting with 请选择 or 请输入 count as not chosen and become null.
				buildingName = buildingText.getText().toString();
				unitName = unitText.getText().toString();
				if (unitName.startsWith("请选择") || unitName.startsWith("请输入")) {
					unitName = null;
				}
				roomStr = roomText.getText().toString();
				if (roomStr.startsWith("请选择") || roomStr.startsWith("请输入")) {
					roomStr = null;
				}

			}
			if (blockId == null) {
				ToastUtils.showToast(this, "请输入行政区");
				return;
			}
			if (TextUtils.isEmpty(groupName)) {
				ToastUtils.showToast(this, "请输入小区名");
				return;
			}

			// The room check passes if there is room text or a room id was picked from the wheel.
			if (TextUtils.isEmpty(roomStr) && selectedRoomId == null) {
				ToastUtils.showToast(this, "请输入门牌号");
				return;
			}
			// A new entry is either handed back to the caller (from 3) or posted as a new compound
			// and room; an edit goes to room/changeRealRoom.json.
			if (!isModify) {
				if (from == 3) {
					// When the user is not logged in, this branch does nothing and the screen
					// stays open.
					if (AppPrefs.isLogin(this)) {
						UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
						RoomInfo defaultRoomInfo = userData.getDefaultRoomInfo();
						// Only a user whose default room has no compound gets a pending shipping
						// address. The request endpoint and its parameters are stored with it in
						// preferences, along with the city code and name.
						if (defaultRoomInfo == null || defaultRoomInfo.getGroupBuilding() == null) {
							ShippingAdress selectedShippingAddress;
							// An empty stored address starts a new object; otherwise the stored
							// JSON is parsed and updated, so its other fields are kept.
							if (AppUtils.isEmptyOrNullText(AppPrefs.getShippingAddress(this))) {
								selectedShippingAddress = new ShippingAdress();
							} else {
								selectedShippingAddress = JSON.parseObject(AppPrefs.getShippingAddress(this), ShippingAdress.class);
							}
							List<Parameter> params2 = new ArrayList<Parameter>();
							Parameter param = new Parameter();
							param.setKey("addressBlockId");
							param.setValue(String.valueOf(blockId));
							params2.add(param);
							param = new Parameter();
							param.setKey("groupBuildingName");
							param.setValue(groupName);
							params2.add(param);
							param = new Parameter();
							param.setKey("buildingName");
							param.setValue(buildingName);
							params2.add(param);
							// unitName is added to the stored parameters only when it is
							// non-empty.
							if (!AppUtils.isEmptyOrNullText(unitName)) {
								param = new Parameter();
								param.setKey("unitName");
								param.setValue(unitName);
								params2.add(param);
							}
							param = new Parameter();
							param.setKey("roomNum");
							param.setValue(roomStr);
							params2.add(param);
							selectedShippingAddress.setGroupBuildingName(groupName);
							selectedShippingAddress.setParams(params2);
							selectedShippingAddress.setInterfaceStr("room/addGroupBuildingAndRoom.json");
							selectedShippingAddress.setCityCode(cityCode);
							selectedShippingAddress.setCityName(cityName);
							AppPrefs.setShippingAddress(this, JSON.toJSONString(selectedShippingAddress));
						}
						// Result code 2 carries the chosen names in the intent that started this
						// screen; unitName falls back to an empty string.
						intent = getIntent();
						intent.putExtra("city", cityName);
						intent.putExtra("bloclName", blockEdit.getText().toString());
						intent.putExtra("gbName", groupNameEdit.getText().toString());
						intent.putExtra("buildStr", buildingName);
						if (!AppUtils.isEmptyOrNullText(unitName)) {
							intent.putExtra("unitName", unitName);
						} else {
							intent.putExtra("unitName", "");
						}
						intent.putExtra("roomStr", roomStr);
						setResult(2, intent);

						finish();
					}
				} else {
					// Unlike the stored-address path, unitName is put here even when empty;
					// DefaultRoomSetCallback handles the reply.
					params = new RequestParams();
					params.put("addressBlockId", String.valueOf(blockId));
					params.put("groupBuildingName", groupName);
					params.put("buildingName", buildingName);
					params.put("unitName", unitName);
					params.put("roomNum", roomStr);
					HttpManager.getDefault().post("room/addGroupBuildingAndRoom.json", params, new DefaultRoomSetCallback(this));
				}
			} else {
				params = new RequestParams();
				// A non-empty groupBuildings list sends only the picked room id and the edited
				// roomId. Otherwise the typed address fields are sent along with roomId.
				if (groupBuildings != null && !groupBuildings.isEmpty()) {
					params.put("realRoomId", selectedRoomId);
					params.put("roomId", roomId);
				} else {
					params.put("addressBlockId", String.valueOf(blockId));
					params.put("groupBuildingName", groupName);
					params.put("buildingName", buildingName);
					params.put("unitName", unitName);
					params.put("roomNum", roomStr);
					params.put("roomId", roomId);
				}
				HttpManager.getDefault().post("room/changeRealRoom.json", params, new DefaultRoomSaveCallback(this));
			}
			break;
		case R.id.tv_building_suffix:
			// Opens the shared suffix dialog built once in initSuffixPicker.
			if (!suffixDialog.isShowing()) {
				suffixDialog.show();
			}
			break;
		case R.id.btn_confirm_suffix:
			suffixDialog.dismiss();
			int index = suffixWheel.getCurrentItem();
			buildingSuffixText.setText(suffixList.get(index));
			break;
		case R.id.tv_building:
			if (!AppUtils.isEmptyOrNullText(groupNameEdit.getText().toString()) && selectedGroupBuilding != null
					&& groupNameEdit.getText().toString().equals(selectedGroupBuilding.getName())) {
				// Buildings are loaded for the last suggestion picked, only while the typed name
				// still matches it.
				loadBuildingInfo(String.valueOf(selectedGroupBuilding.getId()));
			} else {
				ToastUtils.showToast(this, "请先输入小区名");
			}
			break;
		case R.id.tv_unit:
			if (selectedBuildingId != null) {
				showUnitPicker();
			} else {
				ToastUtils.showToast(this, "请先选择楼栋号");
			}
			break;
		case R.id.tv_room:
			if (selectedBuildingId != null) {
				// A building without units needs no unit choice, so rooms load for the whole
				// building. Otherwise a unit must be picked first, and its label is sent as the
				// unit name.
				if (units == null || units.size() <= 0) {
					loadRooms(selectedBuildingId, "");
				} else {
					String unitNameText = unitText.getText().toString();
					if (unitNameText.startsWith("请选择") || unitNameText.startsWith("请输入")) {
						ToastUtils.showToast(this, "请先选择单元号");
					} else {
						loadRooms(selectedBuildingId, unitNameText);
					}
				}
			} else {
				ToastUtils.showToast(this, "请先选择楼栋号");
			}
			break;
		case R.id.btn_confirm_building:{
			// Switching building replaces units with the new building's list and hides the unit
			// row when there are none. It also resets unit and room, since they belonged to the
			// previous building.
			Building building = buildings.get(buildingWheel.getCurrentItem());
			buildingText.setText(building.getName());
			buildingText.setTextColor(getResources().getColor(R.color.color_grey));
			selectedBuildingId = building.getId();
			buildingDialog.dismiss();
			units = building.getUnitList();
			if (units == null || units.size() == 0) {
				unitContainer.setVisibility(View.GONE);
			} else {
				unitContainer.setVisibility(View.VISIBLE);
			}
			unitText.setText("请选择单元号");
			unitText.setTextColor(getResources().getColor(R.color.color_grey_silver));
			roomText.setText("请选择房间号");
			selectedRoomId = null;
			roomText.setTextColor(getResources().getColor(R.color.color_grey_silver));
			}
			break;
		case R.id.btn_confirm_unit:
			// A new unit resets the room, because rooms are loaded per building and unit.
			unitText.setText(units.get(unitWheel.getCurrentItem()));
			unitText.setTextColor(getResources().getColor(R.color.color_grey));
			roomText.setText("请选择房间号");
			selectedRoomId = null;
			roomText.setTextColor(getResources().getColor(R.color.color_grey_silver));
			unitDialog.dismiss();
			break;
		case R.id.btn_confirm_room:
			// Reads rooms at the wheel index. The room id kept here lets save pass without room
			// text.
			if (selectedBuildingId != null) {
				RoomInfo roomInfo = rooms.get(roomWheel.getCurrentItem());
				roomText.setText(roomInfo.getRoomNum());
				roomText.setTextColor(getResources().getColor(R.color.color_grey));
				selectedRoomId = roomInfo.getId();
				roomDialog.dismiss();
			}
			break;
		}
	}

	/**
	 * When cityCode is -101, the literal -101 is sent as cityId.
	 */
	final void loadBlocks() {
		RequestParams params = new RequestParams();
		params.put("cityId", String.valueOf(cityCode));
		HttpManager.getDefault().post("addressBlock/getAddressBlockListById.json", params, new BlockCallback(this));
	}

}
