/*
 * Holds the image view looked up once in an inflated grid cell, so later binds skip findViewById.
 */
package com.cytevik.living.adapter.buy;

import android.view.View;
import android.widget.ImageView;

class ImageViewHolder
{
  ImageView imageView;

  public ImageViewHolder(View view)
  {
    this.imageView = ((ImageView)view.findViewById(2131166823));
  }
}
