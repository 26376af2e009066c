/*
 * Feeds a banner pager that can be swiped round without end. With more than one entry, the page
 * count is Integer.MAX_VALUE, and each page position is reduced modulo the entry count to pick a
 * ShopHeaderTop. Each page is an image loaded by Universal Image Loader with memory and disk
 * caching. Its click listener is chosen by the entry's type, 1, 2 or 3. updateData replaces the
 * entries and resets realCount, which getCount and getRealPosition both depend on.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.RecyclingPagerAdapter;
import com.cytevik.living.entity.buy.ShopHeaderTop;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopTopAdAdpter extends RecyclingPagerAdapter {
	Context context;
	//图片列表地址  
	private List<ShopHeaderTop> shopHeaderTops;  
	//图片总数  
	private int realCount;  
	//图片显示选项  
	private DisplayImageOptions imageOptions;  
	/**
	 * Clears and refills the list held since construction, so a caller holding that same list sees
	 * the change. realCount is then reset before the refresh.
	 */
	public void updateData(List<ShopHeaderTop> data) {
		this.shopHeaderTops.clear();
		this.shopHeaderTops.addAll(data);
		this.realCount = data.size();
		this.notifyDataSetChanged();
	}
	//初始化变量  
	public ShopTopAdAdpter(Context context, List<ShopHeaderTop> datas){  
		this.context  = context;  
		this.shopHeaderTops = datas;  
		this.realCount = shopHeaderTops.size();  
		// The same placeholder drawable is shown while loading, for an empty URI and when loading
		// fails.
		imageOptions = new DisplayImageOptions.Builder()  
		               .cacheInMemory(true)  
		               .cacheOnDisk(true)  
		               .showImageOnLoading(R.drawable.bg_act_xzls_img_default)  
		               .showImageForEmptyUri(R.drawable.bg_act_xzls_img_default)  
		               .showImageOnFail(R.drawable.bg_act_xzls_img_default)  
		               .build();
	}
	
	@Override
	public int getViewTypeCount() {
		// There are three view types because getItemViewType maps entry types 1, 2 and 3 to 0, 1
		// and 2.
		return 3;
	}
	
	@Override
	public int getItemViewType(int position) {
		// E.g. an entry of type 3 reports view type 2.
		return shopHeaderTops.get(getRealPosition(position)).getType() - 1;
	}
	
	@Override  
	public View getView(int position, View convertView, ViewGroup container){    
		ShopHeaderTop shopHeaderTop = shopHeaderTops.get(getRealPosition(position));
		ImageHolder holder;  
		// A recycled view already carries its ImageHolder as its tag. Only a fresh view is
		// inflated and tagged.
		if (convertView != null) {  
			holder = (ImageHolder)convertView.getTag();    
		} else {    
			holder = new ImageHolder();  
			convertView = LayoutInflater.from(context).inflate(R.layout.item_act_shop_index_ad_top_item, null);  
			holder.imageView = (ImageView) convertView.findViewById(R.id.itemImg);  
			convertView.setTag(holder);    
		}  
		//利用第三方类，完成网络图片加载  
		ImageLoader.getInstance().displayImage(shopHeaderTop.getPicUrl(), holder.imageView, imageOptions);   
		//为图片增加监听事件  
		switch (shopHeaderTop.getType()) {
			// A new listener is set on each bind, so a recycled ImageView does not keep the
			// listener of the entry it showed before.
			case 1:
				holder.imageView.setOnClickListener(new TopAdBannerClickListener(this, shopHeaderTop));
				break;
			case 2:
				holder.imageView.setOnClickListener(new TopAdShopClickListener(this, shopHeaderTop));
				break;
			case 3:
				holder.imageView.setOnClickListener(new TopAdFlowClickListener(this, shopHeaderTop));
				break;
		}
		return convertView;  
	}
	//获取图片数量，循环滑动的关键  
	@Override
	public int getCount() {
		// A single image is not wrapped, so it cannot be swiped round. An empty list reports no
		// pages because getRealPosition takes the position modulo realCount.
		return (realCount <= 1) ? realCount : Integer.MAX_VALUE;  
	}
	
	//获取实际的图片数量  
	public int getRealCount() {
		// This is the number of entries, unlike getCount, which reports Integer.MAX_VALUE once
		// there are two or more.
		return realCount;  
	}
	
	//获取实际显示的图片位置  
	private int getRealPosition(int position) {  
		// E.g. with 4 entries, position 10 maps to entry 2 and position 11 to entry 3.
		return position % realCount;  
	}
}
