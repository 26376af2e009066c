/*
 * Grid adapter over a list of image URLs. Each cell is inflated once and its ImageViewHolder is
 * cached in the view tag. On every bind, the URL at that position is logged and handed to
 * Universal Image Loader for asynchronous display in the cached image view.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.util.Logger;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter
{
  private final int imageHeight = 150;
  private final int imageWidth = 150;
  private final LayoutInflater inflater;
  private List<String> urls;

  public ImageGridAdapter(Context context, List<String> urls)
  {
    this.urls = urls;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount()
  {
    return this.urls.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.urls.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // The position serves as the id, so ids change when the URL list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ImageViewHolder holder;
    // A recycled cell reuses the holder stored in its tag, so the image view lookup runs only once
    // per inflated cell.
    if (convertView != null)
    {
      holder = (ImageViewHolder)convertView.getTag();
    } else {
      // attachToRoot is false because the AdapterView adds the returned view to the parent itself.
      convertView = this.inflater.inflate(2130903329, parent, false);
      holder = new ImageViewHolder(convertView);
      convertView.setTag(holder);
    }
    // The scale type is set on every bind, so recycled and new cells both use center crop.
    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    String str = this.urls.get(position);
    Logger.log("Hua : 图片请求地址--->" + str);
    ImageLoader.getInstance().displayImage(str, holder.imageView);
    return convertView;
  }
}
