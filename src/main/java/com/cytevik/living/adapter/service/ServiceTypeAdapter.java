/*
 * Fills a grid of service types with picture, name and description, and attaches a
 * ServiceTypeClickListener to each cell. Pictures are cached in memory and on disk, and the def
 * drawable shows while loading or for an empty URL.
 */
package com.cytevik.living.adapter.service;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.service.ServiceType;

import java.util.List;

public class ServiceTypeAdapter extends ListDataAdapter<ServiceType> {
    private DisplayImageOptions imageOptions;
    Context context;
    public ServiceTypeAdapter(Context context, List<ServiceType> items) {
        super(context, R.layout.repair_type_item_normal, items);
        this.context=context;
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageForEmptyUri(R.drawable.def).showImageOnLoading(R.drawable.def)
                .build();
    }

    @Override
    protected void convert(ViewHolder holder, ServiceType item, int position) {
        holder.setImageUrl(R.id.imageView,item.getPicUrl(),imageOptions).setText(R.id.service_type_name, item.getName()).
                setText(R.id.service_type_desc, item.getDesc());
        // The wall image hides on the last two items when the count is even, and only on the last
        // item when it is odd. With 6 items, positions 4 and 5 hide it; with 5 items, only
        // position 4 does.
        if (getItems().size() % 2 == 0) {
            if (position != getItems().size()-1 && position != getItems().size() - 2){
                holder.setVisible(R.id.service_type_img_wall, true);
            } else {
                holder.setVisible(R.id.service_type_img_wall, false);
            }
        } else {
            if (position == getItems().size()-1) {
                holder.setVisible(R.id.service_type_img_wall, false);
            } else {
                holder.setVisible(R.id.service_type_img_wall, true);
            }
        }
        holder.setOnClickListener(R.id.service_type_ll,new ServiceTypeClickListener(this, item));
    }

}
