/*
 * Lists the shopping cart and runs three modes held in mode: 3 for normal checkout, 1 for deleting
 * and 2 for the pay tab. Loading goes through syncCart, which first batch-posts any products held
 * in HynApplication.cartProducts and otherwise fetches the cart directly. A pull-down, refresh()
 * and ShopCarRefreshEvent all call it with needRefresh true. The select-all box, the edit and pay
 * tabs and the 完成 button switch modes and push the check state into ShopCarAdapter. The adapter's
 * child adapters supply the product quantities and selected ids that the checkout bar acts on.
 * Public static fields hold the live instance, the editing flag and the selection limit.
 */
package com.cytevik.living.act.buy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.act.message.EditFamilyMessageAct;
import com.cytevik.living.adapter.buy.ShopCarAdapter;
import com.cytevik.living.adapter.buy.ShopCarProductAdapter;
import com.cytevik.living.adapter.buy.ShopCarQuantityListener;
import com.cytevik.living.entity.buy.ProductL;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.buy.ShopCar;
import com.cytevik.living.entity.event.MainGoShopEvent;
import com.cytevik.living.entity.event.ShopCarAllCheckEvent;
import com.cytevik.living.entity.event.ShopCarRefreshEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.AutoDismissPopup;
import com.cytevik.living.widget.ConfirmDialog;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 购物车界面
 * 
 */
public class ShopCarAct extends BaseAct implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnRefreshListener {
	/**
	 * Count of exclusive items that select-all requires. With the default 1, select-all over two
	 * exclusive items is undone, and a warning names the limit.
	 */
	public static int maxSelect = 1;
	public static boolean isVisible = false;
	public static boolean isEditing = false;
	/**
	 * Set to the newest cart screen in onCreate and reset to null in onDestroy.
	 */
	public static ShopCarAct instance = null;

	ImageButton leftButton;

	RelativeLayout checkoutLayout;
	TextView checkoutText;
	View loadingView;
	private View emptyView;

	int totalCount;
	double totalPrice;
	SparseIntArray productCounts;
	SparseIntArray stockCounts;
	SparseArray<Double> priceMap;
	SparseIntArray selectedCounts;
	SparseArray<Double> selectedPrices;

	int productCount;
	int carCount;

	TextView payTab;
	TextView editTab;
	PullToRefreshListView refreshView;
	ListView listView;
	ShopCarAdapter adapter;
	List<Shop> shops;
	ShopCarQuantityListener adapterListener;
	CheckBox selectAllBox;
	TextView totalText;
	TextView countText;
	private TextView actionText;

	private final int deleteMode = 1;
	private final int payMode = 2;
	/**
	 * 3 is the normal checkout mode. It has no named constant, and onBackPressed tests 1 and 2
	 * directly.
	 */
	int mode = 3;
	List<ShopCar> carList = new ArrayList<ShopCar>();
	private Button goButton;
	RelativeLayout checkoutBar;
	private boolean isFromMine = false;
	private boolean isFromMyHome = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_shop_car);
		super.onCreate(savedInstanceState);
		titleView.setText("购物车");

		isFromMine  = this.getIntent().getBooleanExtra("isFromMine", false);
		isFromMyHome  = this.getIntent().getBooleanExtra("isFromMyHome", false);
		Logger.log(isFromMine+"!");

		// The empty-cart button is shown only when isFromMine or isFromMyHome is passed; goButton
		// lives in the empty view inflated in initViews.
		if(isFromMine||isFromMyHome)
			goButton.setVisibility(View.VISIBLE);

		// Registered before the first sync so that refresh and select-all events arrive, and
		// unregistered in onDestroy.
		EventBus.getDefault().register(this);
		instance = this;
		adapterListener = new CarTotalChangeListener(this);
		syncCart(false);
	}
	
	/**
	 * 更新全选
	 * @param event
	 */
	public void onEventMainThread(ShopCarAllCheckEvent event) {
		// The listener is detached while the box is set, so matching the adapter's state does not
		// run onCheckedChanged and clear the adapter again.
		selectAllBox.setOnCheckedChangeListener(null);
		selectAllBox.setChecked(event.isAll());
		selectAllBox.setOnCheckedChangeListener(this);
	}
	
	/**
	 * 更新状态
	 * @param event
	 */
	public void onEventMainThread(ShopCarRefreshEvent event) {
		syncCart(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		isVisible = false;
	}

	/**
	 * Starts the main screen, posts MainGoShopEvent for its subscribers, then closes the cart.
	 */
	public void goShop(View v){
		startActivity(new Intent(this, MainActGroup.class));
		EventBus.getDefault().post(new MainGoShopEvent());
		finish();
	}

	@Override
	protected void initViews() {
		super.initViews();
		leftButton = (ImageButton) findViewById(R.id.left_button);
		titleView = (TextView) findViewById(R.id.title_text);
		actionButton = (Button) findViewById(R.id.action_button);
		editTab = (TextView) findViewById(R.id.edit_tab);
		payTab = (TextView) findViewById(R.id.pay_tab);
		refreshView = (PullToRefreshListView) findViewById(R.id.shop_car_listview);
		listView = refreshView.getRefreshableView();
		selectAllBox = (CheckBox) findViewById(R.id.select_all_box);
		loadingView = findViewById(R.id.loading_layout);
		// Inflated with no parent and handed to the refresh view as its empty view. goButton is
		// looked up inside it, not in the activity layout.
		emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
		refreshView.setEmptyView(emptyView);
		goButton = (Button) emptyView.findViewById(R.id.empty_btn);
		totalText = (TextView) findViewById(R.id.total_text);
		countText = (TextView) findViewById(R.id.count_text);
		actionText = (TextView) findViewById(R.id.action_text);
		checkoutLayout = (RelativeLayout) findViewById(R.id.checkout_layout);
		checkoutText = (TextView) checkoutLayout.findViewById(R.id.checkout_text);

		checkoutBar = (RelativeLayout) findViewById(R.id.bottom_third_layout);

	}

	
	@Override
	protected void initListeners() {
		super.initListeners();
		// Image loading pauses while the list scrolls or flings.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
		refreshView.setOnRefreshListener(this);
		selectAllBox.setOnCheckedChangeListener(this);
		actionButton.setOnClickListener(this);
		editTab.setOnClickListener(this);
		payTab.setOnClickListener(this);
		checkoutLayout.setOnClickListener(this);
	}
	
	public void refresh() {
		refreshView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
		refreshView.setRefreshing(false);
		syncCart(true);
	}
	
	/**
	 * If local products are pending, all of them are posted in one batch as a JSON productList,
	 * and CartSyncCallback takes over. Only when none are pending does it load the server cart
	 * straight away. needRefresh is passed on to whichever callback runs.
	 */
	void syncCart(boolean needRefresh) {
		if (HynApplication.cartProducts.size() > 0) {
			RequestParams body = new RequestParams();
			body.put("productList",JSON.toJSONString(HynApplication.cartProducts));
			HttpManager.getDefault().post("ebuyNew/add2BuyCarBatch.json", body, new CartSyncCallback(this, needRefresh));
		} else {
			loadCart(needRefresh);
		}
	}
	
	void loadCart(boolean needRefresh) {
		// Sends no parameters; ShopCarListCallback gets the result along with the needRefresh
		// flag.
		HttpManager.getDefault().post("ebuy/qryBuyCarGroupByProductId.json", null, new ShopCarListCallback(this, needRefresh));
	}

	@Override
	public void onRefresh() {
		syncCart(true);
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The exclusive limit applies only in checkout mode, outside editing, and only when
		// checking. E.g. with maxSelect 1 and one exclusive item, the box stays checked and the
		// code falls through to apply it. With two exclusive items, the box is unchecked and a
		// warning names the item and the limit.
		if (mode == 3 && adapter != null) {
			if (!isEditing && adapter.hasExclusive() && isChecked) {
				if (adapter.getExclusiveCount() == maxSelect) {
					// The box is already checked, so this changes nothing and fires no further
					// callback.
					selectAllBox.setChecked(true);
				} else {
					// Unchecking here calls this listener again with false before this call goes
					// on; this call then stops after showing the warning.
					selectAllBox.setChecked(false);
					View inflate = LayoutInflater.from(this).inflate(R.layout.warning_layout, null);
					AutoDismissPopup dps = new AutoDismissPopup(this, 300, LayoutParams.WRAP_CONTENT, inflate, R.style.popup_anim);
					dps.show(2000L);
					TextView warningTV = (TextView) inflate.findViewById(R.id.text_warning);
					warningTV.setText(String.format(getResources().getString(R.string.warning_shopping_car), adapter.getExclusiveOpName(), maxSelect));
					return;
				}
			}
		}
		// In checkout mode the adapter is cleared before the state is applied with the current
		// editing flag. In delete and pay mode the state is applied without clearing, with true.
		if (mode == 3) {
			if (adapter != null) {
				adapter.clear();
				adapter.setAllExpanded(isChecked, isEditing);
			}
		} else {
			if (adapter != null) {
				adapter.setAllExpanded(isChecked, true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Returns from delete or pay mode to checkout mode; onBackPressed also reaches this case
		// through performClick.
		case R.id.action_button:// 完成
			editTab.setVisibility(View.VISIBLE);
			payTab.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.GONE);
			if (adapter != null) {
				totalText.setVisibility(View.VISIBLE);
				countText.setVisibility(View.VISIBLE);
				checkoutText.setText(R.string.total_amount);
				checkoutLayout.setBackgroundColor(getResources().getColor(R.color.title_orange));
				checkoutText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				if (totalCount > 0) {
					checkoutText.setText(getString(R.string.total_amount) + "(" + totalCount + ")");
				}
			}
			if (adapter != null) {// 点击完成后状态变成刚进入状态
				adapter.clear();
				// Select-all is restored unless the adapter has exclusive items whose count
				// differs from maxSelect.
				if (!adapter.hasExclusive() || (adapter.hasExclusive() && adapter.getExclusiveCount() == maxSelect)) {
					// mode is still 1 or 2 here, so if checking the box fires onCheckedChanged, it
					// takes the non-checkout branch. The setAllExpanded call below then applies
					// the state again with isEditing.
					selectAllBox.setChecked(true);
				}
				mode = 3;
				adapter.setAllExpanded(true, isEditing);
			}
			checkoutBar.setBackgroundColor(getResources().getColor(R.color.bottom_layout_bg));
			actionText.setTextColor(getResources().getColor(R.color.light_gray2));
			break;
		case R.id.edit_tab:// 删除
			// Delete mode shows the remove label with totalCount when it is positive; e.g. three
			// items give the remove text followed by "(3)".
			mode = deleteMode;
			editTab.setVisibility(View.GONE);
			payTab.setVisibility(View.GONE);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText("完成");
			leftButton.setVisibility(View.GONE);
			if (adapter != null) {
				totalText.setVisibility(View.GONE);
				countText.setVisibility(View.GONE);
				if (totalCount > 0) {
					checkoutText.setText(getString(R.string.str_remove) + "(" + totalCount + ")");
				} else {
					checkoutText.setText(R.string.str_remove);
				}
				checkoutText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shop_car_remove, 0, 0, 0);
				adapter.setAllExpanded(false, true);
			}
			// With mode already 1, any listener call this fires applies false to the adapter
			// without clearing it.
			selectAllBox.setChecked(false);
			checkoutBar.setBackgroundColor(getResources().getColor(R.color.light_gray2));
			actionText.setTextColor(Color.WHITE);
			break;
		case R.id.pay_tab:// 付款
			// Pay mode works like delete mode, but labels the bar with the pay text and gives it a
			// green background.
			mode = payMode;
			editTab.setVisibility(View.GONE);
			payTab.setVisibility(View.GONE);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText("完成");
			leftButton.setVisibility(View.GONE);
			if (adapter != null) {
				totalText.setVisibility(View.GONE);
				countText.setVisibility(View.GONE);
				checkoutText.setText(R.string.str_pay);
				checkoutLayout.setBackgroundResource(R.color.bg_btn_green);
				adapter.setAllExpanded(false, true);
			}
			selectAllBox.setChecked(false);
			checkoutBar.setBackgroundColor(getResources().getColor(R.color.light_gray2));
			actionText.setTextColor(Color.WHITE);
			break;
		case R.id.checkout_layout:
			// Read first so that the empty check below can let an all-selected cart through even
			// when no products were collected.
			boolean isAllSelected = selectAllBox.isChecked();
			if (adapter == null) {
				return;
			}
			SparseArray<ShopCarProductAdapter> childAdapters = adapter.childAdapters;
			List<ProductL> allShopsCars = new ArrayList<ProductL>();
			List<String> idList = new ArrayList<String>();
			// get(count) looks up by key, so every child adapter is reached only when the keys run
			// 0 to size-1.
			for (int count = 0, len = childAdapters.size(); count < len; count++) {
				ShopCarProductAdapter childAdapter = childAdapters.get(count);
				if (null != childAdapter) {
					// Each quantity-map entry becomes one ProductL for checkout, while selectedIds
					// feed deletion and the pay flow. Both are gathered in every mode.
					Set<Entry<String, Integer>> entrys = childAdapter.productQtyMap.entrySet();
					for (Entry<String, Integer> item : entrys) {
						allShopsCars.add(new ProductL(item));
					}
					
					if (childAdapter.selectedIds != null && childAdapter.selectedIds.size() > 0) {
						idList.addAll(childAdapter.selectedIds);
						Logger.log("Alex --- > idList " + idList.size());
					}
				}
			}
			// Stops only when the box is unchecked and no child adapter had any quantity entry.
			if (!isAllSelected && allShopsCars.isEmpty()) {
				ToastUtils.showToast(this, "请先选择商品!");
				return;
			}
			switch (mode) {
			case deleteMode:
				ConfirmDialog dialog = new ConfirmDialog(this, R.style.MyDialog, true);
				dialog.setMessage("确认从购物车中删除该商品");
				// The confirm click gets the collected idList; the dialog itself removes nothing.
				dialog.setConfirmButton("确定", new RemoveCartItemsClick(this, dialog, idList));
				dialog.setCancelButton("取消", new DismissDialogClick(this, dialog));
				dialog.show();
				break;
			case payMode:
				if (AppPrefs.isLogin(this)) {
					// The picture comes from the first checked shop in child adapter 0, walking keys
					// 0 to size-1; it stays "" if none is checked.
					SparseBooleanArray selectedMap = adapter.childAdapters.get(0).checkedStates;
					String picUrl = "";
					for (int i = 0; i < selectedMap.size(); i++) {
						if (selectedMap.get(i)) {
							picUrl = shops.get(i).getPicBase();
							break;
						}
					}
					
					Intent intent = new Intent(this, EditFamilyMessageAct.class);
					intent.putExtra("extDataType", 1);
					// count is the number of selected ids. A result code of 2 from any screen
					// started here restores checkout mode in onActivityResult.
					intent.putExtra("count", idList.size());
					intent.putExtra("picUrl", picUrl);
					intent.putExtra("extDataIdList", (Serializable) idList);
					startActivityForResult(intent, 2);
				} else {
					startActivity(new Intent(this, LoginNewAct.class));
				}
				break;
			case 3:
				// 结算
				if (AppPrefs.isLogin(this)) {
					if (adapter != null){
					// Checkout is refused with the exclusive-limit warning when the adapter
					// reports that not everything is checked.
					if (!adapter.isAllChecked()) {
						View inflate = LayoutInflater.from(this).inflate(R.layout.warning_layout, null);
						AutoDismissPopup dps = new AutoDismissPopup(this, 300, LayoutParams.WRAP_CONTENT, inflate, R.style.popup_anim);
						dps.show(2000L);
						TextView warningTV = (TextView) inflate.findViewById(R.id.text_warning);
						warningTV.setText(String.format(getResources().getString(R.string.warning_shopping_car), adapter.getExclusiveOpName(), maxSelect));
						
						return;
					}}
					
					// The whole collected product list goes as one JSON string, and isAll tells
					// the confirm screen whether select-all was on.
					String shoppingJSON = JSONArray.toJSONString(allShopsCars);
					Intent confirmIntent = new Intent(this, OrderPayConfirmAct.class);
					confirmIntent.putExtra("shops", shoppingJSON);
					confirmIntent.putExtra("isAll", selectAllBox.isChecked());
					startActivityForResult(confirmIntent, 101);
				}else {
					ToastUtils.showToast(this, "请先登录,再付款");
					startActivity(new Intent(this, LoginNewAct.class));
				}
				break;
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on the result code only: RESULT_OK from any screen started here closes the
		// cart, and 2 resets the bar and the tabs to checkout mode.
		switch (resultCode) {
		case RESULT_OK:
			Logger.log("--关闭购物车--");
			finish();
			break;
		case 2:
			editTab.setVisibility(View.VISIBLE);
			payTab.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.GONE);
			if (adapter != null) {
				totalText.setVisibility(View.VISIBLE);
				countText.setVisibility(View.VISIBLE);
				checkoutText.setText(R.string.total_amount);
				checkoutText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				checkoutLayout.setBackgroundColor(getResources().getColor(R.color.title_orange));
				if (totalCount > 0) {
					checkoutText.setText(getString(R.string.total_amount) + "(" + totalCount + ")");
				}
			}
			// mode is set to 3 before the select-all box is touched, so checking it below runs the
			// full checkout-mode listener, including the exclusive-count test.
			mode = 3;
			if (adapter.hasExclusive()) {
				if (adapter != null) {// 点击完成后状态变成刚进入状态
					adapter.clear();
					if (selectAllBox.isChecked()) {
						adapter.setAllExpanded(true, isEditing);
					}else {
						selectAllBox.setChecked(true);//外层选择框自动勾选，里层全部自动为勾选状态
					}
				}
			}else {
				// Without exclusive items the current checks are kept, and the list is only
				// redrawn.
				adapter.notifyDataSetChanged();//刷新数据
			}
			
			checkoutBar.setBackgroundColor(getResources().getColor(R.color.bottom_layout_bg));
			actionText.setTextColor(getResources().getColor(R.color.light_gray2));
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// In delete or pay mode, Back acts as 完成 and returns to checkout mode instead of closing
		// the screen.
		if (mode == 1 || mode == 2) {
			actionButton.performClick();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Gives callers outside this class the current mode: 1, 2 or 3.
	 */
	public int getMode() {
		return mode;
	}

	@Override
	protected void initData() {
		// Hides the base layout's bottom bar and syncs without refresh, as onCreate does.
		bottomLayout.setVisibility(View.GONE);
		syncCart(false);
	}

}
