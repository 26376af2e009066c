/*
 * Lists group-buy items with two row layouts. Status 1 items use item_die, with a countdown timer
 * and a count of users who joined; all other items use item_ongoing, with a pending mark and an
 * outcome line. getView picks the layout through getItemViewType, caches child views in a
 * PinShopViewHolder tag, and then fills the shared fields. Owners get an order button wired to
 * PinItemClickListener, and others get a contact button wired to PinCallListener, whose mode
 * depends on the send date. getItemViewType also records pendingPosition, which getView reads
 * afterwards.
 */
package com.cytevik.living.adapter.pin;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.entity.pin.PinShopInfo;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.TextShowTime;
import com.cytevik.living.widget.rounde.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PinShopAdapter extends BaseAdapter {

    /**
     * Shared by every instance; it parses send dates written as year-month-day hour:minute:second.
     */
    protected static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private List<PinShopInfo> items;
    private LayoutInflater inflater;
    Context context;
    /**
     * Holds the position of the first status-2 item that getItemViewType was asked about, or -1
     * before any such item. Nothing in this class resets it.
     */
    private int pendingPosition = -1;

    public PinShopAdapter(Context context, List<PinShopInfo> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Status 1 maps to type 1, and every other status maps to type 0. pendingPosition is recorded
     * here as a side effect, so its value depends on which positions are asked about first.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        switch (items.get(position).getStatus()) {
            case 1:
                type = 1;
                break;
            case 2:
                // remember the first item with status 2
                if (pendingPosition == -1) {
                    pendingPosition = position;
                }
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both type 0 and type 1, so that a recycled view is only handed back to rows
        // of the same layout; the holder cast and the per-type fields rely on this.
        return 2;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PinShopViewHolder holder;
        PinShopInfo item = items.get(position);
        // The type decides both the layout and which holder fields exist. Only type 0 finds
        // pendingMark and only type 1 finds timer, which is why the closing switch touches each
        // field only for its own type.
        int viewType = getItemViewType(position);
        if (convertView == null) {
            holder = new PinShopViewHolder();
            switch (viewType) {
                case 0:
                    convertView = inflater.inflate(R.layout.item_ongoing, null);
                    holder.pendingMark = (TextView) convertView
                            .findViewById(R.id.tv_pending_mark);
                    holder.image = (RoundedImageView) convertView
                            .findViewById(R.id.iv_shop_icon);
                    holder.title = (TextView) convertView
                            .findViewById(R.id.tv_shop_title);
                    holder.desc = (TextView) convertView
                            .findViewById(R.id.tv_shop_desc);
                    holder.statusText = (TextView) convertView
                            .findViewById(R.id.tv_shop_status);
                    holder.realPrice = (TextView) convertView
                            .findViewById(R.id.tv_shop_realprice);
                    holder.priceUnit = (TextView) convertView
                            .findViewById(R.id.tv_shop_unit);
                    holder.selectedMark = (TextView) convertView
                            .findViewById(R.id.tv_selected_tag);
                    holder.marketPrice = (TextView) convertView
                            .findViewById(R.id.tv_shop_marketprice);
                    holder.selectedMarkAlt = (TextView) convertView
                            .findViewById(R.id.tv_selected_tag);
                    holder.contactButton = (TextView) convertView
                            .findViewById(R.id.tv_contact_button);
                    holder.orderButton = (TextView) convertView
                            .findViewById(R.id.btn_send_order);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.item_die, null);
                    holder.image = (RoundedImageView) convertView
                            .findViewById(R.id.iv_shop_icon);
                    holder.title = (TextView) convertView
                            .findViewById(R.id.tv_shop_title);
                    holder.desc = (TextView) convertView
                            .findViewById(R.id.tv_shop_desc);
                    holder.timer = (TextShowTime) convertView
                            .findViewById(R.id.tt_shop_timer);
                    holder.statusText = (TextView) convertView
                            .findViewById(R.id.tv_shop_status);
                    holder.realPrice = (TextView) convertView
                            .findViewById(R.id.tv_shop_realprice);
                    holder.priceUnit = (TextView) convertView
                            .findViewById(R.id.tv_shop_unit);
                    holder.selectedMark = (TextView) convertView
                            .findViewById(R.id.tv_selected_tag);
                    holder.marketPrice = (TextView) convertView
                            .findViewById(R.id.tv_shop_marketprice);
                    holder.selectedMarkAlt = (TextView) convertView
                            .findViewById(R.id.tv_selected_tag);
                    holder.contactButton = (TextView) convertView
                            .findViewById(R.id.tv_contact_button);
                    holder.orderButton = (TextView) convertView
                            .findViewById(R.id.btn_send_order);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (PinShopViewHolder) convertView.getTag();
        }
        holder.title.setText(item.getTitle());
        holder.desc.setText(item.getDesc());
        ImageLoader.getInstance().displayImage(
                AppUtils.buildSizedImageUrl(item.getExt_defaultIcon(), 265, 230),
                holder.image);
        // Rows the user owns hide the contact button with INVISIBLE, which keeps its space, and
        // show the order button labeled by delivery status.
        if (item.getExt_userBelong() == 1) {// 该条拼单商铺属于用户所有
            holder.marketPrice
                    .setText("￥" + item.getMarketPrice() + "/"
                            + item.getPriceUnit());
            // Strike-through is OR-ed into the existing paint flags, so the other flags are kept.
            holder.marketPrice.setPaintFlags(holder.marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.realPrice.setText("￥" + item.getRealPrice());
            holder.priceUnit.setText("/" + item.getPriceUnit());
            holder.contactButton.setVisibility(View.INVISIBLE);
            holder.orderButton.setVisibility(View.VISIBLE);
            if (item.getDeliveryStatus() == 1) {// 发货单
                holder.orderButton.setText("发货单");
            } else {// 预定单
                holder.orderButton.setText("预定单");
            }
            holder.orderButton
                    .setOnClickListener(new PinItemClickListener(this, item));
        } else {
            holder.marketPrice
                    .setText("￥" + item.getMarketPrice() + "/"
                            + item.getPriceUnit());
            holder.marketPrice.setPaintFlags(holder.marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.realPrice.setText("￥" + item.getRealPrice());
            holder.priceUnit.setText("/" + item.getPriceUnit());
            holder.contactButton.setVisibility(View.VISIBLE);
            holder.orderButton.setVisibility(View.INVISIBLE);
            holder.contactButton
                    .setOnClickListener(new PinCallListener(this, item));
            // Within two hours of the send date (2 × 60 × 60 × 1000 = 7,200,000 ms), the button
            // dials the seller; after that it becomes a comment link. For example, a send date
            // three hours back gives 10,800,000 ms, which is over the limit, so the tag becomes
            // "pl" and PinCallListener opens the comments.
            try {
                long sendTimeLong = dateFormat.parse(item.getSendDate())
                        .getTime();
                if ((System.currentTimeMillis()
                        - sendTimeLong) > (2 * 60 * 60 * 1000)) {
                    holder.contactButton.setText("去评论");
                    holder.contactButton.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_shop_comment, 0, 0, 0);
                    holder.contactButton.setTag("pl");
                } else {
                    holder.contactButton.setText("联系卖家");
                    holder.contactButton.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.btn_call_buyer,
                            0, 0, 0);
                    holder.contactButton.setTag("call");
                }
            } catch (ParseException e) {
                Logger.log(e.toString());
            }
        }

        switch (viewType) {
            case 0:
                // Only the remembered pending row shows the mark; other rows hide it with GONE, so
                // a reused view does not carry it over.
                if (position == pendingPosition) {
                    holder.pendingMark.setVisibility(View.VISIBLE);
                } else {
                    holder.pendingMark.setVisibility(View.GONE);
                }
                // A positive remaining count means the goal was missed. Goal 10 with 7 reserved
                // leaves 3 and shows the time-over text, while 10 with 12 reserved gives -2 and
                // shows the goal-reached text.
                if (item.getGoalCount() - item.getExt_reserveCount() > 0) {
                    holder.statusText.setText("时间结束");
                } else {
                    holder.statusText.setText("目标已达成");
                }
                break;
            case 1:
                // Countdown rows get the end time in milliseconds and a line with the current
                // joined-user count.
                holder.timer.setTime(item.getEndDateLong());
                holder.statusText
                        .setText(item.getExt_currUserCount() + "个街坊已经拼单");
                break;
        }
        return convertView;
    }
}
