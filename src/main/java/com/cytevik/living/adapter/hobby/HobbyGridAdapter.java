/*
 * Pages a list of sections through a recycling pager, where each page is a grid bound to that
 * section's own adapter. A page is inflated once and its GridViewHolder is kept in the view tag,
 * so a recycled page only rebinds its adapter and click listener. The selection array is shared
 * with every HobbyItemClickListener made here. Those listeners edit it and write the count into
 * countText, so picks carry across pages.
 */
package com.cytevik.living.adapter.hobby;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.RecyclingPagerAdapter;
import com.cytevik.living.entity.Section;

import java.util.List;

public class HobbyGridAdapter extends RecyclingPagerAdapter {

	private List<Section> sections;

	private Context context;

	private LayoutInflater inflater;

	/**
	 * Picked hobbies keyed by hobby id; the click listeners keep it at five entries or fewer.
	 */
	SparseBooleanArray selected = new SparseBooleanArray(5);//保存选中

	TextView countText;

	public HobbyGridAdapter(List<Section> sections, Context context, TextView text) {
		this.sections = sections;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.countText = text;
	}

	@Override
	public int getCount() {
		return sections.size();
	}

	public SparseBooleanArray getSelected() {
		return selected;
	}

	/**
	 * Listeners read owner.selected on every click, so a replaced array is used from the next tap
	 * on.
	 */
	public void setSelected(SparseBooleanArray selected) {
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		GridViewHolder holder;
		Section section = sections.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.viewpager_item, null);
			holder = new GridViewHolder(convertView);// 构造一个GridView的容器对象
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		holder.gridView.setAdapter(section.getAdapter());
		// A fresh listener per bind ties taps to the section shown now, not to the one the
		// recycled page showed before.
		holder.gridView.setOnItemClickListener(new HobbyItemClickListener(this, section));
		return convertView;
	}

}
