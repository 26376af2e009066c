/*
 * Binds Wealth items to wealth_item rows, with getType() picking one of four presentations. Types
 * 1, 3 and 4 use the shared bottomLayout block with a green, blue or purple background and
 * different icons. Type 2 switches to the separate ll_coupon block with an orange background. Each
 * branch sets the visibility of the views it touches because rows are recycled, and the share
 * label is shown only on the last row.
 */
package com.cytevik.living.adapter;

import android.content.Context;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.Wealth;

import java.util.List;

/**
 * 
 * 我的致富适配器
 * 
 *
 */
public class WealthAdapter extends ListDataAdapter<Wealth> {

	public WealthAdapter(Context context, List<Wealth> data) {
		super(context, R.layout.wealth_item, data);
		this.hostContext = context;
	}

	private Context hostContext;

	private  boolean enabled = false;

	
	protected void convert(ViewHolder holder, Wealth data, int position) {
		// Type 1 shows both bottom texts and hides the unit label with INVISIBLE, so its space is
		// kept.
		if(data.getType() == 1){
		    holder.findViewById(R.id.ll_coupon).setVisibility(View.GONE);
			holder.findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
			holder.findViewById(R.id.bottomLayout).setBackgroundResource(R.drawable.wealth_item_bg_green);
			holder.setImageResource(R.id.wealth_icon, R.drawable.zhfq_xinshou).setText(R.id.storename, data.getName()).setText(R.id.store_desc, data.getDesc())
		    .setText(R.id.wealth_desc, data.getValueStr());
		    holder.findViewById(R.id.wealth_unit).setVisibility(View.INVISIBLE);
		    holder.findViewById(R.id.tv_bottom_left).setVisibility(View.VISIBLE);
		    holder.findViewById(R.id.tv_bottom_right).setVisibility(View.VISIBLE);
		    holder.setText(R.id.tv_bottom_left, data.getBottomLeft()).setText(R.id.tv_bottom_right, data.getBottomRight());
		}else if(data.getType() == 2){
			holder.findViewById(R.id.ll_coupon).setVisibility(View.VISIBLE);
			holder.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
			holder.findViewById(R.id.tv_bottom_left).setVisibility(View.GONE);
			holder.findViewById(R.id.tv_bottom_right).setVisibility(View.GONE);
			holder.findViewById(R.id.ll_coupon).setBackgroundResource(R.drawable.wealth_item_bg_orange);
			holder.setImageResource(R.id.wealth_icon_coupon, R.drawable.zhfq_youhuiquan).setText(R.id.storename_coupon, data.getName()).setText(R.id.coupon_desc, data.getDesc())
		    .setText(R.id.wealth_desc_coupon, data.getValueStr());
		    holder.findViewById(R.id.wealth_unit_coupon).setVisibility(View.VISIBLE);
		}else if(data.getType() == 3){
		    holder.findViewById(R.id.ll_coupon).setVisibility(View.GONE);
            holder.findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.bottomLayout).setBackgroundResource(R.drawable.wealth_item_bg_blue);
            holder.setImageResource(R.id.wealth_icon, R.drawable.zhfq_fuluanquan).setText(R.id.storename, data.getName()).setText(R.id.store_desc, data.getDesc())
            .setText(R.id.wealth_desc, data.getValueStr());
            holder.findViewById(R.id.wealth_unit).setVisibility(View.VISIBLE);
            holder.setText(R.id.wealth_unit, "  张");
            holder.findViewById(R.id.tv_bottom_left).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_bottom_left, data.getBottomLeft());
            holder.findViewById(R.id.tv_bottom_right).setVisibility(View.GONE);
        }else if(data.getType() == 4){
            holder.findViewById(R.id.ll_coupon).setVisibility(View.GONE);
            holder.findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.bottomLayout).setBackgroundResource(R.drawable.wealth_item_bg_purple);
            holder.findViewById(R.id.tv_bottom_left).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.wealth_icon, R.drawable.zhfq_shanghuquan).setText(R.id.storename, data.getName()).setText(R.id.store_desc, data.getDesc())
            .setText(R.id.wealth_desc, data.getValueStr());
            holder.findViewById(R.id.wealth_unit).setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_bottom_left, data.getBottomLeft());
            holder.findViewById(R.id.tv_bottom_right).setVisibility(View.GONE);
        }
		// A type outside 1 to 4 changes none of the views above, so a recycled row keeps its
		// previous content. The share label is then set for every row and is visible only on the
		// last one.
		if(position == getCount() -1){
		    holder.findViewById(R.id.tv_wealth_share).setVisibility(View.VISIBLE);
		}else{
		    holder.findViewById(R.id.tv_wealth_share).setVisibility(View.GONE);
		}

	}

}
