/*
 * Handles a reservation row's action button, using the status and hasPayAmount captured at bind
 * time so the action matches the label DredgeReserveAdapter set. Status "1", and "2" without a pay
 * amount, open the cancel confirmation. Status "2" with a pay amount opens DredgePayActvity, and
 * "3" opens DredgeEvaluateActvity, both with the bean id as "dredge_id"; other statuses do
 * nothing.
 */
package com.cytevik.living.adapter.dredge;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.dredge.DredgeEvaluateActvity;
import com.cytevik.living.act.dredge.DredgePayActvity;
import com.cytevik.living.entity.dredge.MyDredgeReserveBean;
import com.cytevik.living.util.Logger;

class ReserveActionListener implements android.view.View.OnClickListener {
	final DredgeReserveAdapter adapter;
	private final String status;
	private final MyDredgeReserveBean bean;
	private final int position;
	private final boolean hasPayAmount;

	ReserveActionListener(DredgeReserveAdapter adapter, String status, MyDredgeReserveBean bean, int position,
			boolean hasPayAmount) {
		this.adapter=adapter;
		this.status=status;
		this.bean=bean;
		this.position=position;
		this.hasPayAmount=hasPayAmount;
	}

	@Override
	public void onClick(View v) {
		if (status.equals("1")) {// 可以取消
			adapter.showCancelConfirm(bean, position);
		} else if (status.equals("2")) {// 可以去付款或者取消
			if (hasPayAmount) {// 已输入支付金额，则为去付款
				Intent intent = new Intent();
				intent.setClass(adapter.context, DredgePayActvity.class);
				intent.putExtra("dredge_id", bean.getId());
				Logger.logError("Dev : " + bean.getId());
				adapter.context.startActivity(intent);
			} else {
				adapter.showCancelConfirm(bean, position);
			}
		} else if (status.equals("3")) {// 跳转到评价
			Intent intent = new Intent();
			intent.setClass(adapter.context, DredgeEvaluateActvity.class);
			intent.putExtra("dredge_id", bean.getId());
			adapter.context.startActivity(intent);
		}
	}
}
