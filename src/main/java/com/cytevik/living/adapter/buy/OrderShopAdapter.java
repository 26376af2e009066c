/*
 * Binds one product line of an order: the image, a name joined from name, specification and
 * description, the discounted price and the quantity. The caller chooses the layout. An activity
 * label appears only when the op type differs from the default type.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.OpType;
import com.cytevik.living.entity.buy.Shop;

import java.util.List;

public class OrderShopAdapter extends ListDataAdapter<Shop> {

	public OrderShopAdapter(Context context, int layoutId, List<Shop> items) {
		super(context, layoutId, items);
	}

	@Override
	protected void convert(ViewHolder holder, Shop item, int position) {
		// The price uses %.2f, e.g. 8.5 becomes ￥8.50. A quantity of 3 shows as x3.
		holder.loadImage(R.id.shopImage, item.getPicBase())
				.setText(R.id.shopName, item.getName() + " " + item.getSpecification() + " " + item.getDesc())
				.setText(R.id.shopPrice, "￥" + String.format("%.2f", item.getPriceDiscount()))
				.setText(R.id.shopCount, "x" + item.getProductQty());
		
		// 非默认活动类型时显示活动名称
		if (item.getOpType() != OpType.DEFAULT.getmType()) {
			holder.setVisible(R.id.shopOpName, true);
			holder.setText(R.id.shopOpName, item.getOpName());
		} else {
			holder.setVisible(R.id.shopOpName, false);
		}
	}
}
