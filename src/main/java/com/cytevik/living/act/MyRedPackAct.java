/*
 * Shows the user's red-packet balance and the state of one month's discount, and decides what the
 * exchange button does. onCreate requests the balance. It then either renders discount JSON passed
 * in the "data" extra through showDiscount or asks the server for a preview. Both requests hand
 * this activity to their callbacks. showDiscount stores convertible, reasonFlag, roomVerifyStatus
 * and canApplyValidate in fields, and onClick reads only those fields to pick a dialog or a target
 * screen, so the button acts on the last rendered state. onResume requests the preview again each
 * time the screen becomes visible.
 */
package com.cytevik.living.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.act.property.CheckDoorplateDetailAct;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.entity.event.MainGoShopEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.DateUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.ConfirmDialog;

public class MyRedPackAct extends BaseAct implements View.OnClickListener {
	TextView balanceText;
	/**
	 * Last parsed amount. It is formatted to exactly two decimals before being split across the
	 * two money labels.
	 */
	double money;
	TextView convertRecordView;
	TextView consumeRecordView;
	View loadingView;
	/**
	 * Set from isConvertAble in showDiscount. When true, onClick offers the exchange dialog and
	 * ignores reasonFlag entirely.
	 */
	private boolean convertible;
	private TextView rulesView;
	private View exchangeButton;
	private TextView statusText;
	private ImageView statusIcon;
	private TextView subStatusText;
	private LinearLayout hintLayout;
	private TextView hintText;

	/**
	 * year and month come from intent extras. If year is absent, showDiscount fills both from the
	 * data's month, and loadDiscountPreview sends them as query parameters.
	 */
	String year;
	String month;
	private TextView moneyYuanText;
	private TextView moneyCentsText;
	private TextView discountText;
	private TextView monthText;
	private TextView titleText;
	String discount;
	/**
	 * The launching intent is kept so the record screens are started with the same extras; onClick
	 * only changes its target class.
	 */
	private Intent intent;
	
	/**
	 * Only the values 1, 2 and 3 change the view: unverified, verification pending and
	 * verification failed, as the texts in showDiscount show.
	 */
	private int roomVerifyStatus;
	/**
	 * Read only when the discount is not convertible. showDiscount handles values 1 to 7; any
	 * other value leaves the status views as they were.
	 */
	private int reasonFlag;
	/**
	 * Under flag 3 with room status 1, this chooses between asking to join an existing doorplate
	 * (true) and verifying the doorplate (false).
	 */
	private boolean canApplyValidate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set first because initViews looks up every view by id, and that needs the
		// layout to be in place.
		setContentView(R.layout.act_redpack_my_v1);
		super.onCreate(savedInstanceState);
		titleView.setText("我的红包");
		intent = getIntent();
		month = intent.getStringExtra("month");
		year = intent.getStringExtra("year");
		// The balance request runs on its own, whichever way the discount is obtained.
		loadBalance();
		String data = intent.getStringExtra("data");
		// A missing or empty "data" extra costs a network round trip; otherwise the passed JSON is
		// rendered directly.
		if (data == null || data.equals("")) {
			loadDiscountPreview();
		}else{
			showDiscount(data);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView = (TextView) findViewById(R.id.title_label);
		actionButton = (Button) findViewById(R.id.action_button);
		balanceText = (TextView) findViewById(R.id.label_balance);
		discountText = (TextView) findViewById(R.id.label_discount);
		moneyYuanText = (TextView) findViewById(R.id.redpack_money_text);
		moneyCentsText = (TextView) findViewById(R.id.redpack_money_decimal);
		consumeRecordView = (TextView) findViewById(R.id.record_consume);
		convertRecordView = (TextView) findViewById(R.id.record_convert);
		exchangeButton = findViewById(R.id.button_exchange);
		statusIcon = (ImageView) findViewById(R.id.redpack_status_icon);
		statusText = (TextView) findViewById(R.id.redpack_status_text);
		subStatusText = (TextView) findViewById(R.id.redpack_sub_status_text);
		hintLayout = (LinearLayout) findViewById(R.id.redpack_hint_layout);
		// The hint row starts hidden; only flags 2, 3 and 7 show it.
		hintLayout.setVisibility(View.GONE);
		hintText = (TextView) findViewById(R.id.redpack_hint_text);
		monthText = (TextView) findViewById(R.id.redpack_month_text);
		titleText = (TextView) findViewById(R.id.discount_title_text);

		loadingView = findViewById(R.id.loading_container);
		rulesView = (TextView) findViewById(R.id.rules_text);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		rulesView.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
		convertRecordView.setOnClickListener(this);
		consumeRecordView.setOnClickListener(this);
		hintText.setOnClickListener(this);
	}

	final void loadBalance() {
		// No parameters are sent, so the balance is the same for any month shown.
		HttpManager.getDefault().post("redenvelope/qryBalance.json", null,
				new RedPackBalanceCallback(this));
	}

	@SuppressLint("NewApi")
	final void loadDiscountPreview() {
		RequestParams params = new RequestParams();
		// year and month may still be null here if neither the intent nor a parsed discount
		// supplied them.
		params.put("year", year);
		params.put("month", month);
		HttpManager.getDefault().post("redenvelope/discount2hbPreQry.json",
				params, new RedPackLoadCallback(this));
	}

	final void showDiscount(String data) {
		if (data != null) {
			JSONObject orderQryModel = JSON.parseObject(data);
			titleText.setText("折扣可兑换红包");
			// 当前折扣归属的月份
			String yearMonth = DateUtils.formatTime(
					orderQryModel.getLong("yearMonthLong"), "yyyy-MM");
			monthText.setText(yearMonth);
			// Both parts are filled only when year is missing. Splitting the "yyyy-MM" text on '-'
			// gives the year at index 0 and the month at index 1.
			if(year == null) {
				year = yearMonth.split("-")[0];
				month = yearMonth.split("-")[1];
			}
			canApplyValidate = orderQryModel.getBooleanValue("canApplyValidate");
			money = orderQryModel.getDoubleValue("money");
			Logger.log("["+money+"]");
			convertible = orderQryModel.getBooleanValue("isConvertAble");
			moneyYuanText.setTextColor(getResources().getColor(
					R.color.light_green));
			moneyCentsText.setTextColor(getResources().getColor(
					R.color.light_green));
			// Locale.US guarantees a '.' separator so the split always yields two parts. For
			// example, money 12.5 becomes "12.50", and the labels show "￥12." and "50".
			String[] moneySplit = String.format(Locale.US, "%.2f", money).split("\\.");
			moneyYuanText.setText("￥" + moneySplit[0] + ".");
			moneyCentsText.setText(moneySplit[1]);

			discount = orderQryModel.getString("discount");
			// A missing discount is shown as "无" in gray instead of the green value.
			if (discount != null) {
				discountText.setTextColor(getResources().getColor(
						R.color.light_green));
				discountText.setText(orderQryModel.getString("discount"));
			} else {
				discountText.setTextColor(getResources().getColor(
						R.color.dark_gray));
				discountText.setText("无");
			}

			// The sub-status line is hidden by default, and each branch that needs it shows it
			// again. This keeps a stale line from surviving a re-render.
			subStatusText.setVisibility(View.GONE);

			// Each non-convertible reason sets its own enabled state and background. Only flags 1,
			// 3 with status 1 or 3, and 6 leave the button enabled, and onClick acts on exactly
			// those cases.
			if (!convertible) {
				reasonFlag = orderQryModel
						.getIntValue("unConvertAbleReasonFlag");
				// The button stays enabled, and onClick then asks the user to complete the
				// doorplate information.
				if (reasonFlag == 1) {
					statusText.setText(" 用折扣兑红包");
					exchangeButton.setEnabled(true);
					exchangeButton.setBackgroundResource(R.drawable.button_red);
				} else if (reasonFlag ==2) {
					statusText.setText("不可兑换");
					exchangeButton.setEnabled(false);
					exchangeButton.setBackgroundResource(R.drawable.button_gray_filled);
					hintLayout.setVisibility(View.VISIBLE);
					hintText.setText("您不是该门牌创建者");
				} else if (reasonFlag == 3) {
					// roomVerifyStatus is read only under this flag. When canApplyValidate is true
					// the status text is not changed, so it keeps whatever it showed before.
					roomVerifyStatus = orderQryModel.getIntValue("roomVerifyStatus");
					if(roomVerifyStatus == 1) {
						hintLayout.setVisibility(View.VISIBLE);
						subStatusText.setVisibility(View.VISIBLE);
						exchangeButton.setBackgroundResource(R.drawable.button_red);
						exchangeButton.setEnabled(true);
						if(canApplyValidate) {
							subStatusText.setText("申请加入该门牌");
							hintText.setText("该门牌下已有管理员，若您想兑换红包，请先申请加入该门牌");
						}else{
							statusText.setText("用折扣兑红包");
							subStatusText.setText("门牌未验证");
							hintText.setText("为了您所属的社区信息的安全可靠，在兑换红包前需要您先验证门牌");
						}
					}else if (roomVerifyStatus == 2){
						statusText.setText("门牌验证中...");
						exchangeButton.setEnabled(false);
						exchangeButton.setBackgroundResource(R.drawable.button_gray_filled);
						hintLayout.setVisibility(View.VISIBLE);
						hintText.setText("审核通过后就能兑换红包啦，请耐心等待");
					}else if (roomVerifyStatus == 3){
						statusText.setText("门牌验证失败，查看原因");
						exchangeButton.setEnabled(true);
						exchangeButton.setBackgroundResource(R.drawable.button_red);
						hintLayout.setVisibility(View.GONE);
					}
				} else if (reasonFlag == 4) {
					String dayLeft = orderQryModel.getString("leftDay2Convert");
					// Without leftDay2Convert, nothing is changed for flag 4.
					if (dayLeft != null) {
						statusText.setText("兑红包");
						subStatusText.setVisibility(View.VISIBLE);
						subStatusText.setText("还有"+dayLeft+"天便可兑换红包");
						exchangeButton.setEnabled(false);
						exchangeButton.setBackgroundResource(R.drawable.button_gray_filled);
					}
				} else if (reasonFlag == 5) {
					exchangeButton.setBackgroundResource(R.drawable.button_gray_filled);
					exchangeButton.setEnabled(false);
				} else if(reasonFlag == 6){
					statusIcon.setVisibility(View.VISIBLE);
					// discountUsedType 1 means the discount became a red packet, and 2 means it
					// paid the property fee. Both set the icon and the title.
					if(orderQryModel.getInteger("discountUsedType") == 1){
						statusIcon.setImageResource(R.drawable.icon_red);
						titleText.setText("折扣已兑红包");
					}else if(orderQryModel.getInteger("discountUsedType") == 2){
						statusIcon.setImageResource(R.drawable.icon_bill);
						titleText.setText("折扣已缴物业费");
					}
					statusText.setText("折扣已使用");
					subStatusText.setVisibility(View.VISIBLE);
					subStatusText.setText("用红包购物去");
					exchangeButton.setBackgroundResource(R.drawable.button_red);
					// The button stays enabled so onClick can send the user to shopping.
					exchangeButton.setEnabled(true);
					hintLayout.setVisibility(View.GONE);
				}else if(reasonFlag == 7){
					statusText.setText("不可兑换");
					exchangeButton.setEnabled(false);
					exchangeButton.setBackgroundResource(R.drawable.button_gray_filled);
					hintLayout.setVisibility(View.VISIBLE);
					hintText.setText("房间管理员可兑换红包噢");
				}
			} else {
				// A convertible discount always gets a red, enabled button and no sub-status.
				statusText.setText("兑红包");
				subStatusText.setVisibility(View.GONE);
				exchangeButton.setEnabled(true);
				exchangeButton.setBackgroundResource(R.drawable.button_red);
			}
		} else {
			// A null argument shows "无" for both the amount and the discount and changes nothing
			// else.
			moneyYuanText.setTextColor(getResources().getColor(R.color.dark_gray));
			moneyYuanText.setText("无");
			discountText.setTextColor(getResources().getColor(R.color.dark_gray));
			discountText.setText("无");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_exchange:
			// Convertible is checked first. roomVerifyStatus is assigned only under flag 3, so it
			// keeps any earlier value and is read only together with flag 3.
			if (convertible) {
				// Confirming hands the dialog to RedPackDiscountClickListener; each branch builds
				// its own dialog with matching listeners.
				ConfirmDialog dialog = new ConfirmDialog(this, R.style.custom_dialog, true);
				dialog.setMessage("每月仅一次兑换机会，您可能抽取到更低折扣，确定兑换？");
				dialog.setConfirmButton("确定", new RedPackDiscountClickListener(this, dialog));
				dialog.setCancelButton("取消", new RedPackDialogCloseListener(this, dialog));
				dialog.show();
			}else{
				// Flag 3 combined with room status 1 is tested first. Flags 2, 4, 5 and 7, and
				// flag 3 with status 2, fall through and do nothing; their button is disabled
				// anyway.
				if(reasonFlag == 3 && roomVerifyStatus == 1) {
					if(canApplyValidate) {
						ConfirmDialog dialog = new ConfirmDialog(this, R.style.custom_dialog, true);
						dialog.setMessage("您的房间已有管理员，经管理员同意加入门牌后便可兑换红包，申请加入？");
						dialog.setConfirmButton("确定", new DoorplateApplyClickListener(this, dialog));
						dialog.setCancelButton("取消", new RedPackDialogCancelListener(this, dialog));
						dialog.show();
					}else{
						ConfirmDialog dialog = new ConfirmDialog(this, R.style.custom_dialog, true);
						dialog.setMessage("门牌未验证,请先验证门牌");
						dialog.setConfirmButton("确定", new CheckDoorplateClickListener(this, dialog));
						dialog.setCancelButton("取消", new RedPackDialogHideListener(this, dialog));
						dialog.show();
					}
				}else if(reasonFlag == 1) {
					ConfirmDialog dialog = new ConfirmDialog(this, R.style.custom_dialog, true);
					dialog.setMessage("兑换红包前需要完善您的门牌信息");
					dialog.setConfirmButton("确定", new ChoseCityClickListener(this, dialog));
					dialog.setCancelButton("取消", new RedPackDialogDismissListener(this, dialog));
					dialog.show();
				}else if(reasonFlag == 3 && roomVerifyStatus == 3) {
					startActivity(new Intent(this, CheckDoorplateDetailAct.class));
				}else if(reasonFlag == 6){
					// Opens the main screen and posts MainGoShopEvent so it switches to shopping,
					// then closes this screen.
					startActivity(new Intent(this, MainActGroup.class));
					EventBus.getDefault().post(new MainGoShopEvent());
					finish();
				}
			}
			break;
		case R.id.rules_text:
			startActivity(new Intent(this, RedpackRulesAct.class));
			break;
		case R.id.record_convert:
			// Reuses the stored intent so its year, month and data extras reach the record screen.
			intent.setClass(this, RedpackHasConvertAct.class);
			startActivity(intent);
			break;
		case R.id.record_consume:
			intent.setClass(this, RedpackHasConsumAct.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also runs right after onCreate, so a preview request is sent on first launch even
		// when a "data" extra was rendered. Returning from doorplate screens refreshes the status.
		loadDiscountPreview();
	}

	@Override
	protected void initData() {
		// Hides the error view, then repeats onCreate's loading sequence.
		errorView.setVisibility(View.GONE);
		loadBalance();
		String data = intent.getStringExtra("data");
		if (data == null || data.equals("")) {
			loadDiscountPreview();
		}else{
			showDiscount(data);
		}
	}
}
