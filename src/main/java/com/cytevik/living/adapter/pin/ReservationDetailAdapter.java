/*
 * Lists reservations with contact and count controls, and connects their click listeners. Each row
 * wires call, plus, minus and count-edit listeners that hold this adapter, and all count changes
 * go through postUpdate. postUpdate posts to the given path and hands the response to
 * ReservationUpdateCallback, which drives the screen's progress indicator and reload when the
 * context is a ReservationDetailsAct.
 */
package com.cytevik.living.adapter.pin;

import android.content.Context;
import android.text.TextUtils;

import com.cytevik.living.R;
import com.cytevik.living.act.pin.ReservationDetailsAct;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.pin.PinReservation;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;

import java.util.List;

public class ReservationDetailAdapter extends ListDataAdapter<PinReservation> {

    /**
     * Package-visible so the listeners and the callback can use it for dialing, dialogs and
     * toasts.
     */
    Context context;

    public ReservationDetailAdapter(Context context, List<PinReservation> datas) {
        super(context, R.layout.item_reservation_item, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final PinReservation data, int position) {

        final UserData user = data.getExt_user();

        holder.setText(R.id.user_name,
                TextUtils.isEmpty(user.getNickName()) ? data.getUserId()
                        : user.getNickName())
                .setText(R.id.tel_number, user.getMobile())
                .setText(R.id.address, data.getExt_delvAddress().getAddressDetail())
                .setText(R.id.count_text, data.getCount() + "")
                .setOnClickListener(R.id.call_action, new CallUserListener(this, user))
                .setOnClickListener(R.id.plus_action, new CountIncreaseListener(this, data))
                .setOnClickListener(R.id.reduce_action, new CountDecreaseListener(this, data))
                .setOnClickListener(R.id.count_text, new EditCountListener(this, data));
    }

    /**
     * When the context is not a ReservationDetailsAct, act stays null: the callback then skips
     * progress and reload but still posts its refresh events.
     */
    void postUpdate(RequestParams params, String path) {
        ReservationDetailsAct act = null;
        if (context instanceof ReservationDetailsAct){
            act = (ReservationDetailsAct) context;
        }
        HttpManager.getDefault().post(path, params, new ReservationUpdateCallback(this,act));
    }

}
