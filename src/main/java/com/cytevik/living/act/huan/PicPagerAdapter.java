/*
 * Pager adapter for the detail screen's picture carousel. Each page is an ImageView created on
 * demand, loaded by ImageLoader from a 640x520 sized URL, and removed again when the pager
 * destroys it. Taps go through PicClickListener, which reads pics and activity from this adapter.
 */
package com.cytevik.living.act.huan;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.util.AppUtils;

import java.util.List;

class PicPagerAdapter extends PagerAdapter {

    final ExchangeDetailAct activity;
    List<String> pics;

    /**
     * objects is a raw List that must hold URL strings, since instantiateItem reads them as String
     * and PicClickListener casts the list to ArrayList<String>.
     */
    public PicPagerAdapter(ExchangeDetailAct activity, List objects) {
        this.activity = activity;
        this.pics = objects;
    }

    @Override
    public int getCount() {
        // The page count follows the list size. The only construction site shown, in
        // ExchangeDetailCallback, passes a non-empty list.
        return pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setOnClickListener(activity);
        String pic = pics.get(position);
        ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(pic, 640, 520), view);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setOnClickListener(new PicClickListener(this));

        return view;
    }

}
