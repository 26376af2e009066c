/*
 * Shows the details of one refund, identified by the delivery id passed in the launching intent
 * under "id". onCreate reads that id and posts it to the refund details endpoint, and fillViews
 * copies refundBean into the screen, showing or hiding rows by what the record contains. From here
 * the user can open the refund guide or, when the refund failed, reopen the refund form with the
 * same delivery and refund ids.
 */
package com.cytevik.living.act.buy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ServiceTermsAct;
import com.cytevik.living.adapter.buy.ImageGridAdapter;
import com.cytevik.living.adapter.buy.RefundBusinessAdapter;
import com.cytevik.living.adapter.buy.RefundMode;
import com.cytevik.living.entity.buy.RefundBusinessBean;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.HynStaticGridView;
import com.cytevik.living.widget.linearlistview.LinearListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:退款详情页面
 */
public class RefundDetailAct extends BaseAct implements OnClickListener {
	// 退款金额
	private TextView priceText;
	// 申请时间
	private TextView applyTimeText;
	// 原因失败文字
	private TextView failReasonText;
	// 选择原因
	private TextView choiceReasonText;
	// 退款原因
	private TextView refundReasonText;
	// 退款原因label
	private TextView reasonLabel;
	// 退款图片
	private TextView picLabel;
	// 退款原因和图片区域的标题
	private TextView picSectionLabel;
	// 退款时间
	private TextView refundTimeLabel;
	private TextView refundTimeText;
	// 图片
	private HynStaticGridView picGrid;
	// 商品列表
	private LinearListView productList;
	// 退款按钮
	private Button submitButton;
	/**
	 * The refund record shown on screen; it stays null until assigned, and it is package-visible
	 * so classes in this package can set it before fillViews runs.
	 */
	RefundBusinessBean refundBean;
	// 运单id
	private String deliId;

	@SuppressLint("HandlerLeak")
	Handler handler = new RefundDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup made during the base setup
		// already finds this layout's views.
		setContentView(R.layout.act_refund_detail);
		super.onCreate(savedInstanceState);
		// The id must be read before requestDetail, which sends nothing while deliId is empty.
		readDeliveryId();
		requestDetail();
	}

	@Override
	protected void initViews() {
		super.initViews();
		priceText = (TextView) findViewById(R.id.refund_price_text);
		applyTimeText = (TextView) findViewById(R.id.refund_apply_time_text);
		failReasonText = (TextView) findViewById(R.id.refund_fail_reason_text);
		
		choiceReasonText = (TextView) findViewById(R.id.refund_choice_reason_text);
		refundReasonText = (TextView) findViewById(R.id.refund_reason_text);
		reasonLabel = (TextView) findViewById(R.id.refund_reason_label);
		picLabel = (TextView) findViewById(R.id.refund_pics_label);
		picSectionLabel = (TextView) findViewById(R.id.refund_pic_section_label);
		refundTimeLabel = (TextView) findViewById(R.id.refund_time_label);
		refundTimeText = (TextView) findViewById(R.id.refund_time_text);
		
		productList = (LinearListView) findViewById(R.id.refund_product_list);
		picGrid = (HynStaticGridView) findViewById(R.id.refund_pic_grid);
		// When the adapter has no rows, the list shows the shared empty layout instead.
		productList.setEmptyView(LayoutInflater.from(this).inflate(
				R.layout.common_list_empty, null));
		titleView.setText(R.string.order_detail_refundment);
		actionButton.setText(R.string.refund_strategy);
		actionButton.setTextColor(getResources().getColor(
				R.color.color_hyn_yellow));
		actionButton.setOnClickListener(this);
		actionButton.setVisibility(View.VISIBLE);
		submitButton = (Button) findViewById(R.id.refund_submit_button);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	/**
	 * 读取传入的运单id
	 */
	private void readDeliveryId() {
		deliId = getIntent().getStringExtra("id");
	}

	@Override
	public void onClick(View v) {
		// The two switches run one after the other on the same id; a view matches at most one of
		// their cases, so each tap triggers one action.
		switch (v.getId()) {
		// 退款攻略
		case R.id.btn_action:
			Intent intent = new Intent(this, ServiceTermsAct.class);
			intent.putExtra("from", 3);
			startActivity(intent);
		}
		// 申请退款
		switch (v.getId()) {
		case R.id.refund_submit_button:
			// Before the details arrive refundBean is null and the tap is ignored; afterwards the
			// refund form opens with this record's delivery and refund ids, and this screen closes
			// so back navigation skips it.
			if (refundBean != null) {
				Intent refundIntent = new Intent();
				refundIntent.setClass(this, RefundAct.class);
				refundIntent.putExtra("id", refundBean.getDeliID());
				refundIntent.putExtra("refundId", refundBean.getRefundId());
				startActivity(refundIntent);
				finish();
			}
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
	 * 查询退款详情
	 */
	private void requestDetail() {
		// With no delivery id the request is not sent and the screen keeps its layout defaults.
		if (TextUtils.isEmpty(deliId)) {
			Logger.log("当前 运单号为空");
			return;
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("deliID", deliId);
		// The reply goes to RefundDetailCallback, which is given this activity.
		HttpManager.getDefault().post("/ebuy/refundDetails.json",
				requestParams, new RefundDetailCallback(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void initData() {
		bottomLayout.setVisibility(View.GONE);
		requestDetail();
	}

	/**
	 * Description:填充数据界面
	 */
	final void fillViews() {
		// Does nothing while refundBean is null. The single record is wrapped in a one-item list
		// so the shared adapter can render it in detail mode.
		if (refundBean != null) {
			List<RefundBusinessBean> list = new ArrayList<RefundBusinessBean>();
			list.add(refundBean);
			RefundBusinessAdapter adapter = new RefundBusinessAdapter(this,
					list, RefundMode.DETAIL);
			productList.setAdapter(adapter);
			// The price is shown as the money sign resource followed directly by the raw price
			// value.
			priceText.setText(getResources()
					.getString(R.string.common_money_sign)
					+ refundBean.getRefundproPrice());
			//申请时间
			applyTimeText.setText(refundBean.getApplytime());
			// 选择原因
			choiceReasonText.setText(refundBean.getChoiceReason());
			// 退款原因
			if (TextUtils.isEmpty(refundBean.getRefundReason())) {
				// An empty refund reason hides both the reason text and its label.
				refundReasonText.setVisibility(View.GONE);
				reasonLabel.setVisibility(View.GONE);
			} else {
				refundReasonText.setText(refundBean.getRefundReason());
			}
			// 退款失败
			if ("3".equals(refundBean.getRefundstatus())) {
				// Status "3" is the failed state: the resubmit button appears and the failure
				// reason is highlighted in yellow; any other status hides the button and greys the
				// text.
				submitButton.setVisibility(View.VISIBLE);
				failReasonText.setTextColor(getResources().getColor(R.color.color_hyn_yellow));
			} else {
				failReasonText.setTextColor(getResources().getColor(R.color.color_hyn_grey_dark));
				submitButton.setVisibility(View.GONE);
			}
			//退款详情页面的显示/隐藏
			if ("2".equals(refundBean.getRefundstatus())) {
				//退款成功:需显示退款时间
				if (!TextUtils.isEmpty(refundBean.getRefundTime())) {
					// Status "2" shows the refund time only when one is present; with an empty
					// time the two rows keep whatever visibility the layout gave them.
					refundTimeText.setText(refundBean.getRefundTime());
					refundTimeLabel.setVisibility(View.VISIBLE);
					refundTimeText.setVisibility(View.VISIBLE);
				}
			} else {
				// Any status other than "2" hides the refund time rows.
				refundTimeLabel.setVisibility(View.GONE);
				refundTimeText.setVisibility(View.GONE);
			}
			// 退款失败原因
			failReasonText.setText(refundBean.getRefundfailReason());
			// 图片
			if (refundBean.getRefundproPic() != null
					&& refundBean.getRefundproPic().size() != 0) {
				// Pictures show only for a non-null, non-empty list; otherwise both the grid and
				// its label are hidden.
				picGrid.setVisibility(View.VISIBLE);
				picGrid.setAdapter(new ImageGridAdapter(this, refundBean
						.getRefundproPic()));
			} else {
				picGrid.setVisibility(View.GONE);
				picLabel.setVisibility(View.GONE);
			}
			//退款原因和退款图片都为空时，隐藏该区域的标题
			if (TextUtils.isEmpty(refundBean.getRefundReason())
					&& (refundBean.getRefundproPic() == null || refundBean
							.getRefundproPic().size() == 0)) {
				// The section title hides only when both the reason and the picture list are
				// empty; a reason with no pictures keeps the title and hides just the picture
				// label.
				picSectionLabel.setVisibility(View.GONE);
			}
		}
	}
}
