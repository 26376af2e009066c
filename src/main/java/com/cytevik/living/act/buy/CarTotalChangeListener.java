/*
 * Recomputes cart totals each time a quantity changes in ShopCarAct's adapter, then updates the
 * checkout bar to match. The new count and price for a stock index go into the activity's sparse
 * maps, and the totals are then rebuilt from scratch by walking productCounts. The checkout label,
 * visibility and background are set by act.mode (1, 2 or 3). Select-all state is read before the
 * loop, and select-all may be switched on at the end if the adapter reports every row checked.
 */
package com.cytevik.living.act.buy;

import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.buy.ShopCarQuantityListener;
import com.cytevik.living.util.Logger;

class CarTotalChangeListener implements ShopCarQuantityListener {

	final ShopCarAct act;

	CarTotalChangeListener(ShopCarAct act) {
		this.act = act;
	}

	@Override
	public void onQuantityChanged(int stockIndex, int count, double price) {

		act.productCounts.put(stockIndex, count);
		act.priceMap.put(stockIndex, price);

		act.stockCounts.put(stockIndex, count);

		// Totals are zeroed and rebuilt on each call, so repeated events never double count.
		act.totalCount = 0;
		act.totalPrice = 0;

		int len = act.productCounts.size();

		boolean isAllChecked = act.selectAllBox.isChecked();

		// valueAt(i) is read at the same position in each map. The positions line up because every
		// update puts the same key into all three maps; only mode 3 adds prices.
		for (int i = 0; i < len; i++) {
			if (act.mode == 3) {
				act.totalCount += act.productCounts.valueAt(i);
				act.totalPrice += act.priceMap.valueAt(i);
			} else {
				if (act.selectAllBox.isChecked()) {
					act.totalCount += act.productCounts.valueAt(i);
				} else {
					act.totalCount += act.stockCounts.valueAt(i);
				}

			}

		}

		// With select-all checked and fewer entries than carCount, the missing indices come from
		// the selected maps, defaulting to 0. For example, with carCount 3 and len 1, indices 1 and
		// 2 are added.
		if(isAllChecked&&len < act.carCount){
			for (int i = len; i < act.carCount; i++) {
				Logger.log("--特殊处理--"+i+":"+act.selectedCounts.get(i));
				act.totalCount += act.selectedCounts.get(i, 0);
				act.totalPrice += act.selectedPrices.get(i, 0.00);
			}
		}

		Logger.log(stockIndex + ":" + act.totalPrice + ":" + act.totalCount);

		String checkoutBase = null;
		if (act.mode == 1) {
			act.totalText.setVisibility(View.GONE);
			act.countText.setVisibility(View.GONE);
			checkoutBase = act.getString(R.string.buy_checkout);
		} else if (act.mode == 2) {
			checkoutBase = "@ " + act.getString(R.string.buy_goto_recommand);
			act.checkoutText.setText(checkoutBase);
			act.totalText.setVisibility(View.GONE);
			act.countText.setVisibility(View.GONE);
			act.checkoutLayout
					.setBackgroundResource(R.drawable.ennd_select_all_selector);
		} else if (act.mode == 3) {
			checkoutBase = act.getString(R.string.disable_checkout);
			act.totalText.setVisibility(View.VISIBLE);
			act.countText.setVisibility(View.VISIBLE);
			act.totalText.setText("合计: ￥"
					+ String.format("%.2f", act.totalPrice));

		}

		// In mode 2 the label was already set above without a count. Other modes show a count
		// suffix only when it is positive, e.g. a count of 4 gives the label followed by "(4)".
		if (act.mode != 2) {
			if (act.totalCount <= 0) {
				act.checkoutText.setText(checkoutBase);
			} else {
				String title = checkoutBase + "(" + act.totalCount + ")";
				act.checkoutText.setText(title);
			}
			act.checkoutLayout
					.setBackgroundResource(R.drawable.ennd_red_btn_selector);
		}

		if (act.adapter != null && act.adapter.isAllChecked()) {
			act.selectAllBox.setChecked(true);
		}
	}
}
