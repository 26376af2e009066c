/*
 * A CookbookRemover whose remove does nothing; CookbookLikeAdapter uses it until a real listener
 * is set.
 */
package com.cytevik.living.adapter.kitchen;

import com.cytevik.living.entity.kitchen.Cookbook;

class NoopCookbookListener implements CookbookRemover {
		final CookbookLikeAdapter adapter;
		NoopCookbookListener(CookbookLikeAdapter cookbookLikeAdapter) {
			adapter = cookbookLikeAdapter;
		}

		@Override
		public void remove(Cookbook cookbook) {

		}
	}
