/*
 * Builds the shopping cart list with one row per ShopCar. Each row gets a ShopCarProductAdapter,
 * kept in childAdapters by row position so its selection survives row recycling. Child adapters
 * are created lazily in getView and pick up the current expanded state on creation. They report
 * quantity and price changes to the ShopCarQuantityListener through a ShopCarItemChangeListener
 * tagged with their row position. setAllExpanded, clear, isAllChecked and isAllExpanded walk only
 * the child adapters that exist, and the constructor splits the shops into exclusive and other
 * groups.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.entity.buy.OpType;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.entity.buy.ShopCar;
import com.cytevik.living.widget.linearlistview.LinearListView;

import java.util.LinkedList;
import java.util.List;

/**
 * Cart list with one row per ShopCar, each holding a nested ShopCarProductAdapter for its products.
 */
public class ShopCarAdapter extends BaseAdapter {

	private Context context;
	private List<ShopCar> cars;
	/**
	 * Keyed by row position; an entry appears the first time that row is drawn and is never
	 * removed here.
	 */
	public SparseArray<ShopCarProductAdapter> childAdapters;
	/**
	 * Remembered so that child adapters created after setAllExpanded start in the same state.
	 */
	private boolean expanded = false;
	private LayoutInflater inflater;
	private List<Shop> shops;
	private DisplayImageOptions imageOptions;
	/**
	 * Package-visible so ShopCarItemChangeListener can reach it when a row's total changes.
	 */
	ShopCarQuantityListener listener;
	private List<Shop> exclusiveShops; // 独家
	private List<Shop> otherShops; // 非独家
	private List<List<Shop>> groups = new LinkedList<List<Shop>>(); // 将商品进行分组

	public ShopCarAdapter(Context context, List<ShopCar> carList,List<Shop> allShop) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.cars = carList;
		this.shops = allShop;
		this.groupShops();
		childAdapters = new SparseArray<ShopCarProductAdapter>(cars.size());
		imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.item_border)
				.showImageOnLoading(R.drawable.item_border)
				.build();
	}

	public void setListener(ShopCarQuantityListener listener){
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ShopCar car = cars.get(position);
		ShopCarViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shopcar_list_item, parent,
					false);
			holder = new ShopCarViewHolder();
			holder.listView = (LinearListView) convertView.findViewById(R.id.product_list_lv);
			convertView.setTag(holder);
		} else {
			holder = (ShopCarViewHolder) convertView.getTag();
		}
		ShopCarProductAdapter childAdapter;
		
		// The first draw of a position creates and stores its child adapter, and later draws
		// reattach the stored one. So a recycled view never carries another row's selection state.
		if (childAdapters.get(position) == null) {
			childAdapter = new ShopCarProductAdapter(context, car.getProductList(),this);
			childAdapters.put(position, childAdapter);
			holder.listView.setAdapter(childAdapter);
			childAdapter.setTotalListener(new ShopCarItemChangeListener(this,position));
			// When expanded, a cart with exclusive shops selects all with rightNow false, and a
			// cart without them selects all with rightNow true.
			if (expanded) {
				if(hasExclusive()){
					childAdapter.selectAll(true,false);
				}else{
					childAdapter.selectAll(true, true);
				}
			}
		} else {
			childAdapter = childAdapters.get(position);
			holder.listView.setAdapter(childAdapter);
		}
		return convertView;
	}

	/**
	 * Applies the state to the child adapters that already exist, then stores it for ones created
	 * later.
	 */
	public void setAllExpanded(boolean expanded,boolean rightNow) {
		int count = this.getCount();
		ShopCarProductAdapter temp;
		for (int i = 0; i < count; i++) {
			temp = childAdapters.get(i);
			if(temp != null){
				temp.selectAll(expanded,rightNow);
			}
		}
		this.expanded = expanded;
	}

	/**
	 * Clears only child adapters that already exist, and childAdapters keeps its entries.
	 */
	public void clear(){
		int count = this.getCount();
		ShopCarProductAdapter temp;
		for (int i = 0; i < count; i++) {
			temp = childAdapters.get(i);
			if(temp != null){
				temp.clear();
			}
		}
	}
	
	/*
	 * 将商品分为独家商品和其他商品两组,独家一组在前
	 */
	private void groupShops() {
		if (shops == null || shops.size() == 0) {
			return;
		}
		exclusiveShops = new LinkedList<Shop>();
		otherShops = new LinkedList<Shop>();
		for (Shop item : shops) {
			if (item.getOpType() == OpType.EXCLUSIVE.getmType()) {
				exclusiveShops.add(item);
			} else {
				otherShops.add(item);
			}
		}
		if (exclusiveShops != null && exclusiveShops.size() > 0) {
			groups.add(exclusiveShops);
		}
		if (otherShops != null && otherShops.size() > 0) {
			groups.add(otherShops);
		}
	}

	public boolean hasExclusive(){
		return exclusiveShops != null && exclusiveShops.size() > 0;
	}
	
	public String getExclusiveOpName(){
		// Takes the op name from the first exclusive shop, or "" when there are none.
		return exclusiveShops != null && exclusiveShops.size() > 0 ? exclusiveShops.get(0).getOpName() : "";
	}
	
	public int getExclusiveCount(){
		return exclusiveShops != null ? exclusiveShops.size() : 0;
	}

	/**
	 * A row whose child adapter does not exist yet, because it was never drawn, counts as
	 * unchecked. An empty cart gives true.
	 */
	public boolean isAllChecked(){
		int count = this.getCount();
		ShopCarProductAdapter adapter;
		for(int i=0; i<count; i++){
			adapter = childAdapters.get(i);
			if(adapter == null || !adapter.isAllSelected()){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Unlike isAllChecked, rows without a child adapter are skipped, so only drawn rows are asked
	 * canSubmit. An empty cart gives true.
	 */
	public boolean isAllExpanded(){
		int count = this.getCount();
		ShopCarProductAdapter adapter;
		for(int i=0; i<count; i++){
			adapter = childAdapters.get(i);
			if(adapter != null && !adapter.canSubmit()){
				return false;
			}
		}
		return true;
	}
}
