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

  IndicatorClickListener(SquareIndicator indicator, int page)
  {
    this.indicator = indicator;
    this.page = page;
  }

  @Override
  public void onClick(View v)
  {
    this.indicator.viewPager.setCurrentItem(this.page - 1);
  }
}
