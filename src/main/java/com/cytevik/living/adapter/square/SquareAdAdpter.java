/*
 * Pager adapter for the square's ad banner. With more than one item it reports Integer.MAX_VALUE
 * pages and maps each page to an item by position modulo the item count. Each page shows the
 * item's topic image and opens the topic through TopicClick. replaceData swaps the list contents
 * in place and resets the count before notifying the pager.
 */
package com.cytevik.living.adapter.square;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.RecyclingPagerAdapter;
import com.cytevik.living.entity.square.HotPointType;

import java.util.List;

/**
 * 广场广告数据适配器
 */
public class SquareAdAdpter extends RecyclingPagerAdapter {

	private List<HotPointType> items;
	private int realCount;
    private final LayoutInflater inflater;
    Context context;
    
    public SquareAdAdpter(Context context, List<HotPointType> items) {
    	this.context = context;
    	this.items = items;
        // realCount is set only here and in replaceData; changes made to the list any other way do
        // not reach getCount.
        realCount = this.items.size();
        inflater = LayoutInflater.from(context);
    }
    
    public void replaceData(List<HotPointType> data){
    	this.items.clear();
    	this.items.addAll(data);
    	// The caller's list is cleared and refilled in place, so the list given to the constructor
    	// is changed.
    	realCount = data.size();
    	notifyDataSetChanged();
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		HotPointType item = items.get(toRealPosition(position));
		AdHolder holder;
		if(convertView != null){
			holder = (AdHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.build_banner_main, container, false);
			holder = new AdHolder(convertView);
			convertView.setTag(holder);
		}
		ImageLoader.getInstance().displayImage(item.getTopicUrl(), holder.image);
		holder.image.setOnClickListener(new TopicClick(this, item));
		return convertView;
	}

	/** Loops without end when there is more than one item. */
	@Override
	public int getCount() {
		return realCount > 1 ? Integer.MAX_VALUE : realCount;
	}

	public int getRealCount() {
		return realCount;
	}

	private int toRealPosition(int position) {
		// For example, with 3 items, page 7 maps to item 1.
		return position % realCount;
	}
}
