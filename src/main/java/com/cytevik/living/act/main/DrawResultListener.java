/*
 * Passes the draw-result callback on to IndexNewAct. A lowest-discount result opens MinDrawResAct
 * for a result with request code 101. Every call then stores the remaining count on the activity
 * and shows the discount.
 */
package com.cytevik.living.act.main;

import android.content.Intent;

import com.cytevik.living.entity.TopLogoInfo;
import com.cytevik.living.entity.property.Surprise;

class DrawResultListener implements com.cytevik.living.widget.DrawResultListener {
	
	private final IndexNewAct activity;
	
	DrawResultListener(IndexNewAct activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawResult(Double leastDiscount, int remainingCount, double discount,
			boolean isLeastDiscount, Long timestamp, Surprise surprise,
			TopLogoInfo topLogoInfo, double savedHbMoney,
			boolean isUsed, String useDesc) {
		// 开奖结束时显示开奖结果
		if (isLeastDiscount) {
			Intent intent = new Intent(activity, MinDrawResAct.class);
			// The Double is joined to an empty string, so a null leastDiscount is sent as the text
			// "null".
			intent.putExtra("discount", leastDiscount + "");
			// showMin is true when the activity's content layout is not currently shown on screen.
			intent.putExtra("showMin", !activity.contentLayout.isShown());
			activity.startActivityForResult(intent, 101);
		}

		// 拼单数量
		activity.remainingLotteryCount = remainingCount;
		// 显示折扣
		activity.showDiscount(leastDiscount);
	}
}
