/*
 * Binds parameter key and value pairs into a list and hides the divider image below the last item.
 */
package com.cytevik.living.adapter.kitchen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.kitchen.CookParam;

import java.util.List;

public class CookParamValueAdapter extends ListDataAdapter<CookParam> {
	
	private List<CookParam> params;
	
	public CookParamValueAdapter(Context context, List<CookParam> data) {
		super(context, R.layout.cook_param_value_item, data);
		// The same list the base adapter holds, used only to find the last position.
		params = data;
	}

	@Override
	protected void convert(ViewHolder holder, CookParam item, int position) {
		holder.setText(R.id.paramTitleID, item.getKey())
		.setText(R.id.paramValueID, item.getValue());
		ImageView image = (ImageView) holder.findViewById(com.cytevik.living.R.id.image);
		if(params.size()-1==position){
			// GONE also removes the image's space, so the last row ends without it.
			image.setVisibility(View.GONE);
		} else {
			image.setVisibility(View.VISIBLE);
		}
	}

}
