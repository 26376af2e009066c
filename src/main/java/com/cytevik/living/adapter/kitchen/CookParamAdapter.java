/*
 * Binds cook parameter names into a three-column grid and hides the divider line for cells in the
 * last row.
 */
package com.cytevik.living.adapter.kitchen;

import android.content.Context;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.kitchen.CookParam;

import java.util.List;

public class CookParamAdapter extends ListDataAdapter<CookParam> {

	public CookParamAdapter(Context context, List<CookParam> data) {
		super(context, R.layout.cook_param_item, data);
	}

	@Override
	protected void convert(ViewHolder holder, CookParam item, int position) {
		holder.setText(R.id.paramNameTV, item.getKey());
		
		//计算行数
		int rowNum = getCount() %3==0 ? (getCount() /3) :(getCount() /3+1) ;
		//位于最后一行则隐藏分割线
		if (position >= (rowNum-1)*3 && position < rowNum*3) {
			// The row count is the ceiling of count over three. With 7 items it is 3, so only
			// position 6 hides its line.
			holder.findViewById(R.id.cookParamLine).setVisibility(View.GONE);
		} else {
			holder.findViewById(R.id.cookParamLine).setVisibility(View.VISIBLE);
		}
	}

}
