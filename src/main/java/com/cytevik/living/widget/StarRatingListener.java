/*
 * Receives a chosen rating; star click listeners pass index + 1.
 */
package com.cytevik.living.widget;

public abstract interface StarRatingListener
{
  public abstract void onRatingSelected(int rating);
}
