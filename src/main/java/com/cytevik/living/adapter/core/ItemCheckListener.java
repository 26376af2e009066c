package com.cytevik.living.adapter.core;

/**
 * [简要描述]:item选中状态回调
 *
 * @param <T> item类型
 */
public interface ItemCheckListener<T> {
	
	/**
	 * Receives the item and its new checked state.
	 */
	public void onChecked(T item,boolean ischeck);
	
}
