/*
 * Click handler for one star-level star. Index 0–4 sets the whole-star level "1"–"5" on StarView,
 * then reports index + 1 to the rating callback if one is set. Any other index is only reported.
 */
package com.cytevik.living.widget;

import android.view.View;

class StarLevelClickListener
  implements View.OnClickListener
{
  private final int index;
  final StarView starView;

  StarLevelClickListener(StarView starView, int index)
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
    	starView.setStarLevelNoHalf("1");
    	  break;
    case 1:
    	starView.setStarLevelNoHalf("2");
        break;
    case 2:
    	starView.setStarLevelNoHalf("3");
        break;
    case 3:
    	starView.setStarLevelNoHalf("4");
        break;
    case 4:
    	starView.setStarLevelNoHalf("5");
        break;
    default:
      break;
    }
    // The reported value always equals index + 1, whether or not the switch matched.
    if (this.starView.callback != null)
      this.starView.callback.onRatingSelected(1 + this.index);
  }
}
