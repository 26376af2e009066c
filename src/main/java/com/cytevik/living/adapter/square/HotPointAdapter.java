/*
 * Binds hot-point items to list rows: author, time, avatar, picture, text and a like button whose
 * icon, colour and count follow the item's like state. Each bind installs a new FavourClick for
 * that item. That click and its animator listener use this adapter's context to start the login
 * screen and to load colours.
 */
package com.cytevik.living.adapter.square;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.square.HotPoint;

import java.util.List;

public class HotPointAdapter extends ListDataAdapter<HotPoint> {

    /**
     * Package-visible so FavourClick and FavourAnimatorListener can use it for resources and
     * activity starts.
     */
    Context context;
    private final DisplayImageOptions options;

    public HotPointAdapter(Context context, List<HotPoint> data) {
        super(context, R.layout.item_hot_points, data);
        this.context = context;
        // Avatars are cached in memory and on disk, and show the default logo while loading or
        // after a failure.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnFail(R.drawable.default_logo_150x150).showImageOnLoading(R.drawable.default_logo_150x150).build();
    }

    @Override
    protected void convert(ViewHolder holder, final HotPoint data, int position) {
        // A null user name falls back to the user id. A zero like count shows 赞 instead of 0, the
        // same rule FavourAnimatorListener applies after a toggle.
        holder.setText(R.id.tv_user_name, data.getUserName() == null ? data.getUserId() : data.getUserName())
                .setText(R.id.tv_published_time, data.getCreateTime())
                .setRoundedImage(R.id.img_user_logo, data.getUserPicUrl(), options,
                        data.getExt_room_isAdmin())//头像
                .loadImage(R.id.img_hot_logo, data.getSmallIcoUrl())
                .setText(R.id.tv_content, data.getSmallTxt())
                .setText(R.id.tv_holded_up, data.getFavourCount() == 0 ? "赞" : ""+data.getFavourCount())
                .setTextColor(R.id.tv_holded_up, data.getIsFavour() ? context.getResources().getColor(R.color.red_ff5a5f):context.getResources().getColor(R.color.grey_b0b0b0))
                .setImageResource(R.id.iv_holded_up, data.getIsFavour() ? R.drawable.huodong_icon_z_selected : R.drawable.huodong_icon_z_normal)
                .setOnClickListener(R.id.img_hot_like, new FavourClick(this, data));//点赞
    }

}
