/*
 * Ease-out quintic curve 1 + (t - 1)^5: 0 maps to 0, 0.5 to 0.96875, and 1 to 1.
 */
package com.cytevik.living.widget;

import android.view.animation.Interpolator;

class EaseOutQuintInterpolator
  implements Interpolator
{
  @Override
  public float getInterpolation(float input)
  {
    return 1.0F + (float)Math.pow(input - 1.0F, 5.0D);
  }
}
