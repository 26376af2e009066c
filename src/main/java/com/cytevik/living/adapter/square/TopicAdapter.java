/*
 * List adapter that shows each topic type's name and local icon in the hot-point item layout. The
 * status view is always hidden.
 */
package com.cytevik.living.adapter.square;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.square.HotPointType;

import java.util.List;

public class TopicAdapter extends ListDataAdapter<HotPointType> {

    private Context context;

    public TopicAdapter(Context context, List<HotPointType> data) {
        super(context, R.layout.item_hot_point, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, HotPointType data, int position) {
        // The icon is a drawable resource id taken from the item, so no image loading is involved.
        holder.setText(R.id.topic_name, data.getTopicName()).setImageResource(R.id.topic_icon, data.getUrlRes());
        holder.setVisible(R.id.topic_status, false);
    }
    
}
