/*
 * Payment screen for a car key card. The user picks a number of months (1, 3, 6 or 12) in a wheel
 * popup and sees the fee as the per-month fee times the months. A payment way is then chosen, and
 * payCarKey posts the order; its callback carries the payment on. For WeChat, requestWeixinPrepay
 * tags the shared PayEvent with this screen's from value. The result arrives either through
 * onPaySuccess or as an EventBus PayEvent. Either way a success opens BarrierPayMonthDetailAct and
 * finishes this screen.
 */
package com.cytevik.living.act.accesscontrol;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.list.IntegerWheelAdapter;
import com.cytevik.living.alipay.AliPayBaseAct;
import com.cytevik.living.alipay.PayResultListener;
import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.entity.FromValue;
import com.cytevik.living.entity.PayEvent;
import com.cytevik.living.entity.PayEvent.PayStatus;
import com.cytevik.living.entity.accesscontrol.CarInfo;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.AutoDismissPopup;
import com.cytevik.living.widget.DialogUtils;
import com.cytevik.living.widget.wheelview.WheelView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 智能停车车钥匙付费页
 */
public class BarrierPayAct extends AliPayBaseAct implements View.OnClickListener, PayResultListener {
	CarInfo carInfo = new CarInfo();

	private final String tag = "EbuyService.removeProdFromBuyCar.forEbuyOrder.failed";

	/**
	 * Stored in the shared PayEvent before a WeChat payment; onEventMainThread compares it to
	 * ignore results started by other screens.
	 */
	final int payFromValue = FromValue.FIVE.ordinal();

	/**
	 * 年卡的分期选择提示框。
	 */
	private Dialog wheelDialog;
	/**
	 * 年卡的使用月数选择器。
	 */
	private WheelView monthWheel;
	/**
	 * 所有的使用月数选项。
	 */
	final List<Integer> monthOptions = new ArrayList<Integer>();
	/**
	 * 当前使用月数选项。
	 */
	int selectedIndex;
	/**
	 * 屏幕上一次显示的使用月数选项，再次显示使用月数选择器时需要默认选中该选项。
	 */
	int savedIndex = 0;

	IWXAPI wxApi;

	private TextView expireText;
	private TextView monthText;
	private TextView feeView;

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		findViewById(R.id.btn_commit).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so a destroyed screen gets no more pay events.
		EventBus.getDefault().unregister(this);

	}
	
	@Override
	protected void initViews() {
		super.initViews();

		View section = findViewById(R.id.signCard);

		TextView textCardNO = (TextView) section.findViewById(R.id.tv_card_number);
		expireText = (TextView) section.findViewById(R.id.tv_expiry_date);
		monthText = (TextView) section.findViewById(R.id.tv_use_months);
		feeView = (TextView) section.findViewById(R.id.tv_card_fee);

		if (carInfo != null) {
			textCardNO.setText(carInfo.getPlatenumber());
			if (carInfo.getExpiredate() != null) {
				try {
					// Shows the expiry date in a Chinese date pattern; any formatting exception
					// leaves the text blank.
					DateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
					String key = format.format(carInfo.getExpiredate());
					expireText.setText(key + "");
				} catch (Exception e) {
					expireText.setText("");
				}
			}
		}
		monthText.setOnClickListener(this);
		titleView.setText(getString(R.string.barrier_car_title, carInfo.getCardname()));
		String info = getResources().getString(R.string.barrier_month);
		// With no choice yet, selectedIndex is 0, giving 1 month; for a fee of 30 the fee line
		// reads "¥30.00".
		monthText.setText(String.format(info, monthOptions.get(selectedIndex)));

		feeView.setText("¥" + formatFee(carInfo.getFee() * monthOptions.get(selectedIndex)));
		savedIndex = selectedIndex;
		((TextView) findViewById(R.id.tv_child_company)).setText(carInfo.getGroupbuildingName());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The car and the month options are set up before super.onCreate, because initViews
		// indexes monthOptions and reads carInfo.
		setContentView(R.layout.barrier_sign_act);

		Serializable obj = getIntent().getSerializableExtra("carinfo");
		if (obj instanceof CarInfo) {
			carInfo = (CarInfo) obj;
		}
		initMonthOptions();
		super.onCreate(savedInstanceState);
		// Creates and registers the WeChat API object used by the WeChat payment path.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// Registers this screen as the PayResultListener, so onPaySuccess receives results
		// reported through the base class.
		this.setListener(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_use_months:
			showMonthPicker();
			break;
		case R.id.btn_commit:
			showPaymentChooser();
			break;
		// btn_ok has no break: it commits the choice, then falls through to btn_cancel to close
		// the popup. For a fee of 30 and index 2 (6 months), the fee becomes "¥180.00". Cancel
		// only closes the popup and keeps savedIndex.
		case R.id.btn_ok:
			savedIndex = selectedIndex;
			feeView.setText("¥" + formatFee(carInfo.getFee() * monthOptions.get(savedIndex)));
			String info = getResources().getString(R.string.barrier_month);
			monthText.setText(String.format(info, monthOptions.get(savedIndex)));
		case R.id.btn_cancel:
			if (wheelDialog != null) {
				if (wheelDialog.isShowing()) {
					wheelDialog.dismiss();
				}
			}
			break;
		}
	}

	/**
	 * 添加分期服务信息。1，3，6，12
	 */
	private void initMonthOptions() {
		// The size check keeps repeated calls from adding the options twice.
		if (monthOptions.size() == 0) {
			monthOptions.add(1);
			monthOptions.add(3);
			monthOptions.add(6);
			monthOptions.add(12);
		}
	}

	/**
	 * 弹出年卡分期选择提示框。
	 */
	private void showMonthPicker() {
		// Builds the popup once and reuses it; both of its buttons go to onClick.
		if (wheelDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.popup_month_play, null);
			monthWheel = (WheelView) view.findViewById(R.id.wv_number);
			wheelDialog = new AutoDismissPopup(this, view, R.style.pop_menu_anim_style, 1.25f);
			TextView title = (TextView) view.findViewById(R.id.tv_popup_title);
			Button canceBtn = (Button) view.findViewById(R.id.btn_cancel);
			Button ensureBtn = (Button) view.findViewById(R.id.btn_ok);
			canceBtn.setOnClickListener(this);
			ensureBtn.setOnClickListener(this);
			title.setText(R.string.barrier_month_play);
			monthWheel.setViewAdapter(new IntegerWheelAdapter(this, monthOptions));
			monthWheel.addScrollingListener(new BarrierPayWheelListener(this));
		}
		if (!wheelDialog.isShowing()) {
			wheelDialog.show();
		}
		// Each opening resets the wheel and the fee to the confirmed choice, so a scroll that was
		// cancelled does not persist.
		monthWheel.setCurrentItem(savedIndex);
		feeView.setText("¥" + formatFee(carInfo.getFee() * monthOptions.get(savedIndex)));
	}

	private void showPaymentChooser() {
		DialogUtils.showSingleChoiceDialog(this, null, payWayNames, null, new BarrierPayClickListener(this));
	}

	/**
	 * Posts the order with the fee and month count; the callback gets the pay type and payNum to
	 * carry on with the payment.
	 */
	final void payCarKey(PayType type, String payNum, float payFee, int monthNum) {
		RequestParams params = new RequestParams();
		params.put("carId", "" + carInfo.getId());
		params.put("payFee", String.valueOf(payFee));
		params.put("payNum", String.valueOf(monthNum));
		HttpManager.getDefault().post("access/payCarKeyOrder.json", params,
				new BarrierPayOrderCallback(this, type, payNum));
	}

	final void requestWeixinPrepay(String orderId) {
		// Clears the shared PayEvent singleton, then stores this screen's from value and the order
		// id, so the later result event can be matched here.
		PayEvent mPayEvent = PayEvent.getInstance();
		mPayEvent.clearData();
		mPayEvent.setFrom(payFromValue + "");
		mPayEvent.setOrderId(orderId);
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		HttpManager.getDefault().post("weixinPayCyteVik/prePayRequest.json", params, new BarrierPayWxCallback(this));
	}

	@Override
	public void onPaySuccess(int payType, String orderId) {
		// The detail screen is opened with ALIPAY as the pay type, whatever payType holds.
		startDetailActivity(orderId, PayType.ALIPAY);
		finish();
	}

	@Override
	public void onPayPending(int payType, String orderId) {

	}

	@Override
	public void onPayFailed(int payType, String orderId) {

	}

	// 支付结果事件的回调
	public void onEventMainThread(PayEvent event) {
		Logger.log("DevLog : 支付消息");
		// A success is handled only when its from value matches this screen, and a mismatch
		// returns without clearing the event. A non-success closes the progress dialog and clears
		// the event, leaving the user on this screen.
		if (event != null && event.getmPayStatus().equals(PayStatus.SUCCESS)) {
			Logger.log("DevLog : 支付成功");
			int from = Integer.parseInt(event.getFrom());
			if (from != payFromValue) {
				return;
			} else {
				// 支付成功后需要做的事
				startDetailActivity(event.getOrderId(), event.getmPayType());
				event.clearData();
				finish();
			}
		} else {
			handlePayFailure();
			event.clearData();
			Logger.log("DevLog : 支付失败");
		}
	}

	// 支付未成功：关闭进度框，留在本页
	private void handlePayFailure() {
		dismissProgress();
	}

	private void startDetailActivity(String orderId, PayType type) {
		// These extra keys are the ones BarrierPayMonthDetailAct reads in its onCreate.
		Intent intent = new Intent(this, BarrierPayMonthDetailAct.class);
		intent.putExtra("id", orderId);
		intent.putExtra("mIsFromPay", true);
		intent.putExtra("carinfo", carInfo);
		intent.putExtra("payType", type);
		startActivity(intent);
	}

	String formatFee(final float fee) {
		// Two decimals in the default locale, e.g. 180f gives "180.00".
		return String.format(Locale.getDefault(), "%.2f", fee);
	}
}
