/*
 * Shows shipping addresses to choose from, marking the default entry with an icon and dark text
 * and greying the rest. The list passed in is shared: addAll appends to it and getAddresses
 * returns it. getView records selectedPosition from the row whose address is flagged default, and
 * setDefault moves that flag between addresses before asking for a redraw. Each row's edit icon
 * opens its address through a ShippingAddressClickListener.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.buy.ShippingAdress;

import java.util.List;

/**
 * 选择送货地址的数据适配器
 */
public class ShippingAddressAdapter extends BaseAdapter {

	/**
	 * Stays -1 until getView draws a row whose address is flagged default; setDefault changes the
	 * flags but not this field.
	 */
	private int selectedPosition = -1;
	Context context;
	private LayoutInflater inflater;
	private List<ShippingAdress> addresses;
	
	
	public ShippingAddressAdapter(Context context, List<ShippingAdress> list){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		addresses = list;
	}
	
	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getSelectedPosition(){
		return selectedPosition;
	}
	
	/**
	 * Does nothing if position is already the recorded default. Otherwise it clears the old flag
	 * and sets the new one, so moving from 0 to 2 clears address 0 and flags address 2.
	 */
	public void setDefault(int position){
		if(position != selectedPosition){
			// no address may be marked as default yet
			if(selectedPosition >= 0){
				addresses.get(selectedPosition).setIsDefault(false);
			}
			addresses.get(position).setIsDefault(true);
			this.notifyDataSetChanged();
		}
	}
	
	public void addAll(List<ShippingAdress> adds){
		addresses.addAll(adds);
		this.notifyDataSetChanged();
	}
	
	public List<ShippingAdress> getAddresses(){
		return addresses;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ShippingAdress adress = addresses.get(position);
		AddressViewHolder holder;
		
		// A new row inflates the layout once and stores its views in the tag, and recycled rows
		// reuse them.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.address_choose_item, null);
			holder = new AddressViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.address_name_view);
			holder.addressView = (TextView) convertView.findViewById(R.id.address_address_view);
			holder.phoneView = (TextView) convertView.findViewById(R.id.address_phone_view);
			holder.defaultIcon = (ImageView) convertView.findViewById(R.id.address_default_icon);
			holder.editView = (ImageView) convertView.findViewById(R.id.address_edit_view);
			convertView.setTag(holder);
		}else{
			holder = (AddressViewHolder) convertView.getTag();
		}
		holder.nameView.setText(adress.getUserName());
		holder.phoneView.setText(adress.getUserPhone());
		holder.addressView.setText(adress.getAddressTotal());
		// A fresh listener on each bind ties the edit icon to the address now shown in this row.
		holder.editView.setOnClickListener(new ShippingAddressClickListener(this,adress));
		// Drawing the default row records its position, so getSelectedPosition reflects the last
		// default row drawn. Default rows get #232736 text and a visible icon. Other rows get
		// #8E8E93 text and an invisible icon that still keeps its space.
		if(adress.getIsDefault()){
			selectedPosition = position;
			holder.defaultIcon.setVisibility(View.VISIBLE);
			holder.nameView.setTextColor(Color.parseColor("#232736"));
			holder.phoneView.setTextColor(Color.parseColor("#232736"));
			holder.addressView.setTextColor(Color.parseColor("#232736"));
		} else {
			holder.defaultIcon.setVisibility(View.INVISIBLE);
			holder.nameView.setTextColor(Color.parseColor("#8E8E93"));
			holder.phoneView.setTextColor(Color.parseColor("#8E8E93"));
			holder.addressView.setTextColor(Color.parseColor("#8E8E93"));
		}
		return convertView;
	}
}
