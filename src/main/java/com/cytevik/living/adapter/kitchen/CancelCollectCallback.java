/*
 * Handles the server reply to a cancel-collect request made by
 * CollectedCookbookAdapter.cancelCollect. On success it removes the cookbook from the adapter's
 * own list and then either rebinds the shared menu list view or updates the static today-menu
 * state on CurrentWeekMenuFragment, and finally posts refresh events. On failure it only shows a
 * toast.
 */
package com.cytevik.living.adapter.kitchen;

import com.cytevik.living.R;
import com.cytevik.living.act.kitchen.CurrentWeekMenuFragment;
import com.cytevik.living.entity.event.CookDetailTodayStateRefreshEvent;
import com.cytevik.living.entity.event.KitchenRecomendRefreshEvent;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

class CancelCollectCallback extends
		ResponseCallback<String> {
	final CollectedCookbookAdapter outer;
	CancelCollectCallback(CollectedCookbookAdapter collectedCookbookAdapter, Cookbook cookbook) {
		outer = collectedCookbookAdapter;
		this.cookbook = cookbook;
	}

	private final Cookbook cookbook;
	@Override
	public void onSuccess(HttpResponse2<String> response) {
        // Nothing changes unless the result parser returns non-null, so the local list and the
        // events stay in step with the server.
        if (ResultParser.parseResult(response, outer.ctx) != null) {
        	// This is the same list object the adapter was built with, so the adapter's data
        	// changes with it.
        	outer.cookbooks.remove(cookbook);
        	if (outer.cookbooks.size()>0) {
        		CollectedCookbookAdapter collectedAdapter = new CollectedCookbookAdapter( outer.ctx,outer.cookbooks, true);
				CurrentWeekMenuFragment.menuListView.setAdapter(collectedAdapter,true);
			}else {
				CurrentWeekMenuFragment.cookbookMenus.remove(0);
				if (CurrentWeekMenuFragment.cookbookMenus != null && CurrentWeekMenuFragment.cookbookMenus.size() > 0) 
					CurrentWeekMenuFragment.cookbookMenus.get(0).setIsToday(false);
				CurrentWeekMenuFragment.hasTodayMenu = false;
				CurrentWeekMenuFragment.sharedMenuAdapter.notifyDataSetChanged();
			}
            EventBus.getDefault().post(new KitchenRecomendRefreshEvent());
            // Posted after either branch, so other screens refresh whether or not any collected
            // cookbooks remain.
            EventBus.getDefault().post(new CookDetailTodayStateRefreshEvent(cookbook.getId(), 2));
        }
	}

	@Override
	public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(outer.ctx, R.string.kitchen_cancel_collect_failed);
	}

}
