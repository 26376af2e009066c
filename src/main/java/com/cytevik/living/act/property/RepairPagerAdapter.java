/*
 * Supplies the pages of MyRepairListAct's tab pager: one RepairFragment per tab, built from the
 * matching tabValues entry and titled with the matching tabTitles entry. tabValues must be at
 * least as long as tabTitles, because getCount uses only the length of the titles.
 */
package com.cytevik.living.act.property;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cytevik.living.fragment.RepairFragment;

class RepairPagerAdapter extends FragmentPagerAdapter {

    final MyRepairListAct activity;

    public RepairPagerAdapter(MyRepairListAct activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MyRepairListAct.tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return RepairFragment.newInstance(MyRepairListAct.tabValues[position]);
    }

    @Override
    public int getCount() {
        return MyRepairListAct.tabTitles.length;
    }
}
