/*
 * Shows each service type as a row with its name and an icon loaded from the type's icon URL
 * through the shared ViewHolder. No tap handler is attached here.
 */
package com.cytevik.living.adapter.service;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.service.ServiceType;

import java.util.List;

public class ServiceTypeSimpleAdapter extends ListDataAdapter<ServiceType> {
   private Context context;
    public  ServiceTypeSimpleAdapter(Context context, List<ServiceType> items) {
        super(context, R.layout.reserv_class_item, items);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder holder, ServiceType item, int position) {
        holder.setText(R.id.service_type_name, item.getName()).loadImage(R.id.iv_service_class, item.getIconUrl());
    }

}
