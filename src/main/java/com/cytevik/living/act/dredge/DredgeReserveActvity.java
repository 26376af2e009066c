/*
 * Collects a dredge service booking: address, expected visit time, phone, description and up to
 * three photos, then posts it. onCreate reads the service type and the logged-in user's default
 * room, sets clock defaults, fills the form and asks the server whether the service is open there,
 * handing the reply to ReserveStatusCallback. showServiceForm and showUnavailable switch between
 * the booking form and the not-available panel. The area picker (request 100) overwrites address
 * and blockId, DredgeDateListener receives the activity for the chosen time, and submitBill
 * validates the fields before posting them. EventBus registration in onCreate is undone in
 * onDestroy.
 */
package com.cytevik.living.act.dredge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseMultiPhotoAct;
import com.cytevik.living.act.ServiceTermsAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.FormValidator;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.widget.BirthdayPickerDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * 疏通预定界面
 */
public class DredgeReserveActvity extends BaseMultiPhotoAct implements
		View.OnClickListener {
	/**
	 * Filled from the default room in readIntent and sent as blockId by checkServiceOpen; it stays
	 * empty when there is no logged-in user or default room.
	 */
	String roomId = "";
	private String address = "";
	/**
	 * Starts empty and is required by submitBill, which refuses to post while it is empty.
	 */
	String blockName = "";
	/**
	 * Set from the area picker's int extra, so a reply without a block id stores "-1", which
	 * submitBill leaves out.
	 */
	private String blockId;
	/** 传进来的疏通类型ID */
	private String dredgeTypeId = "";
	/** 传进来的疏通类型Name */
	private String dredgeTypeName = "";
	/** 缺省房间信息 */
	private RoomInfo defaultRoom = null;
	private String userMobile;
	private View titleBar;
	private TextView areaText;
	private TextView addressDetailText;
	private RelativeLayout areaLayout;
	TextView dredgeAreaText;
	private EditText phoneInput;
	private TextView titleText;
	TextView photoCountText;
	private ImageButton backButton;
	private EditText contentInput;
	private Button submitButton;
	private RelativeLayout timeLayout;
	private RelativeLayout phoneLayout;
	private CheckBox agreeCheckBox;
	private RelativeLayout serviceFormLayout;
	private View unavailableLayout;

	/**
	 * 当前时间组件单元
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * One hour after the current hour, so 14:30 gives 15 and 23:10 gives 24.
	 */
	private int hour;

	/**
	 * 当前时间
	 */
	Calendar calendar;
	/**
	 * 期望上门时间
	 */
	long expectDate;
	/**
	 * Created on first use and then reused, so later opens start from the dialog's own state.
	 */
	private BirthdayPickerDialog datePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_dredge_make_appointment);
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// The order matters: readIntent sets defaultRoom and roomId, fillRoomInfo writes the area
		// text, and checkServiceOpen then reads roomId or falls back to that text.
		readIntent();
		setUpViews();
		bindListeners();
		initCalendar();
		fillRoomInfo();
		checkServiceOpen();
	}


	/**
	 * The base-class hook is left empty; this screen loads everything from onCreate.
	 */
	@Override
	protected void initData() {
	}

	protected void setUpViews() {
		titleBar = findViewById(R.id.title_bar);
		areaText = (TextView) findViewById(R.id.tv_dredge_area);
		addressDetailText = (TextView) findViewById(R.id.tv_dredge_address_detail);
		areaLayout = (RelativeLayout) findViewById(R.id.rl_area);
		dredgeAreaText = (TextView) findViewById(R.id.tv_dredge_time_area);
		phoneInput = (EditText) findViewById(R.id.ed_phone_input);
		titleText = (TextView) titleBar.findViewById(R.id.title_text);
		backButton = (ImageButton) titleBar.findViewById(R.id.back_btn);
		photoCountText = (TextView) findViewById(R.id.tv_count);
		contentInput = (EditText) findViewById(R.id.ed_content_input);
		submitButton = (Button) findViewById(R.id.btn_submit);
		timeLayout = (RelativeLayout) findViewById(R.id.rl_dredge_time); // 期望上门时间
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
		serviceFormLayout = (RelativeLayout) findViewById(R.id.sv_actv);
		unavailableLayout = (RelativeLayout)findViewById(R.id.unavailable_layout);
		LinearLayout applyButton = (LinearLayout) unavailableLayout.findViewById(R.id.btn_apply);
		applyButton.setOnClickListener(this);
		LinearLayout callButton = (LinearLayout) unavailableLayout.findViewById(R.id.btn_call);
		callButton.setOnClickListener(this);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_agreement);
		TextView agreeText = (TextView) findViewById(R.id.tv_agreement_text);
		agreeText.setOnClickListener(this);
	}

	private void bindListeners() {
		timeLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		setCountListener(new ReserveCountListener(this));
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_area: // 小区选择联动菜单
			Intent dredgeLinkintent  = new Intent(this,ChangeAreaActivity.class);
			dredgeLinkintent.putExtra("dredgeTypeId",dredgeTypeId);
			startActivityForResult(dredgeLinkintent,100);
			break;
		case R.id.back_btn:
            // While the not-available panel is shown, back closes the screen at once instead of
            // going through goBack.
            if(unavailableLayout.isShown()){
                finish();
            }else {
                goBack(v);
            }
			break;
		case R.id.rl_dredge_time: // 选择预定服务时间
			showDatePicker();
			break;
		case R.id.rl_phone: // 点击手机号码
			// Focuses the phone field, moves the cursor to the end and asks for the soft keyboard,
			// so tapping anywhere on the row starts editing.
			phoneInput.requestFocus();
			String editText = phoneInput.getEditableText().toString();
			phoneInput.setSelection(editText.length());
			InputMethodManager manager = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
			manager.showSoftInput(phoneInput, InputMethodManager.SHOW_IMPLICIT);
			break;
		case R.id.tv_agreement_text:
			Intent intent = new Intent(DredgeReserveActvity.this,
					ServiceTermsAct.class);
			intent.putExtra("from", 1); //疏通
			startActivity(intent);
			break;

		case R.id.btn_submit: //提交疏通申请
			Button submitButton  = (Button) v;
			// Disabling the button blocks repeat taps; submitBill re-enables it on every
			// validation failure, and ReserveCallback is given the button.
			submitButton.setEnabled(false);
			submitBill(submitButton);
			break;
        case R.id.btn_apply://打开下载页面
            Uri uri = Uri.parse("http://app.download.example/download/qrCode/baseDownMaster.html" );
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
            break;
        case R.id.btn_call://拨打服务电话
            Uri uri2 = Uri.parse("tel:"+getResources().getString(R.string.text_service_yw_phone));
            startActivity(new Intent(Intent.ACTION_DIAL,uri2));
            break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==100 && resultCode == RESULT_OK){
			String dredgeArea = data.getStringExtra("dredge_area");
			String addressDetail = data.getStringExtra("dredge_address_detail");
			// The address is the area followed by the detail with no separator, and it replaces
			// any default-room address.
			address = new StringBuilder(String.valueOf(dredgeArea)).append(addressDetail).toString();
			int blockStrId = data.getIntExtra("dredge_block_id", -1);
			// Block id 27 is stored as "27"; a missing extra becomes "-1".
			blockId = new StringBuilder(String.valueOf(blockStrId)).toString();
			areaText.setText(dredgeArea);
			addressDetailText.setText(addressDetail);
		}
	}

	/** 从前一个Activity读入数据  */
	private void readIntent() {
		Intent intent = getIntent();
		dredgeTypeId = intent.getStringExtra("id");
		dredgeTypeName = intent.getStringExtra("name");
		// Room and phone defaults are read only for a logged-in user whose stored profile parses;
		// otherwise roomId stays empty and no phone is pre-filled.
		if (AppPrefs.isLogin(this)) {
			UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this),
					UserData.class);
			if (userData != null) {
				defaultRoom = userData.getDefaultRoomInfo();
				userMobile = userData.getMobile();
				if(defaultRoom != null){
					roomId = defaultRoom.getId();
				}
			}
		}
	}

	/** 显示日期 dialog */
	private void showDatePicker() {
		// The dialog starts at today's date and the next hour, writes its display into
		// dredgeAreaText, and reports the choice to DredgeDateListener.
		if (datePicker == null) {
			datePicker = new BirthdayPickerDialog(this, year, month, day, hour,
					dredgeAreaText, "期望上门时间");
			datePicker.setOnDateSetListener(new DredgeDateListener(this));
		}
		datePicker.show();
	}

	/** 获取当前时间   */
	private void initCalendar() {
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January is 0.
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY) +1;
	}

	/** 填充房间地址信息  */
	private void fillRoomInfo() {
		// Because showServiceForm calls this again, the address is reset to the default room's
		// whenever that panel is shown, undoing an earlier area pick.
		titleText.setText(dredgeTypeName);
		if (defaultRoom != null) {
		// Block, building group, building and room number are joined with no separators.
		address = new StringBuilder(String.valueOf(defaultRoom.getBlock()))
				.append(defaultRoom.getGroupBuilding())
				.append(defaultRoom.getBuilding())
				.append(defaultRoom.getRoomNum()).toString();
		areaText.setText(defaultRoom.getBlock());
		addressDetailText.setText(new StringBuilder(String.valueOf(defaultRoom
				.getGroupBuilding())).append(defaultRoom.getBuilding())
				.append(defaultRoom.getRoomNum()).toString());
		}
		photoCountText.setText(String.format(
				getResources().getString(R.string.photo_count),
				getMaxPhotoCount()));
		// The logged-in user's mobile is pre-filled with the cursor at its end; the user may still
		// edit it.
		if (!TextUtils.isEmpty(userMobile)) {
			phoneInput.setText(userMobile);
			phoneInput.setSelection(userMobile.length());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Receives user-info change events but takes no action.
	 */
	public void onEventMainThread(UserInfoChangeEvent userInfoChangeEvent) {

	}

	@Override
	protected int getMaxPhotoCount() {
		// Also fills the photo-count label in fillRoomInfo.
		return 3;
	}

	@Override
	protected int getGridId() {
		return R.id.gv_dredge;
	}

	/** 提交服务申请  */
	private void submitBill(final Button submitButton) {
		if (TextUtils.isEmpty(address)) {
			ToastUtils.showToast(DredgeReserveActvity.this,
					getResources().getString(R.string.please_input_area));
			submitButton.setEnabled(true);
			return;
		} else if (TextUtils.isEmpty(blockName)) {
			ToastUtils.showToast(DredgeReserveActvity.this,
					getResources().getString(R.string.please_input_block));
			submitButton.setEnabled(true);
			return;
		} else if (TextUtils.isEmpty(phoneInput.getText().toString())) {
			ToastUtils.showToast(DredgeReserveActvity.this,
					getResources().getString(R.string.please_input_phoneno));
			submitButton.setEnabled(true);
			return;
		} else if (!FormValidator.isPhoneNumber(phoneInput.getText()
				.toString())) {
			ToastUtils.showToast(DredgeReserveActvity.this,
					getResources().getString(R.string.mobile_phone_empty));
			submitButton.setEnabled(true);
			return;
		} else if (!agreeCheckBox.isChecked()) {
			ToastUtils.showToast(DredgeReserveActvity.this,
					getResources().getString(R.string.agree_service_terms));
			submitButton.setEnabled(true);
			return;
		}
		RequestParams params = new RequestParams();
		params.put("dredgeAddress", address);
		params.put("dredgeTypeId", dredgeTypeId);
		params.put("tel", "" + phoneInput.getText().toString());
		params.put("expectDate", "" + expectDate);
		params.put("dredgeContent", contentInput.getText().toString());

		if (!TextUtils.isEmpty(blockId) && !blockId.equals("-1")) {
			params.put("blockId", blockId);
		}
		List<String> picPaths = getPicPaths();
		if (!picPaths.isEmpty()) {
			int index = 0;
			// Photos are attached as files under picInfo1, picInfo2, … because index is
			// pre-incremented; each path is taken from its parsed URI.
			for (String picStr : picPaths) {
				Uri uri = Uri.parse(picStr);
				File picFile = new File(uri.getPath());
				params.put("picInfo" + ++index, picFile);
			}
		}
		HttpManager.getDefault().post("dredge/addDredgeBill.json",
				params, new ReserveCallback(this, submitButton));
	}

	/** 查询是否开通疏通服务  */
	private void checkServiceOpen() {
			// blockId carries the room id when there is one, otherwise the area and detail text
			// joined; with neither it is omitted, while dredgeTypeId is always sent.
			RequestParams params = new RequestParams();
			if (!TextUtils.isEmpty(roomId)) {
				params.put("blockId", roomId);
			} else if(!TextUtils.isEmpty(areaText.getText())){
				params.put("blockId", new StringBuilder(areaText.getText().toString())
						.append(addressDetailText.getText().toString()).toString());
			}
			params.put("dredgeTypeId", dredgeTypeId);
			HttpManager.getDefault().post("dredge/qryIsOpenDredgeServiceByRoomId.json",
					params,new ReserveStatusCallback(this));
	}

	/**
	 * Hides the loading placeholder and the not-available panel, then refills the room fields,
	 * which also resets address.
	 */
	final void showServiceForm() {
		findViewById(R.id.main_common_empty_layout).setVisibility(View.GONE);
		unavailableLayout.setVisibility(View.GONE);
		serviceFormLayout.setVisibility(View.VISIBLE);
		fillRoomInfo();
	}

	/**
	 * The submit button is hidden as well, so nothing can be posted while the service is
	 * unavailable.
	 */
	final void showUnavailable() {
		findViewById(R.id.main_common_empty_layout).setVisibility(View.GONE);
		serviceFormLayout.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);
		unavailableLayout.setVisibility(View.VISIBLE);
	}
}
