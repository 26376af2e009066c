/*
 * Fills each row of a list of family discount records with the member's avatar, display name, done
 * count and lowest discount. The name turns green when the row belongs to the signed-in user.
 * ListDataAdapter calls convert for each row with that row's record.
 */
package com.cytevik.living.adapter.family;

import android.content.Context;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.FamilyDiscount;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.RoundedLayout;

import java.util.List;

public class FamilyDiscountAdapter extends ListDataAdapter<FamilyDiscount> {
    private Context context;
    private DisplayImageOptions imageOptions;
    private String currentUserId;

    public FamilyDiscountAdapter(Context c, List<FamilyDiscount> data) {
        super(c, R.layout.item_restaurant_discount, data);
        this.context = c;
        // The admin avatar drawable is shown both while an image loads and when the image URI is
        // empty. Loaded images are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.avatar_admin)
                .showImageOnLoading(R.drawable.avatar_admin).build();
        // The signed-in user id is read once, here. A change of login afterwards only shows up in
        // a newly built adapter.
        currentUserId = AppUtils.getUserId(c);
    }

    @Override
    protected void convert(ViewHolder holder, FamilyDiscount data, int pos) {

        RoundedLayout img_avatar = (RoundedLayout) holder.findViewById(R.id.img_avatar2);
        ImageLoader.getInstance().displayImage(data.getImgProfile(), img_avatar.getHeaderIv(), imageOptions);
        // The count gets the suffix "次" (times), so 3 shows as "3次". A null lowest discount shows
        // "无" (none); any other value shows its string form.
        holder.setText(R.id.nick_name, data.getUserShowName())// 名字
                .setText(R.id.txt_count, data.getExt_doneCount() + "次")
                .setText(
                        R.id.txt_discount,
                        data.getExt_leastDiscountValue() == null ? "无" : data
                                .getExt_leastDiscountValue() + "");
        TextView nick_name = (TextView) holder.findViewById(R.id.nick_name);
        // The colour is set in both branches so that a recycled row view never keeps the previous
        // row's colour. currentUserId must be non-null, because equals is called on it.
        if (currentUserId.equals(data.getUserId())) {
            nick_name.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            nick_name.setTextColor(context.getResources().getColor(
                    R.color.main_black));
        }

    }
}
