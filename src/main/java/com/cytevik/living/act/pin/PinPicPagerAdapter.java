/*
 * Supplies the picture pages of the details screen: one full-size, center-cropped ImageView per
 * PinPicInfo, loaded by URL through ImageLoader. Tapping any page opens the preview screen through
 * PicClickListener.
 */
package com.cytevik.living.act.pin;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.cytevik.living.entity.pin.PinPicInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class PinPicPagerAdapter extends PagerAdapter {

    final PinInfoDetailsAct activity;

    private List<PinPicInfo> picList;

    /**
     * The list is raw-typed and stored as given, so later changes to it show up in getCount.
     */
    public PinPicPagerAdapter(PinInfoDetailsAct activity, List picList) {
        this.activity = activity;
        this.picList = picList;
    }

    @Override
    public int getCount() {
        return picList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough to
        // match a view to its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are not reused; a page removed here is rebuilt by instantiateItem when it comes
        // back into range.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(picList.get(position).getPicUrl(), view);
        view.setOnClickListener(new PicClickListener(this));
        container.addView(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        return view;
    }

}
