/*
 * Grid adapter for picked upload images. While fewer than maxCount images are present, it appends
 * one extra cell showing a placeholder, an add icon by default. For example, with maxCount 3 and
 * two images there are three cells and cell 2 is the placeholder. With three images there are
 * three cells and none of them is a placeholder.
 */
package com.cytevik.living.adapter.square;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;

import java.util.List;

/**
 * 输出上传的图片数据通用适配器
 */
public class ImageGridAdapter extends BaseAdapter {

	private List<String> imagePaths;
	
	private final LayoutInflater inflater;
	
	/**
	 * Limit used when the two-argument constructor is called.
	 */
	private int maxCount = 3;
	
	private int placeholderRes = R.drawable.square_add;
	
	public ImageGridAdapter(Context context, List<String> imagePaths) {
		this.imagePaths = imagePaths;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Sets the drawable shown in the extra cell; it takes effect at the next getView.
	 */
	public void setPlaceholder(int resId){
		placeholderRes = resId;
	}
	
	public ImageGridAdapter(Context context, List<String> imagePaths,int maxCount) {
		this(context, imagePaths);
		this.maxCount = maxCount;
	}

	@Override
	public int getCount() {
		int count = imagePaths.size();
		return count < maxCount ? count + 1 : count;
	}

	@Override
	public Object getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridHolder holder;
		if(convertView != null){
			holder = (ImageGridHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.build_gallery_item, parent, false);
			holder = new ImageGridHolder(convertView);
			convertView.setTag(holder);
		}
		int count = imagePaths.size();
		// Same rule as getCount: position count is the extra cell only when the list is below the
		// limit.
		if(count < maxCount && position == count){
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage("drawable://" + placeholderRes, holder.image);
		}else{
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			String imagePath = imagePaths.get(position);
			ImageLoader.getInstance().displayImage(imagePath, holder.image);
		}
		
		return convertView;
	}
	
}
