/*
 * Binds each BindInfo to a bind_list_item row, showing the account name and a status label whose
 * text and color depend on the bind status.
 */
package com.cytevik.living.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.BindInfo;

import java.util.List;

public class BindAccountAdapter extends ListDataAdapter<BindInfo> {

	private Context hostContext;

	public BindAccountAdapter(Context context, List<BindInfo> data) {
		super(context, R.layout.bind_list_item, data);
		this.hostContext = context;
	}

	protected void convert(ViewHolder holder, BindInfo data, int position) {
		
		holder.setText(R.id.tv_bind_acc_name, data.getAccName());
		TextView bindTv = (TextView) holder.findViewById(R.id.tv_bind_status);
		// A status of 1 shows the orange action text, and any other value shows the gray bound
		// text. intValue() unboxes, so a null status throws here.
		if(data.getBindStatus().intValue() == 1){
			bindTv.setTextColor(hostContext.getResources().getColor(
					R.color.app_text_orange));
			
			bindTv.setText("立即绑定");
		}else{
			bindTv.setTextColor(hostContext.getResources().getColor(
					R.color.app_text_gray));
			
			bindTv.setText("已绑定");
		}
		

	}

}
