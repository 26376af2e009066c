/*
 * Shows coupons whose look follows their use status. Status 1 shows an expiry date over an orange
 * bottom, while 2 and 3 gray out the row and show a used or expired label. In select mode each row
 * has a checkbox whose SurpriseCheckListener toggles the coupon's flag and reports its amount to
 * the SelectionListener. Outside that mode, tapping the bottom opens details through
 * SurpriseClickListener, and both listeners reach back into this adapter for its context and
 * listener.
 */
package com.cytevik.living.adapter.property;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.property.Surprise;
import com.cytevik.living.util.DateUtils;

import java.util.List;

public class SurpriseAdapter extends ListDataAdapter<Surprise> {

	Context context;

	/**
	 * Read only during binding, so rows show or hide their checkboxes only after the list is
	 * rebound.
	 */
	private boolean selectMode;
	
	/**
	 * The check listener calls this without a null check, so it must be set before a checkbox can
	 * be tapped in select mode.
	 */
	SelectionListener listener;
	
	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
	}
	
	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}
	
	public SurpriseAdapter(Context context, List<Surprise> objects) {
		super(context, R.layout.surprise_item, objects);
		this.context = context;
	}

	@Override
	protected void convert(ViewHolder holder, Surprise t, int position) {
		// Status values other than 1, 2 or 3 leave the background, colors and expiry text as the
		// recycled view had them.
		if (t.getUseStatus() == 1) {//未使用
			holder.findViewById(R.id.coupon_bottom).setBackgroundResource(R.drawable.bottom_orange_bg);
			holder.setText(R.id.tv_expire_time, "有效期至: " + DateUtils.formatTime(t.getExpiryTimeLong(), "yyyy.MM.dd"));
			holder.setTextColor(R.id.hbq_name, context.getResources().getColor(R.color.hbq));
			holder.setTextColor(R.id.tv_expire_time, context.getResources().getColor(R.color.hbq));
			holder.setTextColor(R.id.coupon_amount, Color.argb(0xff, 73, 167, 245));
		} else if (t.getUseStatus() == 2){//已使用
			holder.findViewById(R.id.coupon_bottom).setBackgroundResource(R.drawable.bottom_gray_bg);
			holder.setText(R.id.tv_expire_time, "已使用");
			holder.setTextColor(R.id.hbq_name, context.getResources().getColor(R.color.gray));
			holder.setTextColor(R.id.tv_expire_time, context.getResources().getColor(R.color.gray));
			holder.setTextColor(R.id.coupon_amount, context.getResources().getColor(R.color.gray));
		} else if (t.getUseStatus() == 3){//已过期
			holder.findViewById(R.id.coupon_bottom).setBackgroundResource(R.drawable.bottom_gray_bg);
			holder.setTextColor(R.id.hbq_name, context.getResources().getColor(R.color.gray));
			holder.setTextColor(R.id.tv_expire_time, context.getResources().getColor(R.color.gray));
			holder.setTextColor(R.id.coupon_amount, context.getResources().getColor(R.color.gray));
			holder.setText(R.id.tv_expire_time, "已过期");
		}
		
		holder.loadImage(R.id.coupon_icon, t.getIconUrl());
		// Name and amount text are set after the status block, which only styled them.
		holder.setText(R.id.hbq_name, t.getName()).setText(R.id.coupon_amount, "" + t.getHbAmount());
		
		CheckBox selected = (CheckBox) holder.findViewById(R.id.selected);
		if (selectMode) {
			selected.setVisibility(View.VISIBLE);
		} else {
			selected.setVisibility(View.GONE);
		}
		// The checked state comes from the coupon, not the view, so a recycled checkbox shows the
		// state of the coupon now in the row.
		selected.setChecked(t.isSelect());
		// A new listener on each bind points the checkbox at the coupon now shown, not at the one
		// the recycled view held.
		selected.setOnClickListener(new SurpriseCheckListener(this, t));
		
		if (!selectMode) {
			holder.setOnClickListener(R.id.coupon_bottom, new SurpriseClickListener(this,t));
		} else {
			// Clearing the listener in select mode stops a recycled row from still opening the
			// detail screen.
			holder.findViewById(R.id.coupon_bottom).setOnClickListener(null);
		}
		
	}
	
}
