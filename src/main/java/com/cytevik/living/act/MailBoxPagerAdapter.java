/*
 * Feeds the mailbox pager from the static titles and fragments arrays of MyMailBoxAct, using the
 * same index for a page's title and its fragment.
 */
package com.cytevik.living.act;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MailBoxPagerAdapter extends FragmentPagerAdapter {
    final MyMailBoxAct activity;

    public MailBoxPagerAdapter(MyMailBoxAct activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MyMailBoxAct.titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return MyMailBoxAct.fragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments needs at least as many entries.
        return MyMailBoxAct.titles.length;
    }

}
