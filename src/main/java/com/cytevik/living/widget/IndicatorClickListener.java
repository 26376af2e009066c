package com.cytevik.living.widget;

import android.view.View;

/**
 * page is the tab's 1-based child index, so page - 1 is the pager item.
 */
class IndicatorClickListener
  implements View.OnClickListener
{
  final SquareIndicator indicator;
  private final int page;

  IndicatorClickListener(SquareIndicator paramSquareIndicator, int paramInt)
  {
    this.indicator = paramSquareIndicator;
    this.page = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    this.indicator.viewPager.setCurrentItem(this.page - 1);
  }
}
