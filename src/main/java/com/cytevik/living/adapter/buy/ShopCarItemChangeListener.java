package com.cytevik.living.adapter.buy;

/**
 * Adds the cart row position to a child's total change.
 */
class ShopCarItemChangeListener implements ShopCarTotalListener {
	final ShopCarAdapter adapter;
	private final int position;
	
	ShopCarItemChangeListener(ShopCarAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onTotalChanged(int total, double totalPrice) {
		if(adapter.listener != null){
			adapter.listener.onQuantityChanged(this.position, total, totalPrice);
		}
	}

}
