/*
 * Builds the cart screen of ShopCarAct from the cart list reply. Each success recomputes
 * totalCount and totalPrice, resets the sparse maps that CarTotalChangeListener later reads
 * (seeding key 0) and publishes the count. With an existing adapter and no reload, the list is
 * refreshed in place. Otherwise a new ShopCarAdapter is built, the app-wide selected products are
 * reset and the checkout bar is set up by act.mode.
 */
package com.cytevik.living.act.buy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.adapter.buy.ShopCarAdapter;
import com.cytevik.living.entity.buy.CarProduct;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.buy.ShopCar;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ShopCarListCallback extends ResponseCallback<String> {
	private final boolean reload;
	final ShopCarAct act;

	ShopCarListCallback(ShopCarAct act, boolean reload) {
		this.act = act;
		this.reload = reload;
	}

	@Override
	public void onSuccess(HttpResponse2<String> response) {
		act.refreshView.onRefreshComplete();

		ListData data = ResultParser.parseList(response, act, ShopCar.class);

		if (data != null) {
			act.loadingView.setVisibility(View.GONE);

			act.totalCount = 0;
			act.totalPrice = 0;

			List<Shop> shopList = new ArrayList<Shop>();
			shopList.clear();

			List<ShopCar> list = data.getList();

			// CarTotalChangeListener uses it as the upper bound for select-all totals.
			act.carCount = list.size();
			// New maps are made on each success so counts from an earlier response can't leak into
			// the totals; key 0 is seeded below.
			act.productCounts = new SparseIntArray(1);
			act.stockCounts = new SparseIntArray(1);
			act.priceMap = new SparseArray<Double>(1);
			act.selectedCounts = new SparseIntArray(1);
			act.selectedPrices = new SparseArray<Double>(1);

			// For example, two cars holding 2 and 3 items worth 10.00 and 4.50 give totalCount 5
			// and totalPrice 14.50.
			for (int i = 0; i < act.carCount; i++) {
				ShopCar car = list.get(i);
				act.totalCount += car.getSignalMer_totalCount();
				act.totalPrice += car.getSignalMer_totalMoney();
			}

			act.selectedCounts.put(0, act.totalCount);
			act.selectedPrices.put(0, act.totalPrice);

			act.productCounts.put(0, act.totalCount);
			act.priceMap.put(0, act.totalPrice);
			// stockCounts starts at 0, so with select-all off, CarTotalChangeListener counts
			// nothing for key 0 until a quantity change updates it.
			act.stockCounts.put(0, 0);

			EventBus.getDefault().post(
					new ShopCarNumEvent(0,
							act.totalCount));

			AppPrefs.setShopCarCount(act, act.totalCount);

			// act.carList is refilled in place and the existing adapter is notified. The adapter
			// and the checkout bar are otherwise left as they are.
			if (act.adapter != null && !reload) {
				Logger.log("NoNull");
				act.carList.clear();
				act.carList.addAll(list);
				act.adapter.notifyDataSetChanged();

				if (act.carList.isEmpty()) {
					act.totalText.setText("合计: ￥0.00");
					act.checkoutText.setText(R.string.disable_checkout);
					act.selectAllBox.setChecked(false);
					act.selectAllBox.setClickable(false);
					act.payTab.setVisibility(View.GONE);
					act.editTab.setVisibility(View.GONE);
					act.actionButton.setVisibility(View.GONE);
				}
			} else {
				act.carList.clear();
				act.carList = list;

				List<ShopCar> carList = new ArrayList<ShopCar>();

				// shops comes from the first car only and stays null for an empty list. The || in
				// the empty check below stops before shops is read when the list is empty.
				act.shops = null;

				if (act.carList != null && act.carList.size() > 0) {
					act.shops = act.carList.get(0).getProductList();
					if (!act.shops.isEmpty()) {
						// 取出所有商品
						for (Iterator iterator = act.carList.iterator(); iterator.hasNext();) {
							ShopCar car = (ShopCar) iterator.next();
							List<Shop> slist = car.getProductList();
							shopList.addAll(slist);
						}
						carList.add(act.carList.get(0));
					}
				}

				act.adapter = new ShopCarAdapter(act, carList,shopList);
				act.productCount = shopList.size();

				if (shopList.size() > 0) {
					// Each product becomes a CarProduct with its id and quantity, so the whole
					// cart becomes the selected set. With no products the selection is set to
					// null.
					List<CarProduct> products = new ArrayList<CarProduct>();
					for (Shop shop : shopList) {
						CarProduct product = new CarProduct();
						product.setProductId(shop.getId());
						product.setNum(shop.getProductQty());
						products.add(product);
					}
					HynApplication.setSelectedProducts(products);
				} else {
					HynApplication.setSelectedProducts((List<CarProduct>) null);
				}

				act.adapter.setListener(act.adapterListener);
				act.listView.setAdapter(act.adapter);

				if (act.carList.isEmpty()|| act.shops.isEmpty()) { // 判断店铺是否为空
					act.checkoutBar.setVisibility(View.GONE);
					act.checkoutLayout.setVisibility(View.GONE);
					act.selectAllBox.setChecked(false);
					act.selectAllBox.setClickable(false);
					act.payTab.setVisibility(View.GONE);
					act.editTab.setVisibility(View.GONE);
					act.actionButton.setVisibility(View.GONE);
					act.leftButton.setVisibility(View.VISIBLE);
					act.totalText.setText("合计: ￥0.00");
					act.checkoutText.setText(R.string.disable_checkout);
				} else {
					act.checkoutBar.setVisibility(View.VISIBLE);
					act.checkoutLayout.setVisibility(View.VISIBLE);

					// 如果是全选状态，扩展所有店铺
					if (act.selectAllBox.isChecked()
							&& act.mode == 3) {
						act.adapter.setAllExpanded(true, ShopCarAct.isEditing);
					}

					act.selectAllBox.setClickable(true);

					// In mode 3, select-all is turned on when the adapter has no exclusive items
					// or exactly maxSelect of them; otherwise the box keeps its current state.
					if (act.mode == 3) {
						if (!act.adapter.hasExclusive()
								|| act.adapter.getExclusiveCount() == ShopCarAct.maxSelect) {
							act.selectAllBox.setChecked(true);
						}
						act.adapter.setAllExpanded(true, ShopCarAct.isEditing);
						act.payTab.setVisibility(View.VISIBLE);
						act.editTab.setVisibility(View.VISIBLE);
						act.actionButton.setVisibility(View.GONE);
						act.leftButton.setVisibility(View.VISIBLE);
						act.checkoutText.setText("结算(" + act.totalCount + ")");
					} else {
						// Modes other than 3 always clear select-all and swap the pay and edit
						// tabs for the action button. Only modes 1 and 2 set that button's label.
						act.selectAllBox.setChecked(false);
						act.payTab.setVisibility(View.GONE);
						act.editTab.setVisibility(View.GONE);
						act.leftButton.setVisibility(View.GONE);
						act.actionButton.setVisibility(View.VISIBLE);

						if (act.mode == 1) {
							act.actionButton.setText("完成");
							act.checkoutText.setText(R.string.buy_checkout);
						} else if (act.mode == 2) {
							act.actionButton.setText("完成@");
							act.checkoutText.setText("@ "
									+ act.getString(R.string.buy_goto_recommand));
							act.checkoutLayout
									.setBackgroundResource(R.drawable.ennd_select_all_selector);
						}
					}

					act.totalText.setText("合计: ￥"
							+ String.format("%.2f", act.totalPrice));
				}
			}
			
			// Every success leaves only pull-down refresh enabled, so no further page request
			// follows.
			act.refreshView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		ToastUtils.showToastById(act, R.string.network_fail);
		act.refreshView.onRefreshComplete();
		// With an adapter already showing and no reload asked, the current list stays visible and
		// only the toast appears.
		if (act.adapter == null || reload) {
			act.loadingView.setVisibility(View.VISIBLE);
			act.bottomLayout.setVisibility(View.VISIBLE);
		}
	}

}
