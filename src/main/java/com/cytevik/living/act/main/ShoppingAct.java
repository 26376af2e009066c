/*
 * Shows the older shopping screen: a search field that cannot be typed into, a tab strip over a
 * pager, and a cart icon with a count badge. onCreate registers the activity on the event bus and
 * then sends two requests, one for product types and one for the cart count. Their callbacks
 * receive this activity. ShopCarNumEvent messages then set, raise or lower cartCount. Every change
 * goes through updateCartBadge, so the badge always follows the field. onDestroy unregisters the
 * activity from the bus.
 */
package com.cytevik.living.act.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cytevik.living.MainSubActivity;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.buy.MyOrderAct;
import com.cytevik.living.act.buy.SearchProductAct;
import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.BadgeView;
import com.cytevik.living.widget.LockViewPager;
import com.cytevik.living.widget.viewpagerindicator.PagerSlidingTabStrip;

/**
 * 生活-购
 *
 */
@Deprecated
public class ShoppingAct extends MainSubActivity {

	private EditText searchInput;
	
	LockViewPager viewPager;
	
	PagerSlidingTabStrip tabStrip;
	
	ShopTypePagerAdapter adapter;
	
	public ImageView cartIcon;
	
	private BadgeView cartBadge;
	
	int cartCount;
	
	View headerView;
	
	String keyword;
	
	// the cached type list, and the view shown when no type could be loaded
	String cachedTypes;
	View emptyView;
	
	public boolean showAnimation = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shopping);
		super.onCreate(savedInstanceState);
		// Registration here is matched by the unregister call in onDestroy, so the bus stops
		// delivering to a destroyed activity.
		EventBus.getDefault().register(this);
		initViews();
		initData();
		loadProductTypes();
		loadCartCount();
	}

	protected void initViews() {
		searchInput = (EditText)findViewById(R.id.edit_search);
		// TYPE_NULL keeps the soft keyboard from opening for this field, so nothing is typed on
		// this screen.
		searchInput.setInputType(InputType.TYPE_NULL);
		
		viewPager = (LockViewPager)findViewById(R.id.page_container);
		
		headerView = findViewById(R.id.header);
		emptyView = findViewById(R.id.base_empty_view);
		
		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
		tabStrip.setTextColorResource(R.drawable.text_light);
		
		cartIcon = (ImageView)findViewById(R.id.btn_cart);
		cartBadge = new BadgeView(this, cartIcon);
		cartBadge.setBackgroundResource(R.drawable.bg_shape_white);
		
		cartBadge.setBadgePosition(2);
		cartBadge.setTextSize(12);
		cartBadge.setTextColor(Color.parseColor("#3CB158"));
		cartBadge.setGravity(Gravity.CENTER);
	}

	protected void initData() {
		
	}
	
	public void goOrder(View v) {
		startActivityIfLoggedIn(new Intent(this, MyOrderAct.class));
	}
	
	public void goShopCar(View v) {
		Intent intent = new Intent(this, ShopCarAct.class);
		startActivity(intent);
	}	

	/**
	 * The event type chooses the action: 0 replaces the count, 1 adds to it and 2 subtracts from
	 * it; other types are ignored. A type-0 event carrying -825 is not used as a count but
	 * triggers a fresh server request.
	 */
	public void onEventMainThread(ShopCarNumEvent event) {
		int type = event.getType();
		int num = event.getNum();
		switch (type) {
		case 0://重新定位购物车数量
			if (-825 == num) {
				loadCartCount();
			} else {
				cartCount = num;
				updateCartBadge();
			}
			break;
		case 1://购物车数量累加
			cartCount += num;
			updateCartBadge();
			break;
		case 2://购物车数量累减
			cartCount -= num;
			// The count never goes negative: with cartCount 3 and a decrease of 5 it becomes -2,
			// is clamped to 0, and the badge is then hidden.
			if (cartCount < 0) {
				cartCount = 0;
			}
			updateCartBadge();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void loadProductTypes() {
		RequestParams params = new RequestParams();
		HttpManager.getDefault().post("ebuy/qryProductTypes.json", params, new ShopTypeCallback(this));		
	}
	
	private void loadCartCount() {
		HttpManager.getDefault().post("ebuy/qryBuyCarProductCount.json", null, new ProductCountCallback(this));
	}
	
	/**
	 * A positive count is written as text and the badge is shown only if it is not already
	 * visible, so repeated updates do not replay the show animation; zero hides it.
	 */
	final void updateCartBadge() {
		if (cartCount > 0) {
			cartBadge.setText(cartCount + "");
			if (!cartBadge.isShown()) {
				cartBadge.show(true);
			}
		} else {
			cartBadge.hide(true);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back is forwarded to the hosting parent activity, so this screen relies on being
		// embedded in one.
		getParent().onBackPressed();
	}

	public void goSearch(View v) {
		startActivity(new Intent(this, SearchProductAct.class));
	}	
	
	@Override
	protected void onToolbarClicked() {
		// Hides the toolbar layout and repeats the two requests made in onCreate.
		toolbarLayout.setVisibility(View.GONE);
		loadProductTypes();
		loadCartCount();
	}
}
