/*
 * List adapter that shows shops in two row layouts chosen by each shop's status. Status 1 gets a
 * row with a countdown, a participant count and an action label, and every other status gets a row
 * with a result text. getItemViewType picks the layout and, as a side effect, stores the first
 * status-2 position it is asked about in selectedPosition, which getView then uses to show the
 * selected mark. The row at position 0 also gets an inline flag image before its title.
 */
package com.cytevik.living.adapter.pin;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.entity.pin.PinShopInfo;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.TextShowTime;
import com.cytevik.living.widget.rounde.RoundedImageView;

import java.util.List;

public class PinJoinShopAdapter extends BaseAdapter {

    private List<PinShopInfo> shops;

    private Context context;

    /**
     * -1 means no status-2 shop has been seen yet. It is set only once, and nothing in this class
     * resets it, so the mark stays on that position for the adapter's lifetime.
     */
    private int selectedPosition = -1;

    private LayoutInflater inflater;

    public PinJoinShopAdapter(Context context, List<PinShopInfo> shops) {
        this.shops = shops;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    /**
     * Status 1 maps to type 1, and every other status, including 2, maps to type 0. The selection
     * is taken from whichever status-2 row is asked about first. For example, if rows 3 and 5 both
     * have status 2 and row 5 is laid out first, row 5 gets the mark.
     */
    @Override
    public int getItemViewType(int position) {
        // the first item with status 2 gets the selected mark
        switch (shops.get(position).getStatus()) {
            case 1:
                return 1;
            case 2:
                if (selectedPosition == -1) {
                    selectedPosition = position;
                }
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1), so that
        // recycled views are handed back only to rows of the same layout.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        PinShopInfo shop = shops.get(position);
        int type = getItemViewType(position);
        ShopViewHolder holder;
        // Holder fields are looked up only when a layout is first inflated, and recycled views
        // reuse them from the tag. A type-0 holder has no timer or actionText, and a type-1 holder
        // has no selectedMark.
        if (contentView == null) {
            holder = new ShopViewHolder();
            switch (type) {
                case 0:
                    contentView = inflater.inflate(R.layout.item_pin_shop, null);
                    holder.selectedMark = (TextView) contentView.findViewById(R.id.selected_mark);
                    holder.image = (RoundedImageView) contentView.findViewById(R.id.image);
                    holder.title = (TextView) contentView.findViewById(R.id.title);
                    holder.desc = (TextView) contentView.findViewById(R.id.desc);
                    holder.statusText = (TextView) contentView.findViewById(R.id.status_text);
                    holder.realPrice = (TextView) contentView.findViewById(R.id.real_price);
                    holder.priceUnit = (TextView) contentView.findViewById(R.id.price_unit);
                    holder.marketPrice = (TextView) contentView.findViewById(R.id.market_price);
                    break;
                case 1:
                    contentView = inflater.inflate(R.layout.item_pin_join, null);
                    holder.image = (RoundedImageView) contentView.findViewById(R.id.image);
                    holder.title = (TextView) contentView.findViewById(R.id.title);
                    holder.desc = (TextView) contentView.findViewById(R.id.desc);
                    holder.timer = (TextShowTime) contentView.findViewById(R.id.timer);
                    holder.statusText = (TextView) contentView.findViewById(R.id.status_text);
                    holder.realPrice = (TextView) contentView.findViewById(R.id.real_price);
                    holder.priceUnit = (TextView) contentView.findViewById(R.id.price_unit);
                    holder.marketPrice = (TextView) contentView.findViewById(R.id.market_price);
                    holder.actionText = (TextView) contentView.findViewById(R.id.action_text);
                    break;
            }
            contentView.setTag(holder);
        } else {
            holder = (ShopViewHolder) contentView.getTag();
        }
        // Three leading spaces are added, and the span draws the flag over the first one, leaving
        // two spaces as a gap; for example "Rice" becomes "   Rice" with character 0 shown as the
        // image.
        if (position == 0) {
            ImageSpan imageSpan = new ImageSpan(context, R.drawable.ic_hot_flag, ImageSpan.ALIGN_BOTTOM);
            SpannableString spanString = new SpannableString("   " + shop.getTitle());
            spanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.title.setText(spanString);
        } else {
            holder.title.setText(shop.getTitle());
        }
        holder.desc.setText(shop.getDesc());

        holder.marketPrice.setText("￥" + shop.getMarketPrice() + "/" + shop.getPriceUnit());
        // Strike-through is ORed into the existing flags on every bind, so recycled views keep it
        // and no other paint flag is lost.
        holder.marketPrice.setPaintFlags(holder.marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.realPrice.setText("￥" + shop.getRealPrice());
        holder.priceUnit.setText("/" + shop.getPriceUnit());
        // Requests a 265x230 version of the shop icon, and ImageLoader loads it into this row's
        // image view.
        ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(shop.getExt_defaultIcon(), 265, 230), holder.image);
        switch (type) {
            case 0:
                // The mark is explicitly hidden on every other row so that a recycled view never
                // carries a stale mark.
                if (position == selectedPosition) {
                    holder.selectedMark.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedMark.setVisibility(View.GONE);
                }
                // The remaining amount is goal minus reserved count. For example, goal 10 and
                // reserved 7 gives 3, which is above 0, so the row reads "time's up". A result of
                // zero or less reads "goal reached".
                if (shop.getGoalCount() - shop.getExt_reserveCount().intValue() > 0) {
                    holder.statusText.setText("时间结束");
                } else {
                    holder.statusText.setText("目标已达成");
                }
                break;
            case 1:
                holder.timer.setTime(shop.getEndDateLong());
                holder.statusText.setText(shop.getExt_currUserCount() + "个街坊已经拼单");
                // A value of 1 shows the "view order" label, 2 shows the merchant reservation
                // string, and any other value shows the plain reservation string.
                int userBelong = shop.getExt_userBelong();
                if (userBelong == 1) {
                    holder.actionText.setText("查看拼单");
                } else if (userBelong == 2) {
                    holder.actionText.setText(R.string.merchant_reservation);
                } else {
                    holder.actionText.setText(R.string.click_reservation);
                }
                break;
        }
        return contentView;
    }

}
