/*
 * Second step of the launch form: collects market and pin prices, a unit, a target count, a send
 * type with an optional address, send and end times and a contact phone. It checks them in
 * validateInput and posts them, with the title, description and photo paths carried in the intent
 * from AddNewPinAct, to pinyipin/confirmLaunchContent.json; AddNewPinNextCallback gets the reply.
 * The unit list, send-type choice and time pickers are dialogs driven by listener objects built
 * with this activity. This class never assigns selectedSendType, sendDateMillis or endDateMillis,
 * so validation fails until something outside it, such as those listeners, sets them.
 */
package com.cytevik.living.act.pin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.DecimalDigitsInputFilter;
import com.cytevik.living.util.FormValidator;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.BirthdayPickerDialog;
import com.cytevik.living.widget.ConfirmDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class AddNewPinNextAct extends BaseAct implements View.OnClickListener {
	/**
	 * Format of the endDate and sendDate request values, with a 24-hour clock.
	 */
	protected static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	protected static final SimpleDateFormat CHINESE_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日HH点");

	protected EditText marketPriceEdit;
	protected EditText priceEdit;
	protected EditText unitEdit;
	protected EditText goalCountEdit;
	protected LinearLayout sendTypeLayout;
	protected TextView sendTypeText;
	protected TextView headerText;
	protected ImageView arrowImage;
	protected LinearLayout selfAddressLayout;
	protected EditText selfAddressEdit;
	protected LinearLayout startTimeLayout;
	protected TextView startTimeText;
	protected LinearLayout endTimeLayout;
	protected TextView endTimeText;
	protected EditText contactEdit;
	protected Button submitButton;

	Dialog unitDialog;

	protected BirthdayPickerDialog startTimePicker;
	protected BirthdayPickerDialog endTimePicker;
	/**
	 * Null until a time is set; validateInput treats null as not chosen and requires endDateMillis
	 * to be no later than sendDateMillis.
	 */
	protected Long sendDateMillis;
	protected Long endDateMillis;
	/**
	 * -1 means nothing chosen and pre-checks no item in the dialog; otherwise it is an index into
	 * SEND_TYPE_ITEMS, sent as index plus one, so 0 becomes sendType 1.
	 */
	protected int selectedSendType = -1;

	protected static final CharSequence[] SEND_TYPE_ITEMS = { "自提", "送货上门" };

	protected Calendar calendar;
	/**
	 * Initial picker values, filled once in onCreate; Calendar months are zero-based, so March is
	 * 2.
	 */
	protected int startYear;
	protected int startMonth;
	protected int startDay;
	protected int startHour;
	protected int endYear;
	protected int endMonth;
	protected int endDay;
	protected int endHour;
        boolean noPinAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.add_new_pin_next_layout);
		super.onCreate(savedInstanceState);
		noPinAd = getIntent().getBooleanExtra("noPinAd", false);
		titleView.setText("发起拼单");

		calendar = Calendar.getInstance();
		startYear = endYear = calendar.get(Calendar.YEAR);
		startMonth = endMonth = calendar.get(Calendar.MONTH);
		startDay = endDay = calendar.get(Calendar.DATE);
		// Both pickers open one hour ahead of now, e.g. 14:30 gives hour 15.
		startHour = endHour = calendar.get(Calendar.HOUR_OF_DAY) + 1;

		// The market price field takes focus first.
		marketPriceEdit.requestFocus();
	}

	@Override
	protected void initViews() {
		super.initViews();

		marketPriceEdit = (EditText) findViewById(R.id.pin_market_price_edit);
		// setFilters replaces any filters the layout set on each price field.
		marketPriceEdit.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(2) });
		priceEdit = (EditText) findViewById(R.id.pin_next_price_edit);
		priceEdit.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(2) });
		unitEdit = (EditText) findViewById(R.id.pin_unit_edit);
		// TYPE_NULL keeps the soft keyboard away, so the unit comes from the list dialog opened on
		// click.
		unitEdit.setInputType(InputType.TYPE_NULL);
		goalCountEdit = (EditText) findViewById(R.id.pin_goal_count_edit);
		sendTypeLayout = (LinearLayout) findViewById(R.id.pin_send_type_layout);
		sendTypeText = (TextView) findViewById(R.id.pin_send_type_text);
		headerText = (TextView) findViewById(R.id.pin_next_header_text);
		arrowImage = (ImageView) findViewById(R.id.pin_send_type_arrow);
		selfAddressLayout = (LinearLayout) findViewById(R.id.pin_send_self_address_layout);
		selfAddressEdit = (EditText) findViewById(R.id.pin_send_self_address_edit);
		startTimeLayout = (LinearLayout) findViewById(R.id.pin_send_time_layout);
		startTimeText = (TextView) findViewById(R.id.pin_send_time_text);
		endTimeLayout = (LinearLayout) findViewById(R.id.pin_end_time_layout);
		endTimeText = (TextView) findViewById(R.id.pin_end_time_text);
		contactEdit = (EditText) findViewById(R.id.pin_send_contact_edit);
		submitButton = (Button) findViewById(R.id.pin_next_submit_button);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {
		super.initListeners();

		sendTypeLayout.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		unitEdit.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pin_unit_edit:
			// Built once and reused, so later clicks only show it again with the same units and
			// listener.
			if (unitDialog == null) {
				unitDialog = new Dialog(this, R.style.DialogStyle);
				View unitView = LayoutInflater.from(this).inflate(R.layout.list_view_layout, null);
				ListView listView = (ListView) unitView.findViewById(R.id.dialog_listView);
				final String[] units = new String[] { "斤", "个", "袋", "盒", "张", "套", "千克", "桶", "只", "对", "箱" };
				listView.setAdapter(new ArrayAdapter<String>(this, R.layout.select_dialog_item_layout,
						R.id.select_dialog_list_item, units));
				listView.setOnItemClickListener(new PinChoiceItemListener(this, units));
				DisplayMetrics display = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(display);
				int height = display.heightPixels;
				// 270 dp wide and the screen height less 120 dp tall, both converted by
				// AppUtils.dipToPx; if 120 dp converts to 360 px, a 1920-pixel screen gives 1560.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppUtils.dipToPx(this, 270.0F), height - AppUtils.dipToPx(this, 120.0F));
				unitDialog.setContentView(unitView, params);
				unitDialog.show();
			} else {
				unitDialog.show();
			}
			break;
		case R.id.pin_send_type_layout:
			// A new dialog each time, pre-checking the current selectedSendType.
			new AlertDialog.Builder(this).setSingleChoiceItems(SEND_TYPE_ITEMS, selectedSendType, new PinTypeDialogListener(this)).show();
			break;
		case R.id.pin_send_time_layout:
			// Created once from the onCreate values and reused on later clicks.
			if (startTimePicker == null) {
				startTimePicker = new BirthdayPickerDialog(this, startYear, startMonth, startDay, startHour, startTimeText, "选择配送时间");
				startTimePicker.setOnDateSetListener(new AddNewPinStartTimeListener(this));
			}
			startTimePicker.show();
			break;
		case R.id.pin_end_time_layout:
			if (endTimePicker == null) {
				endTimePicker = new BirthdayPickerDialog(this, endYear, endMonth, endDay, endHour, endTimeText, "选择截止时间");
				endTimePicker.setOnDateSetListener(new AddNewPinEndTimeListener(this));
			}
			endTimePicker.show();
			break;
		case R.id.pin_next_submit_button:
			// 验证输入
			if (validateInput()) {
				// 以表单形式提交
				Intent intent = getIntent();
				// Title, description and photo paths come from the extras AddNewPinAct put on this
				// intent.
				String title = intent.getStringExtra("title");
				String desc = intent.getStringExtra("desc");
				ArrayList<String> pics = intent.getStringArrayListExtra("pics");

				RequestParams params = new RequestParams();
				// Prices go out as whole cents via "%1$.0f" of the value times 100, which rounds:
				// 12.5 gives 1250, and 0.29 still gives 29 despite float inexactness.
				float realPrice = Float.parseFloat(priceEdit.getText().toString());
				params.put("realPrice", String.format("%1$.0f", realPrice * 100));
                                if (!TextUtils.isEmpty(marketPriceEdit.getText())) {
				    params.put("marketPrice", String.format("%1$.0f", Float.parseFloat(marketPriceEdit.getText().toString()) * 100));
                                }
				params.put("goalCount", goalCountEdit.getText().toString());
				params.put("priceUnit", unitEdit.getText().toString());

				params.put("sendType", String.valueOf(selectedSendType + 1));
				// isShown is true only while the row and all its ancestors are visible, so the
				// address goes out only when that row is on screen.
				if (selfAddressLayout.isShown()) {
					params.put("selfAddress", selfAddressEdit.getText().toString());
				}
				// The Long fields cannot be null here because validateInput rejected null.
				params.put("endDate", DATE_TIME_FORMAT.format(new Date(endDateMillis)));
				params.put("sendDate", DATE_TIME_FORMAT.format(new Date(sendDateMillis)));
				params.put("contectInfo", contactEdit.getText().toString());
				params.put("title", title);
				params.put("desc", desc);

				// picture keys start at picInfo2
				int i = 1;
				for (String pic : pics) {
					Uri uri = Uri.parse(pic);
					params.put("picInfo" + (++i), new File(uri.getPath()));
				}

				// AddNewPinNextCallback handles the reply; nothing else happens here after
				// posting.
				HttpManager.getDefault().post("pinyipin/confirmLaunchContent.json", params, new AddNewPinNextCallback(this));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 检查内容是否为空
	 * 
	 * @return 是否通过检查
	 */
	protected boolean validateInput() {
		// Checks run in this order, and only the first failure is toasted.
		if (TextUtils.isEmpty(priceEdit.getText())) {
			ToastUtils.showToast(this, getString(R.string.item_null, "拼单价"));
		} else if (TextUtils.isEmpty(marketPriceEdit.getText())) {
			ToastUtils.showToast(this, getString(R.string.item_null, "市场价"));
                } else if (Double.parseDouble(priceEdit.getText().toString()) == 0) {
			ToastUtils.showToast(this, "拼单价不能为0");
                } else if (Double.parseDouble(marketPriceEdit.getText().toString()) < Double.parseDouble(priceEdit.getText().toString())) {
			ToastUtils.showToast(this, "拼单价不能大于市场价");
		} else if (TextUtils.isEmpty(unitEdit.getText())) {
			ToastUtils.showToast(this, getString(R.string.item_null, "单位"));
		} else if (TextUtils.isEmpty(goalCountEdit.getText())) {
			ToastUtils.showToast(this, getString(R.string.item_null, "目标数量"));
		} else if (Long.parseLong(goalCountEdit.getText().toString()) == 0) {
			ToastUtils.showToast(this, "目标数量不能为0");
		} else if (selectedSendType == -1) {
			ToastUtils.showToast(this, "请选择一种配送方式");
		} else if (selfAddressLayout.isShown() && TextUtils.isEmpty(selfAddressEdit.getText())) {
			ToastUtils.showToast(this, "请输入自提地址");
		} else if (sendDateMillis == null) {
			ToastUtils.showToast(this, getString(R.string.item_null, getString(R.string.send_pin_item_send_time)));
		} else if (endDateMillis == null) {
			ToastUtils.showToast(this, getString(R.string.item_null, getString(R.string.send_pin_item_end_time)));
		} else if (endDateMillis > sendDateMillis) {
			ToastUtils.showToastById(this, R.string.send_pin_time_error);
		} else if (TextUtils.isEmpty(contactEdit.getText())) {
			ToastUtils.showToast(this, getString(R.string.item_null, getString(R.string.pin_contact_how)));
		} else if (!FormValidator.isPhoneNumber(contactEdit.getText().toString())) {
			ToastUtils.showToast(this, "请输入有效的手机号");
		} else {
			return true;
		}

		return false;
	}

	@Override
	public void onBackPressed() {
		// Back never finishes directly: confirm runs FinishActDialogListener and cancel runs
		// DismissDialogListener with this dialog.
		ConfirmDialog dialog = new ConfirmDialog(this, R.style.DialogStyle, true);
		dialog.setMessage(getString(R.string.confirm_exit));
		dialog.setConfirmButton(getString(R.string.alert25), new FinishActDialogListener(this, dialog));
		dialog.setCancelButton(getString(R.string.alert26), new DismissDialogListener(this, dialog));
		dialog.show();
	}

	@Override
	public void goBack(View v) {
		// The title-bar back button gets the same confirmation.
		onBackPressed();
	}

}
