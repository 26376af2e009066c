/*
 * Binds a group-buy's reservations to delivery rows, each showing the buyer name, line price,
 * address and quantity, plus a call button and a claim check box. When the adapter is created
 * inside DeliveryOrderAct, it also keeps that activity, so ClaimCheckListener's callback can show
 * loading and reload the list.
 */
package com.cytevik.living.adapter.pin;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.cytevik.living.R;
import com.cytevik.living.act.pin.DeliveryOrderAct;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.pin.PinReservation;

import java.util.List;

/**
 * 预订单pin
 * 
 */
public class ReservationAdapter extends ListDataAdapter<PinReservation> {
    /**
     * The price per unit, multiplied by each reservation's count. It and unit are set only by the
     * four-argument constructor.
     */
    private double unitPrice;
    private String unit;
    /**
     * Non-null only when the host context is a DeliveryOrderAct; ClaimCallback checks it before
     * each use.
     */
    DeliveryOrderAct deliveryAct;
    Context hostContext;

    public ReservationAdapter(Context context, List<PinReservation> items) {
        super(context, R.layout.item_pin_reservation, items);
        this.hostContext = context;
        if (hostContext instanceof DeliveryOrderAct) {
            deliveryAct = (DeliveryOrderAct) hostContext;
        }
    }

    public ReservationAdapter(Context context, List<PinReservation> items,
            double price, String unit) {
        this(context, items);
        this.unitPrice = price;
        this.unit = unit;
    }

    @Override
    protected void convert(ViewHolder holder, PinReservation itemData,
            int position) {
        UserData u = itemData.getExt_user();
        // An empty or null nickname falls back to the user id. The price is unitPrice × count to
        // two decimals, so 12.5 × 3 shows "￥37.50". The quantity is the count followed by unit,
        // like "3kg".
        holder.setText(R.id.tv_item_name,
                TextUtils.isEmpty(u.getNickName()) ? itemData.getUserId()
                        : u.getNickName())
                .setText(R.id.tv_pin_price, "￥" + String.format("%.2f", unitPrice * itemData.getCount()))
                .setText(R.id.tv_item_address,
                        itemData.getExt_delvAddress().getAddressDetail())
                .setText(R.id.tv_item_distribution, itemData.getCount() + unit)
                .setOnClickListener(R.id.fl_item_call,
                        new PhoneCallListener(this, u));

        CheckBox checkBox = (CheckBox) holder
                .findViewById(R.id.cb_item_deliver);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not send a server update for the wrong item.
        checkBox.setOnCheckedChangeListener(null);
        // Claim status 1 shows unchecked, in normal colors, with the two line views hidden. Any
        // other status shows checked and greyed, with the line views visible.
        if (itemData.getClaimStatus() == 1) {
            holder.setTextColorHex(R.id.tv_item_name, "#232736")
                    .setTextColorHex(R.id.tv_pin_price, "#3CB158")
                    .setTextColorHex(R.id.tv_item_distribution, "#232736")
                    .setVisible(R.id.view_pin_line, false)
                    .setVisible(R.id.iv_item_xiahuaxian, false)
                    .setImageResource(R.id.fl_item_call,
                            R.drawable.btn_call_buyer);
            checkBox.setChecked(false);
        } else {
            holder.setTextColorHex(R.id.tv_item_name, "#8E8E93")
                    .setTextColorHex(R.id.tv_pin_price, "#8E8E93")
                    .setTextColorHex(R.id.tv_item_distribution, "#8E8E93")
                    .setVisible(R.id.view_pin_line, true)
                    .setVisible(R.id.iv_item_xiahuaxian, true)
                    .setImageResource(R.id.fl_item_call,
                            R.drawable.btn_phone_buyer);
            checkBox.setChecked(true);
        }
        checkBox.setOnCheckedChangeListener(
                new ClaimCheckListener(this, itemData));
    }

}
