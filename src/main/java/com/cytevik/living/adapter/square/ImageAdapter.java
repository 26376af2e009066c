/*
 * Grid adapter that shows each image path in the gallery item layout. It requests a 152 by 152
 * sized URL built by AppUtils rather than the path as given.
 */
package com.cytevik.living.adapter.square;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.util.AppUtils;

import java.util.List;

/**
 * 图片数据通用适配器
 *
 */
public class ImageAdapter extends ListDataAdapter<String> {
    
    public ImageAdapter(Context context, List<String> imagePaths) {
        super(context, R.layout.build_gallery_item, imagePaths);
    }

    @Override
    protected void convert(ViewHolder holder, String data, int position) {
        holder.loadImage(R.id.image, AppUtils.buildSizedImageUrl(data, 152, 152));
    }


}
