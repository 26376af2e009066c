/*
 * Payment screen for a temporary car. It shows the car's fee and lets the user pick an amount
 * (0.01, 0.02, 0.03 or 0.05) from a wheel popup, then choose a payment way. payCarKey posts the
 * order, and its callback carries the payment on. For WeChat, requestWeixinPrepay tags the shared
 * PayEvent with this screen's from value. A success, reported either through onPaySuccess or an
 * EventBus PayEvent, opens BarrierPayTempDetailAct and finishes. pendingIndex is the scrolled
 * choice and selectedIndex the confirmed one.
 */
package com.cytevik.living.act.accesscontrol;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.list.FloatWheelAdapter;
import com.cytevik.living.alipay.AliPayBaseAct;
import com.cytevik.living.alipay.PayResultListener;
import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.entity.FromValue;
import com.cytevik.living.entity.PayEvent;
import com.cytevik.living.entity.PayEvent.PayStatus;
import com.cytevik.living.entity.accesscontrol.CarInfo;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.DecimalDigitsInputFilter;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.AutoDismissPopup;
import com.cytevik.living.widget.ClearEditText;
import com.cytevik.living.widget.DialogUtils;
import com.cytevik.living.widget.wheelview.WheelView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 临时车付费页面
 */
public class BarrierPayTempAct extends AliPayBaseAct implements View.OnClickListener, PayResultListener {
	private CarInfo carInfo = new CarInfo();

	private final String tag = "EbuyService.removeProdFromBuyCar.forEbuyOrder.failed";

	/**
	 * Uses FromValue.SIX, not the FIVE of the monthly pay screen, so each screen acts only on its
	 * own payment events.
	 */
	final int payFromValue = FromValue.SIX.ordinal();

	private ClearEditText amountInput;
	/**
	 * 金额选择提示框。
	 */
	private Dialog pickerDialog;

	/**
	 * 金额选择提示框中的滚轮。
	 */
	private WheelView pickerWheel;

	/**
	 * 所有的金额选项。
	 */
	final List<Float> amounts = new ArrayList<Float>();

	/**
	 * 当前选中的金额选项，再次显示选择器时默认选中该选项。
	 */
	int selectedIndex = 0;

	/**
	 * 选择器中滚动到的、尚未确认的金额选项。
	 */
	int pendingIndex;

	IWXAPI wxApi;

	private TextView feeText;
	TextView amountText;

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		amountText.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		View section = findViewById(R.id.signCardTemp);
		feeText = (TextView) section.findViewById(R.id.tv_temp_card_fee);
		Button button = (Button) section.findViewById(R.id.btn_temp_commit);
		amountInput = (ClearEditText) section.findViewById(R.id.et_temp_money);
		amountText = (TextView) section.findViewById(R.id.tv_temp_money);

		if (carInfo != null) {
			// Shows the fee as a raw float string, e.g. 5.0f gives "5.0".
			feeText.setText(String.valueOf(carInfo.getFee()));
		}

		button.setOnClickListener(this);
		// Input in the amount field goes through DecimalDigitsInputFilter with 2 as its argument.
		amountInput.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(2) });
		titleView.setText(getString(R.string.barrier_temp_title, carInfo.getCardname()));
		((TextView) findViewById(R.id.tv_temp_fee)).setText(getString(R.string.barrier_temp_tempfee, carInfo.getCardname()));
		((TextView) findViewById(R.id.tv_temp_info)).setText(getString(R.string.barrier_temp_instruction,carInfo.getCardname(), carInfo.getCardname(), carInfo.getCardname()));
		// With selectedIndex 0 the label reads "¥0.01元".
		amountText.setText("¥" + String.valueOf(amounts.get(selectedIndex)) + "元");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.barrier_sign_act_temp);

		Serializable obj = getIntent().getSerializableExtra("carinfo");
		if (obj instanceof CarInfo) {
			carInfo = (CarInfo) obj;
		}
		// Amounts are filled before super.onCreate because initViews indexes the list with
		// selectedIndex.
		initAmounts();
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		this.setListener(this);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_temp_money:
			showAmountPicker();
			break;
		case R.id.btn_temp_commit:
			showPaymentChooser();
			break;
		// btn_ok has no break: it commits the scrolled choice, then falls through to close the
		// popup and redraw the label. Cancel runs only the second part, so selectedIndex keeps its
		// old value.
		case R.id.btn_ok:
			selectedIndex = pendingIndex;
		case R.id.btn_cancel:
			if (pickerDialog != null && pickerDialog.isShowing()) pickerDialog.dismiss();
			amountText.setText("¥" + String.valueOf(amounts.get(selectedIndex)) + "元");

			break;
		}
	}

	/**
	 * 添加金额选项。0.01，0.02，0.03，0.05
	 */
	private void initAmounts() {
		// The size check keeps repeated calls from adding the amounts twice.
		if (amounts.size() == 0) {
			amounts.add(0.01f);
			amounts.add(0.02f);
			amounts.add(0.03f);
			amounts.add(0.05f);
		}
	}

	private void showPaymentChooser() {
		DialogUtils.showSingleChoiceDialog(this, null, payWayNames, null, new BarrierPayTempClickListener(this));
	}

	/**
	 * The chosen amount, passed as cartNum, is sent as payFee; payNum is sent empty.
	 */
	void payCarKey(PayType type, String payNum, String cartNum) {
		RequestParams params = new RequestParams();
		params.put("carId", "" + carInfo.getId());
		params.put("payFee", String.valueOf(cartNum));
		params.put("payNum", "");
		HttpManager.getDefault().post("access/payCarKeyOrder.json", params,
				new BarrierPayTempOrderCallback(this, type, payNum));
	}

	final void requestWeixinPrepay(String orderId) {
		PayEvent mPayEvent = PayEvent.getInstance();
		mPayEvent.clearData();
		// Tags the shared PayEvent with this screen's from value and order id, so
		// onEventMainThread can match the WeChat result.
		mPayEvent.setFrom(payFromValue + "");
		mPayEvent.setOrderId(orderId);
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		HttpManager.getDefault().post("weixinPayCyteVik/prePayRequest.json", params, new BarrierPayTempWxCallback(this));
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// 支付结果事件的回调
	public void onEventMainThread(PayEvent event) {
		Logger.log("DevLog : 支付消息");
		if (event != null && event.getmPayStatus().equals(PayStatus.SUCCESS)) {
			Logger.log("DevLog : 支付成功");
			int from = Integer.parseInt(event.getFrom());
			// A success from another screen returns without clearing the event.
			if (from != payFromValue) {
				return;
			} else {
				// 支付成功后需要做的事
				startDetailActivity(event.getOrderId(), event.getmPayType());
				event.clearData();
				finish();
			}
		} else {
			// A non-success clears the shared event and stays on this screen.
			event.clearData();
			Logger.log("DevLog : 支付失败");
		}
	}

	private void startDetailActivity(String orderId, PayType type) {
		// These extra keys match the ones read in BarrierPayMonthDetailAct's onCreate.
		Intent intent = new Intent(this, BarrierPayTempDetailAct.class);
		intent.putExtra("id", orderId);
		intent.putExtra("mIsFromPay", true);
		intent.putExtra("carinfo", carInfo);
		intent.putExtra("payType", type);
		startActivity(intent);
	}

	private void showAmountPicker() {
		// Builds the popup once, on the same layout as the monthly screen's picker, with its own
		// title and a float adapter; later calls reuse it.
		if (pickerDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.popup_month_play, null);
			WheelView wheelView = (WheelView) view.findViewById(R.id.wv_number);
			pickerWheel = wheelView;
			pickerDialog = new AutoDismissPopup(this, view, R.style.pop_menu_anim_style, 1.25f);
			TextView title = (TextView) view.findViewById(R.id.tv_popup_title);
			Button canceBtn = (Button) view.findViewById(R.id.btn_cancel);
			Button ensureBtn = (Button) view.findViewById(R.id.btn_ok);
			canceBtn.setOnClickListener(this);
			ensureBtn.setOnClickListener(this);
			title.setText(R.string.barrier_payamount);
			wheelView.setViewAdapter(new FloatWheelAdapter(this, amounts));
			wheelView.addScrollingListener(new BarrierPayTempWheelListener(this));

		} 
		// Every opening resets the wheel to the confirmed amount before showing the popup.
		pickerWheel.setCurrentItem(selectedIndex);
		if (!pickerDialog.isShowing()) pickerDialog.show();
		amountText.setText("¥" + String.valueOf(amounts.get(selectedIndex)) + "元");

	}
}
