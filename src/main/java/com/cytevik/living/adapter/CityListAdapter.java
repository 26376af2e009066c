/*
 * Backs a pinned-section city list in which each CityInfo's getType() picks its row layout: type 1
 * rows are pinned headers and type 0 rows are ordinary cities. The caller supplies
 * sectionPositions, the list positions where each section starts, and getPositionForSection and
 * getSectionForPosition translate in both directions using it. The section count is read once in
 * the constructor, so entries added to sectionPositions later are not counted. getSections returns
 * null, so no section labels are offered.
 */
package com.cytevik.living.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.addresses.CityInfo;
import com.cytevik.living.widget.PinnedSectionAdapter;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer,
		PinnedSectionAdapter {

	private List<CityInfo> cities;

	private Context context;
	private int sectionCount;
	private List<Integer> sectionPositions;

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	public CityListAdapter(Context context, List<CityInfo> cities,
			List<Integer> sectionPositions) {
		this.context = context;
		this.cities = cities;
		this.sectionPositions = sectionPositions;
		this.sectionCount = this.sectionPositions.size();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	public CityInfo getCity(int pos) {
		return cities.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		CityViewHolder holder;
		CityInfo city = cities.get(position);
		if (convertView == null) {
			holder = new CityViewHolder();
			// Only types 0 and 1 are inflated, matching getViewTypeCount of 2; any other type
			// leaves convertView null and the findViewById call below fails.
			switch (viewType) {
			case 0:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.activity_city_select_item, null);
				break;
			case 1:
				convertView = LayoutInflater.from(context).inflate(
						R.layout.activity_city_select_roomtype, null);
				break;
			}
			// Both layouts must contain a cityName TextView, since the holder reads the same id
			// for either type.
			holder.nameView = (TextView) convertView
					.findViewById(R.id.cityName);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		holder.nameView.setText(city.getName());
		return convertView;
	}

	@Override
	public boolean isPinnedViewType(int viewType) {
		return viewType == 1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Maps a section index straight to its start position; an index outside the list throws.
		return sectionPositions.get(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the index just before the first start past position. With starts [0, 5,
		// 12], position 7 gives 1 and position 20 falls through to 2.
		for (int i = 0; i < sectionCount; i++) {
			if (sectionPositions.get(i) > position) {
				return i - 1;
			}
		}
		return sectionCount - 1;
	}

	@Override
	public int getItemViewType(int position) {
		return getCity(position).getType();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

}
