package com.cytevik.living.act.buy;

import com.cytevik.living.util.ToastUtils;

/**
 * Shows the added-to-cart toast on the main thread; the page's bridge calls come on their own.
 */
class BannerCartToast implements Runnable {
	final BannerJumpWebViewAct activity;

	BannerCartToast(BannerJumpWebViewAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ToastUtils.showToast(activity, "已加入购物车");
	}
}
