/*
 * Callback contract with start, stop, pause and resume hooks plus an onUpdate carrying five
 * integer values.
 */
package com.cytevik.living.widget;

public abstract interface MagicLayoutCallback
{
  public abstract void onPause();

  public abstract void onResume();

  public abstract void onStart();

  public abstract void onStop();
  
  public abstract void onUpdate(int amount, int high, int low, int speed, int mtveType);
}
