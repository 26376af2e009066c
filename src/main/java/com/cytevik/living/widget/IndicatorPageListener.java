package com.cytevik.living.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

/**
 * Keeps SquareIndicator in step with its ViewPager, then forwards every event to the optional
 * pageChangeListener. Child 0 of tabContainer is no page tab, so page i is child i + 1.
 */
class IndicatorPageListener
  implements ViewPager.OnPageChangeListener
{
  final SquareIndicator indicator;

  IndicatorPageListener(SquareIndicator paramSquareIndicator)
  {
    this.indicator = paramSquareIndicator;
  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
    this.indicator.selectedPosition = (1 + paramInt1);
    this.indicator.positionOffset = paramFloat;
    // Pixel offset into the current tab. For example, 0.5 of a 120 px tab gives 60.
    int i = (int)(this.indicator.tabContainer.getChildAt(1 + paramInt1).getWidth() * paramFloat);
    this.indicator.scrollToTab(1 + paramInt1, i);
    this.indicator.invalidate();
    if (this.indicator.pageChangeListener != null)
      this.indicator.pageChangeListener.onPageScrolled(paramInt1, paramFloat, paramInt2);
  }

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
    // On idle (state 0), snap to the settled tab with no offset.
    if (paramInt == 0)
      this.indicator.scrollToTab(1 + this.indicator.viewPager.getCurrentItem(), 0);
    if (this.indicator.pageChangeListener != null)
      this.indicator.pageChangeListener.onPageScrollStateChanged(paramInt);
  }

  @Override
  public void onPageSelected(int paramInt)
  {
    if (this.indicator.pageChangeListener != null)
      this.indicator.pageChangeListener.onPageSelected(paramInt);
    // Restyles every tab; only the selected one gets the selected text color.
    int i = 0;
    while (i < this.indicator.pageCount)
    {
      View localView = this.indicator.tabContainer.getChildAt(1 + i);
      localView.setBackgroundResource(this.indicator.tabBackground);
      if ((localView instanceof TextView))
      {
        TextView localTextView = (TextView)localView;
        if (paramInt == i)
          localTextView.setTextColor(this.indicator.textColorSelected);
        else
          localTextView.setTextColor(this.indicator.textColor);
      }
      i++;
    }
  }
}
