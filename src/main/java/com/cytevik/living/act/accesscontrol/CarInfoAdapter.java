/*
 * Binds each CarInfo to an item_carinfo row. The card label's background depends on whether the
 * car holds a monthly card. A description colors either the remaining day count or the text after
 * the card name. A tip string gets an inline icon, and a divider is picked by whether the row is
 * last.
 */
package com.cytevik.living.act.accesscontrol;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.accesscontrol.CarInfo;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CarInfoAdapter extends ListDataAdapter<CarInfo> {

    public CarInfoAdapter(Context context, List<CarInfo> dataList) {
        super(context, R.layout.item_carinfo, dataList);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    protected void convert(ViewHolder holder, CarInfo carInfo,
                    int position) {
        holder.setText(R.id.tv_plate_number, carInfo.getPlatenumber());
        boolean isMonth = carInfo.getMonthcard();
        holder.setText(R.id.tv_card_name, carInfo.getCardname());
        // Monthly cards get the green label and all others the blue filled background.
        holder.findViewById(R.id.tv_card_name).setBackgroundResource(isMonth ? R.drawable.green_label : R.drawable.btn_fill_blue_bg);
        TextView desTextView = (TextView) holder.findViewById(R.id.tv_des);
        SpannableString spannableString;
        if (isMonth) {
            // Whole days until expiry are counted with integer division, so 2.5 days ahead gives
            // 2. A past expiry yields zero or a negative count.
            long leftDays = (carInfo.getExpiredate().getTime() - new Date().getTime()) / (24 * 60 * 60 * 1000);
            // This string is used only to measure the day count's digits for the span below.
            String leftDay = String.format(Locale.getDefault(), "%d", leftDays);
            String des = context.getString(R.string.carinfo_des, carInfo.getCardname(), leftDays);
            spannableString = new SpannableString(des);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.orange_two));
            // The span starts three characters after the card name and covers the digits plus one
            // more character. For a 4-character name and 15 days, it colors indices 7 to 10 and
            // assumes carinfo_des puts the number there.
            spannableString.setSpan(colorSpan, carInfo.getCardname().length() + 2 + 1, carInfo.getCardname().length() + leftDay.length() + 2 + 1 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            desTextView.setText(spannableString);
        } else {
            String des = context.getString(R.string.carinfo_imonth_des, carInfo.getCardname(), carInfo.getFee());
            spannableString = new SpannableString(des);
            // For non-monthly cards, everything from three characters after the name to the end is
            // colored.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange_two)), carInfo.getCardname().length() + 2 + 1, des.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        desTextView.setText(spannableString);
        String tip = context.getString(R.string.carinfo_tip);
        SpannableString tipString = new SpannableString(tip);
        // Alignment value 1 is ImageSpan's baseline alignment.
        ImageSpan span = new ImageSpan(context, R.drawable.interrogation_icon, 1);
        // The icon replaces the single character at index 6, so carinfo_tip must be at least seven
        // characters long.
        tipString.setSpan(span, 6, 6 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_carinfo_tip, tipString);
        holder.setText(R.id.tv_title, carInfo.getGroupbuildingName());
        // Only the last row shows v_divider2, and every other row shows v_divider1 instead.
        holder.setVisible(R.id.v_divider2, position >= getCount() - 1);
        holder.setVisible(R.id.v_divider1, !(position >= getCount() - 1));
    }
}
