/*
 * Supplies one RedpackRecordFragment for each entry in RedpackRecordAct.TITLES. The entry becomes
 * the tab title and the position is passed to newInstance. FragmentPagerAdapter calls getItem only
 * when it holds no fragment for that position yet.
 */
package com.cytevik.living.act.wealth;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class RedpackPagerAdapter extends FragmentPagerAdapter {

    final RedpackRecordAct act;

    public RedpackPagerAdapter(RedpackRecordAct act, FragmentManager fm) {
        super(fm);
        this.act = act;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return RedpackRecordAct.TITLES[position];
    }

    @Override
    public Fragment getItem(int position) {
        return RedpackRecordFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return RedpackRecordAct.TITLES.length;
    }

}
