package com.cytevik.living.widget;

import android.view.View;

/**
 * Child 0 of the tab row is a spacer, so childIndex - 1 is the pager item.
 */
class IndicatorClickListener
  implements View.OnClickListener
{
  final SquareIndicator indicator;
  private final int childIndex;

  IndicatorClickListener(SquareIndicator indicator, int childIndex)
  {
    this.indicator = indicator;
    this.childIndex = childIndex;
  }

  @Override
  public void onClick(View v)
  {
    this.indicator.viewPager.setCurrentItem(this.childIndex - 1);
  }
}
