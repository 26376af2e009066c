/*
 * Shows one page of service types in a grid. The constructor copies every item from the page's
 * start onward, and getCount limits how many of those cells are shown. Each cell's icon is loaded
 * through ImageLoader and its name is set from the item.
 */
package com.cytevik.living.adapter.service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.entity.service.ServiceType;

import java.util.ArrayList;
import java.util.List;

public class ServiceGridAdapter extends BaseAdapter {

	private Context context;
	private int page;
	private int pageSize;
	private int total;
	
	private List<ServiceType> items;
	
	public ServiceGridAdapter(Context context, List<ServiceType> all, int page, int pageSize) {
		this.context = context;
		this.page = page;
		this.pageSize = pageSize;
		
		this.items = new ArrayList<ServiceType>();
		
		total = all.size();
		
		for (int i = page * pageSize; i < all.size(); i++) {
			items.add(all.get(i));
		}
	}

	@Override
	public int getCount() {
		// pageSize must be positive or this divides by zero. With 10 items and a pageSize of 8,
		// page 0 shows 8 cells and page 1 shows 10 minus 8, which is 2.
		int totalPage = total / pageSize;
		return page == totalPage ? total - pageSize * page : pageSize;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; getView reads items directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is made on every call, but it is replaced by the tagged holder when a view
		// is reused.
		ServiceGridViewHolder holder = new ServiceGridViewHolder(this);
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.service_grid_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.serviceIconId);
			holder.name = (TextView) convertView.findViewById(R.id.serviceNameId);
			convertView.setTag(holder);
		} else {
			holder = (ServiceGridViewHolder) convertView.getTag();
		}
		
		ServiceType st = items.get(position);
		ImageLoader.getInstance().displayImage(st.getIconUrl(), holder.icon);
		holder.name.setText(st.getName());
		
		return convertView;
	}

}
