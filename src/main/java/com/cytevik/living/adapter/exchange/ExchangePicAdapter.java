/*
 * Binds a list of exchange pictures to grid cells through ListDataAdapter, with one
 * item_gridview_image cell for each picture.
 */
package com.cytevik.living.adapter.exchange;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.huan.ExchangePic;
import com.cytevik.living.util.AppUtils;

import java.util.List;

public class ExchangePicAdapter extends ListDataAdapter<ExchangePic> {

    public ExchangePicAdapter(Context context, List<ExchangePic> items) {
        super(context, R.layout.item_gridview_image, items);
    }

    @Override
    protected void convert(ViewHolder holder, ExchangePic itemData,
            int position) {
        // The picture URL goes through AppUtils.buildSizedImageUrl with 170 and 170 before it is
        // loaded into the cell's image view.
        holder.loadImage(R.id.iv_item_image_,
                AppUtils.buildSizedImageUrl(itemData.getPicUrl(), 170, 170));
    }

}
