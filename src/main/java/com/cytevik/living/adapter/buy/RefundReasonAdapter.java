package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.cytevik.living.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * Wheel of refund reasons: one row a reason, showing its text.
 */
public class RefundReasonAdapter extends ArrayWheelAdapter<RefundReasonAdapter.RefundReasonBean> {

	public RefundReasonAdapter(Context context, List<RefundReasonBean> reasons) {
		super(context, reasons);
	}

	@Override
	protected CharSequence getItemText(int index) {
		return getItem(index).getReason();
	}

	/**
	 * One entry of ebuy/refundReasonList: its id, sent back as reasonId, and its text.
	 */
	public static class RefundReasonBean {
		private String reasonId;
		private String reason;

		public String getReasonId() {
			return reasonId;
		}

		public void setReasonId(String reasonId) {
			this.reasonId = reasonId;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}
	}
}
