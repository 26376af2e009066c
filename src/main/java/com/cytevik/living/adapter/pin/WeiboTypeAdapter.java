/*
 * Shows each WeiboType as a shortcut item with its name and image resource, binding through the
 * shared ListDataAdapter and ViewHolder. It declares no fields of its own, and the list is handed
 * straight to the base class.
 */
package com.cytevik.living.adapter.pin;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.square.WeiboType;

import java.util.List;

public class WeiboTypeAdapter extends ListDataAdapter<WeiboType> {

    public WeiboTypeAdapter(Context context, List<WeiboType> datas) {
        super(context, R.layout.item_weibo_type_shortcut, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WeiboType data, int position) {
        holder.setText(R.id.type_text, data.getTypeName())
                .setImageResource(R.id.type_image, data.getTypeRes());
    }

}
