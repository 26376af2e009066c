/*
 * Handles a tap on a product row's add-to-cart button in ShopCartAdapter. If the adapter reports
 * the product at its limit, the tap shows a short popup and stops. Otherwise it adds one unit to
 * the shared HynApplication.cartProducts list and posts a ShopCarNumEvent with the new badge
 * total. In animated mode the adapter also flies an icon from the tapped button to its cart icon;
 * in plain mode a toast confirms the add.
 */
package com.cytevik.living.adapter.buy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.entity.buy.CarProduct;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.AutoDismissPopup;

class AddToCartClickListener implements View.OnClickListener{
	final ShopCartAdapter adapter;
	private final Shop shop;
	
	AddToCartClickListener(ShopCartAdapter adapter,Shop shop){
		this.adapter = adapter;
		this.shop = shop;
	}
	@Override
	public void onClick(View v) {
		// isInCart is true only for non-default operation types that have reached
		// ShopCarAct.maxSelect, so ordinary products never take this branch.
		if (adapter.isInCart(shop)) {
			int w = 300;
			View popupView = LayoutInflater.from(adapter.activity).inflate(
					R.layout.custom_toast, null);
			// The popup is 300 px wide and dismisses itself after 2000 ms.
			AutoDismissPopup popup = new AutoDismissPopup(adapter.activity, w,
					LinearLayout.LayoutParams.WRAP_CONTENT, popupView,
					R.style.AnimationPreview);
			popup.show(2000L);

			// The text is filled in after show() on the same inflated view, so the visible popup
			// still updates.
			TextView textView = (TextView) popupView
					.findViewById(R.id.toast_text);
			textView.setText(String.format(adapter.activity.getResources()
					.getString(R.string.fit_combine), shop.getOpName(),
					ShopCarAct.maxSelect));

			return;
		}
		// The animated path needs both the flag and a cart icon, because flyToCart reads the
		// icon's window position as the target.
		if (adapter.cartIcon != null && adapter.showAnimation) {
			int[] anchorLoc = new int[2];
			v.getLocationInWindow(anchorLoc);

			// The image is stored on the adapter and put into the overlay by flyToCart.
			adapter.flyImage = new ImageView(adapter.context);
			adapter.flyImage.setImageResource(R.drawable.car_1);

			adapter.flyToCart(adapter.flyImage, anchorLoc);

			CarProduct product = new CarProduct();
			product.setProductId(shop.getId());
			product.setNum(1);
			// Each tap appends a new one-unit entry, even when the same product id is already in
			// the list.
			HynApplication.cartProducts.add(product);

			// The badge total is the stored count plus the in-memory total; with 3 stored and 2 in
			// memory the event carries 5.
			EventBus.getDefault().post(new ShopCarNumEvent(0, AppPrefs
					.getShopCarCount(adapter.activity)
					+ HynApplication.getCartTotalCount()));
		}
		if (!adapter.showAnimation) {
			CarProduct product = new CarProduct();
			product.setProductId(shop.getId());
			product.setNum(1);
			HynApplication.cartProducts.add(product);
			ToastUtils.showToast(adapter.context, "已加入购物车");
			EventBus.getDefault().post(new ShopCarNumEvent(0, AppPrefs
					.getShopCarCount(adapter.activity)
					+ HynApplication.getCartTotalCount()));
		}
	}

}
