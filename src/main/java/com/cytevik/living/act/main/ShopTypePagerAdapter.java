/*
 * Supplies one ShopListFragment page per shop type to the category ViewPager, each titled by its
 * type name. getItemPosition returns POSITION_NONE for every page, so each data change recreates
 * the pages. instantiateItem may hand back a fragment kept for an earlier type list at the same
 * position, which it retargets to the current type.
 */
package com.cytevik.living.act.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.cytevik.living.entity.buy.ShopType;
import com.cytevik.living.fragment.buy.ShopListFragment;

import java.util.List;

/**
 * 主页类别分页适配器
 * 
 */
class ShopTypePagerAdapter extends FragmentPagerAdapter {

    private List<ShopType> shopTypes;
    private final ShoppingAct host;

    public ShopTypePagerAdapter(ShoppingAct host, FragmentManager fm, List<ShopType> shopTypes) {
        super(fm);
        this.host = host;
        this.shopTypes = shopTypes;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return shopTypes.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int position) {
        return ShopListFragment.newInstance(shopTypes.get(position).getId());
    }

    @Override
    public int getCount() {
        return shopTypes.size();
    }

    /**
     * 复用的fragment类型与当前位置不一致时，更新其类型并重置数据。
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ShopListFragment item = (ShopListFragment) super.instantiateItem(container, position);
        // A retargeted fragment is marked idle and has its adapter cleared, so its data is reset
        // for the new type.
        if (item.type != shopTypes.get(position).getId()) {// 判断是否发生变化
            item.idle = true;
            item.type = shopTypes.get(position).getId();
            item.adapter = null;// 控制是否重置adapter
        }
        return item;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

}
