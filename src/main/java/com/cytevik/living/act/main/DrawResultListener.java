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
	public void onDrawResult(Double discount, int lotteryNum, double balance,
			boolean autodrawIsOver, Long leftTime, Surprise tipInfoSurprise,
			TopLogoInfo popWindowLogoInfo, double recharge,
			boolean isAutodraw, String tipUrl) {
		// 开奖结束时显示开奖结果
		if (autodrawIsOver) {
			Intent intent = new Intent(activity, MinDrawResAct.class);
			intent.putExtra("discount", discount + "");
			intent.putExtra("showMin", !activity.contentLayout.isShown());
			activity.startActivityForResult(intent, 101);
		}

		// 拼单数量
		activity.remainingLotteryCount = lotteryNum;
		// 显示折扣
		activity.showDiscount(discount);
	}
}
