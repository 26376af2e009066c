/*
 * Shows up to six resident avatars in a strip that cannot be clicked. The first five come from the
 * list, each with an admin badge if flagged. A sixth cell, present only when there are more than
 * five residents, shows a "more" icon instead of a resident. Avatars load through ImageLoader with
 * a placeholder image.
 */
package com.cytevik.living.adapter.pin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.widget.RoundedLayout;

import java.util.List;

public class ResidentsAdapter extends BaseAdapter {
    private List<Residents> residents;
    private LayoutInflater inflater;
    private Context context;
    private final DisplayImageOptions imageOptions;

    public ResidentsAdapter(Context context, List<Residents> residents) {
        this.context = context;
        this.residents = residents;
        inflater = LayoutInflater.from(this.context);

        // Memory and disk caching are on, and the same default image shows while loading and for
        // an empty URI.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.default_item_bg_img)
                .showImageOnLoading(R.drawable.default_item_bg_img)
                .build();
    }

    @Override
    public int getCount() {
        // Gives six cells once the list has more than five residents, otherwise one cell per
        // resident. So 8 residents give 6 cells, 5 give 5 and 0 give 0; with exactly 6 residents,
        // the sixth is replaced by the "more" icon.
        return residents.size() > 5 ? 6 : residents.size();
    }

    @Override
    public Object getItem(int position) {
        return residents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Both this method and isEnabled report false, so the list treats no cell as clickable or
        // selectable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResidentsViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_head_icon, parent,
                    false);
            holder = new ResidentsViewHolder();
            holder.layout = (RoundedLayout) convertView
                    .findViewById(R.id.rl_head_icon);
            convertView.setTag(holder);
        } else {
            holder = (ResidentsViewHolder) convertView.getTag();
        }

        if (position == 5) {
            holder.layout.getHeaderIv().setImageResource(R.drawable.room_ic_more);
            // 最后一个的更多角标不显示
            holder.layout.setAdmin(false);
        } else {
            ImageLoader.getInstance().displayImage(residents.get(position).getImgProfile(),
                    holder.layout.getHeaderIv(), imageOptions);
            holder.layout.setAdmin(
                    residents.get(position).getExt_room_isAdmin());
        }
        return convertView;
    }
}
