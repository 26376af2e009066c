/*
 * Click handler for one service-rating star. Index 0–4 sets StarView's service rating to "1"–"5",
 * then index + 1 is reported to the rating callback if one is set. Any other index skips the
 * rating update but is still reported.
 */
package com.cytevik.living.widget;

import android.view.View;

class ServiceStarClickListener
  implements View.OnClickListener
{
  private final int index;
  final StarView starView;

  ServiceStarClickListener(StarView starView, int index)
  {
    this.starView = starView;
    this.index = index;
  }

  @Override
  public void onClick(View v)
  {
    switch (this.index)
    {
    case 0:
      this.starView.setServiceCommentsStar("1");
      break;
    case 1:
      this.starView.setServiceCommentsStar("2");
      break;
    case 2:
      this.starView.setServiceCommentsStar("3");
      break;
    case 3:
      this.starView.setServiceCommentsStar("4");
      break;
    case 4:
      this.starView.setServiceCommentsStar("5");
      break;
    default:
      break;
    }
    // The callback gets the same 1-based value that was set as text.
    if (this.starView.callback != null)
      this.starView.callback.onRatingSelected(1 + this.index);
  }
}
