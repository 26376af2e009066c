/*
 * Repeating runnable that keeps StickyScrollView's stuck child redrawn. The dirty rectangle runs
 * from the child's computed left, top and right down to the scroll position plus its height and
 * stickyTopOffset.
 */
package com.cytevik.living.widget;

class StickyRedrawTask
  implements Runnable
{
  final StickyScrollView view;

  StickyRedrawTask(StickyScrollView view)
  {
    this.view = view;
  }

  // Invalidates the area of the sticking view and reschedules itself every 16 ms
  @Override
  public void run()
  {
    if (this.view.stickingView != null)
    {
      int i = StickyScrollView.computeLeft(this.view, this.view.stickingView);
      int j = this.view.computeTop(this.view.stickingView);
      int k = this.view.computeRight(this.view.stickingView);
      // For example, scrollY 300, height 40 and offset 10 give a bottom edge of 350.
      int m = this.view.getScrollY() + (this.view.stickingView.getHeight() + this.view.stickyTopOffset);
      this.view.invalidate(i, j, k, m);
    }
    // It reposts even when nothing is sticking, so the loop has no stop condition of its own.
    this.view.postDelayed(this, 16L);
  }
}
