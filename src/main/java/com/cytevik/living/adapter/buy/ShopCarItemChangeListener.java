package com.cytevik.living.adapter.buy;

/**
 * Adds the cart row position to a child's total change. The child's first argument is passed on as
 * totalNum.
 */
class ShopCarItemChangeListener implements ShopCarTotalListener {
	final ShopCarAdapter adapter;
	private final int position;
	
	ShopCarItemChangeListener(ShopCarAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onTotalChanged(int position, double value) {
		if(adapter.listener != null){
			adapter.listener.onQuantityChanged(this.position, position, value);
		}
	}

}
