/*
 * Single-method callback that is told which cookbook is to be removed.
 */
package com.cytevik.living.adapter.kitchen;

import com.cytevik.living.entity.kitchen.Cookbook;

/**
 * 删除监听器
 *
 */
public interface CookbookRemover {
	public void remove(Cookbook cookbook);
}
