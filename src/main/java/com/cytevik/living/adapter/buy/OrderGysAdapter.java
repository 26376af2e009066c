/*
 * Binds one supplier order group per row: name, product count, delivery method and a payable
 * amount that adds the delivery fee to the group's merchandise total. Tapping the product strip
 * hands the group's product list to an ImageLoadListener.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.DeliveryInfo;
import com.cytevik.living.entity.buy.OrderGys;

import java.util.List;

public class OrderGysAdapter extends ListDataAdapter<OrderGys> {
	private Context context;
	public OrderGysAdapter(Context context, List<OrderGys> list) {
		super(context, R.layout.order_gys_item, list);
		this.context = context;
	}

	@Override
	protected void convert(ViewHolder holder, OrderGys item, int position) {
		DeliveryInfo deliveryMethod = item.getDeliveryMethod();
		// The shown total is merchandise plus fee to two decimals, so 100.0 plus 8.5 gives
		// "￥108.50"; the group's delivery method must not be null here.
		holder.setText(R.id.gys_name_tv, item.getName())
				.setText(R.id.gys_hwz_jgyj_tv, "￥" + String.format("%.2f", item.getSignalMer_totalMoney().doubleValue() + deliveryMethod.getFee().doubleValue())
				)
				.setText(R.id.gys_products_num_tv,"共 " +item.getProductList().size()+" 件商品")
				.setText(R.id.gys_delivery_method_tv, deliveryMethod.getDesc())
				.setText(R.id.gys_delivery_method_fee_tv,"￥" + String.format("%.2f", deliveryMethod.getFee()))
				.setOnClickListener(R.id.gys_products_lin, new ImageLoadListener(context, item.getProductList()));
		// A zero fee hides both the fee label and the fee amount, and any other fee shows both.
		// Each bind sets visibility in both branches, so a row never shows the visibility left
		// from its previous bind.
		if (deliveryMethod.getFee().doubleValue() == 0.0 || deliveryMethod.getFee().doubleValue() == 0.0 || deliveryMethod.getFee().doubleValue() == 0.0){
			holder.findViewById(R.id.gys_delivery_method_predit_tv).setVisibility(View.GONE);
			holder.findViewById(R.id.gys_delivery_method_fee_tv).setVisibility(View.GONE);
		} else {
			holder.findViewById(R.id.gys_delivery_method_predit_tv).setVisibility(View.VISIBLE);
			holder.findViewById(R.id.gys_delivery_method_fee_tv).setVisibility(View.VISIBLE);
		}
	}
}
