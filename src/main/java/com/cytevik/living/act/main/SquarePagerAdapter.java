/*
 * Backs the square category pager with one SquareListFragment per WeiboType, using type names as
 * tab titles. The list is held by reference, so changes to the caller's list show up in getCount
 * and in the titles.
 */
package com.cytevik.living.act.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.cytevik.living.entity.square.WeiboType;
import com.cytevik.living.fragment.SquareListFragment;

import java.util.List;

class SquarePagerAdapter extends FragmentPagerAdapter {
    final SquareNewAct activity;
    private List<WeiboType> weiboTypes;

    public SquarePagerAdapter(SquareNewAct activity, FragmentManager fm, List weiboTypes) {
        super(fm);
        this.activity = activity;
        this.weiboTypes = weiboTypes;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return weiboTypes.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the fragment manager holds no fragment for this position yet.
        return SquareListFragment.newInstance(weiboTypes.get(position).getTypeId());
    }

    @Override
    public int getCount() {
        return weiboTypes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter finds existing fragments by position, so after the type list
        // changes, the fragment returned may still carry another type's id.
        SquareListFragment sf = (SquareListFragment) super.instantiateItem(container, position);
        // A reused fragment showing another type is reset to reload
        if (!sf.typeId.equals(weiboTypes.get(position).getTypeId())) {
            sf.autoLoad = true;
            sf.typeId = weiboTypes.get(position).getTypeId();
            // The old type's adapter is dropped so that no list for the previous type is kept.
            sf.weiboAdapter = null;
        }
        return sf;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page re-instantiate on notifyDataSetChanged, which runs the
        // type check in instantiateItem.
        return POSITION_NONE;
    }
}
