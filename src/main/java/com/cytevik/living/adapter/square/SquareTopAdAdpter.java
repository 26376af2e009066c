/*
 * Pager adapter for the square's top banner, which mixes four kinds of page chosen by each item's
 * data type. It loops like SquareAdAdpter: more than one item gives Integer.MAX_VALUE pages,
 * mapped to items by position modulo the count. getView inflates a layout for the type, then
 * parses the item's JSON entity and wires a click handler. The handlers are PinInfoClick for view
 * type 0, ExchangeDetailClick for 1, XanaduClick for 2 and TopicOpenClick for 3.
 */
package com.cytevik.living.adapter.square;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.RecyclingPagerAdapter;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.entity.pin.PinShopInfo;
import com.cytevik.living.entity.square.HotPointType;
import com.cytevik.living.entity.square.SquareHeaderTop;
import com.cytevik.living.widget.TextShowTime;

import java.util.List;

/**
 * 顶部ViewPager数据适配器
 */
public class SquareTopAdAdpter extends RecyclingPagerAdapter {
	
	/**
	 * replaceData clears and refills this same list, which is the one passed to the constructor.
	 */
	private List<SquareHeaderTop> items;
	private int realCount;
    private final LayoutInflater inflater;
    Context context;
    
    public SquareTopAdAdpter(Context context, List<SquareHeaderTop> items) {
    	this.context = context;
    	this.items = items;
        realCount = this.items.size();
        inflater = LayoutInflater.from(context);
    }
    
    public void replaceData(List<SquareHeaderTop> data){
    	this.items.clear();
    	this.items.addAll(data);
    	realCount = data.size();
    	notifyDataSetChanged();
    }

    /**
     * Four view types, 0 to 3, as produced by getItemViewType. getView reuses a recycled view's
     * holder without checking its layout, so recycled views must come from the same type.
     */
    @Override
    public int getViewTypeCount() {
    	return 4;
    }

    @Override
    public int getItemViewType(int position) {
    	// Item data types run from 1 to 4, and subtracting one gives view types 0 to 3. For
    	// example, data type 2 gives view type 1, the exchange layout.
    	return items.get(toRealPosition(position)).getDataType()-1;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
        int dataType = getItemViewType(position);
		SquareHeaderTop item = items.get(toRealPosition(position));
		SquareTopHolder holder;
		if(convertView != null){
			holder = (SquareTopHolder) convertView.getTag();
		}else{
			// Each branch sets only the holder fields its layout has. time exists only for type 0
			// and subtitle only for type 1, and the binding switch below touches only those.
			holder = new SquareTopHolder();
            switch (dataType) {
            case 0:
                convertView = inflater.inflate(R.layout.build_banner_square_pin, container, false);
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.banner_square_item);
                holder.image = (ImageView) convertView.findViewById(2131167236);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.time = (TextShowTime) convertView.findViewById(2131167241);
                break;
            case 1:
                convertView = inflater.inflate(R.layout.build_banner_square_huan, container, false);
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.banner_square_item);
                holder.image = (ImageView) convertView.findViewById(2131167236);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
                break;
            case 2:
                convertView = inflater.inflate(R.layout.build_banner_main, container, false);
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.banner_square_item);
                holder.image = (ImageView) convertView.findViewById(2131167236);
                break;
            // Types 2 and 3 share the plain banner layout and differ only in the click handler
            // bound below.
            case 3:
                convertView = inflater.inflate(R.layout.build_banner_main, container, false);
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.banner_square_item);
                holder.image = (ImageView) convertView.findViewById(2131167236);
                break;
            default:
                break;
            }
			convertView.setTag(holder);
		}
		// The picture always comes from the banner item itself, not from the parsed entity.
		ImageLoader.getInstance().displayImage(item.getPicUrl(), holder.image);

        switch (dataType) {
        case 0:
            PinShopInfo pinInfo = JSON.parseObject(item.getJsonEntity(), PinShopInfo.class);
            holder.title.setText(pinInfo.getTitle());
            // The end time is set only when the pin entity carries one.
            if(pinInfo.getEndDateLong() != null)
            holder.time.setTime(pinInfo.getEndDateLong());
            holder.layout.setOnClickListener(new PinInfoClick(this, pinInfo));
            break;
        case 1:
            Exchange exchange = JSON.parseObject(item.getJsonEntity(), Exchange.class);
            holder.title.setText(exchange.getTitle());
            // The count is followed by a fixed suffix; for example, 5 shows 5人想换.
            if(exchange.getExt_relationCount() != null)
            holder.subtitle.setText(exchange.getExt_relationCount()+"人想换");
            holder.layout.setOnClickListener(new ExchangeDetailClick(this, exchange));
            break;
        case 2:
            // This type parses no entity; the click only opens XanaduAct.
            holder.layout.setOnClickListener(new XanaduClick(this));
            break;
        case 3:
            HotPointType type = JSON.parseObject(item.getJsonEntity(), HotPointType.class);
            holder.layout.setOnClickListener(new TopicOpenClick(this, type));
            break;
        default:
            break;
        }
		return convertView;
	}

	/** Loops without end when there is more than one item. */
	@Override
	public int getCount() {
		return realCount > 1 ? Integer.MAX_VALUE : realCount;
	}

	/**
	 * Number of distinct items, which getCount hides while the pager loops.
	 */
	public int getRealCount() {
		return realCount;
	}

	private int toRealPosition(int position) {
		// For example, with 4 items, page 10 maps to item 2.
		return position % realCount;
	}
}
