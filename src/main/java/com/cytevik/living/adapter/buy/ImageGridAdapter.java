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

/**
 * Grid of images loaded by URL. Each item's id is its position.
 */
public class ImageGridAdapter extends BaseAdapter
{
  private final int imageHeight = 150;
  private final int imageWidth = 150;
  private final LayoutInflater inflater;
  private List<String> urls;

  public ImageGridAdapter(Context paramContext, List<String> paramList)
  {
    this.urls = paramList;
    this.inflater = LayoutInflater.from(paramContext);
  }

  @Override
  public int getCount()
  {
    return this.urls.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.urls.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ImageViewHolder localImageViewHolder;
    // Recycled cells reuse the holder stored in their tag. New cells are inflated without
    // attaching to the parent, and their holder is stored as the tag.
    if (paramView != null)
    {
      localImageViewHolder = (ImageViewHolder)paramView.getTag();
    } else {
      paramView = this.inflater.inflate(2130903329, paramViewGroup, false);
      localImageViewHolder = new ImageViewHolder(paramView);
      paramView.setTag(localImageViewHolder);
    }
    localImageViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    String str = this.urls.get(paramInt);
    // Logs the URL on every bind, including rebinds while scrolling.
    Logger.log("Hua : 图片请求地址--->" + str);
    ImageLoader.getInstance().displayImage(str, localImageViewHolder.imageView);
    return paramView;
  }
}
