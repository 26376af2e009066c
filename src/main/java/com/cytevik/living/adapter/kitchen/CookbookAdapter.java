package com.cytevik.living.adapter.kitchen;

import android.content.Context;

import com.cytevik.living.entity.kitchen.Cookbook;

import java.util.List;

/**
 * Cookbook rows of the category and liked lists, each with its add-to-candidates button.
 */
public class CookbookAdapter extends CookbookSelectAdapter {

	public CookbookAdapter(Context context, List<Cookbook> data) {
		super(context, data, null);
	}

	public List<Cookbook> getList() {
		return getItems();
	}
}
