/*
 * Lists refund items grouped by supplier, and each row nests a RefundProductAdapter for that
 * supplier's products. Every child adapter gets a RefundBusinessListener, so a checkbox change in
 * any child reaches the one RefundCheckListener set through setCallback. setAllChecked pushes one
 * checked state to each child adapter recorded during convert. The mode decides whether checkboxes
 * and a per-supplier refund count appear.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.text.TextUtils;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.RefundBusinessBean;
import com.cytevik.living.entity.buy.RefundProductBean;
import com.cytevik.living.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RefundBusinessAdapter extends ListDataAdapter<RefundBusinessBean> {

	private Context context;
	/**
	 * Holds the latest child adapter that convert creates for each position, so setAllChecked can reach each one.
	 */
	private List<RefundProductAdapter> expandedAdapters = new ArrayList<RefundProductAdapter>();
	private RefundMode mode;
	RefundCheckListener callback;
	
	public RefundBusinessAdapter(Context context,
			List<RefundBusinessBean> items, RefundMode mode) {
		super(context, R.layout.refund_business_item, items);
		this.context = context;
		this.mode = mode;
	}

	@Override
	protected void convert(ViewHolder holder, RefundBusinessBean item, int position) {
		RefundProductAdapter childAdapter = new RefundProductAdapter(context, item.getList(), mode);
		// Pads with nulls up to the position so set() cannot go out of range; binding position 3
		// first on an empty list adds four nulls, then fills index 3.
		while(expandedAdapters.size() <= position){
			expandedAdapters.add(null);
		}
		expandedAdapters.set(position, childAdapter);
		holder.setText(R.id.gys_name, item.getSupplyName())
			  .setListAdapter(R.id.refund_product_list, childAdapter);
		// CREATE_REFUND always hides the count, and DETAIL shows it only for a positive sum.
		// DEFAULT leaves the view as it is.
		if(mode.equals(RefundMode.CREATE_REFUND)){
			holder.setVisible(R.id.refund_sum_tv, false);
		}else if(mode.equals(RefundMode.DETAIL)){
			int sum = countRefundNum(item);
			if(sum > 0){
				holder.setVisible(R.id.refund_sum_tv, true);
				holder.setText(R.id.refund_sum_tv, String.format(context.getResources().getString(R.string.refund_sum_tx), sum));
			}else{
				holder.setVisible(R.id.refund_sum_tv, false);
			}
		}
		// Each child reports through a wrapper that forwards to callback only when one is set.
		childAdapter.setCheckListener(new RefundBusinessListener(this));
	}
	
	/**
	 * Only positions already bound have an adapter, and the null gaps left by padding are skipped.
	 * Each child redraws only if its state actually changes.
	 */
	public void setAllChecked(boolean checked){
		for(RefundProductAdapter temp : expandedAdapters){
			if(temp != null){
				temp.setChecked(checked);
			}
		}
	}
	
	/**
	 * Sums the product numbers as integers, skipping empty strings and logging any that fail to
	 * parse, so "2", "", "x" and "3" give 5. A null bean, a null list or an empty list gives 0.
	 */
	private int countRefundNum(RefundBusinessBean bean){
		int num = 0;
		if(bean == null || bean.getList() == null || bean.getList().size() <= 0){
			return num;
		}
		for(int i = 0; i < bean.getList().size(); i++){
			String tempNum = bean.getList().get(i).getProductNum();
			try{
				if(!TextUtils.isEmpty(tempNum)){
					num += Integer.parseInt(tempNum);
				}
			}catch(Exception e){
				Logger.log("parser " + tempNum + " error");
			}
		}
		return num;
	}

	public void setCallback(RefundCheckListener callback) {
		this.callback = callback;
	}


	
}
