/*
 * Binds the products of one refund group: name, price, quantity, a 127×127 thumbnail and a
 * checkbox. One checked flag, set through setChecked, covers every row. Each checkbox reports its
 * own item to the adapter's checkListener through a RefundProductCheckListener.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.RefundProductBean;
import com.cytevik.living.util.AppUtils;

import java.util.List;

public class RefundProductAdapter extends ListDataAdapter<RefundProductBean> {

	private Context context;
	private boolean checked;
	private RefundMode mode;
	
	public RefundProductAdapter(Context context, List<RefundProductBean> items, RefundMode mode) {
		super(context, R.layout.refund_product_item, items);
		this.context = context;
		this.mode = mode;
	}

	@Override
	protected void convert(ViewHolder holder, RefundProductBean item, int position) {
		holder.setText(R.id.product_name, item.getProductName());
		// An empty or null price shows as the currency sign plus "0.00".
		if(!TextUtils.isEmpty(item.getProductPrice())){
			holder.setText(R.id.product_price, context.getResources().getString(R.string.rmb) + item.getProductPrice());
		}else{
			holder.setText(R.id.product_price, context.getResources().getString(R.string.rmb) + "0.00");
		}
		String num = item.getProductNum();
		// A null or empty quantity shows "x0".
		if(TextUtils.isEmpty(num)){
			holder.setText(R.id.product_number, "x0");
		}else{
			holder.setText(R.id.product_number, "x" + num);
		}
		ImageView imgView = (ImageView) holder.findViewById(R.id.product_icon);
		String imgUrl = AppUtils.buildSizedImageUrl(item.getProductPic(), 127, 127);
		ImageLoader.getInstance().displayImage(imgUrl, imgView);
		// Only CREATE_REFUND mode shows the checkbox, but the listener and the checked state are
		// set in every mode.
		if(mode.equals(RefundMode.CREATE_REFUND)){
			holder.setVisible(R.id.product_check, true);
		}else{
			holder.setVisible(R.id.product_check, false);
		}
		CheckBox checkBox = (CheckBox) holder.findViewById(R.id.product_check);
		// The listener is attached before setChecked. So when the shared flag differs from the
		// checkbox's current state, the change is reported for this item too.
		checkBox.setOnCheckedChangeListener(new RefundProductCheckListener(this,item));
		checkBox.setChecked(checked);
		holder.setVisible(R.id.stock_num, false);
		holder.setVisible(R.id.icon_right_arrow, false);
	}
	
	/**
	 * Redraws only on an actual change, so repeated calls with the same value do nothing.
	 */
	public void setChecked(boolean checked){
		if(this.checked != checked){
			this.checked = checked;
			this.notifyDataSetChanged();
		}
	}
	
}
