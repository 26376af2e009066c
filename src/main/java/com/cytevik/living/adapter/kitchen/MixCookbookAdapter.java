package com.cytevik.living.adapter.kitchen;

import android.content.Context;

import com.cytevik.living.entity.kitchen.Cookbook;

import java.util.List;

/**
 * The dishes that go with today's recommendation, shown as on the detail screen.
 */
public class MixCookbookAdapter extends CookbookSimpleAdapter {

	public MixCookbookAdapter(Context context, List<Cookbook> data) {
		super(context, data);
	}
}
