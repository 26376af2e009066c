/*
 * Bridges ViewPager events to SquareIndicator, whose tabs sit at container index position + 1.
 * Scrolling stores the position and fraction and slides the tab strip proportionally, and going
 * idle snaps it to the current tab. Selection restyles every tab. Each event is also forwarded to
 * the indicator's optional pageChangeListener.
 */
package com.cytevik.living.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

class IndicatorPageListener
  implements ViewPager.OnPageChangeListener
{
  final SquareIndicator indicator;

  IndicatorPageListener(SquareIndicator indicator)
  {
    this.indicator = indicator;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    this.indicator.selectedPosition = (1 + position);
    this.indicator.positionOffset = positionOffset;
    // The strip is offset by the fraction of the current tab's width, e.g. a 200 px tab at offset
    // 0.25 moves 50 px.
    int i = (int)(this.indicator.tabContainer.getChildAt(1 + position).getWidth() * positionOffset);
    this.indicator.scrollToTab(1 + position, i);
    this.indicator.invalidate();
    if (this.indicator.pageChangeListener != null)
      this.indicator.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
    // State 0 is ViewPager.SCROLL_STATE_IDLE, so the strip settles on the current item with no
    // offset.
    if (state == 0)
      this.indicator.scrollToTab(1 + this.indicator.viewPager.getCurrentItem(), 0);
    if (this.indicator.pageChangeListener != null)
      this.indicator.pageChangeListener.onPageScrollStateChanged(state);
  }

  @Override
  public void onPageSelected(int position)
  {
    if (this.indicator.pageChangeListener != null)
      this.indicator.pageChangeListener.onPageSelected(position);
    int i = 0;
    // Each of the pageCount tabs gets the plain background. Only TextView tabs get a colour,
    // selected or normal, by comparing the loop index with position.
    while (i < this.indicator.pageCount)
    {
      View tab = this.indicator.tabContainer.getChildAt(1 + i);
      tab.setBackgroundResource(this.indicator.tabBackground);
      if ((tab instanceof TextView))
      {
        TextView tabText = (TextView)tab;
        if (position == i)
          tabText.setTextColor(this.indicator.textColorSelected);
        else
          tabText.setTextColor(this.indicator.textColor);
      }
      i++;
    }
  }
}
