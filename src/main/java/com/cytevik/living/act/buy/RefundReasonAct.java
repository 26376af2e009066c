/*
 * Collects the reason for a refund request and submits it with up to six photos. onCreate takes
 * the delivery id, product ids and an optional earlier refund id from the intent, then loads the
 * reason list from the server. Tapping the reason row opens a wheel dialog over the reasons, and
 * confirming copies the selected entry's id and text into reasonId and the reason row. Typed notes
 * are kept in reasonContent, and submitRefund checks the ids and posts everything, including the
 * photos held by the base photo activity, to the save endpoint.
 */
package com.cytevik.living.act.buy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseMultiPhotoAct;
import com.cytevik.living.act.OnCountChangedListener;
import com.cytevik.living.adapter.buy.RefundReasonAdapter;
import com.cytevik.living.adapter.buy.RefundReasonAdapter.RefundReasonBean;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.wheelview.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description:申请退款的原因界面
 */
public class RefundReasonAct extends BaseMultiPhotoAct implements
		TextWatcher, OnClickListener {
	// 选择退款原因
	private TextView reasonText;
	// 运单id
	private String deliId;
	// 退款id
	private String refundId;
	// 商品id
	private ArrayList<String> productIds;
	// 数量提示文本
	TextView wordCountText;
	// 提交
	TextView submitView;
	// 图片说明
	private String reasonContent;
	// 退款原因
	private String reasonId;
	// 原因列表
	List<RefundReasonBean> reasons = new ArrayList<RefundReasonBean>();
	// 退款原因弹框
	private Dialog reasonDialog;
	// 默认选中的位置(-1默认为空)
	int selectedIndex = -1;

	@SuppressLint("HandlerLeak")
	Handler handler = new RefundReasonHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_refund_reason);
		// The placeholder drawable is set before super.onCreate, so it is in place ahead of the
		// base photo activity's own setup.
		setPlaceholderRes(R.drawable.camera_img);
		super.onCreate(savedInstanceState);
		loadIntentData();
		loadReasons();
	}

	@Override
	protected void initViews() {
		super.initViews();
		RelativeLayout reasonLayout = (RelativeLayout) findViewById(R.id.refund_reason_layout);
		reasonLayout.setOnClickListener(this);
		wordCountText = (TextView) findViewById(R.id.refund_reason_word_count);
		submitView = (TextView) findViewById(R.id.refund_reason_submit);
		// 退款原因
		reasonText = (TextView) findViewById(R.id.refund_selected_reason_text);
		submitView.setOnClickListener(this);
		submitView.setEnabled(true);
		EditText contentEditText = (EditText) findViewById(R.id.refund_reason_memo);
		contentEditText.addTextChangedListener(this);
		// The hint is formatted with 6, matching getMaxPhotoCount, and stays at 6 whatever number
		// of photos is chosen.
		wordCountText.setText(String.format(
				getResources().getString(R.string.edit_word_count), 6));
		setCountListener(new OnCountChangedListener() {

			@Override
			public void onCountChanged(int count) {
				// 已选择一张图片
				if (count > 0) {
					wordCountText.setText(String.format(getResources()
							.getString(R.string.edit_word_count), 6));
				} else {
					wordCountText
							.setText(R.string.refund_reason_submit_pic_not_null);
				}
			}
		});
		actionButton.setOnClickListener(this);
		titleView.setText(R.string.refund_strategy_apply_refundment);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	/**
	 * Description:加载意图数据
	 */
	private void loadIntentData() {
		Intent intent = getIntent();
		deliId = intent.getStringExtra("deliID");
		productIds = intent.getStringArrayListExtra("productId");
		refundId = intent.getStringExtra("refundId");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_action:
			finish();
			break;
		// 提交退款
		case R.id.refund_reason_submit:
			// submitRefund disables this view, so taps after a submission are ignored until it is
			// enabled again.
			if (submitView.isEnabled()) {
				submitRefund();
			}
			break;
		// 退款原因选择
		case R.id.refund_reason_layout:
			showReasonPicker();
			break;
		// 弹出框的取消
		case R.id.dialog_cancel:
			if (reasonDialog != null) {
				reasonDialog.dismiss();
			}
			break;
		// 弹出框的确定
		case R.id.dialog_confirm:
			// With no selection yet (-1), confirming only closes the dialog; showReasonPicker sets
			// the index to 0 on opening, so confirming without scrolling picks the first reason.
			if (selectedIndex != -1) {
				// reasonId holds the chosen reason's id as a string, and submitRefund checks it to
				// decide whether a reason was picked.
				reasonId = String.valueOf(reasons.get(selectedIndex)
						.getReasonId());
				reasonText.setText(reasons.get(selectedIndex).getReason());
			}
			if (reasonDialog != null) {
				reasonDialog.dismiss();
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
	 * Description:提交退款
	 */
	private void submitRefund() {
		// 选择运单
		if (TextUtils.isEmpty(deliId)) {
			// Without a delivery id nothing is sent and only a log entry is written.
			Logger.log("运单号为空");
			return;
		}
		// 选择原因
		if (TextUtils.isEmpty(reasonId)) {
			// A missing reason stops the submit and prompts the user with a toast.
			Logger.log("选择原因不能为空");
			ToastUtils.showToast(RefundReasonAct.this, "请选择退款原因!");
			return;
		}
		// Disabling the view and showing progress before the post keeps a second tap from sending
		// a duplicate request.
		submitView.setEnabled(false);
		progressDialog.show();
		RequestParams requestParams = new RequestParams();
		requestParams.put("deliID", deliId);
		// 再次退款时，需要加上refundId
		if (!TextUtils.isEmpty(refundId)) {
			// The refund id is sent only for a repeated application, when the intent supplied one.
			requestParams.put("refundId", refundId);
		}
		requestParams.put("reasonId", reasonId);
		// 图片说明
		requestParams.put("reason", reasonContent);
		// Product ids are joined with a comma after every entry, so ["a","b"] is sent as "a,b,".
		if (productIds != null && productIds.size() > 0) {
			StringBuffer buffer = new StringBuffer();
			Iterator<String> ite = productIds.iterator();
			while (ite.hasNext()) {
				buffer.append(ite.next()).append(",");
			}
			requestParams.put("productId", buffer.toString());
		}
		List<String> urls = getPicPaths();
		if (!urls.isEmpty()) {
			int i = 0;
			for (String string : urls) {
				Uri uri = Uri.parse(string);
				i++;
				requestParams.put("photoimage" + i, new File(uri.getPath()));
			}
		}
		HttpManager.getDefault().post("/ebuy/saveRefund.json",
				requestParams, new RefundSubmitCallback(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// The notes text is copied after each edit; until the user types, reasonContent stays null
		// and that null is what submitRefund puts under "reason".
		reasonContent = s.toString();
	}

	@Override
	protected void initData() {
		bottomLayout.setVisibility(View.GONE);
		loadReasons();
	}

	@Override
	protected int getMaxPhotoCount() {
		// Caps photo selection at six, the same number shown in the hint.
		return 6;
	}

	@Override
	protected int getGridId() {
		return R.id.refund_pic_grid;
	}

	@Override
	public void goBack(View view) {
		onBackPressed();
	}

	/**
	 * Description:查询退款原因列表
	 */
	private void loadReasons() {
		RequestParams requestParams = new RequestParams();
		// Sends an empty parameter set; the reply goes to RefundReasonListCallback with this
		// activity.
		HttpManager.getDefault().post("/ebuy/refundReasonList.json",
				requestParams, new RefundReasonListCallback(this));

	}

	/**
	 * Description:退款原因选择框
	 */
	private void showReasonPicker() {
		// Does nothing when the list has not loaded; an empty first reason text is treated as a
		// failed load, and the user is told to apply again.
		if (reasons == null || reasons.size() == 0) {
			Logger.log("KaiLog --- > 为搜索到原因列表");
			return;
		}
		if (TextUtils.isEmpty(reasons.get(0).getReason())) {
			Logger.log("KaiLog --- > 为搜索到原因列表");
			ToastUtils.showToast(this, "未搜索到原因列表,请重新申请");
			return;
		}
		if (reasonDialog == null) {
			// The dialog is created once and reused, but its content view is inflated again on
			// every open, so the buttons and wheel get fresh listeners each time.
			reasonDialog = new Dialog(this, R.style.wrap_content_dialog);
		}
		View reasonView = LayoutInflater.from(this).inflate(R.layout.dialog_refund_reason, null);
		reasonDialog.setContentView(reasonView);
		if (!reasonDialog.isShowing()) {
			reasonDialog.show();
		}
		WheelView listView = (WheelView) reasonView
				.findViewById(R.id.dialog_reason_list);
		Button cancelButton = (Button) reasonView
				.findViewById(R.id.dialog_cancel);
		Button confirmButton = (Button) reasonView
				.findViewById(R.id.dialog_confirm);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		RefundReasonAdapter adapter = new RefundReasonAdapter(this, reasons);
		listView.setViewAdapter(adapter);
		listView.addScrollingListener(new RefundWheelListener(this));
		if (selectedIndex == -1) {
			selectedIndex = 0;
		}
		// Restores the last index, so reopening the picker starts where the user left it.
		listView.setCurrentItem(selectedIndex);
	}

	@Override
	public void onBackPressed() {
		// Back simply closes the screen, and goBack routes here too.
		finish();
	}
}
