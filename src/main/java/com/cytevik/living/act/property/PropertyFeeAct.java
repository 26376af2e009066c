/*
 * Shows one utility or property bill fetched from the server and lets the user pay it. onCreate
 * reads the bill selection from the launching intent, and loadBill posts the query with a
 * PropertyFeeCallback bound to this activity. bindFee looks up the views for the bill's layout
 * once, then bindFeeDetails fills them on every call. Click handlers, the discount checkbox
 * listener and the pay-by-channel methods all read the shared fee, paymentDialog and hbAmountValue
 * fields, so fee must be set before the user can tap anything. EventBus events registered in
 * onCreate either reload the bill or switch the screen to the pending state after payment.
 */
package com.cytevik.living.act.property;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.ServiceTermsAct;
import com.cytevik.living.act.main.PropertyOrRedpackSuccessAct;
import com.cytevik.living.act.wealth.PropertyDiscountAct;
import com.cytevik.living.act.wealth.RedpackAct;
import com.cytevik.living.adapter.property.FeeDetailAdapter;
import com.cytevik.living.alipay.AliPayBaseAct;
import com.cytevik.living.entity.buy.PayWay;
import com.cytevik.living.entity.event.property.FeeRefresh;
import com.cytevik.living.entity.event.property.PropertyFeeRefreshEvent;
import com.cytevik.living.entity.property.FeeDetail;
import com.cytevik.living.entity.property.PropertyFee;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.shuangqian.ShuangQianWebViewAct;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.DecimalDigitsInputFilter;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.DialogUtils;
import com.cytevik.living.widget.linearlistview.LinearListView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * payWays, payWayNames, titleView, bottomLayout and requestPrePay are used here but not declared
 * in this class, so they come from the AliPayBaseAct superclass chain.
 */
public class PropertyFeeAct extends AliPayBaseAct implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	TextView supportCountText;
	TextView supportStatusText;
	LinearLayout supportButton;
	TextView amountDueText;
	EditText hbAmountInput;
	LayoutInflater inflater;
	/**
	 * The bill currently shown. onClick, onCheckedChanged and the pay methods read it without null
	 * checks, so they assume it was set before any of them runs.
	 */
	PropertyFee fee;
	/**
	 * The payment chooser opened from the pay button. The payBy methods do nothing while it is
	 * null, and they read the agreement checkbox from its list.
	 */
	Dialog paymentDialog;
	View titleBarView;
	ViewGroup contentContainer;
	View contentView;
	IWXAPI wxApi;
	String billTypeId;
	Handler finishHandler = new Handler();
	/**
	 * Red-packet amount the user wants to apply. It starts at 0.0, is compared with the bill
	 * amount to skip the chooser, and only a positive value causes hbAmount to be sent.
	 */
	double hbAmountValue;
	private TextView periodText;
	private TextView billsLink;
	private TextView groupBuildingText;
	private TextView roomText;
	private TextView proprietorText;
	private TextView payPeriodText;
	private TextView jfqTelText;
	private TextView payLimitText;
	private LinearLayout manageFeeLayout;
	private TextView manageFeeText;
	private ImageView redpackIcon;
	private ImageView discountIcon;
	private RelativeLayout discountLayout;
	private RelativeLayout discountDisabledLayout;
	private RelativeLayout expandLayout;
	private CheckBox discountCheckBox;
	private TextView feeAmountText;
	private LinearListView otherFeeList;
	private RelativeLayout payStatusLayoutPaid;
	private RelativeLayout payStatusLayoutPending;
	private RelativeLayout payAgreementLayout;
	private LinearLayout nonPropLayout;
	private RelativeLayout nonPropPeriodLayout;
	private TextView totalAmountText;
	private TextView propertyTelText;
	/**
	 * Together with year and month, this decides which query endpoint loadBill uses.
	 */
	private String billId;
	private String year;
	private String month;
	/**
	 * Defaults to true when the extra is absent. It only ever makes the past-bills link visible,
	 * never hides it.
	 */
	private boolean showRight;
	/**
	 * Used as the page title only when the bill cannot be paid online.
	 */
	private String typeName;
	private TextView availableAmountText;

	private TextView signalPriceLabel;

	private TextView signalPriceText;

	private TextView priceUnitLabel;

	private TextView priceUnitValueText;

	private TextView totalPriceText;

	private ImageView financeIcon;

	private LinearLayout otherFeeLayout;

	private TextView feeTitleText;

	private RelativeLayout expiredLayout;

	private TextView houseInfoText;

	private TextView discountText;

	private TextView discountLink;

	private LinearLayout supportLayoutTop;

	private LinearLayout supportLayoutBottom;

	private RelativeLayout redpackLayout;

	private ImageView redpackArrow;

	private ImageView manageFeeIconLeft;

	private ImageView manageFeeIconRight;

	private TextView billPeriodLabel;

	/**
	 * Static so it can be read without a reference to this screen. payByWeixin stores the bill's
	 * order id here before requesting the WeChat pre-payment.
	 */
	public static String orderId;

	/**
	 * Static and replaced on every onCreate, so it always belongs to the most recently created
	 * screen.
	 */
	public static ProgressDialog loadingDialog;

	/**
	 * Set at the end of onCreate and cleared in onDestroy. A null value means no live instance of
	 * this screen exists.
	 */
	public static PropertyFeeAct instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews finds views with findViewById, which finds nothing until this layout is set,
		// so the layout has to be in place before those lookups run.
		setContentView(R.layout.jf_act_property_fee);
		super.onCreate(savedInstanceState);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("请稍候...");
		// The back key can dismiss the dialog, but a touch outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		// Registration lets the onEventMainThread methods receive events. It is paired with
		// unregister in onDestroy.
		EventBus.getDefault().register(this);
		// The same app id is used to create the API object and to register the app. The object is
		// later asked for the installed WeChat's supported API level.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		inflater = LayoutInflater.from(this);

		// The extras must be read before loadBill below, because the request is built from
		// billId, year and month.
		Intent intent = getIntent();
		year = intent.getStringExtra("year");
		month = intent.getStringExtra("month");
		// Reads the same intent again. The flag defaults to true.
		showRight = getIntent().getBooleanExtra("showRight", true);
		billTypeId = intent.getStringExtra("billTypeId");
		typeName = intent.getStringExtra("typeName");
		billId = intent.getStringExtra("billId");

		loadBill();
		instance = this;
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleBarView = findViewById(R.id.container);
		contentContainer = (ViewGroup) findViewById(R.id.overlay_container);
		titleView = (TextView) findViewById(R.id.title);
		periodText = (TextView) findViewById(R.id.billPeriodText);
		billsLink = (TextView) findViewById(R.id.billsLink);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	/**
	 * 打开服务条款页面
	 */
	public void goXieyi(View view) {
		Intent serviceIntent = new Intent(PropertyFeeAct.this, ServiceTermsAct.class);
		serviceIntent.putExtra("from", 1);
		startActivity(serviceIntent);
	}

	/**
	 * 按账单id、年月或最近一期查询账单
	 */
	private void loadBill() {
		RequestParams reqParams = new RequestParams();
		reqParams.put("billTypeId", billTypeId);
		String apiUrl;
		if (billId != null) {
			apiUrl = "plotproperty/qryPayBillDetailById.json";
			reqParams.put("payBillId", billId);
		} else if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)) {
			reqParams.put("year", year);
			reqParams.put("month", month);
			apiUrl = "plotproperty/qryPayBillByMonth02.json";
		} else {
			apiUrl = "plotproperty/qryLastPayBill02.json";
		}
		HttpManager.getDefault().post(apiUrl, reqParams, new PropertyFeeCallback(this));
	}

	/**
	 * 绑定物业费信息到页面
	 */
	void bindFee(PropertyFee fee) {
		if (discountText == null) {
			// A signed bill that can be paid online gets the payment layout; anything else gets
			// the "support opening" layout.
			if (fee.getSignStatus() && fee.getCanPayProp()) {
				discountText = (TextView) contentView.findViewById(R.id.discountText);
				groupBuildingText = (TextView) contentView.findViewById(R.id.groupBuildingText);
				roomText = (TextView) contentView.findViewById(R.id.roomText);
				proprietorText = (TextView) contentView.findViewById(R.id.proprietorText);
				if (fee.getHasBillInfo()) {
					// 有账单信息
					billPeriodLabel = (TextView) contentView.findViewById(R.id.billPeriodLabel);
					periodText.setVisibility(View.VISIBLE);
					payLimitText = (TextView) contentView.findViewById(R.id.payLimitText);
					manageFeeLayout = (LinearLayout) contentView.findViewById(R.id.manageFeeLayout);
					manageFeeIconLeft = (ImageView) contentView.findViewById(R.id.manageFeeIcon);
					manageFeeIconRight = (ImageView) contentView.findViewById(R.id.manageFeeGift);
					redpackLayout = (RelativeLayout) contentView.findViewById(R.id.redpackLayout);
					redpackIcon = (ImageView) contentView.findViewById(R.id.redpackIcon);
					redpackArrow = (ImageView) contentView.findViewById(R.id.redpackArrow);
					manageFeeText = (TextView) contentView.findViewById(R.id.manageFeeText);
					manageFeeText.setOnClickListener(this);
					discountIcon = (ImageView) contentView.findViewById(R.id.discountIcon);
					// financeIcon is looked up on the activity, unlike the surrounding views,
					// which come from contentView.
					financeIcon = (ImageView) findViewById(R.id.financeIcon);
					signalPriceText = (TextView) contentView.findViewById(R.id.signalPriceText);
					signalPriceLabel = (TextView) contentView.findViewById(R.id.signalPriceLabel);
					priceUnitLabel = (TextView) contentView.findViewById(R.id.priceUnitLabel);
					priceUnitValueText = (TextView) contentView.findViewById(R.id.priceUnitValueText);
					totalPriceText = (TextView) contentView.findViewById(R.id.totalPriceText);
					discountLayout = (RelativeLayout) contentView.findViewById(R.id.discountLayout);
					discountDisabledLayout = (RelativeLayout) contentView.findViewById(R.id.discountDisabledLayout);
					discountCheckBox = (CheckBox) contentView.findViewById(R.id.discountCheckBox);
					expandLayout = (RelativeLayout) contentView.findViewById(R.id.expandLayout);
					feeTitleText = (TextView) contentView.findViewById(R.id.feeTitleText);
					feeAmountText = (TextView) contentView.findViewById(R.id.feeAmountText);
					otherFeeLayout = (LinearLayout) contentView.findViewById(R.id.otherFeeLayout);
					otherFeeList = (LinearListView) contentView.findViewById(R.id.otherFeeList);
					hbAmountInput = (EditText) contentView.findViewById(R.id.hbAmountInput);
					// 限制输入小数点位数
					hbAmountInput.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(2), });
					// The watcher is built with the fee passed in here, so it keeps referring to
					// this first fee object.
					hbAmountInput.addTextChangedListener(new PayAmountWatcher(PropertyFeeAct.this, fee));
					availableAmountText = (TextView) contentView.findViewById(R.id.availableAmountText);
					payStatusLayoutPaid = (RelativeLayout) contentView.findViewById(R.id.payStatusLayout);
					payStatusLayoutPending = (RelativeLayout) contentView.findViewById(R.id.payStatusLayout2);
					payAgreementLayout = (RelativeLayout) contentView.findViewById(R.id.payAgreementLayout);
					expiredLayout = (RelativeLayout) contentView.findViewById(R.id.payExpiredLayout);
					totalAmountText = (TextView) contentView.findViewById(R.id.totalAmountText);
					propertyTelText = (TextView) contentView.findViewById(R.id.propertyTelText);
					amountDueText = (TextView) contentView.findViewById(R.id.amountDueText);
					discountLayout.setOnClickListener(this);
					discountDisabledLayout.setOnClickListener(this);
					discountCheckBox.setOnCheckedChangeListener(this);
					payAgreementLayout.setOnClickListener(this);
				} else {
					// 无账单信息
					periodText.setVisibility(View.GONE);
					nonPropLayout = (LinearLayout) contentView.findViewById(R.id.nonPropLayout);
					nonPropPeriodLayout = (RelativeLayout) contentView.findViewById(R.id.nonPropPeriodLayout);
					payPeriodText = (TextView) contentView.findViewById(R.id.payPeriodText);
					jfqTelText = (TextView) contentView.findViewById(R.id.jfq_tel);
					jfqTelText.setOnClickListener(this);
				}
			} else {
				// Unpayable bill: the past-bills link is hidden and the support count and button
				// state are filled once, here, not in bindFeeDetails.
				billsLink.setVisibility(View.GONE);

				houseInfoText = (TextView) contentView.findViewById(R.id.houseInfoText);
				supportStatusText = (TextView) contentView.findViewById(R.id.supportStatusText);
				supportCountText = (TextView) contentView.findViewById(R.id.supportCountText);
				discountLink = (TextView) contentView.findViewById(R.id.discountLink);
				discountLink.setOnClickListener(this);
				supportLayoutTop = (LinearLayout) contentView.findViewById(R.id.supportLayoutTop);
				supportLayoutBottom = (LinearLayout) contentView.findViewById(R.id.supportLayoutBottom);
				supportButton = (LinearLayout) contentView.findViewById(R.id.supportButton);
				supportButton.setOnClickListener(this);

				houseInfoText.setText(fee.getGroupBuildingDetail() + "" + fee.getRoomDetail());
				// A null support count is shown as 0.
				if (fee.getTotalSupportCount() == null) {
					supportCountText.setText(getResources().getString(R.string.support_human_count, 0));
				} else {
					supportCountText.setText(getResources().getString(R.string.support_human_count, fee.getTotalSupportCount()));
				}
				// A user who has already given support gets a disabled grey button.
				if (fee.getIsSupport()) {
					supportButton.setEnabled(false);
					supportStatusText.setTextColor(getResources().getColor(R.color.color_888888));
					supportStatusText.setText("已支持");
				} else {
					supportButton.setEnabled(true);
					supportStatusText.setTextColor(getResources().getColor(R.color.main_color));
					supportStatusText.setText("支持开通");
				}
			}
		}
		bindFeeDetails(fee);
	}

	/**
	 * Fills the views found by bindFee for the same branch. It assumes the fee's sign, pay and
	 * bill-info flags still match the branch that bindFee set up; otherwise the fields it uses are
	 * null.
	 */
	private void bindFeeDetails(PropertyFee fee) {
		if (fee.getSignStatus() && fee.getCanPayProp()) {

			titleView.setText(fee.getBillTypeName());

			// A null minimum discount shows a "none" label, otherwise the value with the discount
			// suffix.
			discountText.setText(fee.getMiniDiscount() == null ? "无" : fee.getMiniDiscount() + "折");

			groupBuildingText.setText(fee.getGroupBuildingDetail());
			roomText.setText(fee.getRoomDetail());
			proprietorText.setText(fee.getProprietorName());
			if (showRight) {
				billsLink.setVisibility(View.VISIBLE);
				billsLink.setText("以往账单");
				billsLink.setOnClickListener(this);
			}
			if (fee.getHasBillInfo()) {
				periodText.setText(fee.getBillPeriodDesc());
				MobclickAgent.onEvent(this, "PropertyShow");
				// The pay window is rendered as HTML so that a grey "expired" suffix can be
				// appended when the bill is outside its pay cycle.
				payLimitText.setText(Html.fromHtml(fee.getPayLimiteStart() + "-" + fee.getPayLimiteEnd()
						+ (fee.getIsInPayCycle() ? "" : "<font color='#8E8E93'>(已过期)</font>")));

				// Starts with the discounted management fee. onCheckedChanged switches between
				// this and the full fee.
				manageFeeText.setText("￥" + AppUtils.formatNumber(fee.getManageFeeDiscount()));

				FeeDetail manageFeeDetail = fee.getExt_manageFeeDetail();
				// With no management fee detail, the price views keep whatever the layout or an
				// earlier bind left in them.
				if (manageFeeDetail != null) {
					if (manageFeeDetail.getSignalPrice() == null) {
						signalPriceText.setVisibility(View.INVISIBLE);
						signalPriceLabel.setVisibility(View.INVISIBLE);
					} else {
						signalPriceText.setVisibility(View.VISIBLE);
						signalPriceLabel.setVisibility(View.VISIBLE);
						signalPriceText.setText("￥" + AppUtils.formatNumber(manageFeeDetail.getSignalPrice()));
					}
					if (TextUtils.isEmpty(manageFeeDetail.getPriceUnitName())) {
						priceUnitLabel.setVisibility(View.INVISIBLE);
						priceUnitValueText.setVisibility(View.INVISIBLE);
					} else {
						priceUnitLabel.setVisibility(View.VISIBLE);
						priceUnitValueText.setVisibility(View.VISIBLE);
						Logger.log("[" + manageFeeDetail.getPriceUnitName() + "]");
						priceUnitLabel.setText(manageFeeDetail.getPriceUnitName());
					}
					// Shows three dashes when the unit value is null.
					priceUnitValueText.setText(manageFeeDetail.getPriceUnitValue() == null ? "---" : AppUtils.formatNumber(manageFeeDetail.getPriceUnitValue()));
					totalPriceText.setText("￥" + AppUtils.formatNumber(manageFeeDetail.getTotalPrice()));
				}

				if (fee.getIsPropFee()) {
					// 物业费的其他费用
					feeAmountText.setText("￥" + AppUtils.formatNumber(fee.getOtherFee()));
				} else {
					// 非物业费的缴费金额
					feeAmountText.setText("￥" + AppUtils.formatNumber(fee.getAmount()));
				}
				expandLayout.setOnClickListener(this);

				// The adapter is rebuilt on every bind from the fee's other-fee details.
				otherFeeList.setAdapter(new FeeDetailAdapter(this, fee.getExt_otherFeeDetail()));

				totalAmountText.setText("￥" + AppUtils.formatNumber(fee.getAmount()));

				if (!TextUtils.isEmpty(fee.getPropertyManageTel())) {
					propertyTelText.setVisibility(View.VISIBLE);
					propertyTelText.setText(getString(R.string.please_report_house_info, fee.getPropertyManageTel()));
					propertyTelText.setClickable(true);
					propertyTelText.setOnClickListener(this);
				} else {
					propertyTelText.setVisibility(View.GONE);
				}

				// Status 3 is handled as paid, 2 as awaiting confirmation and 1 as payable. Any
				// other value leaves these layouts as they were. In the first two states the
				// discount cannot be changed, and it is shown as checked only if the bill has a
				// discount.
				if (fee.getPayStatus() == 3) {
					// 支付完成的
					payStatusLayoutPaid.setVisibility(View.VISIBLE);
					payStatusLayoutPending.setVisibility(View.GONE);
					payAgreementLayout.setVisibility(View.GONE);

					// setChecked triggers onCheckedChanged, because the listener was registered in
					// bindFee. That call rewrites the management fee and amount-due texts.
					discountCheckBox.setClickable(false);
					discountLayout.setClickable(false);
					if (fee.getMiniDiscount() != null) {
						// 设置为已经打过折
						discountCheckBox.setChecked(true);
					} else {
						discountCheckBox.setChecked(false);
					}
					discountLayout.setVisibility(View.GONE);

					expiredLayout.setVisibility(View.GONE);
				} else if (fee.getPayStatus() == 2) {
					// 支付待确认的
					payStatusLayoutPaid.setVisibility(View.GONE);
					payStatusLayoutPending.setVisibility(View.VISIBLE);
					payAgreementLayout.setVisibility(View.GONE);

					discountCheckBox.setClickable(false);
					discountLayout.setClickable(false);
					if (fee.getMiniDiscount() != null) {
						// 设置为已经打过折
						discountCheckBox.setChecked(true);
					} else {
						discountCheckBox.setChecked(false);
					}
					discountLayout.setVisibility(View.GONE);

					expiredLayout.setVisibility(View.GONE);
				} else if (fee.getPayStatus() == 1) {
					// 可支付状态
					payStatusLayoutPaid.setVisibility(View.GONE);
					payStatusLayoutPending.setVisibility(View.GONE);
					payAgreementLayout.setVisibility(View.VISIBLE);
					// 按钮是否可点击
					if (!fee.getIsDiscountEditAble()) {
						discountCheckBox.setClickable(false);
						discountLayout.setClickable(false);
						discountCheckBox.setChecked(true);
					} else {
						discountCheckBox.setClickable(true);
						discountLayout.setClickable(true);
						if (fee.getMiniDiscount() != null) {
							discountCheckBox.setChecked(true);
						} else {
							discountCheckBox.setChecked(false);
						}
					}

					// 可用状态
					if (fee.getIsInPayCycle()) {
						discountLayout.setVisibility(View.VISIBLE);
						discountDisabledLayout.setVisibility(View.GONE);

						expiredLayout.setVisibility(View.GONE);
					} else {
						// 不可用状态
						discountLayout.setVisibility(View.GONE);
						discountDisabledLayout.setVisibility(View.VISIBLE);

						payStatusLayoutPaid.setVisibility(View.GONE);
						payStatusLayoutPending.setVisibility(View.GONE);
						payAgreementLayout.setVisibility(View.GONE);

						expiredLayout.setVisibility(View.VISIBLE);
					}
				}

				// This runs after the status block, so a bill without a discount always hides both
				// discount rows, whatever the status branch chose.
				if (fee.getMiniDiscount() == null) {
					discountLayout.setVisibility(View.GONE);
					discountDisabledLayout.setVisibility(View.GONE);
				} else {
					discountText.setText(fee.getMiniDiscount() + "折");
				}

				// After a finance purchase the discount is hidden but forced checked. onPaySuccess
				// still sends useDiscount as false for such bills.
				if (fee.getIsBuyFinance() == 1) {
					// 买过理财的就不显示折扣打折圆圈了
					financeIcon.setVisibility(View.GONE);

					// 买过理财的就不能再选择
					discountLayout.setVisibility(View.GONE);
					discountCheckBox.setChecked(true);
				}

				// 判断需要根据是否是物业费区显示应缴费用和红包布局
				if (fee.getIsPropFee()) {
					// Property fees show the discounted amount due and hide the red-packet row.
					// Other bills show the full amount and show the row.
					amountDueText.setText(Html.fromHtml(getResources().getString(R.string.amount_due2) + "<font color='#E33124'>" + "￥" + AppUtils.formatNumber(fee.getAmountDiscount()) + "</font>"));
					if (fee.getManageFee() != null) {
						manageFeeIconLeft.setVisibility(View.VISIBLE);
						manageFeeLayout.setVisibility(View.VISIBLE);
						manageFeeIconRight.setVisibility(View.VISIBLE);
					} else {
						manageFeeIconLeft.setVisibility(View.GONE);
						manageFeeLayout.setVisibility(View.GONE);
						manageFeeIconRight.setVisibility(View.GONE);
					}

					// Non-monthly property fees get a detail arrow on the management fee, lose the
					// discount badge and use the period label text without its icon.
					if (!fee.getIsMonthFee()) {
						// 季度物业费
						manageFeeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_more_green, 0);
						// 物业费打折标识移除
						discountText.setVisibility(View.GONE);

						billPeriodLabel.setText(getResources().getString(R.string.period3_des));

						billPeriodLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

					}
					feeTitleText.setText(getResources().getString(R.string.fee_other_desc));
					redpackLayout.setVisibility(View.GONE);
					redpackIcon.setVisibility(View.GONE);
					redpackArrow.setVisibility(View.GONE);
				} else {
					amountDueText.setText(Html.fromHtml(getResources().getString(R.string.amount_due2) + "<font color='#E33124'>" + "￥" + AppUtils.formatNumber(fee.getAmount()) + "</font>"));
					manageFeeIconLeft.setVisibility(View.GONE);
					manageFeeLayout.setVisibility(View.GONE);
					manageFeeIconRight.setVisibility(View.GONE);

					feeTitleText.setText(getResources().getString(R.string.fee_other_desc2));

					redpackLayout.setVisibility(View.VISIBLE);
					redpackIcon.setVisibility(View.VISIBLE);
					redpackArrow.setVisibility(View.VISIBLE);
					// The usable red-packet amount is concatenated as is, without formatNumber.
					availableAmountText.setText("可用金额￥" + fee.getHbUseAmount());
				}

				if (fee.getPayStatus() == 1) {
					// In the payable state, a null or zero usable amount disables the red-packet
					// input.
					if (fee.getHbUseAmount() == null || fee.getHbUseAmount().doubleValue() == 0) {
						// 没有可用，还是待支付状态
						hbAmountInput.setEnabled(false);
					}
				} else if (fee.getPayStatus() == 2 || fee.getPayStatus() == 3) {
					redpackLayout.setVisibility(View.GONE);// 待审核和已支付的状态，隐藏红包栏
					redpackIcon.setVisibility(View.GONE);
					redpackArrow.setVisibility(View.GONE);
				}
			} else {
				// No bill information: the pay period and the service phone are shown. The phone
				// falls back to a string resource when the fee has none.
				nonPropLayout.setVisibility(View.GONE);
				nonPropPeriodLayout.setVisibility(View.GONE);

				payPeriodText.setText(fee.getPayLimiteStart() + "-" + fee.getPayLimiteEnd());
				if (AppUtils.isEmptyOrNullText(fee.getJfqTel())) {
					jfqTelText.setText(getResources().getString(R.string.jfq_tel));
				} else {
					jfqTelText.setText(fee.getJfqTel());
				}
			}
		} else {
			// Unpayable bill: the title comes from the intent's typeName, or a fixed property-fee
			// title when that is empty.
			if (AppUtils.isEmptyOrNullText(typeName)) {
				titleView.setText("物业费");
			} else {
				titleView.setText(typeName);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payAgreementLayout:
			// Exact double comparison. If the red-packet amount equals the bill amount, for
			// example 120.5 and 120.5, payment is confirmed at once with channel 3 and no discount
			// text. Any difference, even a tiny one, opens the chooser instead.
			if (hbAmountValue == fee.getAmount()) {
				// 已满足全额支付，不需要选择支付方式
				onPaySuccess(3, "");
			} else {
				// 弹出支付方式选择
				int[] defaultImgs = new int[payWays.size()];

				Map<String, Integer> imgMap = new HashMap<String, Integer>();
				imgMap.put("1", R.drawable.ali_pay);
				imgMap.put("2", R.drawable.shuangqian_pay);
				imgMap.put("3", R.drawable.weixin_pay);
				for (int i = 0; i < payWays.size(); i++) {
					PayWay payWay = payWays.get(i);
					if ("1".equals(payWay.getType())) {
						// 支付宝支付方式
						defaultImgs[i] = imgMap.get("1");
					} else if ("2".equals(payWay.getType())) {
						// 双乾支付方式
						defaultImgs[i] = imgMap.get("2");
					} else if ("3".equals(payWay.getType())) {
						defaultImgs[i] = imgMap.get("3");
					}
				}

				// PayWayClickListener receives this activity, which is presumably how the payBy
				// methods get called.
				paymentDialog = DialogUtils.showSelectableChoiceDialog(this, "《示例缴费协议》", payWayNames, null, new PayWayClickListener(PropertyFeeAct.this), true, defaultImgs);
			}

			break;
		case R.id.discountLayout:
			// toggle fires onCheckedChanged, which updates the fee and amount texts.
			discountCheckBox.toggle();
			break;
		case R.id.discountDisabledLayout:
			startActivity(new Intent(this, RedpackAct.class));
			break;
		case R.id.expandLayout:
			// isShown is also false when an ancestor is hidden, in which case this branch makes
			// the list visible.
			if (otherFeeLayout.isShown()) {
				otherFeeLayout.setVisibility(View.GONE);
				feeTitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_right, 0, 0, 0);
			} else {
				otherFeeLayout.setVisibility(View.VISIBLE);
				feeTitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_expand, 0, 0, 0);
			}
			break;
		case R.id.manageFeeText:
			// 勾选打折的非按月物业费，点击管理费展示详细原价信息
			if (discountCheckBox.isChecked() && fee.getIsPropFee() && !fee.getIsMonthFee()) {
				Intent intent = new Intent(PropertyFeeAct.this, PeriodPropertyFeeListAct.class);
				intent.putExtra("manageFeeList", (Serializable) fee.getManageFeeList());
				startActivity(intent);
			}
			break;
		case R.id.supportButton:
			// Support requests are sent only for bills that cannot be paid online and that the
			// user has not supported yet. The request carries the building id.
			if (fee.getSignStatus() && fee.getCanPayProp()) {

			} else {
				if (fee.getIsSupport()) {
				} else {
					RequestParams reqParams = new RequestParams();
					reqParams.put("goalId", fee.getGroupBuildingId());
					reqParams.put("goalType", "41");
					reqParams.put("isSupport", "true");
					HttpManager.getDefault().post("support/doSupport.json", reqParams, new FeeSupportCallback(this));
				}
			}
			break;
		case R.id.discountLink:
			startActivity(new Intent(this, PropertyDiscountAct.class));
			break;
		case R.id.propertyTelText:
			AppUtils.dialPhone(this, fee.getPropertyManageTel());
			break;
		case R.id.jfq_tel:
			// A fixed fallback number is dialled when the fee has no service phone.
			AppUtils.dialPhone(PropertyFeeAct.this, AppUtils.isEmptyOrNullText(fee.getJfqTel()) ? "000-00000000" : fee.getJfqTel());
			break;
		case R.id.billsLink:
			Intent intent = new Intent(PropertyFeeAct.this, PropertyFeeBillsAct.class);
			// billTypeId is forwarded only when it is non-empty.
			if (!AppUtils.isEmptyOrNullText(billTypeId)) {
				intent.putExtra("billTypeId", billTypeId);
			}
			startActivity(intent);
			break;
		}
	}

	/**
	 * 折扣勾选变化时刷新管理费和应缴费用
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			manageFeeText.setText("￥" + AppUtils.formatNumber(fee.getManageFee()));
			// 未选中，去掉折扣标识
			discountIcon.setVisibility(View.GONE);
			// 更新应缴费用的折扣
			amountDueText.setText(Html.fromHtml(getResources().getString(R.string.amount_due2) + "<font color='#E33124'>" + "￥" + AppUtils.formatNumber(fee.getAmount()) + "</font>"));
		} else {
			manageFeeText.setText("￥" + AppUtils.formatNumber(fee.getManageFeeDiscount()));
			// 更新应缴费用的折扣
			amountDueText.setText(Html.fromHtml(getResources().getString(R.string.amount_due2) + "<font color='#E33124'>" + "￥" + AppUtils.formatNumber(fee.getAmountDiscount()) + "</font>"));
			// 显示图标,理财折扣不需要显示折扣标示
			if (fee.getIsBuyFinance() == 1) {
				discountIcon.setVisibility(View.GONE);
			} else {
				discountIcon.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Posts the confirm request for the bill. from identifies the caller: 0 WeChat, 1 Alipay, 2
	 * ShuangQian, 3 a full red-packet payment. It is passed to FeePayCallback along with
	 * minDiscount. hbAmount is sent as the raw input text, and only for non-property bills with a
	 * positive amount.
	 */
	private void onPaySuccess(int from, String minDiscount) {
		RequestParams reqParams = new RequestParams();
		reqParams.put("payBillId", fee.getId());
		if (fee.getIsBuyFinance() == 1) {
			reqParams.put("useDiscount", "false");
		} else {
			reqParams.put("useDiscount", String.valueOf(discountCheckBox.isChecked()));
		}
		// 非物业费且填写了红包金额时提交红包支付金额
		if (!fee.getIsPropFee() && hbAmountValue > 0) {
			reqParams.put("hbAmount", hbAmountInput.getText().toString());
		}
		HttpManager.getDefault().post("plotproperty/confirmPayBill.json", reqParams, new FeePayCallback(this, from, minDiscount));
	}

	/**
	 * The agreement checkbox is read from the first child of the dialog's list, so that row must
	 * already be laid out. A bill without an order id is confirmed first; otherwise pre-payment is
	 * requested for the existing order. Only WeChat has an installed-version check.
	 */
	final void payByWeixin(String minDiscount) {
		if (paymentDialog != null) {
			ListView paymentList = (ListView) paymentDialog.findViewById(R.id.paystyle_list);
			CheckBox agreementCheckBox = (CheckBox) paymentList.getChildAt(0).findViewById(R.id.checkBox);

			if (agreementCheckBox.isChecked()) {
				// 手机安装微信以及微信版本是否支持API支付
				if (wxApi.getWXAppSupportAPI() >= 570425345) {
					if (fee.getOrderId() == null) {
						onPaySuccess(0, minDiscount);
					} else {
						// Stored in the static field before the request, so other code can read it
						// later.
						orderId = fee.getOrderId();
						prePayWeixin(orderId);
					}

				} else {
					ToastUtils.showToastById(this, R.string.wechat_install_message);
				}
			} else {
				ToastUtils.showToast(PropertyFeeAct.this, "必须同意示例缴费协议！");
			}
		}
	}

	/**
	 * Confirms the bill when there is no order yet; otherwise it calls the superclass pre-pay with
	 * channel 1.
	 */
	final void payByAlipay(String minDiscount) {
		if (paymentDialog != null) {
			ListView paymentList = (ListView) paymentDialog.findViewById(R.id.paystyle_list);
			CheckBox agreementCheckBox = (CheckBox) paymentList.getChildAt(0).findViewById(R.id.checkBox);
			if (agreementCheckBox.isChecked()) {

				if (fee.getOrderId() == null) {
					onPaySuccess(1, minDiscount);
				} else {
					requestPrePay(PropertyFeeAct.this, fee.getOrderId(), 1);
				}

			} else {
				ToastUtils.showToast(PropertyFeeAct.this, "必须同意示例缴费协议！");
			}
		}
	}

	/**
	 * With an existing order, it opens the ShuangQian web page and passes minDiscount in the
	 * "title" extra.
	 */
	final void payByShuangqian(String minDiscount) {
		if (paymentDialog != null) {
			ListView paymentList = (ListView) paymentDialog.findViewById(R.id.paystyle_list);
			CheckBox agreementCheckBox = (CheckBox) paymentList.getChildAt(0).findViewById(R.id.checkBox);
			if (agreementCheckBox.isChecked()) {

				if (fee.getOrderId() == null) {
					onPaySuccess(2, minDiscount);
				} else {
					Intent intent = new Intent(PropertyFeeAct.this, ShuangQianWebViewAct.class);
					intent.putExtra("title", minDiscount);
					intent.putExtra("orderId", fee.getOrderId());
					intent.putExtra("from", 1);// 缴费
					startActivity(intent);
				}
			} else {
				ToastUtils.showToast(PropertyFeeAct.this, "必须同意示例缴费协议！");
			}
		}
	}

	/**
	 * Requests WeChat pre-payment data for the order and hands the response to WxPayCallback.
	 */
	final void prePayWeixin(String orderId) {
		RequestParams params5 = new RequestParams();
		params5.put("orderId", orderId);
		HttpManager.getDefault().post("weixinPayCyteVik/prePayRequest.json", params5, new WxPayCallback(PropertyFeeAct.this));
	}

	// 支付完成后刷新支付状态并跳转
	public void onEventMainThread(FeeRefresh rashPayment) {
		Logger.log("修改支付状态");
		payStatusLayoutPaid.setVisibility(View.GONE);
		payStatusLayoutPending.setVisibility(View.VISIBLE);
		payAgreementLayout.setVisibility(View.GONE);

		hbAmountInput.setEnabled(false);
		discountCheckBox.setClickable(false);
		discountLayout.setClickable(false);
		if (fee.getIsPropFee()) {
			// 物业费支付
			// 打过折，并且不是买过理财的
			if (discountCheckBox.isChecked() && fee.getIsBuyFinance() != 1) {
				Intent intent = new Intent(PropertyFeeAct.this, PropertyOrRedpackSuccessAct.class);
				// 物业费支付后，跳转的页面
				intent.putExtra("from", 2);
				intent.putExtra("minDiscount", String.valueOf(fee.getMiniDiscount()));
				// Saved amount formatted to two decimals. For example, 300 minus 270 gives
				// "30.00".
				intent.putExtra("balance", String.format("%.2f", fee.getAmount() - fee.getAmountDiscount()));
				intent.putExtra("submitBalance", String.valueOf(fee.getAmountDiscount()));
				intent.putExtra("billId", fee.getId());
				startActivity(intent);
			} else {
				Intent intent = new Intent(PropertyFeeAct.this, PropertyFeePayDetailAct.class);
				intent.putExtra("billId", fee.getId());

				startActivity(intent);
			}
		} else {
			// 非物业费支付
			Intent intent = new Intent(PropertyFeeAct.this, PropertyFeePayDetailAct.class);
			intent.putExtra("billId", fee.getId());
			startActivity(intent);
		}
	}

	/**
	 * Reloads the bill. bindFee's one-time lookup means the existing views are refilled.
	 */
	public void onEventMainThread(PropertyFeeRefreshEvent payEvent) {
		loadBill();
	}

	@Override
	protected void onDestroy() {
		// Clears the static instance and stops event delivery, so no event handler runs on a
		// destroyed screen.
		super.onDestroy();
		instance = null;
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initData() {
		super.initData();
		bottomLayout.setVisibility(View.GONE);

		loadBill();
	}

}
