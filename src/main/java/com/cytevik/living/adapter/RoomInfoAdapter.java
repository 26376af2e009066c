/*
 * Lists the user's rooms. The first row carries a header for the current home, and the second a
 * header with a hint and tip for the other rooms. Every row shows the room name, the address, a
 * default marker and an icon for the verify status. selectedIndex records which row is default:
 * getView sets it when it binds a default row, and setDefaultRoom moves the isDefault flag between
 * rooms and refreshes. Each row's action icon gets a RoomVerifyClickListener, which reads this
 * adapter's context and selectedIndex.
 */
package com.cytevik.living.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.RoomInfo;

import java.util.List;

public class RoomInfoAdapter extends BaseAdapter {
	
	Context context;
	
	private List<RoomInfo> rooms;
	
	/**
	 * -1 means no default room has been bound yet, and getSelectedRoom then returns null.
	 */
	int selectedIndex = -1;
	
	private String key;
	
	private Resources resources;
	
	public RoomInfoAdapter(Context context, List<RoomInfo> rooms, String key) {
		super();
		this.key = key;
		this.context = context;
		this.rooms = rooms;
		this.resources = this.context.getResources();
	}

	@Override
	public int getCount() {
		return this.rooms.size();
	}

	@Override
	public Object getItem(int position) {
		return this.rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Appends to the same list given at construction and returned by getRooms, then refreshes.
	 */
	public void addRooms(List<RoomInfo> rooms) {
		this.rooms.addAll(rooms);
		notifyDataSetChanged();
	}

	/**
	 * Moves only the isDefault flag; selectedIndex changes later, when getView binds the new
	 * default row. Example: with selectedIndex 0, setDefaultRoom(2) clears room 0, flags room 2
	 * and refreshes, and binding row 2 then sets selectedIndex to 2. Passing the current index
	 * does nothing.
	 */
	public void setDefaultRoom(int position) {
		if (position != this.selectedIndex) {
			// Nothing to clear while no default row has been bound yet.
			if (this.selectedIndex != -1) {
				this.rooms.get(this.selectedIndex).setIsDefault(false);
			}
			this.rooms.get(position).setIsDefault(true);
			notifyDataSetChanged();
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public List<RoomInfo> getRooms() {
		return rooms;
	}
	
	public RoomInfo getSelectedRoom() {
		return this.selectedIndex == -1 ? null : this.rooms.get(this.selectedIndex);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RoomInfo info = this.rooms.get(position);
		RoomViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.myhousing_layout, null);
			holder = new RoomViewHolder();
			holder.headerText = (TextView) convertView.findViewById(R.id.myhousing_layout_header_text);
			holder.headerHint = (TextView) convertView.findViewById(R.id.myhousing_layout_header_hint);
			holder.headerTip = (TextView) convertView.findViewById(R.id.myhousing_layout_header_tip);
			holder.roomNameText = (TextView) convertView.findViewById(R.id.myhousing_layout_roomname_text);
			holder.addressText = (TextView) convertView.findViewById(R.id.myhousing_layout_addr_text);
			holder.defaultIcon = (ImageView) convertView.findViewById(R.id.myhousing_layout_defaultaddr_icon);
			holder.actionIcon = (ImageView) convertView.findViewById(R.id.myhousing_layout_list_action_icon);
			holder.ownerText = (TextView) convertView.findViewById(R.id.myhousing_layout_homeowenership_info);
			convertView.setTag(holder);
		} else {
			holder = (RoomViewHolder) convertView.getTag();
		}
		// Header views are set in every branch because a reused convertView may still carry
		// another row's header state.
		if (position == 0) {
			holder.headerText.setVisibility(View.VISIBLE);
			holder.headerText.setText("当前家庭门牌");
			holder.headerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.star_yellow, 0, 0, 0);
			holder.headerHint.setVisibility(View.GONE);
			holder.headerTip.setVisibility(View.GONE);
		} else if (position == 1) {
			holder.headerText.setVisibility(View.VISIBLE);
			holder.headerText.setText("其他门牌");
			// Clears the star drawable that a reused first-row view would otherwise keep.
			holder.headerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.headerHint.setVisibility(View.VISIBLE);
			holder.headerTip.setVisibility(View.VISIBLE);
		} else {
			holder.headerText.setVisibility(View.GONE);
			holder.headerHint.setVisibility(View.GONE);
			holder.headerTip.setVisibility(View.GONE);
		}
		// Example: group building G, building B and room number 101 give G B101. A null part
		// appears as the text null.
		holder.roomNameText.setText(new StringBuilder(String.valueOf(info.getGroupBuilding())).append(" ").append(info.getBuilding()).append(info.getRoomNum()).toString());
		holder.addressText.setText(new StringBuilder(String.valueOf(info.getProvince())).append(" ").append(info.getCity()).append(" ").append(info.getBlock()).toString());
		// isDefault is a Boolean that may be null, and null counts as not default.
		if (info.getIsDefault() != null && info.getIsDefault()) {
			holder.defaultIcon.setVisibility(View.VISIBLE);
			this.selectedIndex = position;
		} else {
			holder.defaultIcon.setVisibility(View.INVISIBLE);
		}
		// The icon is reset to visible with the arrow on every bind. Statuses 2 and 4 then hide it
		// as INVISIBLE, so the row keeps its layout.
		holder.actionIcon.setVisibility(View.VISIBLE);
		holder.actionIcon.setImageResource(R.drawable.list_arrows);
		final int verifyStatus = info.getVerifyStatus();
		switch (verifyStatus) {
		case 1://未通过
			holder.ownerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit_home, 0, 0, 0);
			break;
		case 2://待审核
			holder.actionIcon.setVisibility(View.INVISIBLE);
			holder.ownerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wait_examine, 0, 0, 0);
			break;
		case 3://通过
			holder.ownerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myhousing_homeowenership_icon, 0, 0, 0);
			break;
		case 4://非常住呢
			holder.ownerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.out_live, 0, 0, 0);
			holder.actionIcon.setVisibility(View.INVISIBLE);
			break;
		}
		// A listener is attached for every status, but it reacts only to statuses 1 and 3.
		holder.actionIcon.setOnClickListener(new RoomVerifyClickListener(this, verifyStatus, info, position));
		// Set to empty text so that a reused view does not show another room's owner name.
		if (!TextUtils.isEmpty(info.getPropertyProprietorName())) {
			holder.ownerText.setText(info.getPropertyProprietorName());
		} else {
			holder.ownerText.setText("");
		}
		return convertView;
	}
}
