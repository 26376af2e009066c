/*
 * Shows the property-fee discount for one month and the actions around it. loadDiscountInfo posts
 * the selected year and month, or neither before any choice, to the discount-info endpoint, and
 * DiscountInfoCallback receives the reply with this activity. showMonthPicker builds a year and
 * month wheel dialog; its confirm button stores the choice in selectedYear and selectedMonth,
 * updates the month label and reloads. The pay row chooses between the fee-payment and red-packet
 * screens from discountInfo, other rows open instructions, prize records or family luck behind a
 * login check, and the title action shares a screenshot of the scroll view.
 */
package com.cytevik.living.act.wealth;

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

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.FamilyLuckAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.MyPrizeRecordAct;
import com.cytevik.living.act.property.PropertyFeeAct;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ScreenshotSaveTask;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.entity.property.PropertyDiscount;
import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.adapter.NumericWheelAdapter;

/**
 * Description:物业费折扣界面
 *
 */
public class PropertyDiscountAct extends BaseAct implements View.OnClickListener {

	/** 手机屏幕截屏 */
	private ScrollView scrollView;
	/**
	 * Created only by showMonthPicker; until then a tap on the month row does nothing, and the
	 * cancel and confirm buttons exist only inside it.
	 */
	private Dialog monthPickerDialog;
	private RelativeLayout monthPickerLayout, familyLuckLayout;
	/**
	 * Item indices are offsets: year item 0 is 2014 and month item 0 is month 1.
	 */
	private WheelView yearWheel, monthWheel;
	private Button confirmButton, cancelButton;
	/**
	 * 0 means no month has been chosen yet; loadDiscountInfo then sends no year or month.
	 */
	int selectedYear;
	/**
	 * Set only by the confirm button, so it stays 0 until a month is chosen; the pay row then
	 * sends year "0" and month "00".
	 */
	int selectedMonth;
	TextView monthText, totalText, hintText;
	LinearLayout leftLayout, rightLayout;
	RelativeLayout noticeLayout;
	ImageView arrowRightIcon, arrowLeftIcon, arrowIcon;
	LinearLayout sectionLayout;
	TextView originalPriceText, discountText, periodText;
	private Button operationButton;
	private LinearLayout payLayout;
	TextView statusText;
	TextView detailText;
	TextView remarkText;
	/**
	 * Indexed [0] and [1] by the prize-record and family-luck taps but assigned nowhere in this
	 * class, so it must hold two entries before those taps.
	 */
	String[] yearMonth;
	/** 物业费折扣信息 */
	PropertyDiscount discountInfo;
	private RelativeLayout luckLayout;
	private RelativeLayout instructionsLayout;

	private RelativeLayout prizeRecordLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_my_my_discount);
		super.onCreate(savedInstanceState);
		titleView.setText("物业费折扣");
		actionButton.setText("分享好运");
		loadDiscountInfo();
	}

	@Override
	protected void initViews() {
		super.initViews();
		scrollView = (ScrollView) findViewById(R.id.my_discount);
		titleView = (TextView) findViewById(R.id.title_bar_tv_title);
		// Rebinds the title-bar action button, which onCreate relabels and initListeners routes to
		// the screenshot share.
		actionButton = (Button) findViewById(R.id.title_bar_tv_action);
		originalPriceText = (TextView) findViewById(R.id.my_discount_original_price);
		discountText = (TextView) findViewById(R.id.my_discount_discount_price);
		periodText = (TextView) findViewById(R.id.my_discount_discount_range_date);
		monthPickerLayout = (RelativeLayout) findViewById(R.id.my_discount_ll_monthpicker);
		monthText = (TextView) findViewById(R.id.my_discount_month_picker_tv);
		totalText = (TextView) findViewById(R.id.my_discount_income_total);
		leftLayout = (LinearLayout) findViewById(R.id.my_discount_left_layout);
		rightLayout = (LinearLayout) findViewById(R.id.my_discount_right_layout);
		arrowLeftIcon = (ImageView) findViewById(R.id.my_discount_arrow_left);
		arrowRightIcon = (ImageView) findViewById(R.id.my_discount_arrow_right);
		arrowIcon = (ImageView) findViewById(R.id.my_discount_arrow_icon);
		noticeLayout = (RelativeLayout) findViewById(R.id.my_discount_notify_hiden);
		sectionLayout = (LinearLayout) findViewById(R.id.my_discount_section_arrow_bar);
		hintText = (TextView) findViewById(R.id.my_discount_income_tip);
		detailText = (TextView) findViewById(R.id.detailText);
		operationButton = (Button) findViewById(R.id.my_discount_user_friend_btn);
		monthPickerLayout = (RelativeLayout) findViewById(R.id.my_discount_ll_monthpicker);
		familyLuckLayout = (RelativeLayout) findViewById(R.id.my_discount_family_luck);
		instructionsLayout = (RelativeLayout) findViewById(R.id.my_discount_instructions_btn);
		prizeRecordLayout = (RelativeLayout) findViewById(R.id.my_discount_prize_record);
		luckLayout = (RelativeLayout) findViewById(R.id.abandonments_tips_tv);
		payLayout = (LinearLayout) findViewById(R.id.my_discount_pay_layout);
		statusText = (TextView) findViewById(R.id.my_discount_pay_layout_price_text);
		remarkText = (TextView) findViewById(R.id.my_discount_hint_text);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		operationButton.setOnClickListener(this);
		monthPickerLayout.setOnClickListener(this);
		instructionsLayout.setOnClickListener(this);
		prizeRecordLayout.setOnClickListener(this);
		familyLuckLayout.setOnClickListener(this);
		luckLayout.setOnClickListener(this);
		payLayout.setOnClickListener(this);
		actionButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.my_discount_ll_monthpicker :
				if (monthPickerDialog != null) {
					monthPickerDialog.show();
				}
				break;
			case R.id.my_discount_user_friend_btn :
				RequestParams params = new RequestParams();
				// Asks the operation-signal endpoint about code PROP_ACT_5USER; ShareInfoCallback
				// handles the reply.
				params.put("code", "PROP_ACT_5USER");
				HttpManager.getDefault().post("operation/qryOperationSignal.json", params,
						new ShareInfoCallback(this));
				break;
			case R.id.my_discount_instructions_btn :
				if (AppPrefs.isLogin(this)) {
					intent = new Intent(this, DiscountInstructionsAct.class);
					startActivity(intent);
				} else {
					intent = new Intent(this, LoginNewAct.class);
					startActivity(intent);
				}
				break;
			case R.id.my_discount_prize_record :
				if (AppPrefs.isLogin(this)) {
					intent = new Intent(this, MyPrizeRecordAct.class);
					intent.putExtra("year", yearMonth[0]);
					intent.putExtra("month", yearMonth[1]);
					startActivity(intent);
				} else {
					intent = new Intent(this, LoginNewAct.class);
					startActivity(intent);
				}
				break;
			case R.id.my_discount_family_luck :
			// Both ids fall through to the same family-luck branch.
			case R.id.abandonments_tips_tv :
				if (AppPrefs.isLogin(this)) {
					intent = new Intent(this, FamilyLuckAct.class);
					intent.putExtra("year", yearMonth[0]);
					intent.putExtra("month", yearMonth[1]);
					startActivity(intent);
				} else {
					intent = new Intent(this, LoginNewAct.class);
					startActivity(intent);
				}
				break;
			case R.id.my_discount_cancel_btn :
				monthPickerDialog.dismiss();
				break;
			case R.id.my_discount_confirm_btn :
				// Without a login the dialog stays open and the wheels' choice is not applied.
				if (AppPrefs.isLogin(this)) {
					monthPickerDialog.dismiss();
					// Example: year item 0 and month item 8 give selectedYear 2014 and
					// selectedMonth 9, and the label shows the month as 09.
					selectedYear = yearWheel.getCurrentItem() + 2014;
					selectedMonth = monthWheel.getCurrentItem() + 1;
					monthText.setText(yearWheel.getCurrentItem() + 2014 + "-"
							+ String.format("%02d", monthWheel.getCurrentItem() + 1));
					// Reloads with the new month, which loadDiscountInfo now sends because
					// selectedYear is no longer 0.
					loadDiscountInfo();
				} else {
					intent = new Intent(this, LoginNewAct.class);
					startActivity(intent);
				}
				break;
			case R.id.my_discount_pay_layout :
				if (AppPrefs.isLogin(this)) {
					// 已签约且可缴费时,支付状态为空或为1则跳到物业费缴纳界面,其他支付状态不跳转
					if (discountInfo == null) {
						break;
					}
					if (discountInfo.getSignStatus() && discountInfo.getCanPayProp()) {
						// The null check runs first so the boxed pay status is unboxed for the
						// comparison with 1 only when present.
						if (discountInfo.getPayStatus() == null || discountInfo.getPayStatus() == 1) {
							intent = new Intent(this, PropertyFeeAct.class);
							intent.putExtra("year", String.valueOf(selectedYear));
							intent.putExtra("month", String.format("%02d", selectedMonth));
							startActivity(intent);
						}
					} else { // 未签约或不可缴费时跳到红包界面
						intent = new Intent(this, RedpackAct.class);
						intent.putExtra("month", String.format("%02d", selectedMonth));
						intent.putExtra("year", String.valueOf(selectedYear));
						startActivity(intent);
						// This branch also closes the discount screen, unlike the fee-payment
						// branch.
						finish();
					}
				} else {
					intent = new Intent(this, LoginNewAct.class);
					startActivity(intent);
				}
				break;
			case R.id.title_bar_tv_action:
				// Captures scrollView for sharing with share type 1 and source 3, adding the
				// discount only when discountInfo carries one; execute starts the task.
				ScreenshotSaveTask task = new ScreenshotSaveTask(this, scrollView);
				task.setShareType(1);
				task.setFrom(3);
				if (discountInfo != null && discountInfo.getDiscount() != null) {
					task.setDiscount(discountInfo.getDiscount());
				}
				task.execute();
				break;
			default :
				break;
		}
	}

	/**
	 * 创建年月选择对话框,并以给定年月作为初始选中项
	 *
	 * @param year
	 *            初始年份
	 * @param monthOfYear
	 *            初始月份
	 */
	final void showMonthPicker(int year, int monthOfYear) {
		// Each call inflates a new layout and replaces monthPickerDialog and both wheels,
		// rebinding confirm and cancel to onClick.
		final View view = LayoutInflater.from(this).inflate(R.layout.data_picker, null);
		yearWheel = (WheelView) view.findViewById(R.id.year_wv_datepicker);
		monthWheel = (WheelView) view.findViewById(R.id.month_wv_datepicker);
		confirmButton = (Button) view.findViewById(R.id.my_discount_confirm_btn);
		cancelButton = (Button) view.findViewById(R.id.my_discount_cancel_btn);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		monthPickerDialog = new Dialog(this, R.style.CustomProgressDialog);
		monthPickerDialog.setContentView(view);
		// The year wheel covers 2014 to 2050, and the month wheel 1 to 12 in %02d form and set
		// cyclic.
		yearWheel.setViewAdapter(new NumericWheelAdapter(this, 2014, 2050));
		monthWheel.setCyclic(true);
		monthWheel.setViewAdapter(new NumericWheelAdapter(this, 1, 12, "%02d"));
		// Expects a year from 2014 to 2050 and a month from 1 to 12; for example year 2014 maps to
		// item 0 and month 12 to item 11.
		yearWheel.setCurrentItem(year - 2014);
		monthWheel.setCurrentItem(monthOfYear - 1);
		// Only the label follows the initial selection; selectedYear and selectedMonth stay
		// unchanged until confirm, so loads still use the previous choice.
		monthText.setText(yearWheel.getCurrentItem() + 2014 + "-"
				+ String.format("%02d", monthWheel.getCurrentItem() + 1));
	}

	private void loadDiscountInfo() {
		RequestParams params = new RequestParams();
		// The month is sent unpadded, so month 3 goes as "3" here but as "03" in the intents built
		// by the pay row.
		if (selectedYear != 0) {
			// 如果选择年月不为空
			params.put("year", String.valueOf(selectedYear));
			params.put("month", String.valueOf(selectedMonth));
		}

		HttpManager.getDefault().post("familyWealth/qryPropertyDiscountInfo.json", params,
				new DiscountInfoCallback(this));
	}

	@Override
	protected void initData() {
		// Hides the shared bottom bar and reloads for the current selection.
		bottomLayout.setVisibility(View.GONE);
		loadDiscountInfo();
	}

}
