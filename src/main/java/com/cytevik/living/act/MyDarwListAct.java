/*
 * Shows the discount for a chosen year and month. The month comes either from int extras, which
 * also build the month picker and load the discount at once, or from a server query handled by
 * DrawMonthCallback. Confirming a month in the wheel dialog stores it in year and month, rewrites
 * monthText and reloads the discount. The other click targets open related screens and pass that
 * year and a zero-padded month along. The activity is an EventBus subscriber between onCreate and
 * onDestroy and reloads on UpdateMyDarwPageEvent; it also queries a red-dot marker and reports a
 * click on it from the surprise entry.
 */
package com.cytevik.living.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.main.InstructionsAct;
import com.cytevik.living.act.mine.MySurpriseListAct;
import com.cytevik.living.act.property.PropertyFeeAct;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.UpdateMyDarwPageEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.DateUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ScreenshotSaveTask;
import com.cytevik.living.widget.ConfirmDialog;
import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;

/**
 * @Description: 我的抽奖列表
 */
public class MyDarwListAct extends BaseAct implements View.OnClickListener {

	int month;
	int year;
	/**
	 * Set on the first tap of the surprise entry, so the red-dot click is reported at most once
	 * per activity instance.
	 */
	boolean surpriseClicked;
	TextView statusText;
	TextView surpriseText;
	RelativeLayout surpriseLayout;
	ImageView leftArrow, rightArrow, redDot;
	private TextView monthText;
	TextView totalText, countText, rangeText, amountText, remarkLabel, discountLabel, prizeText;
	private View pickerView;
	private LinearLayout redEnvelopeLayout;
	private Dialog pickerDialog;
	private WheelView yearWheel, monthWheel;
	private Button confirmBtn, cancelBtn;
	private ScrollView scrollView;
	private RelativeLayout monthPickerLayout;
	private LinearLayout discountLayout;
	private TextView helpText;
	/**
	 * Discount text from the last load, or null while none is known; shareGoodLuck parses it as a
	 * double.
	 */
	String discountValue;
	String shareData;
	View rootView;
	/**
	 * Added to the parsed month in milliseconds before the year and month are read back for the
	 * record and family screens.
	 */
	long timeOffset;
	private String minDiscount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2130903143);

		super.onCreate(savedInstanceState);

		// Must be matched by the unregister in onDestroy.
		EventBus.getDefault().register(this);

		Intent intent = getIntent();
		minDiscount = intent.getStringExtra("minDiscount");
		loadRedPointInfo();
		// A non-zero int "month" extra means the caller chose the month, so the server query for
		// the current month is skipped.
		if (intent.getIntExtra("month", 0) != 0) {
			this.month = intent.getIntExtra("month", month);
			this.year = intent.getIntExtra("year", year);
			// Builds the picker dialog and writes the padded month to monthText, which requires
			// the views to be bound already.
			showMonthPicker(year, month);
			loadDiscount();
		} else {
			/***
			 * 查询当前物业月份   /plotproperty/qryCurrPropertyMonth.json
			 */
			HttpManager.getDefault().post("plotproperty/qryCurrPropertyMonth.json", null,
					new DrawMonthCallback(this));
		}
		Logger.log("折扣月份：" + year + "年" + month + "月");
		Logger.log(intent.getStringExtra("month") + ":" + intent.getStringExtra("year"));
		titleView.setText("我的折扣");
	}

	@Override
	protected void initViews() {
		super.initViews();
		rootView = findViewById(R.id.progressBarLayout);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		monthPickerLayout = (RelativeLayout) findViewById(R.id.monthPickerLayout);
		monthText = (TextView) findViewById(R.id.monthText);
		// Written unpadded here, e.g. 2016-3; showMonthPicker and the confirm button later rewrite
		// it with a two-digit month.
		monthText.setText(new StringBuilder().append(year).append("-").append(month).toString());
		rangeText = (TextView) findViewById(R.id.rangeText);
		prizeText = (TextView) findViewById(R.id.prizeText);
		pickerView = findViewById(R.id.pickerLayout);
		discountLabel = (TextView) findViewById(R.id.discountLabel);
		remarkLabel = (TextView) findViewById(R.id.remarkLabel);
		redEnvelopeLayout = (LinearLayout) findViewById(R.id.redEnvelopeLayout);
		amountText = (TextView) findViewById(R.id.amountText);
		countText = (TextView) findViewById(R.id.countText);
		totalText = (TextView) findViewById(R.id.totalText);
		statusText = (TextView) findViewById(R.id.statusText);
		leftArrow = (ImageView) findViewById(R.id.leftArrow);
		rightArrow = (ImageView) findViewById(R.id.rightArrow);
		discountLayout = (LinearLayout) findViewById(R.id.discountLayout);
		surpriseLayout = (RelativeLayout) findViewById(R.id.surpriseLayout);
		surpriseText = (TextView) findViewById(R.id.surpriseText);
		helpText = (TextView) findViewById(R.id.helpText);
		redDot = (ImageView) findViewById(R.id.redDot);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		monthPickerLayout.setOnClickListener(this);
		pickerView.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		redEnvelopeLayout.setOnClickListener(this);
		helpText.setOnClickListener(this);
		discountLayout.setOnClickListener(this);
	}

	/**
	 * Inflates a fresh dialog with a year wheel covering 2014 to 2050 and a month wheel for 1 to
	 * 12, then selects the given month. Wheel indexes are offsets, so year 2016 and month 3 select
	 * items 2 and 2, and monthText becomes "2016-03". pickerDialog stays null until this runs,
	 * which is why the month row checks it before showing.
	 */
	final void showMonthPicker(int year, int month) {
		View view = LayoutInflater.from(this).inflate(2130903486, null);

		yearWheel = (WheelView) view.findViewById(R.id.yearWheel);
		monthWheel = (WheelView) view.findViewById(R.id.monthWheel);

		confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
		cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

		pickerDialog = new Dialog(this, 2131427401);
		pickerDialog.setContentView(view);

		yearWheel.setViewAdapter(new NumericWheelAdapter(this, 2014, 2050));

		// Cyclic, so scrolling past 12 wraps to 1.
		monthWheel.setCyclic(true);
		monthWheel.setViewAdapter(new NumericWheelAdapter(this, 1, 12, "%02d"));

		yearWheel.setCurrentItem(year - 2014);
		monthWheel.setCurrentItem(month - 1);

		monthText.setText(new StringBuilder().append(yearWheel.getCurrentItem() + 2014).append("-")
				.append(String.format("%02d", monthWheel.getCurrentItem() + 1)).toString());
	}

	private void loadRedPointInfo() {
		RequestParams param = new RequestParams();
		param.put("modelCode", "PRIZE_GIFT");
		HttpManager.getDefault().post("redpoint/qryRedpointInfo.json", param, new DrawClickStatusCallback(this));
	}

	/**
	 * Posts the year and a two-digit month, e.g. month 3 as "03". It clears discountValue first,
	 * so a share started before the reply arrives leaves the discount unset instead of carrying
	 * the previous month's value.
	 */
	final void loadDiscount() {
		RequestParams param = new RequestParams();
		param.put("year", String.valueOf(year));
		param.put("month", String.format("%02d", month));
		discountValue = null;

		/***
		 * 根据年月查询当期折扣   /redenvelope/discount2hbPreQry.json
		 */
		HttpManager.getDefault().post("redenvelope/discount2hbPreQry.json", param, new DrawPrizeCallback(this));
	}

	/**
	 * Screenshots the scroll view for sharing and attaches the discount only when one is known;
	 * for example, "8.5" becomes 8.5.
	 */
	public void shareGoodLuck(View view) {

		ScreenshotSaveTask task = new ScreenshotSaveTask(this, scrollView);
		task.setShareType(1);
		task.setFrom(3);

		if (discountValue != null) {
			task.setDiscount(Double.parseDouble(discountValue));
		}
		task.execute();
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.monthPickerLayout:
			if (pickerDialog != null) {
				pickerDialog.show();
			}

			break;
		case R.id.discountLayout:
			Intent intent = new Intent(this, MyPrizeRecordAct.class);
			Calendar cal = Calendar.getInstance();
			// Parses monthText as yyyy-MM, shifts it by timeOffset and reads back the year and
			// month. Calendar months start at 0, so 1 is added before padding, giving "03" for
			// March.
			cal.setTimeInMillis(DateUtils.parseToMillis(monthText.getText().toString(), "yyyy-MM") + timeOffset);
			intent.putExtra("year", String.valueOf(cal.get(Calendar.YEAR)));
			intent.putExtra("month", String.format("%02d", cal.get(Calendar.MONTH) + 1));
			startActivity(intent);
			break;
		case R.id.btn_action:
			Intent rein = new Intent(this, FamilyLuckAct.class);
			Calendar c = Calendar.getInstance();
			Logger.log(timeOffset + "!!");
			c.setTimeInMillis(DateUtils.parseToMillis(monthText.getText().toString(), "yyyy-MM") + timeOffset);
			rein.putExtra("year", String.valueOf(c.get(Calendar.YEAR)));
			rein.putExtra("month", String.format("%02d", c.get(Calendar.MONTH) + 1));
			startActivity(rein);
			break;
		// Wheel indexes are turned back into values with the same offsets used when the picker was
		// built; for example, indexes 5 and 11 give year 2019 and month 12.
		case R.id.confirmBtn:
			pickerDialog.dismiss();
			year = yearWheel.getCurrentItem() + 2014;
			month = monthWheel.getCurrentItem() + 1;
			monthText.setText(new StringBuilder().append(yearWheel.getCurrentItem() + 2014).append("-")
					.append(String.format("%02d", monthWheel.getCurrentItem() + 1)).toString());

			loadDiscount();
			break;
		case R.id.cancelBtn:
			pickerDialog.dismiss();
			break;
		case R.id.pickerLayout:
			// The stored user info is parsed on each tap; without a default room a confirm dialog
			// is shown and the fee screen is not opened.
			UserData user = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
			if (user.getDefaultRoomInfo() == null) {
				ConfirmDialog confrimDialog = new ConfirmDialog(this, 2131427401, true);
				confrimDialog.setMessage("未设置门牌,请先设置默认门牌");
				confrimDialog.setConfirmButton("确定", new ConfirmUploadClickListener(this, confrimDialog));
				confrimDialog.setCancelButton("取消", new CancelDialogListener(this, confrimDialog));
				confrimDialog.show();
				return;
			}
			// Uses the year and month fields directly, not monthText with timeOffset.
			intent = new Intent(this, PropertyFeeAct.class);
			intent.putExtra("year", String.valueOf(year));
			intent.putExtra("month", String.format("%02d", month));
			startActivity(intent);
			break;
		case R.id.redEnvelopeLayout:
			Intent inte = new Intent(this, MyRedPackAct.class);
			inte.putExtra("month", String.format("%02d", month));
			inte.putExtra("year", String.valueOf(year));
			inte.putExtra("data", shareData);
			startActivity(inte);
			break;
		case R.id.helpText:
			AppUtils.loadDefaultRoomPic(MyDarwListAct.this, false, getString(2131493346));
			break;
		default:
			break;
		}
	}

	public void goInstructions(View view) {
		com.umeng.analytics.MobclickAgent.onEvent(this, "DrawInstructions");//点击使用说明
		/***
		 * 跳转到使用说明界面
		 */
		startActivity(new Intent(this, InstructionsAct.class));
	}

	public void goSurprise(View view) {
		Intent intent = new Intent(this, MySurpriseListAct.class);
		intent.putExtra("minDiscount", minDiscount);
		startActivity(intent);
		// The dot is hidden on every tap, but the server is told only on the first.
		redDot.setVisibility(View.GONE);

		if (!surpriseClicked) {
			RequestParams params = new RequestParams();
			params.put("modelCode", "PRIZE_GIFT");
			HttpManager.getDefault().post("redpoint/clickRedpointInfo.json", params, new NoopDrawCallback(this));
		}

		surpriseClicked = true;
	}

	@Override
	protected void initData() {
		// Hides the bottom bar and loads the discount for whatever year and month are set at that
		// moment.
		bottomLayout.setVisibility(View.GONE);
		loadDiscount();
	}

	public void onEventMainThread(UpdateMyDarwPageEvent event) {
		// Reloads the discount for the current year and month each time this event is delivered.
		loadDiscount();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
