/*
 * Confirms and pays for a shopping order. onCreate reads the cart or "buy now"/flow parameters
 * from the Intent, then either posts the single item to the cart or calls checkProducts, loads the
 * default shipping address and registers a local broadcast receiver for address changes. Server
 * replies arrive through callback classes that hold this activity. The red packet and coupon
 * deductions are mutually exclusive, and each recomputes the shown amount from orderPrice. On
 * submit, identity, delivery limits and address are checked, then pay either creates the order or,
 * once orderId exists, starts WeChat, Alipay or ShuangQian payment.
 */
package com.cytevik.living.act.buy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.R;
import com.cytevik.living.act.ServiceTermsAct;
import com.cytevik.living.act.dredge.PayType;
import com.cytevik.living.adapter.buy.ShopCarConfirmAdapter;
import com.cytevik.living.alipay.AliPayBaseAct;
import com.cytevik.living.entity.Parameter;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.buy.FlowL;
import com.cytevik.living.entity.buy.OperateType;
import com.cytevik.living.entity.buy.ShippingAdress;
import com.cytevik.living.entity.buy.ShopCar;
import com.cytevik.living.entity.buy.ShoppingRealIdentityBean;
import com.cytevik.living.entity.property.Surprise;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.shuangqian.ShuangQianWebViewAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.DecimalDigitsInputFilter;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.AutoDismissPopup;
import com.cytevik.living.widget.DialogUtils;
import com.cytevik.living.widget.linearlistview.LinearListView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Description:支付页面
 */
public class OrderPayConfirmAct extends AliPayBaseAct implements TextWatcher,
		View.OnClickListener {
	/**
	 * Static handle to the most recently created screen; set in onCreate and set back to null in
	 * onDestroy.
	 */
	public static OrderPayConfirmAct instance = null;
	private ScrollView scrollView;
	private RelativeLayout addressLayout;

	TextView consigneeName, consigneePhone, consigneeAddress, addressHint;
	View progressView;

	LinearListView productList;

	View redPacketView;

	 private CheckBox redPacketCheckBox, couponCheckBox;

	 TextView protocolTip;

	 TextView couponHint;
	 ImageView couponArrow;

	 EditText redPacketInput;
	 TextView redPacketTitle;
	 TextView redPacketAvailable;//可用红包
	 TextView redPacketUsable;//可使用
	 TextView deductionLabel;//抵扣标题
	 TextView deductionAmount;//抵扣金额
	 TextView payAmount;
	private Button submitButton;

	String shops;
	boolean isAll;

	private TextView identityName;

	public String orderId;

	/**
	 * 微信支付
	 */
	com.tencent.mm.sdk.openapi.IWXAPI wxApi;

	/**
	 * 可使用的红包金额上限
	 */
	double redPacketBalance;
	/**
	 * 红包支付比例
	 */
	double redPacketMaxPercent;
	/**
	 * Red packet amount currently applied. It is 0.0 whenever the box is unchecked or the input is
	 * empty or just ".".
	 */
	double redPacketUsed;
	/**
	 * Order total before deductions; every amount shown is orderPrice minus the red packet or the
	 * coupon value, formatted to two decimals.
	 */
	double orderPrice;

	/**
	 * Shops that break a maximum (this list) or minimum (next list) delivery amount; submit stops
	 * while either list is non-empty.
	 */
	List<ShopCar> maxDeliveryShops;
	List<ShopCar> leastDeliveryShops;
	boolean containsCoupon;

	private TextView identifyNumber;

	/**
	 * 实名
	 */
	String idName = "";
	/**
	 * 证件号
	 */
	String identify = "";


	private RelativeLayout identityLayout;
	private RelativeLayout identityDetailLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_pay_confirm);
		super.onCreate(savedInstanceState);
		// The dialog is static, so other classes can show or dismiss it while this screen is
		// alive.
		payProgressDialog = new ProgressDialog(this);
		payProgressDialog.setMessage("请稍候...");
		payProgressDialog.setCancelable(true);
		payProgressDialog.setCanceledOnTouchOutside(false);
		intent=getIntent();
		shops = intent.getStringExtra("shops");
		isAll = intent.getBooleanExtra("isAll",false);
		fromFlow=intent.getBooleanExtra("fromFlow", false);
		productId=intent.getStringExtra("productId");
		flow = intent.getStringExtra("flow");
		phone = intent.getStringExtra("phone");
		price = intent.getStringExtra("price");
		titleView.setText("确认支付");
		// Registered here and unregistered in onDestroy; the receiver field is created at
		// construction, so it is non-null by this point.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
				new IntentFilter("cn.fantasia.broad.updata.default.shipping"));
		instance=this;
		from=intent.getStringExtra("from");
		shopId=intent.getStringExtra("shopId");
		// productQty is 0 when the launching Intent has no "etNum" extra.
		productQty=intent.getIntExtra("etNum", 0);

		//立即购买 先加入到购物车
		if ("立即购买".equals(from)) {
			// For buy-now, the item is posted to the cart first instead of calling checkProducts
			// here.
			addToCart();
		}else{
			//首先校验商品
			checkProducts();
		}
		loadDefaultAddress();
		// 注册微信
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this,
				"YOUR_WEIXIN_APP_ID");
		wxApi.registerApp("YOUR_WEIXIN_APP_ID");
	}
	int productQty;
	String shopId;
	private String productId;
	private String flow;
	private String  phone;
	private String price;
	private String from;
	public static ProgressDialog payProgressDialog;
	@Override
	protected void initViews() {
		super.initViews();
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		addressLayout = (RelativeLayout) findViewById(R.id.outer_address);

		consigneeName = (TextView) findViewById(R.id.consignee_name);
		consigneePhone = (TextView) findViewById(R.id.consignee_phone);
		consigneeAddress = (TextView) findViewById(R.id.consignee_address);
		addressHint = (TextView) findViewById(R.id.address_hint);
		productList = (LinearListView) findViewById(R.id.product_list);

		redPacketView = LayoutInflater.from(this).inflate(
				R.layout.lay_red_packet2, null);
		redPacketCheckBox = (CheckBox) redPacketView
				.findViewById(R.id.red_packet_cb);
		// The red packet option starts selected, so its deduction is in effect until the coupon
		// box is chosen.
		redPacketCheckBox.setChecked(true);
		couponCheckBox = (CheckBox) redPacketView
				.findViewById(R.id.coupon_cb);
		couponHint = (TextView) redPacketView
				.findViewById(R.id.coupon_hint);

		couponArrow=(ImageView) redPacketView.findViewById(R.id.coupon_arrow);
		redPacketInput = (EditText) redPacketView
				.findViewById(R.id.red_packet_input);
		redPacketTitle = (TextView) redPacketView
				.findViewById(R.id.red_packet_title);
		redPacketAvailable = (TextView) redPacketView
				.findViewById(R.id.red_packet_available);
		redPacketUsable = (TextView) redPacketView
				.findViewById(R.id.red_packet_usable);
		deductionAmount = (TextView) redPacketView
				.findViewById(R.id.deduction_amount);
		deductionLabel = (TextView) redPacketView
				.findViewById(R.id.deduction_label);
		payAmount = (TextView) findViewById(R.id.pay_amount);
		submitButton = (Button) findViewById(R.id.submit_button);

		progressView = findViewById(R.id.progress_layout);
		
		identityLayout=(RelativeLayout) findViewById(R.id.identity_layout);
		identityName=(TextView) findViewById(R.id.identity_name);
		identifyNumber=(TextView) findViewById(R.id.identify_number);
		identityDetailLayout=(RelativeLayout) findViewById(R.id.identity_detail_layout);

		TextView receipAdd = (TextView) findViewById(R.id.text_delivery);
		receipAdd.setOnClickListener(this);
		
		protocolTip = (TextView) findViewById(R.id.protocol_tip);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		addressLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// afterTextChanged parses this text with Double.parseDouble, so the input filter bounds
		// what reaches that parse.
		redPacketInput.setFilters(new InputFilter[] {
				new DecimalDigitsInputFilter(2), });
		redPacketInput.addTextChangedListener(this);
		redPacketInput.setOnTouchListener(new PayConfirmTouchListener(this));
		redPacketInput.setOnClickListener(this);
		redPacketCheckBox.setOnClickListener(this);
		couponCheckBox.setOnClickListener(this);
		couponArrow.setOnClickListener(this);
		identityLayout.setOnClickListener(this);

	}

	/**
	 * Always two decimals and at least one integer digit, no grouping: 5 gives "5.00", 0.5 gives
	 * "0.50".
	 */
	private String formatMoney(double money) {
		return new DecimalFormat("########0.00").format(money);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.outer_address:
			// The address can only change before an order exists; once orderId is set, a toast
			// refuses the change.
			if (TextUtils.isEmpty(orderId)) {
				if (null == shippingAddress) {
					intent.setClass(this, ShippingAddressInfoAct.class);
				} else {
					// With several saved addresses the list screen opens; with one, the info
					// screen opens in edit mode (form 1) holding the current address.
					if (hasMultipleAddresses) {
						intent.setClass(this, ShippingAddressListAct.class);
					} else {
						intent.setClass(this, ShippingAddressInfoAct.class);
						intent.putExtra("form", 1);
						intent.putExtra("info", shippingAddress);
					}
				}
				startActivity(intent);
			} else {
				ToastUtils.showToastById(this, R.string.forbid_change_address);
			}

			break;
		// Ticking either option unchecks the other. Example: orderPrice 100 and input "30" show
		// "￥70.00"; an empty input or "." counts as 0.
		case R.id.red_packet_cb:
			couponCheckBox.setChecked(false);

			// The input is hidden only when the balance is exactly zero.
			if (redPacketBalance == 0) {
				redPacketInput.setVisibility(View.GONE);
			} else {
				redPacketInput.setVisibility(View.VISIBLE);
			}

			if (redPacketCheckBox.isChecked()) {
				redPacketInput.setEnabled(true);
				String inputString = redPacketInput.getText().toString();
				if (TextUtils.isEmpty(inputString)||inputString.equals(".")) {
					redPacketUsed = 0.0;
				} else {
					redPacketUsed = Double.parseDouble(inputString);
				}

				payAmount.setText("￥"
						+ String.format("%.2f", orderPrice - redPacketUsed));

				deductionLabel.setText("红包抵扣");
				deductionAmount.setText("-￥" + redPacketUsed);
			} else {
				redPacketInput.setEnabled(false);

				payAmount.setText("￥"
						+ String.format("%.2f", orderPrice));
				redPacketUsed = 0.0;

				deductionAmount.setText("-￥0.00");
			}

			break;
		// The coupon path zeroes redPacketUsed and disables the input. Example: orderPrice 100 and
		// couponsValue 20 show "￥80.00".
		case R.id.coupon_cb:
			redPacketCheckBox.setChecked(false);
			redPacketInput.setEnabled(false);
			if (couponCheckBox.isChecked()) {
				redPacketUsed = 0.0;
				payAmount.setText("￥"
						+ String.format("%.2f", orderPrice - couponsValue));
				deductionLabel.setText("消费券抵扣");
				deductionAmount.setText("-￥"
						+ String.format("%.2f", couponsValue));
			} else {
				payAmount.setText("￥"
						+ String.format("%.2f", orderPrice));
				deductionAmount.setText("-￥0.00");
			}
			break;
		// Opens the coupon picker only while coupons are selected. couponPercent 0.3 is passed as
		// "30%". The reply comes back as a RESULT_OK result handled in onActivityResult.
		case R.id.coupon_arrow:
			if (couponCheckBox.isChecked()) {
				Intent intent2 = new Intent(this, MyCouponsListAct.class);
				intent2.putExtra("totalCouponsList", (Serializable) totalCouponsList);
				intent2.putExtra("suggestCouponIdList",(Serializable) suggestCouponIdList );
				intent2.putExtra("maxUseCouponsValue",maxUseCouponsValue );
				intent2.putExtra("couponsValue", couponsValue);
				intent2.putExtra("orderPrice", orderPrice);
				intent2.putExtra("percent", (int)(couponPercent*100)+"%");
				startActivityForResult(intent2, 101);
			}
			break;
		// Puts the cursor at the end of the text last seen by onTextChanged.
		case R.id.red_packet_input:
			redPacketInput.setSelection(currentInput.length());
			break;
		case R.id.text_delivery:
			Intent intent1 = new Intent(this, ServiceTermsAct.class);
			intent1.putExtra("from", 2);
			startActivity(intent1);
			break;
		// Only film-ticket orders open the identity editor, in NEW mode when name or number is
		// missing and EDIT mode otherwise; results come back on request code 100.
		case R.id.identity_layout:
			if(productAdapter != null && productAdapter.getHasFilmTickets()){
				intent=new Intent();
				if(needsIdentity()){
					intent.setClass(this, ShoppingEidtRealIdentityAct.class);
					intent.putExtra("operateType", OperateType.NEW);
				}else{
					intent.setClass(this, ShoppingEidtRealIdentityAct.class);
					intent.putExtra("operateType", OperateType.EDIT);
				}
				ShoppingRealIdentityBean bean=new ShoppingRealIdentityBean();
				bean.setIdentify(identify);
				bean.setIdName(idName);
				intent.putExtra("identity_bean", bean);
				this.startActivityForResult(intent, 100);
			}
			break;
		// Checks run in order (film-ticket identity, delivery limits, address) and each failure
		// returns before any payment starts.
		case R.id.submit_button:
			// 如果有电影票,检查是否填写身份证等信息
			if(productAdapter != null && productAdapter.getHasFilmTickets()){
				if (TextUtils.isEmpty(identify)||TextUtils.isEmpty(idName)) {
					ToastUtils.showToastById(this, R.string.identity_info_required);
					return;
				}
			}
			
			// 最小配送费
			int num = 0;
			// num counts every shop breaking a minimum plus every shop breaking a maximum; the
			// combined hint stays up 5 s if num exceeds 1, else 3 s.
			StringBuffer sbuffer = new StringBuffer();
			if (leastDeliveryShops != null && leastDeliveryShops.size() > 0) {
				num = num + leastDeliveryShops.size();
				for (ShopCar shop : leastDeliveryShops) {
					String hint = String
							.format(getResources().getString(
									R.string.ensure_least_delivery_amount),
									shop.getName(),
									formatMoney(shop.getLeastDeliveryAmt()));
					sbuffer.append(hint).append("\n");
				}
			}
			if (maxDeliveryShops != null && maxDeliveryShops.size() > 0) {
				num = num + maxDeliveryShops.size();
				for (ShopCar shop : maxDeliveryShops) {
					String hint = String.format(
							getResources().getString(
									R.string.ensure_max_delivery_amount),
							shop.getName(),
							formatMoney(shop.getMaxDeliveryAmt()));
					sbuffer.append(hint).append("\n");
				}
			}

			if (num > 0) {
				View contentView = LayoutInflater.from(this).inflate(
						R.layout.lay_hint, null);
				AutoDismissPopup mPop = new AutoDismissPopup(this, contentView,
						2.0F);
				if (num > 1) {
					mPop.show(5000L);
				} else {
					mPop.show(3000L);
				}

				TextView hintView = (TextView) contentView
						.findViewById(R.id.tv_hint);
				ImageView imageView = (ImageView) contentView
						.findViewById(R.id.img_hint);
				imageView.setBackgroundResource(R.drawable.icon_notice_top);
				hintView.setText(sbuffer.toString());
				return;
			}
			Logger.log(orderPrice + "=" + redPacketUsed);

			// Payment is refused unless a shipping address with a name and phone is set.
			if (!hasMultipleAddresses || shippingAddress == null) {
				// Reached when hasMultipleAddresses is false or no address is loaded.
				ToastUtils.showToastById(this, R.string.ensure_unable_pay);
				return;
			}

			// 红包或消费券已抵扣全部金额时
			if ((orderPrice == redPacketUsed && redPacketCheckBox.isChecked())
					||(orderPrice==couponsValue && couponCheckBox.isChecked())) {
				// Taken when the checked deduction equals orderPrice exactly, e.g. orderPrice 50
				// with a red packet of 50; no pay-way dialog is shown.
				pay(PayType.PROTOCALPAY, "红包或者消费券");
			} else {
				DialogUtils.showSingleChoiceDialog(this, null, payWayNames, null,
						new PayWayClickListener(this));
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 全部消费券
	 */
	List<Surprise> totalCouponsList;
	/**
	 * 建议用的消费券
	 */
	List<String> suggestCouponIdList;
	/**
	 * 最多可用消费券价格
	 */
	double maxUseCouponsValue;
	/**
	 * 已选择的消费券
	 */
	double couponsValue;
	/**
	 * 消费券抵扣百分比
	 */
	double couponPercent;
	
	ShippingAdress shippingAddress;
	ShopCarConfirmAdapter productAdapter;
	private Intent intent;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result code 100 carry the identity bean; any other RESULT_OK reply is read
		// as a coupon selection and updates the coupon value and amounts.
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==100 && resultCode==100)
		{
			ShoppingRealIdentityBean bean=(ShoppingRealIdentityBean) data.getSerializableExtra("identity_bean");
			identify = bean.getIdentify();
			idName = bean.getIdName();
			refreshIdentityViews();
		}else if(resultCode==RESULT_OK){
			suggestCouponIdList= (List<String>) data.getSerializableExtra("suggestCouponIdList");
			couponsValue=data.getDoubleExtra("couponsValue", 0.0);
				deductionAmount.setText("-￥" + couponsValue);
				payAmount.setText("￥"+ String.format("%.2f", orderPrice - couponsValue));
		}

	}
	
	/**
	 * The shopId extra is sent as productId, together with the quantity from "etNum".
	 */
	private void addToCart() {
		RequestParams params=new RequestParams();
		params.put("productId", shopId);
		params.put("productQty",String.valueOf(productQty));
		HttpManager.getDefault().post("ebuy/add2BuyCar.json", params, new CartSubmitCallback(this));
	}


	/**
	 * Flow purchases send product, flow, phone and price. Other purchases send the shops string
	 * only when isAll is false; with isAll true, params stays null.
	 */
	final void checkProducts() {
		RequestParams params = null;
		if (!fromFlow) {
			if (!isAll) {
				params = new RequestParams();
				params.put("productList", shops);
			}
		} else {
			params = new RequestParams();
			params.put("productId", productId);
			params.put("flow", flow);
			params.put("phone", phone);
			params.put("price", price);
		}
		HttpManager.getDefault().post("ebuy/checkProdctInfo.json", params,
				new ShopCarInfoCallback(this));
	}
	/**
	 * 比较x是否大于y，出错时返回true
	 */
	final boolean isGreaterThan(Double x,Double y){
		// Uses Double.compare, so isGreaterThan(3.0, 2.0) is true and (2.0, 2.0) is false; any
		// exception, such as unboxing a null, yields true.
		try {
			if(Double.compare(x, y)>0){
				return true;
			}else{
				return false;
			}
		} catch (Exception e) {
			Logger.log("HuaError ---- double parse error");
			return true;
		}
	}
	/**
	 * 比较x是否在区间(0, y)之内，出错时返回true
	 */
	final boolean isInRange(Double x,Double y){
		// Both bounds are excluded: with y = 10, x = 5 is true while x = 0 or x = 10 is false; an
		// exception yields true.
		try {
			if(Double.compare(x, 0.0)>0 && Double.compare(x, y)<0){
				return true;
			}else{
				return false;
			}
		} catch (Exception e) {
			Logger.log("HuaError ---- double parse error");
			return true;
		}
	}
	private boolean fromFlow;

	private CharSequence currentInput = "";

	private void loadDefaultAddress() {
		RequestParams params = new RequestParams();
		HttpManager.getDefault().post("ebuy/qryDeliveryAddressDetailDefault.json",
				params, new ShippingAddressCallback(this));
	}

	private void loadIdentityInfo(){
		RequestParams params=new RequestParams();
		HttpManager.getDefault().post("ebuyNew/getIdentifyInfo.json",
				params, new IdInfoCallback(this));
	}
	/**
	 * 如果是电影票商品，显示实名、证件号
	 */
	final void updateIdentityVisibility()
	{
		// The identity request is sent only when the adapter reports film tickets.
		if(productAdapter==null){
			identityLayout.setVisibility(View.GONE);
			identityDetailLayout.setVisibility(View.GONE);
		}else if(productAdapter.getHasFilmTickets()){
			loadIdentityInfo();
			identityLayout.setVisibility(View.VISIBLE);
			identityDetailLayout.setVisibility(View.VISIBLE);
		}else {
			identityLayout.setVisibility(View.GONE);
			identityDetailLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 刷新购票实名视图
	 * 
	 */
	final void refreshIdentityViews(){
		// The name row is hidden when empty, but the number row always shows, with a prompt string
		// when the number is empty.
		try {
			if(TextUtils.isEmpty(idName)){
				identityName.setVisibility(View.GONE);
			}else{
				identityName.setVisibility(View.VISIBLE);
				identityName.setText(idName+"");
			}
			if(TextUtils.isEmpty(identify)){
				identifyNumber.setVisibility(View.VISIBLE);
				identifyNumber.setText(R.string.meet_please_insert);
			}else{
				identifyNumber.setVisibility(View.VISIBLE);
				identifyNumber.setText(maskIdentity(identify+""));
			}
		} catch (Exception e) {
		}
	}
	/**
	 * 将证件号隐藏
	 */
	private String maskIdentity(String idnetityNumber){
		// Keeps the first and last four characters, e.g. "123456789012345678" becomes "1234 ****
		// **** 5678"; the value needs at least four characters for the substrings.
		if(!TextUtils.isEmpty(idnetityNumber)){
			StringBuffer buffer=new StringBuffer();
			String prefix=idnetityNumber.substring(0, 4);
			String subfix=idnetityNumber.substring(idnetityNumber.length()-4,idnetityNumber.length());
			buffer.append(prefix);
			buffer.append(" ").append("****");
			buffer.append(" ").append("****").append(" ");
			buffer.append(subfix);
			idnetityNumber=buffer.toString();
		}
		return idnetityNumber;
	}

	/**
	 * 如果是电影票,并且购票人实名、证件号为空时,需要填写实名、证件号
	 */
	private boolean  needsIdentity(){
		// True when either the name or the number is empty.
		return  (TextUtils.isEmpty(idName)||TextUtils.isEmpty(identify));
	}

	final void loadRedPacketBalance() {
		// Sends the current orderPrice as String.valueOf, e.g. 99.5 becomes "99.5", so orderPrice
		// must be set before this call.
		RequestParams params = new RequestParams();
		params.put("orderType", "1");
		params.put("toPayAmount", String.valueOf(orderPrice));
		HttpManager.getDefault()
				.post("redenvelope/qryBalanceWithPercent.json", params,
						new BalanceCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the screen that still owns the static handle dismisses the shared dialog.
		if (instance == this && payProgressDialog != null) {
			payProgressDialog.dismiss();
			payProgressDialog = null;
		}
		instance = null;
		if (receiver != null) {
			LocalBroadcastManager.getInstance(this)
					.unregisterReceiver(receiver);
		}
	}

	private AddressChangeReceiver receiver = new AddressChangeReceiver(this);

	boolean hasMultipleAddresses = false;
	private final String removeProdFailAction = "EbuyService.removeProdFromBuyCar.forEbuyOrder.failed";

	/**
	 * 支付
	 */
	void pay(PayType payType, String toastMsg) {
		// Two stages: with no orderId, the order is created on the server and OrderCreateCallback
		// takes over; with an orderId, payment starts directly.
		if (TextUtils.isEmpty(orderId)) {
			RequestParams params = new RequestParams();
			params.put("deliveryAddressId", shippingAddress.getId());
			// A flow purchase is sent as a one-item JSON list with quantity 1 in place of the
			// shops string.
			if (fromFlow) {
				List<FlowL> flowList = new ArrayList<FlowL>();
				FlowL flowL = new FlowL();
				flowL.setProductId(productId);
				flowL.setProductQty(1);
				flowL.setFlow(flow);
				flowL.setPhone(phone);
				flowL.setPrice(price);
				flowList.add(flowL);
				String flow2 = JSON.toJSONString(flowList);
				params.put("productList", flow2);
			} else {
				params.put("productList", shops);
			}
			// The red packet amount is sent only while its box is checked, the coupon ids only
			// while coupons are checked and chosen, and identity only when both fields are
			// present.
			if (redPacketCheckBox.isChecked()) {
				params.put("hbAmount", String.valueOf(redPacketUsed));
			}
			if (couponCheckBox.isChecked() && suggestCouponIdList!=null) {
				params.put("couponIdList", JSONArray.toJSONString(suggestCouponIdList));
			}
			if(!TextUtils.isEmpty(identify) && !TextUtils.isEmpty(idName)){
				params.put("idName", idName+"");
				params.put("identify", identify+"");
			}
			HttpManager.getDefault().post("ebuy/submitOrderMulti.json", params,
					new OrderCreateCallback(this, payType, toastMsg));
		} else {
			Logger.log("---直接支付---");
			// Pay types other than these three do nothing on this branch.
			if (payType.equals(PayType.WEIXINPAY)) {
				requestWeixinPrepay();
			} else if (payType.equals(PayType.ALIPAY)) {
				requestPrePay(this, orderId, 2);
			} else if(payType.equals(PayType.SHUANGQIANPAY) ){
				
				Intent intent = new Intent(this,ShuangQianWebViewAct.class);
				intent.putExtra("title", toastMsg);
				intent.putExtra("orderId", orderId);
				intent.putExtra("from", 2);
				startActivity(intent);
			}
		}
	}

	/**
	 * 同步地址
	 */
	final void syncAddress() {
		// Returns without a request when logged out or when the default room has a group building.
		// It also sends nothing unless the stored address JSON carries parameters, which are
		// posted to the interface saved with it.
		if (!AppPrefs.isLogin(this)) {
			return;
		}

		UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this),
				UserData.class);
		RoomInfo roomInfo = userData.getDefaultRoomInfo();
		if (roomInfo != null && roomInfo.getGroupBuilding() != null) {
			return;
		}
		if (!AppUtils.isEmptyOrNullText(AppPrefs.getShippingAddress(this))) {
			ShippingAdress address = JSON.parseObject(
					AppPrefs.getShippingAddress(this), ShippingAdress.class);
			String api = address.getInterfaceStr();
			RequestParams params = new RequestParams();
			if (address.getParams() != null && address.getParams().size() > 0) {
				for (Parameter parameter : address.getParams()) {
					params.put(parameter.getKey(), parameter.getValue());
				}
				HttpManager.getDefault().post(api, params,
						new AddressSyncCallback(this, address));
			}
		}
	}

	final void requestWeixinPrepay() {
		RequestParams params = new RequestParams();
		// Asks the server for WeChat prepay data for the existing order; OrderPayCallback handles
		// the reply.
		params.put("orderId", this.orderId);
		HttpManager.getDefault().post("weixinPayCyteVik/prePayRequest.json",
				params, new OrderPayCallback(this));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Kept so the click handler can move the cursor to the end.
		currentInput = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Example: balance 20, orderPrice 100, input 25 shows a toast with the red packet
		// percentage, e.g. redPacketMaxPercent 0.2 as "20%", and clears the input. The balance
		// check runs before the order-price check. Clearing fires this watcher again with empty
		// text, which resets redPacketUsed to 0.0 before the deduction line below is written.
		String editString = s.toString();
		Logger.log(editString);
		if (TextUtils.isEmpty(editString)||editString.equals(".")) {
			redPacketUsed = 0.0;
			payAmount.setText("￥"
					+ String.format("%.2f", orderPrice - redPacketUsed));
		} else {
			Logger.log("--" + s.toString());
			redPacketUsed = Double.parseDouble(s.toString());
			payAmount.setText("￥"
					+ String.format("%.2f", orderPrice - redPacketUsed));
			if (redPacketUsed > redPacketBalance) {
				ToastUtils.showToast(this, "该订单可使用红包支付比例为"
						+ (int) (redPacketMaxPercent * 100) + "%");
				redPacketInput.setText("");
			} else if (redPacketUsed > orderPrice) {
				ToastUtils.showToastById(this, R.string.ensure_no_more_amount);
				redPacketInput.setText("");
			}
		}
		deductionAmount.setText("-￥"
				+ String.format("%.2f", redPacketUsed));
	}

	@Override
	protected void initData() {
		// Hides the bottom bar, then runs the product check and default-address load again.
		super.initData();
		bottomLayout.setVisibility(View.GONE);
		checkProducts();
		loadDefaultAddress();
	}

	public static String pendingOrderId;

}
