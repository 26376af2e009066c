/*
 * Runs the checkout screen for a dredge service bill. onCreate reads the bill id from the intent,
 * requests the prepay details with a GET and hands the reply to OrderInfoCallback; fillViews
 * renders whatever dredgeBill then holds. The coupon and red-envelope check boxes, the amount
 * watcher and the coupon picker result change the shown final and saved amounts, while
 * couponsValue, suggestCouponIds and redEnvelopeAmount carry those choices into pay. pay either
 * confirms the bill first when orderId is empty, or, once an orderId exists, starts Alipay, WeChat
 * or ShuangQian payment directly. The static instance field points at the live screen from
 * onCreate until onDestroy.
 */
package com.cytevik.living.act.dredge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.HttpConstants;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.buy.MyCouponsListAct;
import com.cytevik.living.alipay.AliPayBaseAct;
import com.cytevik.living.util.DecimalDigitsInputFilter;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.dredge.Et_CouponCombiInfoBean;
import com.cytevik.living.entity.dredge.MyDredgeReserveBean;
import com.cytevik.living.shuangqian.ShuangQianWebViewAct;
import com.cytevik.living.widget.DialogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 确认支付界面(下单 收银台)
 *
 */
public class DredgePayActvity extends AliPayBaseAct implements View.OnClickListener{
	/** 该界面实例  */
	public static DredgePayActvity instance;
	RelativeLayout couponRowLayout;
	RelativeLayout redEnvelopeRowLayout;
	CheckBox couponCheckBox;
	CheckBox redEnvelopeCheckBox;
	EditText redEnvelopeInput;
	ScrollView scrollView;
	RelativeLayout payBar;
	String billNo;
	/** 微信接口 */
	IWXAPI wxApi;
	/** 疏通请求ID */
	private String dredgeId;
	/** 缓存红包支付的金额 */
	String redEnvelopeAmount;
	/**
	 * Checked by onClick only while the red-envelope box is ticked; in that state a pay tap goes
	 * ahead only when this is true, and is otherwise ignored.
	 */
	boolean redEnvelopeAvailable;
	/** 红包支付比例 % */
	double redEnvelopeRatio;
	/** 红包上限 */
	double redEnvelopeLimit;
	/** 疏通服务对象 */
	MyDredgeReserveBean dredgeBill;
	/** 优惠券信息数据模型 */
	Et_CouponCombiInfoBean couponInfo;
	/** 建议使用优惠券id列表 */
	private List<String> suggestCouponIds;
	/** 优惠券总面值 */
	double couponsValue;
	double availableBalance;
	private Button payButton;
	/**
	 * 订单id
	 */
	String orderId;
	private ImageView logoImage;
	private ImageView couponIcon;//查看优惠券icon
	private TextView repairNameText;
	private TextView certifiedText;
	private TextView serviceCountText;
	private TextView payAmountLabelText;
	private TextView typeText;
	private TextView submitDateText;
	private TextView billNoText;
	private TextView couponLabel;
	TextView discountText;
	TextView finalAmountText;
	TextView saveAmountText;
	private RatingBar levelRatingBar;
	private ImageButton  callButton;
	private final String failureTag = "EbuyService.removeProdFromBuyCar.forEbuyOrder.failed";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_payment_form);
		super.onCreate(savedInstanceState);
		// readIntent must run before loadPrepayInfo because the request sends dredgeId, and
		// setUpViews must run before bindListeners, which dereferences the view fields it assigns.
		readIntent();
		setUpViews();
		bindListeners();
		instance = this;
		loadPrepayInfo();
		wxApi = WXAPIFactory.createWXAPI(this,
				"YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	private void setUpViews() {
		View titleBar = findViewById(R.id.title_bar);
		ImageButton backButton = (ImageButton) titleBar.findViewById(R.id.back_btn);
		TextView titleText  = (TextView) titleBar.findViewById(R.id.title_text);
		backButton.setOnClickListener(this);
		titleText.setText(R.string.text_payment_form);
		logoImage = (ImageView) findViewById(R.id.iv_repair_logo);
		couponIcon = (ImageView) findViewById(R.id.iv_more);//查看优惠券icon
		repairNameText = (TextView) findViewById(R.id.tv_repair_name);
		certifiedText = (TextView) findViewById(R.id.tv_certified);
		serviceCountText =  (TextView) findViewById(R.id.tv_service_count);
		payAmountLabelText =   (TextView) findViewById(R.id.tv_pay_amount_label);
		typeText = (TextView) findViewById(R.id.tv_service_type);
		submitDateText =  (TextView) findViewById(R.id.tv_bill_date);
		billNoText = (TextView) findViewById(R.id.tv_bill_no);
		couponLabel = (TextView) findViewById(R.id.tv_coupon_label);
		discountText = (TextView) findViewById(R.id.tv_coupon_discount);
		finalAmountText = (TextView) findViewById(R.id.tv_total_payment);
		saveAmountText = (TextView) findViewById(R.id.tv_total_saved);
		levelRatingBar = (RatingBar) findViewById(R.id.ratingBar);
		callButton = (ImageButton)findViewById(R.id.ib_call);
		couponCheckBox = (CheckBox) findViewById(R.id.cb_coupon);
		redEnvelopeCheckBox = (CheckBox) findViewById(R.id.cb_red_envelope);
		redEnvelopeInput = (EditText) findViewById(R.id.ed_input_red_envelope);
		payButton = (Button) findViewById(R.id.btn_pay);
		scrollView = (ScrollView) findViewById(R.id.sv_formpay);
		payBar = (RelativeLayout) findViewById(R.id.bottomlayout4);
		couponRowLayout = (RelativeLayout) findViewById(R.id.sv_coupon_row);
		redEnvelopeRowLayout = (RelativeLayout) findViewById(R.id.rl_red_envelope_row);
        //红包限制2位小数
		redEnvelopeInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
		couponIcon.setOnClickListener(this);//查看优惠券icon添加点击事件
		// The red-envelope field starts empty and disabled, so no amount can be typed until
		// something enables it; focus is cleared before and after the reset.
		redEnvelopeInput.clearFocus();
		redEnvelopeInput.setText("");
		redEnvelopeInput.setEnabled(false);
		redEnvelopeInput.clearFocus();
	}


	/**
	 * pay treats an empty orderId as no order yet and confirms the bill first; a non-empty one
	 * goes straight to payment.
	 */
	public String getOrderId() {
		return orderId;
	}

	private void bindListeners() {
		callButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		couponCheckBox.setOnCheckedChangeListener(new SuggestedSavingCheckListener(this));
		redEnvelopeCheckBox.setOnCheckedChangeListener(new BalanceCheckListener(this));
		redEnvelopeInput.addTextChangedListener(new AmountTextWatcher(this));
	}

	/**
	 * Validates the typed red-envelope amount and refreshes the totals, returning true only when
	 * the amount is accepted. An amount above redEnvelopeLimit or above the bill's pay amount is
	 * rejected with a toast, the field and redEnvelopeAmount are cleared, saved resets to 0.00 and
	 * final to the full pay amount. Otherwise final = pay amount − amount: pay 50, limit 10, input
	 * 12 is rejected, input 8 shows final 42.00 and saved 8.00. Empty or unparsable input makes
	 * isGreaterThan return false, so it falls to the last branch, where formatMoney("") gives
	 * 0.00.
	 */
	final boolean applyRedEnvelope() {
		boolean applyable = false;
		redEnvelopeAmount = redEnvelopeInput.getEditableText().toString();
		if (isGreaterThan(redEnvelopeAmount, String.valueOf(redEnvelopeLimit))) {
			ToastUtils.showToast(DredgePayActvity.this,
					"该订单可使用红包支付比例为" + (int)(redEnvelopeRatio * 100) + "%");
			redEnvelopeInput.getEditableText().clear();
			redEnvelopeAmount = "";
			saveAmountText.setText(String.format(
					getResources().getString(R.string.text_saved),
					"0.00"));
			finalAmountText.setText(String.format(getResources()
					.getString(R.string.text_final_payment), formatMoney(dredgeBill
					.getPayAmount())));
		} else if (isGreaterThan(redEnvelopeAmount,
				dredgeBill.getPayAmount())) {
			ToastUtils
					.showToastById(DredgePayActvity.this,
							R.string.text_balance_showgreater);
			redEnvelopeInput.setText("");
			redEnvelopeAmount = "";
			saveAmountText.setText(String.format(
					getResources().getString(R.string.text_saved),
					"0.00"));
			finalAmountText.setText(String.format(getResources()
					.getString(R.string.text_final_payment), formatMoney(dredgeBill
					.getPayAmount())));
		} else {
			// The value has already passed both limit checks, so the amount shown as saved is the
			// one subtracted from the pay amount.
			String balanceText = formatMoney(redEnvelopeInput.getEditableText().toString());
			String newAmountValue = formatAmount(subtractAmounts(
					dredgeBill.getPayAmount(), balanceText));
			finalAmountText.setText(String.format(getResources()
					.getString(R.string.text_final_payment), newAmountValue));
			saveAmountText.setText(String.format(getResources()
					.getString(R.string.text_saved), balanceText));
			applyable = true;
		}
		return applyable;
	}

	/**
	 * 查询红包余额
	 * **/
	final void queryBalance() {
		// The request carries the bill's pay amount with the order type, and the reply is handled
		// by BalanceQueryCallback.
		RequestParams params = new RequestParams();
		params.put("orderType", "3"); //订单类型
		params.put("toPayAmount", dredgeBill.getPayAmount());
		HttpManager.getDefault().post("redenvelope/qryBalanceWithPercent.json", params,
				new BalanceQueryCallback(this));


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				goBack(v);
				break;
			case R.id.ib_call://点击拨打电话
				// ACTION_DIAL only opens the dialer with the repair contact's number filled in;
				// the user still places the call.
				Uri uri3 = Uri.parse("tel:"+dredgeBill.getRepairPhone());
				startActivity(new Intent(Intent.ACTION_DIAL, uri3));
				break;
			case R.id.btn_pay:
				if(redEnvelopeCheckBox.isChecked()){
					if(redEnvelopeAvailable){
						submitPayment();
					}
				}else{
					submitPayment();
				}
				break;
			case R.id.iv_more: //点击查看优惠券列表
				// The picker opens only once coupon data has loaded and the coupon box is ticked.
				// It receives the full and suggested coupon lists and the amounts it needs, and
				// request code 101 marks the call.
				if (couponInfo!=null && couponCheckBox.isChecked()){
					Intent intent = new Intent(this,MyCouponsListAct.class);
					intent.putExtra("totalCouponsList",(Serializable) couponInfo.getTotalCouponList());//可用的优惠券列表
					intent.putExtra("suggestCouponIdList", (Serializable) couponInfo.getSuggestIdList());//建议用券id列表
					intent.putExtra("maxUseCouponsValue",couponInfo.getMaxCouponAmount());//可用券面值
					intent.putExtra("couponsValue",couponInfo.getSuggestSavedAmount());//目前优惠券抵扣的面值
					intent.putExtra("orderPrice",couponInfo.getTotalAmount());//订单总金额
					// The pay ratio becomes a whole percent string, so 0.5 is sent as 50%.
					intent.putExtra("percent",(int)(couponInfo.getPayPercent()*100) +"%");//优惠券支付比例
					startActivityForResult(intent,101);
				}
				break;
		}
	}

	/**
	 * isEqual compares numerically, so a pay amount of 50.00 matches couponsValue 50.0, rendered
	 * as 50.0. A full coupon or red-envelope cover skips the pay-way dialog. A null or empty
	 * redEnvelopeAmount fails to parse, so that comparison is simply false.
	 */
	private void submitPayment() {
		if(isEqual(dredgeBill.getPayAmount(),
				new StringBuilder(String.valueOf(couponsValue)).toString())
				|| isEqual(redEnvelopeAmount,
				dredgeBill.getPayAmount())){
			//订单金额等于用券金额或红包金额时，不弹出支付方式选择框
			pay(PayType.PROTOCALPAY,"红包或消费券");
		} else {
			// The single-choice dialog lists payWayNames, and PayWayClickListener gets this
			// activity so it can carry the chosen way on to pay.
			DialogUtils.showSingleChoiceDialog(this, null,
					payWayNames, null, new PayWayClickListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static reference stops other classes from reaching a destroyed screen.
		instance = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK reply, whatever its request code, is read as the coupon picker's
		// selection. It replaces suggestCouponIds and couponsValue, which pay and submitPayment
		// use later.
		if(resultCode == Activity.RESULT_OK){//接收选取的优惠券列表
			suggestCouponIds = (List<String>) data.getSerializableExtra("suggestCouponIdList");//选取的优惠券的id列表
			couponsValue = data.getDoubleExtra("couponsValue",0.0);//选取的优惠券的面值
			// The new price is taken from the coupon data's total, not the bill's pay amount:
			// total 80 with 15 of coupons shows 65.00.
			String newPrice = String.format("%.2f", couponInfo.getTotalAmount()-couponsValue);
			String finalAmount = String.format(getResources().getString(R.string.text_final_payment),newPrice);
			finalAmountText.setText(finalAmount);
			String saveAmount = String.format(getResources()
					.getString( R.string.text_saved), couponsValue);
			saveAmountText.setText(saveAmount);
		}
	}

	/**
	 * 从前一个Activity读入数据<br>
	 */
	private void readIntent() {
		// dredgeId may be null here; loadPrepayInfo then sends the request without an id.
		dredgeId = getIntent().getStringExtra("dredge_id");
	}

	/**
	 * 加载疏通服务费用等信息<br>
	 */
	private void loadPrepayInfo() {
		RequestParams params = new RequestParams();
		if (!TextUtils.isEmpty(dredgeId)) {
			params.put("id", dredgeId); //疏通服务申请id
		}
		HttpManager.getDefault().request(HttpConstants.HttpMethod.GET,"dredge/prepareForPay.json",
				params,new OrderInfoCallback(this));
	}


	/** 填充订单信息 */
	final void fillViews() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.showImageOnLoading(R.drawable.default_single).showImageForEmptyUri(R.drawable.default_single).showImageOnFail(R.drawable.default_single).build();
		ImageLoader.getInstance().displayImage(dredgeBill.getRepairUrl(), logoImage, options);
		repairNameText.setText(dredgeBill.getRepairName());
		certifiedText.setText("已认证");
		// Concatenating with "" passes text, so setText shows the count instead of looking it up
		// as a resource id.
		serviceCountText.setText(""+dredgeBill.getServiceCount());
		payAmountLabelText.setText("¥" + formatMoney(dredgeBill.getPayAmount()));
		typeText.setText(dredgeBill.getType());
		submitDateText.setText(dredgeBill.getSubmitDate());
		billNoText.setText(dredgeBill.getBillNo());
		typeText.setText(dredgeBill.getType());
		boolean hasCoupon = dredgeBill.isExt_isContainCoupon();
		if (dredgeBill.getOrderId() !=null){
			couponRowLayout.setVisibility(View.GONE);
			redEnvelopeRowLayout.setVisibility(View.GONE);
		}else{
			couponRowLayout.setVisibility(View.VISIBLE);
			redEnvelopeRowLayout.setVisibility(View.VISIBLE);
		}
		finalAmountText.setText(String.format(getResources()
				.getString(R.string.current_payment),
				"¥"
						+ formatAmount(subtractAmounts(
						dredgeBill.getPayAmount(), "" + dredgeBill.getOrderSaveAmount()))));
		saveAmountText.setText(String.format(getResources()
				.getString(R.string.total_saved),"-¥"+formatMoney(""+dredgeBill.getOrderSaveAmount())));
		if(hasCoupon) {
			couponCheckBox.setEnabled(true);
			couponCheckBox.setClickable(true);
			couponIcon.setVisibility(View.VISIBLE);
			couponLabel.setText(R.string.balance_deduction);
		} else {
			couponCheckBox.setChecked(false);
			couponCheckBox.setClickable(false);
			couponCheckBox.setEnabled(false);
			couponIcon.setVisibility(View.GONE);
			String couponText =new StringBuilder(
					getResources().getString(R.string.balance_deduction)).append("(")
					.append(getResources().getString(R.string.unavailable)).append(")").toString();
			couponLabel.setText(couponText);
		}

		levelRatingBar.setRating(dredgeBill.getLevel());
	}

	/**
	 * A null or unparsable amount is logged and counts as not positive.
	 */
	final boolean isPositive(String amount) {
		try {
			if (BigDecimal.valueOf(Double.parseDouble(amount)).compareTo(
					BigDecimal.valueOf(0L)) > 0) {
				return true;
			}
		} catch (Exception e) {
			Logger.log("[Alex] : Illeal params ");
			return false;
		}
		return false;
	}

	/**
	 * Strictly greater, so 10.5 against 10.50 is false, and either side failing to parse (null,
	 * empty, text) also gives false.
	 */
	final boolean isGreaterThan(String larger, String smaller) {
		try {
			if (BigDecimal.valueOf(Double.parseDouble(larger)).compareTo(
					BigDecimal.valueOf(Double.parseDouble(smaller))) > 0) {
				return true;
			}
		} catch (Exception e) {
			Logger.log("[Alex] : Illeal params ");
			return false;
		}
		return false;
	}

	/**
	 * compareTo ignores scale, so 50 and 50.0 are equal; a parse failure returns false.
	 */
	private boolean isEqual(String first, String secondStr) {
		try {
			if (BigDecimal.valueOf(Double.parseDouble(first)).compareTo(
					BigDecimal.valueOf(Double.parseDouble(secondStr))) == 0) {
				return true;
			}
		} catch (Exception e) {
			Logger.log("[Alex] : Illeal params ");
			return false;
		}
		return false;
	}

	/**
	 * 两个金额相减，出错时返回-1
	 */
	public double subtractAmounts(String amount1, String amount2) {
		if (TextUtils.isEmpty(amount1))
			amount1 = "0.00";
		if (TextUtils.isEmpty(amount2))
			amount2 = "0.00";

		double ret = -1.0;
		try {
			BigDecimal bigAmount1 = new BigDecimal(amount1);
			BigDecimal bigAmount2 = new BigDecimal(amount2);
			ret = bigAmount1.subtract(bigAmount2).doubleValue();
		} catch (Exception e) {

		}
		return ret;

	}

	/**
	 * The pattern keeps at least one integer digit and exactly two decimals without grouping: 5 →
	 * 5.00, 0.5 → 0.50, 1234.5 → 1234.50. DecimalFormat rounds half-even, so 0.125 → 0.12.
	 */
	String formatAmount(double amount) {
		DecimalFormat format = new DecimalFormat("########0.00");
		String formatStr = format.format(amount);
		return formatStr;
	}


	/**
	 * Null or empty gives 0.00. Any other text must parse as a double, or NumberFormatException
	 * propagates to the caller.
	 */
	final String formatMoney(String amount) {
		if (TextUtils.isEmpty(amount)) {
			return "0.00";
		}
		DecimalFormat format = new DecimalFormat("########0.00");
		return format.format(Double.parseDouble(amount));
	}

	@Override
	protected void initData() {
		super.initData();
		// bottomView and bottomLayout come from the base class; this screen shows the first, hides
		// the second, then reloads the bill.
		bottomView.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.GONE);
		loadPrepayInfo();
	}

	/**
	 * With no orderId the bill is confirmed first, sending the red-envelope amount only when its
	 * box is ticked and coupon ids only when the coupon box is ticked and a selection exists;
	 * PayResultCallback receives the pay type and label to carry on. With an orderId, Alipay,
	 * WeChat and ShuangQian start directly, and any other type does nothing here.
	 */
	void pay(PayType payType, String payChoice) {
		if(TextUtils.isEmpty(orderId)){
			RequestParams params = new RequestParams();
			params.put("dredgeBillId", dredgeBill.getId());
			if(redEnvelopeCheckBox.isChecked()){
				params.put("hbAmount", String.valueOf(redEnvelopeAmount));
			}
			if(couponCheckBox.isChecked()){
				if(suggestCouponIds!=null){
					// The id list is sent as its toString form, so ids a1 and b2 go out as [a1,
					// b2].
					params.put("couponIdList", String.valueOf(suggestCouponIds));
				}
			}
			HttpManager.getDefault().post("dredge/confirmPayDredgeBill.json",params,
					new PayResultCallback(this, payType, payChoice));
		}else{ //已有订单id时直接支付
			Logger.log("---直接支付---");
			if (payType.equals(PayType.ALIPAY)) {
				requestPrePay(this, orderId,3);
			}else if(payType.equals(PayType.WEIXINPAY)){
				requestWeixinPrepay(orderId);
			}else if(payType.equals(PayType.SHUANGQIANPAY)){
				Intent intent = new Intent(this,ShuangQianWebViewAct.class);
				intent.putExtra("from",3);//疏通
				intent.putExtra("orderId",orderId);
				startActivity(intent);
			}
		}
	}

	/** 请求微信预付款   */
	final void requestWeixinPrepay(String orderId) {
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		HttpManager.getDefault().post("weixinPayApp/prePayRequest.json", params,
				new WxPayCallback(this));
	}
}
