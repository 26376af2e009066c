/*
 * Shows a compact strip of resident avatars, loading each profile image through Universal Image
 * Loader with a default picture while loading and for empty urls. At most six cells are reported.
 * When there are more than five residents, the sixth cell is a fixed member icon rather than a
 * resident. Every cell reports itself disabled, so the list takes no item clicks.
 */
package com.cytevik.living.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.widget.RoundedLayout;

import java.util.List;

public class ResidentsAdapter extends BaseAdapter {
	private List<Residents> residents;
	private Context context;
	private LayoutInflater inflater;
	private final DisplayImageOptions options;
	public ResidentsAdapter(Context context, List<Residents> residents) {
		this.context = context;
		this.residents = residents;
		this.inflater = LayoutInflater.from(this.context);
		this.options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageForEmptyUri(R.drawable.icon_default_user_profile)
		.showImageOnLoading(R.drawable.icon_default_user_profile)
		.build();
	}

	@Override
	public int getCount() {
		// Example: 8 residents give 6 cells, where positions 0 to 4 show residents and position 5
		// shows the fixed icon. 3 residents give 3 cells.
		return this.residents.size()>5 ? 6 : this.residents.size();
	}

	@Override
	public Object getItem(int position) {
		return this.residents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return false;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResidentsViewHolder holder = null;
		// The holder keeps the RoundedLayout found once per inflated view, so rebinding skips the
		// lookup.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_resident, parent, false);
			holder = new ResidentsViewHolder();
			holder.layout = (RoundedLayout) convertView.findViewById(R.id.item_resident_layout);
			convertView.setTag(holder);
		} else {
			holder = (ResidentsViewHolder) convertView.getTag();
		}
		// Position 5 exists only when there are more than five residents, so a sixth resident's
		// avatar is never shown. Admin marking is turned off for this icon cell.
		if (position == 5) {
			holder.layout.getHeaderIv().setImageResource(R.drawable.icon_chengyuan);
			holder.layout.setAdmin(false);
		} else {
			ImageLoader.getInstance().displayImage(this.residents.get(position).getImgProfile(), holder.layout.getHeaderIv(), this.options);
		}
		return convertView;
	}

}
