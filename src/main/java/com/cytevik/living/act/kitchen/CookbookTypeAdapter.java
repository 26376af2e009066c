/*
 * Renders each CookbookType row in the add-category list with its title, cover image and a checked
 * or unchecked marker. convert fills one row from its item, and the layout id passed to the
 * superclass names the row layout.
 */
package com.cytevik.living.act.kitchen;

import android.content.Context;
import android.widget.ImageView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.kitchen.CookbookType;

import java.util.List;

class CookbookTypeAdapter extends ListDataAdapter<CookbookType> {

    final AddInterestCookTypeAct activity;
    private Context hostContext;

    public CookbookTypeAdapter(AddInterestCookTypeAct addInterestCookTypeAct, Context context, List list) {
        super(context, R.layout.item_add_cookbook_type, list);
        activity = addInterestCookTypeAct;
        hostContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, CookbookType data, int position) {
        holder.setText(R.id.txt_title, data.getName());

        String pictureUrl = data.getPicUrl();
        // A picUrl of exactly "add" shows a bundled drawable instead of loading a remote image.
        // The comparison is written on the literal, so a null url falls through to loadImage.
        if (("add").equals(pictureUrl)) {
            ((ImageView) holder.findViewById(R.id.img_cookbook))
                    .setImageResource(R.drawable.bg_add_cookbook_type);
        } else {
            holder.loadImage(R.id.img_cookbook, data.getPicUrl());
        }

        // 选择框状态
        ImageView imgSelect = (ImageView) holder.findViewById(R.id.img_select);
        // The marker follows getExt_isCollect, so each row shows the selection stored on the item
        // itself.
        if (data.getExt_isCollect()) {
            imgSelect.setImageResource(R.drawable.icon_checked);
        } else {
            imgSelect.setImageResource(R.drawable.icon_unchecked);
        }
    }

}
