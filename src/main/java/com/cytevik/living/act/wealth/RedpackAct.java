/*
 * Shows the red-pack amount and the discount for a selected year and month, and routes the
 * exchange button to the matching next step. onCreate reads year and month from the intent and
 * sends two POST requests. BalanceCallback takes the balance reply, and RedpackResultCallback
 * takes the preview reply. renderRedpackInfo turns a preview result into screen state and stores
 * discount, convertable, unConvertReason, roomVerifyStatus and canApplyVerify; onClick reads those
 * fields to pick a dialog or screen. Confirming the month dialog replaces year and month and sends
 * the preview request again.
 */
package com.cytevik.living.act.wealth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.act.property.CheckDoorplateDetailAct;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.DateUtils;
import com.cytevik.living.entity.event.MainGoIndexsEvent;
import com.cytevik.living.entity.event.MainGoShopEvent;
import com.cytevik.living.widget.ConfirmDialog;
import com.cytevik.living.widget.wheelview.WheelView;
import com.cytevik.living.widget.wheelview.adapter.NumericWheelAdapter;

/**
 * 红包金额
 * 
 */
public class RedpackAct extends BaseAct implements View.OnClickListener {
	private RelativeLayout monthLayout;
	private TextView monthView;
	private Intent intent;
	View headerView;
	double money; // 红包金额
	String discount; // 可用折扣
	private RelativeLayout recordLayout;
	private RelativeLayout consumeRecordLayout;
	private TextView amountView;
	private View exchangeView;
	private TextView exchangeText;
	private TextView hintText;
	private Button confirmButton;
	private Button cancelButton;
	String year;
	String month;
	private Dialog monthDialog;
	private WheelView monthWheel;
	private WheelView yearWheel;
	private boolean convertable;
	private int unConvertReason;  //不可兑换原因
	private boolean canApplyVerify;
	private int roomVerifyStatus;
	private RelativeLayout shopLayout;
	private TextView discountView;
	TextView tipView;
	TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. titleText is assigned only in initViews, so
		// initViews must already have run when the title is set below.
		setContentView(R.layout.redpack_layout);
		super.onCreate(savedInstanceState);
		titleText.setText("红包金额");
		intent = getIntent();
		// Either extra may be null; in that case renderRedpackInfo fills year and month from the
		// server's yearMonthLong.
		month = intent.getStringExtra("month");
		year = intent.getStringExtra("year");
		// The two requests are independent, and nothing here orders their replies.
		loadBalance();
		loadDiscountPreview();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleText = (TextView) findViewById(R.id.title_text);
		tipView = (TextView) findViewById(R.id.tip);
		discountView = (TextView) findViewById(R.id.discount2);
		amountView = (TextView) findViewById(R.id.amount);
		exchangeView = findViewById(R.id.exchange_layout);
		exchangeText = (TextView) findViewById(R.id.exchange_tv);
		hintText = (TextView) findViewById(R.id.hint);
		monthLayout = (RelativeLayout) findViewById(R.id.month_layout);
		monthView = (TextView) findViewById(R.id.text_month);
		consumeRecordLayout = (RelativeLayout) findViewById(R.id.consume_record_layout);
		recordLayout = (RelativeLayout) findViewById(R.id.record_layout);
		headerView = findViewById(R.id.tip_header);
		shopLayout = (RelativeLayout) findViewById(R.id.shop_layout);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// The dialog's confirm and cancel buttons get this same listener later, in
		// setupMonthPicker, because the dialog exists only after a preview result is rendered.
		exchangeView.setOnClickListener(this);
		monthLayout.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		consumeRecordLayout.setOnClickListener(this);
		recordLayout.setOnClickListener(this);
	}

	/** 加载可用折扣余额 **/
    final  void loadBalance() {
        // Posts with no parameters; BalanceCallback gets a reference to this activity to write the
        // reply into it.
        HttpManager.getDefault().post("redenvelope/qryBalance.json", null, new BalanceCallback(this));
    }

	/** 红包兑换说明 **/
	public void goInstructions(View v) {
		Intent i = new Intent(RedpackAct.this, InstructionsAct.class);
		i.putExtra("from", 1);
		startActivity(i);
	}

	/**
	 * 红包折扣详情
	 **/
	@SuppressLint("NewApi")
	final  void loadDiscountPreview() {
		RequestParams params = new RequestParams();
		// Sends the currently held year and month strings. The confirm branch of onClick replaces
		// both before calling this again.
		params.put("year", year);
		params.put("month", month);
		HttpManager.getDefault().post("redenvelope/discount2hbPreQry.json", params, new RedpackResultCallback(this));
	}

	/**
	 * 显示可用折扣信息
	 */
	final void renderRedpackInfo(String result) {
		// A null result only sets amount and discount to 无 and grays the amount. The exchange
		// button keeps whatever state an earlier render gave it.
		if (result != null) {
			JSONObject object = JSON.parseObject(result);
			String date = DateUtils.formatTime(
					object.getLong("yearMonthLong"), "yyyy-MM");
			monthView.setText(date);
			// Year and month come from the server date only when none came from the intent.
			// Splitting on '-' gives the year and the zero-padded month, for example "07", which
			// parseInt below turns into 7.
			if (year == null) {
				year = date.split("-")[0];
				month = date.split("-")[1];
			}
			// The picker dialog is rebuilt on every render, replacing the previous dialog and
			// wheels.
			setupMonthPicker(Integer.parseInt(year), Integer.parseInt(month));
			canApplyVerify = object.getBooleanValue("canApplyValidate");
			money = object.getDoubleValue("money");
			Logger.log("[" + money + "]");
			convertable = object.getBooleanValue("isConvertAble");
			// %.2f pads to two decimals, for example 12.5 shows as ￥12.50.
			amountView.setText("￥" + String.format("%.2f", money));
			hintText.setVisibility(View.GONE);
			// When not convertable, the reason flag chooses the button text, color, enabled state
			// and hint. A flag outside 1 to 8 leaves the button as an earlier render set it.
			if (!convertable) {
				unConvertReason = object.getIntValue("unConvertAbleReasonFlag");
				if (unConvertReason == 1) {       //需完善门牌信息
					exchangeText.setText(" 用折扣兑红包");
					exchangeView.setEnabled(true);
					exchangeText.setTextColor(getResources().getColor(
							R.color.red));
				} else if (unConvertReason == 2) {   //非门牌创建者
					exchangeText.setText("不可兑换");
					exchangeView.setEnabled(false);
					exchangeText.setTextColor(getResources().getColor(
							R.color.text_gray_5));
					hintText.setVisibility(View.VISIBLE);
					hintText.setText("您不是该门牌创建者");
					shopLayout.setVisibility(View.GONE);
				} else if (unConvertReason == 3) {   //该门牌未验证
					// roomVerifyStatus is only updated under reason 3, so for other reasons it
					// keeps the value from an earlier response. onClick checks status 1 only
					// together with reason 3.
					roomVerifyStatus = object.getIntValue("roomVerifyStatus");
					if (roomVerifyStatus == 1) {
						hintText.setVisibility(View.VISIBLE);
						exchangeText.setTextColor(getResources().getColor(
								R.color.red));
						exchangeView.setEnabled(true);
						if (canApplyVerify) {
							hintText.setText("申请加入该门牌");
						} else {
							exchangeText.setText("用折扣兑红包");
							hintText.setText("折扣兑换前需要先验证门牌");
						}
					} else if (roomVerifyStatus == 2) {
						exchangeText.setText("门牌验证中...");
						exchangeText.setTextColor(getResources().getColor(
								R.color.text_gray_5));
						exchangeView.setEnabled(false);
						hintText.setVisibility(View.VISIBLE);
						hintText.setText("审核通过后就能兑换红包啦，请耐心等待");
					} else if (roomVerifyStatus == 3) {
						exchangeText.setText("门牌验证失败，查看原因");
						exchangeView.setEnabled(true);
						hintText.setVisibility(View.GONE);
					}
				} else if (unConvertReason == 4) {  //还需等待若干天才可兑换
					// If leftDay2Convert is missing, the button and hint keep their earlier state.
					String leftDay = object.getString("leftDay2Convert");
					if (leftDay != null) {
						exchangeText.setText("兑红包");
						hintText.setVisibility(View.VISIBLE);
						hintText.setText("还有" + leftDay + "天便可兑换红包");
						exchangeView.setEnabled(false);
						exchangeText.setTextColor(getResources().getColor(
								R.color.text_gray_5));
					}

				} else if (unConvertReason == 5) {
					// Reason 5 grays and disables the button but keeps its current text.
					exchangeText.setTextColor(getResources().getColor(
							R.color.text_gray_5));
					exchangeView.setEnabled(false);
				} else if (unConvertReason == 6) {  //本月折扣已使用
					// Only types 1 and 2 change the text; any other type keeps the old text but
					// still grays and disables.
					if (object.getInteger("discountUsedType") == 1) {
						exchangeText.setText("折扣已兑红包");
					} else if (object.getInteger("discountUsedType") == 2) {
						exchangeText.setText("折扣已缴物业费");
					}
					exchangeText.setTextColor(getResources().getColor(
							R.color.text_gray_5));
					hintText.setVisibility(View.GONE);
					exchangeView.setEnabled(false);
				} else if (unConvertReason == 7) {
					exchangeText.setText("不可兑换");
					exchangeView.setEnabled(false);
					hintText.setVisibility(View.VISIBLE);
					hintText.setText("房间管理员可兑换红包噢");
				} else if (unConvertReason == 8) {
					exchangeText.setText("不可兑换");
					exchangeText.setTextColor(getResources().getColor(
							R.color.text_gray_5));
					exchangeView.setEnabled(false);
					hintText.setVisibility(View.VISIBLE);
					hintText.setText("折扣已过有效期");
				}
			} else {
				// Text color is not set in this branch.
				exchangeText.setText("兑红包");
				hintText.setVisibility(View.GONE);
				exchangeView.setEnabled(true);
			}
			// The discount check runs after every branch above, so a missing discount overrides
			// them. It re-enables the button with red text and a prompt to draw one, and onClick
			// then sends the user to the main screen.
			discount = object.getString("discount");
			if (discount != null) {
				discountView.setText(object.getString("discount"));
			} else {
				discountView.setText("无");
				exchangeText.setText("先抽折扣，再兑红包");
				exchangeView.setEnabled(true);
				exchangeText.setTextColor(getResources().getColor(R.color.red));
				hintText.setVisibility(View.VISIBLE);
				hintText.setText("本月还没有抽折扣，去试试手气吧");
			}
		} else {
			amountView.setTextColor(getResources().getColor(R.color.text_gray_5));
			amountView.setText("无");
			discountView.setText("无");
		}
	}

	/**
	 * 选择月份对话框
	 */
	private void setupMonthPicker(int year, int month) {
		// Inflated without a parent because the view becomes the content of a Dialog.
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.month_picker, null);
		yearWheel = (WheelView) contentView.findViewById(R.id.year_picker);
		monthWheel = (WheelView) contentView.findViewById(R.id.month_picker);
		confirmButton = (Button) contentView.findViewById(R.id.confirm);
		cancelButton = (Button) contentView.findViewById(R.id.cancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		monthDialog = new Dialog(this, R.style.dialog);
		monthDialog.setContentView(contentView);
		// The year wheel starts at 2014, so wheel index i stands for year 2014 + i. The month
		// wheel is cyclic and index i stands for month i + 1, shown with two digits.
		yearWheel.setViewAdapter(new NumericWheelAdapter(this, 2014, 2050));
		monthWheel.setCyclic(true);
		monthWheel
				.setViewAdapter(new NumericWheelAdapter(this, 1, 12, "%02d"));
		yearWheel.setCurrentItem(year - 2014);
		monthWheel.setCurrentItem(month - 1);
		// monthView is rewritten from the wheel positions, overwriting the server date set in
		// renderRedpackInfo.
		monthView.setText(new StringBuilder()
				.append(yearWheel.getCurrentItem() + 2014)
				.append("-")
				.append(String.format("%02d", monthWheel.getCurrentItem() + 1))
				.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.month_layout:
			// monthDialog stays null until the first non-null preview result has been rendered, so
			// the tap does nothing before that.
			if (monthDialog != null)
				monthDialog.show();
			break;
		case R.id.cancel:
			// Cancel keeps the previous year and month; only confirm changes them.
			monthDialog.dismiss();
			break;
		case R.id.confirm:
			monthDialog.dismiss();
			// month is stored without padding, for example "3", while monthView shows "03". The
			// unpadded value is what the next preview request sends.
			year = new StringBuilder()
					.append(yearWheel.getCurrentItem() + 2014).toString();
			month = new StringBuilder().append(monthWheel.getCurrentItem() + 1)
					.toString();
			monthView.setText(new StringBuilder()
					.append(yearWheel.getCurrentItem() + 2014)
					.append("-")
					.append(String.format("%02d",
							monthWheel.getCurrentItem() + 1)).toString());
			loadDiscountPreview();
			break;
		case R.id.exchange_layout:
			// With no discount drawn, the user is sent to the main screen with an event asking it
			// to show its index page, and this screen closes.
			if (discount == null) {
				Intent i = new Intent(this, MainActGroup.class);
				startActivity(i);
				EventBus.getDefault().post(new MainGoIndexsEvent());
				finish();
				break;
			}
			// The confirm and cancel listeners receive this activity and the dialog so they can
			// act on both.
			if (convertable) {
				final ConfirmDialog dialog = new ConfirmDialog(RedpackAct.this, R.style.dialog, true);
				dialog.setMessage("折扣可用于兑红包或缴物业费，每期仅限使用一次，确认使用吗？");
				dialog.setConfirmButton("确定",new ExchangeDiscountClickListener(this,dialog));
				dialog.setCancelButton("取消", new DismissDialogListener(this,dialog));
				dialog.show();
			} else {
				// An unverified doorplate with status 1 either offers a request to join an
				// existing room or asks the user to verify the doorplate first, depending on
				// canApplyVerify.
				if (unConvertReason == 3 && roomVerifyStatus == 1) {
					if (canApplyVerify) {
						final ConfirmDialog applyDialog = new ConfirmDialog(RedpackAct.this,R.style.dialog, true);
						applyDialog.setMessage("您的房间已有管理员，经管理员同意加入门牌后便可兑换红包，申请加入？");
						applyDialog.setConfirmButton("确定",new ApplyValidateClickListener(this,applyDialog));
						applyDialog.setCancelButton("取消",new HideDialogListener(this,applyDialog));
						applyDialog.show();
					} else {
						final ConfirmDialog dialog = new ConfirmDialog(RedpackAct.this, R.style.dialog, true);
						dialog.setMessage("门牌未验证,请先验证门牌");
						dialog.setConfirmButton("确定",new DoorplateClickListener(this,dialog));
						dialog.setCancelButton("取消", new CancelDialogListener(this,dialog));
						dialog.show();
					}
				} else if (unConvertReason == 1) {
					final ConfirmDialog dialog = new ConfirmDialog(RedpackAct.this, R.style.dialog, true);
					dialog.setMessage("兑换红包前需要完善您的门牌信息");
					dialog.setConfirmButton("确定",new ChooseCityClickListener(this,dialog));
					dialog.setCancelButton("取消", new CloseDialogListener(this,dialog));
					dialog.show();
				} else if (roomVerifyStatus == 3) {
					Intent intent = new Intent(this, CheckDoorplateDetailAct.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.consume_record_layout:
		// Both record rows open the same record screen.
		case R.id.record_layout:
			Intent intent = new Intent(this, RedpackRecordAct.class);
			startActivity(intent);
			break;
		case R.id.shop_layout:
			// Same pattern as the no-discount case, but the event asks the main screen for its
			// shop page.
			Intent shopIntent = new Intent(RedpackAct.this, MainActGroup.class);
			this.startActivity(shopIntent);
			EventBus.getDefault().post(new MainGoShopEvent());
			finish();
			break;
		}
	}

	@Override
	protected void initData() {
		// bottomLayout is inherited from BaseAct. Both requests are sent again just as onCreate
		// sends them.
		bottomLayout.setVisibility(View.GONE);
		loadBalance();
		loadDiscountPreview();
	}

}
