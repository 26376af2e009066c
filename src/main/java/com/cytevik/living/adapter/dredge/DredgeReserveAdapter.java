/*
 * Binds one dredge reservation per row: the fixed text fields and the repair photo first, then a
 * status-dependent look for the action button, money area, status text, icon and bar. Clicks are
 * delegated: RepairPhoneClickListener dials the repair number, and ReserveActionListener decides
 * per status whether the button cancels, pays or evaluates. Cancelling goes through
 * showCancelConfirm, whose confirm listener calls cancelDredge; that posts the request with
 * CancelDredgeCallback, which in turn calls showProgress, hideProgress and showToast here.
 */
package com.cytevik.living.adapter.dredge;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.dredge.MyDredgeReserveBean;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.DialogUtils;

import java.util.List;

/**
 * [简要描述]:疏通预约适配器
 */
public class DredgeReserveAdapter extends ListDataAdapter<MyDredgeReserveBean> {

	private ProgressDialog progressDialog;
	/**
	 * This field hides ListDataAdapter's public context; the listeners in this package read this
	 * one through adapter.context, and both hold the same constructor argument.
	 */
	Context context;

	public DredgeReserveAdapter(Context context, List<MyDredgeReserveBean> items) {
		super(context, 2130903312, items);
		this.context = context;
	}

	@Override
	protected void convert(ViewHolder holder, MyDredgeReserveBean item,
			final int position) {

		holder.setText(R.id.dredge_renovation_type,
				item.getType())// 类型名称
				.setText(R.id.dredge_renovation_apply_date,
				item.getSubmitDate())// 提交时间
				.setText(R.id.dredge_renovation_location,
				item.getAddress())// 地址
				.setText(R.id.dredge_renovation_arrange_date,
				item.getExpectDate())// 预约时间
				.setText(R.id.dredge_renovation_master_name,
				item.getRepairName());// 工程师名字
		// status must be non-null, since equals is called on it in the branches below.
		final String status = item.getStatus();
		// Any non-empty pay amount counts; the same flag is passed to ReserveActionListener so
		// that the click matches the label chosen for status "2".
		final boolean hasPayAmount = !TextUtils.isEmpty(item.getPayAmount());// 是否已输入支付金额
		final TextView dredgeStatus = (TextView) holder
				.findViewById(R.id.dredge_renovation_reserve_status_tv);// 状态显示
		final TextView dredgeStatusDetail = (TextView) holder
				.findViewById(R.id.dredge_renovation_pay_tv);// 状态详细
		ImageButton telphoneBtn = (ImageButton) holder
				.findViewById(R.id.dredge_renovation_phone_btn);
		final Button actionBtn = (Button) holder
				.findViewById(R.id.dredge_renovation_reserve_action_btn);// 动作
																			// 取消
																			// 付款
																			// 评价
		final RelativeLayout moneyLayout = (RelativeLayout) holder
				.findViewById(R.id.dredge_item_reserve_money_layout);
		final ImageView statusBar = (ImageView) holder
				.findViewById(R.id.depend_clear_renovation_reserve_status_show_iv);

		// The same placeholder shows while loading, for an empty URI and on failure; loaded images
		// are cached in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(2130837787)
				.showImageForEmptyUri(2130837787)
				.showImageOnFail(2130837787).build();
		holder.setImageUrl(R.id.dredge_item_reserve_photo_iv,
				item.getRepairUrl(), options);

		if (status.equals("1")) {
			actionBtn.setVisibility(View.VISIBLE);
			moneyLayout.setVisibility(View.GONE);
			dredgeStatusDetail.setVisibility(View.GONE);
			actionBtn.setText(2131493239);
			actionBtn.setTextColor(context.getResources().getColor(
					2131230722));
			// setCompoundDrawables draws with the drawable's own bounds, so each branch sets them
			// before attaching the icon; otherwise the bounds stay empty.
			Drawable status_drawable = context.getResources().getDrawable(
					2130837890);
			status_drawable.setBounds(0, 0, 28, 28);// 第一0是距左边距离，第二0是距上边距离，28分别是长宽
			dredgeStatus.setTextColor(context.getResources().getColor(
					2131230725));
			dredgeStatus.setText(2131493209);
			dredgeStatus.setCompoundDrawables(status_drawable, null, null, null);
			statusBar.setBackgroundResource(2131230761);
		} else if (status.equals("2")) {
			actionBtn.setVisibility(View.VISIBLE);
			if (hasPayAmount) {// 已输入支付金额，则为去付款
				actionBtn.setText(2131493238);
				actionBtn.setTextColor(context.getResources().getColor(
						2131230738));
			} else {
				actionBtn.setText(2131493239);
				actionBtn.setTextColor(context.getResources().getColor(
						2131230722));
			}
			moneyLayout.setVisibility(View.VISIBLE);
			dredgeStatusDetail.setVisibility(View.VISIBLE);
			Drawable status_drawable = context.getResources().getDrawable(
					2130837820);
			status_drawable.setBounds(0, 0, 28, 28);// 第一0是距左边距离，第二0是距上边距离，28分别是长宽
			dredgeStatus.setTextColor(context.getResources().getColor(
					2131230727));
			dredgeStatus.setText(2131493210);
			dredgeStatus.setCompoundDrawables(status_drawable, null, null, null);
			statusBar.setBackgroundResource(2131230761);
		} else if (status.equals("3")) {
			// Statuses "3" and "5" share the same icon, color and text resource and both show the
			// money area; the action button is hidden in both.
			actionBtn.setVisibility(View.GONE);
			actionBtn.setText(2131493242);
			moneyLayout.setVisibility(View.VISIBLE);
			dredgeStatusDetail.setVisibility(View.VISIBLE);
			statusBar.setBackgroundResource(2131230761);
			Drawable status_drawable = context.getResources().getDrawable(
					2130837850);
			status_drawable.setBounds(0, 0, 28, 28);// 第一0是距左边距离，第二0是距上边距离，28分别是长宽
			dredgeStatus.setTextColor(context.getResources().getColor(
					2131230725));
			dredgeStatus.setText(2131493211);
			dredgeStatus.setCompoundDrawables(status_drawable, null, null, null);
		} else if (status.equals("4")) {
			actionBtn.setVisibility(View.GONE);
			moneyLayout.setVisibility(View.GONE);
			dredgeStatusDetail.setVisibility(View.GONE);
			statusBar.setBackgroundResource(2131230762);
			Drawable status_drawable = context.getResources().getDrawable(
					2130837849);
			status_drawable.setBounds(0, 0, 28, 28);// 第一0是距左边距离，第二0是距上边距离，28分别是长宽
			dredgeStatus.setTextColor(context.getResources().getColor(
					2131230725));
			dredgeStatus.setText(2131493212);
			dredgeStatus.setCompoundDrawables(status_drawable, null, null, null);
		} else if (status.equals("5")) {
			actionBtn.setVisibility(View.GONE);
			moneyLayout.setVisibility(View.VISIBLE);
			dredgeStatusDetail.setVisibility(View.VISIBLE);
			statusBar.setBackgroundResource(2131230761);
			Drawable status_drawable = context.getResources().getDrawable(
					2130837850);
			status_drawable.setBounds(0, 0, 28, 28);// 第一0是距左边距离，第二0是距上边距离，28分别是长宽
			dredgeStatus.setTextColor(context.getResources().getColor(
					2131230725));
			dredgeStatus.setText(2131493211);
			dredgeStatus.setCompoundDrawables(status_drawable, null, null, null);
		}

		// 点击拨打电话
		telphoneBtn.setOnClickListener(new RepairPhoneClickListener(this, item));
		// 根据不同状态点击事件
		actionBtn.setOnClickListener(new ReserveActionListener(this, status,
				item, position, hasPayAmount));

	}

	/**
	 * 显示确认取消对话框
	 */
	void showCancelConfirm(final MyDredgeReserveBean item, final int position) {
		// Confirming runs CancelConfirmListener with the same item and position; the other button
		// only dismisses.
		DialogUtils.showAlertDialog(context, context.getResources()
				.getString(2131493270), null,
				new CancelConfirmListener(this, item, position),
				new DialogDismissListener(this));
	}

	/**
	 * 确认取消
	 */
	void cancelDredge(final MyDredgeReserveBean item, final int position) {
		// Sends the item id with an empty CancelDesc; the row isn't removed here, and on success
		// the callback posts the bean on EventBus.
		RequestParams params = new RequestParams();
		params.put("id", item.getId());
		params.put("CancelDesc", "");
		HttpManager.getDefault().post(
				"dredge/cancelDredge.json", params,
				new CancelDredgeCallback(this, item));
	}

	final void showProgress() {
		// Each call creates a new dialog and stores it, so hideProgress dismisses the latest one;
		// it can't be cancelled, so the user waits for the response.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("请稍等。。。");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	final void hideProgress() {
		// Does nothing when no dialog was shown or it is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}


    /**
     * Looks up the string resource and shows it through ToastUtils; CancelDredgeCallback reports
     * its results through this.
     */
    public void showToast(int resId){
    	ToastUtils.showToast(context, context.getResources().getString(resId));
    }
}
