/*
 * Click listener for the remove icon of a collected cookbook cell; it forwards the cookbook it was
 * built with to the adapter's cancelCollect.
 */
package com.cytevik.living.adapter.kitchen;

import android.view.View;

import com.cytevik.living.entity.kitchen.Cookbook;

class CollectedCookbookClickListener implements View.OnClickListener {
		final CollectedCookbookAdapter outer;
		CollectedCookbookClickListener(CollectedCookbookAdapter collectedCookbookAdapter, Cookbook cookbook) {
			outer = collectedCookbookAdapter;
			this.cookbook = cookbook;
		}
		private final Cookbook cookbook;
		
		@Override
		public void onClick(View v) {
			outer.cancelCollect(cookbook);
		}
	}
