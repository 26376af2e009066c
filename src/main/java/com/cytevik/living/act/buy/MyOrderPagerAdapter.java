/*
 * Supplies MyOrderAct's order tabs. Each page's title comes from TAB_TITLES, and its fragment is
 * an OrderListFragment built with the filter at the same index in TAB_FILTERS.
 */
package com.cytevik.living.act.buy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytevik.living.fragment.buy.OrderListFragment;

class MyOrderPagerAdapter extends FragmentPagerAdapter {
    final MyOrderAct owner;

    public MyOrderPagerAdapter(MyOrderAct act, FragmentManager manager) {
        super(manager);
        this.owner = act;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MyOrderAct.TAB_TITLES[position];
    }

    @Override
    public Fragment getItem(int position) {
        return OrderListFragment.newInstance(MyOrderAct.TAB_FILTERS[position]);
    }

    @Override
    public int getCount() {
        // The page count follows TAB_TITLES, so TAB_FILTERS must be at least as long.
        return MyOrderAct.TAB_TITLES.length;
    }
}
