/*
 * Binds each reservation row with the reserving user's avatar, creation time, name, and count
 * followed by the unit passed in. Rows belonging to the signed-in user are shown in red and reveal
 * their delivery address; all other rows get dark text and hide the address.
 */
package com.cytevik.living.adapter.pin;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.pin.PinReservation;
import com.cytevik.living.util.AppUtils;

import java.util.List;

public class PinReservationAdapter extends ListDataAdapter<PinReservation> {

    private String unit;

    /**
     * Read once in the constructor and compared against each row's userId, so a later change of
     * signed-in user is not seen by this adapter.
     */
    private String currentUserId;

    private final DisplayImageOptions avatarOptions;

    public PinReservationAdapter(Context context, List<PinReservation> datas, String unit) {
        super(context, R.layout.item_pin_reservation, datas);
        this.unit = unit;
        currentUserId = AppUtils.getUserId(context);
        // Avatars are cached in memory and on disk, and the round default photo is shown both
        // while loading and when the URI is empty.
        avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_round_photo).showImageOnLoading(R.drawable.default_round_photo).build();
    }

    @Override
    protected void convert(ViewHolder holder, PinReservation data, int position) {
        // Name falls back to the reservation's userId when the nickname is empty; the count is
        // joined with the unit, so 3 and "kg" give "3kg".
        holder.setRoundedImage(R.id.user_avatar, data.getExt_user().getImgProfile(), avatarOptions, data.getExt_user().getExt_room_isAdmin())
                .setText(R.id.time_text, data.getCreateTime())
                .setText(R.id.user_name, TextUtils.isEmpty(data.getExt_user().getNickName()) ? data.getUserId() : data.getExt_user().getNickName())
                .setText(R.id.count_text, data.getCount() + unit);

        // Both branches set the colors and address visibility explicitly, because recycled rows
        // would otherwise keep the previous row's highlighting.
        if (currentUserId.equals(data.getUserId())) {
            holder.setTextColorHex(R.id.user_name, "#E33124")
                    .setTextColorHex(R.id.count_text, "#E33124")
                    .setVisible(R.id.address_text, true)
                    .setText(R.id.address_text, data.getExt_delvAddress().getAddressDetail());
        } else {
            holder.setTextColorHex(R.id.user_name, "#232736")
                    .setTextColorHex(R.id.count_text, "#232736")
                    .setVisible(R.id.address_text, false);
        }

    }

}
