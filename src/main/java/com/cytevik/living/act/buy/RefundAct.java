/*
 * Builds a refund request for one order. The order id from the "id" extra is posted to the
 * apply-refund endpoint, and RefundBusinessCallback handles the answer. setupProductList binds
 * businessList to a check-box list in create mode; the handler calls it on any message. Each check
 * or uncheck reaches onChecked, which keeps a running piece count, a two-decimal amount string and
 * the list of selected product ids. Submitting opens RefundReasonAct. A RefundEvent received over
 * EventBus closes the screen.
 */
package com.cytevik.living.act.buy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ServiceTermsAct;
import com.cytevik.living.adapter.buy.RefundBusinessAdapter;
import com.cytevik.living.adapter.buy.RefundCheckListener;
import com.cytevik.living.adapter.buy.RefundMode;
import com.cytevik.living.entity.buy.RefundBusinessBean;
import com.cytevik.living.entity.buy.RefundEvent;
import com.cytevik.living.entity.buy.RefundProductBean;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.linearlistview.LinearListView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RefundAct extends BaseAct implements OnClickListener,
		RefundCheckListener {

	LinearListView productListView;

	TextView refundCountView;

	TextView refundAmountView;

	RadioButton selectiveRadio;

	private String orderId;
	private String refundId;
	RefundBusinessAdapter productAdapter;

	/**
	 * The list starts empty and is what setupProductList binds. It is package-private and is not
	 * filled in this class.
	 */
	List<RefundBusinessBean> businessList = new ArrayList<RefundBusinessBean>();
	/**
	 * Holds the ids of the checked products with no duplicates. In selective mode these are sent
	 * to RefundReasonAct.
	 */
	ArrayList<String> selectedProductIds = new ArrayList<String>();
	int refundCount;
	/**
	 * The total is kept as a formatted string and parsed back on every change, so it always has
	 * two decimals.
	 */
	String refundAmount = "0.00";

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			setupProductList();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_refund_create);
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		readExtras();
		loadRefundInfo();
	}

	@Override
	protected void initViews() {
		super.initViews();

		RadioButton allRadio = (RadioButton) findViewById(R.id.rb_refund_fee);
		selectiveRadio = (RadioButton) findViewById(R.id.rb_refund_alt);
		// Both listeners receive the "all" radio button. What they do is decided in their own
		// classes.
		allRadio.setOnCheckedChangeListener(new RefundFeeCheckListener(this,
				allRadio));
		selectiveRadio.setOnCheckedChangeListener(new RefundAltCheckListener(
				this, allRadio));
		Button submitButton = (Button) findViewById(R.id.btn_refund);
		submitButton.setOnClickListener(this);

		refundCountView = (TextView) findViewById(R.id.tv_refund_count);
		refundAmountView = (TextView) findViewById(R.id.tv_refund_exchange);
		productListView = (LinearListView) findViewById(R.id.llist_refund_products);
		LayoutInflater inflater = LayoutInflater.from(this);
		// This layout is shown while the adapter has no rows.
		View emptyView = inflater.inflate(R.layout.empty_layout_refund, null);
		productListView.setEmptyView(emptyView);
		titleView.setText(R.string.title_refund);

		actionButton.setText(R.string.btn_refund_all);
		actionButton.setTextColor(getResources().getColor(R.color.b_7_40bf63));
		actionButton.setOnClickListener(this);
		actionButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	private void readExtras() {

		Intent intent = getIntent();
		orderId = intent.getStringExtra("id");
		refundId = intent.getStringExtra("refundId");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_humility_help:
			Intent intent = new Intent(RefundAct.this, ServiceTermsAct.class);
			intent.putExtra("from", 3);
			startActivity(intent);
			break;
		case R.id.btn_refund:
			// Without an order id, the submit click does nothing.
			if (TextUtils.isEmpty(orderId)) {
				return;
			}
			// The size check stands on its own, so submitting is refused whenever no product is
			// checked, in either mode.
			if ((selectiveRadio.isChecked() && selectedProductIds == null)
					|| selectedProductIds.size() == 0) {
				ToastUtils.showToast(RefundAct.this, "没有要退款的商品");
				return;
			}

			Intent intent2 = new Intent();
			intent2.setClass(this, RefundReasonAct.class);
			intent2.putExtra("deliID", orderId);
			intent2.putExtra("refundId", refundId);
			// Product ids are sent only in selective mode. In full mode RefundReasonAct receives
			// only the order and refund ids.
			if (selectiveRadio.isChecked()) {
				intent2.putStringArrayListExtra("productId", selectedProductIds);
			}
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Any RefundEvent closes this screen.
	 */
	public void onEventMainThread(RefundEvent event) {
		finish();
	}

	private void loadRefundInfo() {
		// A missing order id is only logged, and no request is sent.
		if (TextUtils.isEmpty(orderId)) {
			Logger.log("当前 运单号为空");
		} else {
			RequestParams params = new RequestParams();
			// The order id is sent under the parameter name "edoId".
			params.put("edoId", orderId);
			HttpManager.getDefault().post("/ebuy/applyRefund.json", params,
					new RefundBusinessCallback(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so this activity stops receiving events once
		// destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initData() {
		bottomLayout.setVisibility(View.GONE);
		// Does not call super. It hides the base bottom bar and requests the refund data again.
		loadRefundInfo();
	}

	/**
	 * Builds a new adapter in CREATE_REFUND mode whose check callbacks come back to onChecked,
	 * then checks the "all" radio button. CompoundButton fires its listener only when the checked
	 * state actually changes.
	 */
	final void setupProductList() {
		if (businessList != null) {
			
			productAdapter = new RefundBusinessAdapter(this, businessList,
					RefundMode.CREATE_REFUND);
			productAdapter.setCallback(this);
			productListView.setAdapter(productAdapter);
			RadioButton feeRadio = (RadioButton) findViewById(R.id.rb_refund_fee);
			feeRadio.setChecked(true);
		}
	}
	
	@Override
	public void onChecked(Object obj, boolean isChecked) {
		// The cast assumes the adapter always reports a RefundProductBean.
		updateRefundSummary((RefundProductBean) obj, isChecked);
	}

	/**
	 * Each line amount is quantity times unit price. For example, "2" at "9.90" gives 19.8.
	 * Checking it from "0.00" makes the count 2 and the amount "19.80", and unchecking reverses
	 * both. If a number fails to parse, the exception comes at the first multiplication, before
	 * any field changes, and is only logged.
	 */
	private void updateRefundSummary(RefundProductBean checkBean,
			boolean isChecked) {
		try {
			String shopNumStr = checkBean.getProductNum();
			String priceStr = checkBean.getProductPrice();
			double itemAmount = (double) (Integer.parseInt(shopNumStr))
					* Double.parseDouble(priceStr);
			if (isChecked) {
				refundCount += Integer.parseInt(shopNumStr);
				refundAmount = formatAmount(addAmounts(
						Double.parseDouble(refundAmount), itemAmount));
				if (!selectedProductIds.contains(checkBean.getProductId())) {
					selectedProductIds.add(checkBean.getProductId());
				}
			} else {
				refundCount -= Integer.parseInt(shopNumStr);
				refundAmount = formatAmount(subtractAmounts(
						Double.parseDouble(refundAmount), itemAmount));
				if (selectedProductIds.contains(checkBean.getProductId())) {
					selectedProductIds.remove(checkBean.getProductId());
				}
			}

			refundAmountView.setText(getResources().getString(
					R.string.refund_exchange)
					+ refundAmount);
			String refundCountstr = getResources().getString(
					R.string.refund_summary);
			// Puts refundCount into the refund_summary format string.
			refundCountView.setText(String
					.format(refundCountstr, refundCount));
		} catch (Exception e) {
			Logger.log("AppLog : parser error " + e.getMessage());
		}

	}

	/**
	 * 提供精确的加法运算。
	 * 
	 * @v1 被加数
	 * @v2 加数
	 * @return 两个参数的和
	 */
	double addAmounts(double v1, double v2) {
		// Double.toString gives the shortest decimal form, so the BigDecimal sum has no binary
		// artifacts. For example, 0.1 plus 0.2 gives 0.3 instead of 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	/**
	 * Works like addAmounts. Going through decimal strings keeps, for example, 19.8 minus 9.9 at
	 * exactly 9.9.
	 */
	private double subtractAmounts(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	String formatAmount(double value) {
		// The pattern always shows at least one integer digit and exactly two decimals, so 19.8
		// becomes "19.80" and 0 becomes "0.00". DecimalFormat rounds half-even by default.
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(value);
	}
	
}
