/*
 * Scroll view with a collapsing header. The first child is padded down by the header height minus
 * the toolbar height, and as the content scrolls, the external header view is translated up until
 * it has moved by headerHeight - toolbarHeight. When a touch ends, onTouchEvent snaps the scroll
 * to 0, to scrollRange or to scrollRange plus 96 dp, depending on where it stopped. Taps in the
 * upper area either pass to the ignored views or toggle between 0 and scrollRange. onScrollChanged
 * keeps scrollY current for these checks and reports progress through callBack.
 */
package com.cytevik.living.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.cytevik.living.R;
import com.cytevik.living.util.Logger;
import com.nineoldandroids.view.ViewHelper;

/**
 * 粘性头部布局在向上滑动时 存在一个的最小显示高度
 *
 */
public class IndexParallaxScrollView extends StickyScrollView {

    /**滚动时背景的高度*/
    private int headerHeight;
    /**悬浮头部的高度*/
    private int toolbarHeight;
    /**
     * Equals toolbarHeight - headerHeight, so it is negative for a taller header; its magnitude is
     * the first child's top padding and the lowest header translation.
     */
    private int topOffset;
    /**
     * Half of scrollRange: on release, scrolls at or below it return to 0 and scrolls above it go
     * to scrollRange.
     */
    private int midScroll;
    /**可滚动距离*/
    int scrollRange;
    /**滚动时当前控件Y坐标**/
    private int scrollY = 0;

    /**
     * Views checked on a DOWN in the upper area; each one's array index selects the coordinate
     * adjustment in isTouchInView.
     */
    private View[] ignoreViews;
    /** 监听滚动距离 */
    private ScrollListener callBack;
    private View header;

    DisplayMetrics metrics;

    public IndexParallaxScrollView(Context context) {
        this(context, null);
    }

    public IndexParallaxScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexParallaxScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndexParallaxScrollView);
        // Attribute 1 gives the header height and attribute 0 the toolbar height; both stay 0 when
        // unset.
        headerHeight = ta.getDimensionPixelSize(1, headerHeight);
        toolbarHeight = ta.getDimensionPixelSize(0, toolbarHeight);
        ta.recycle();
        metrics = getResources().getDisplayMetrics();
        //内边距
        topOffset = -headerHeight + toolbarHeight;
        //可滚动高度 = 背景高度 - 悬浮头部高度 - 96dp
        scrollRange = headerHeight - toolbarHeight - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48 + 48, metrics);
        midScroll = scrollRange/2;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The padding is reapplied in onDraw, so a new topOffset from setmHeaderHeight takes
        // effect on the next draw after its invalidate.
        getChildAt(0).setPadding(0, Math.abs(topOffset), 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getChildAt(0).setPadding(0, Math.abs(topOffset), 0, 0);
    }

    public void setIgnoreViews(View[] ignoreViews) {
        this.ignoreViews = ignoreViews;
    }

    public int getmHeaderHeight() {
        return headerHeight;
    }

    public void setmHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        topOffset = -headerHeight + toolbarHeight;
        // Uses the same formulas as the constructor, so changing the header height keeps
        // topOffset, scrollRange and midScroll consistent.
        scrollRange = headerHeight - toolbarHeight - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48 + 48, metrics);
        midScroll = scrollRange/2;
        invalidate();
    }

    Handler handler = new Handler();

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Compares in content coordinates: the touch y plus the current scroll must lie
                // within the first headerHeight - toolbarHeight pixels.
                if (ev.getY() + scrollY < headerHeight-toolbarHeight) {
                    Logger.log("点击上部");
                    // 判断是否在监听的view中
                    boolean isTouchingIgnoredView = isTouchingIgnoredView(ev);
                    if (isTouchingIgnoredView) {
                        // 不再继续分发
                        Logger.log("传给下面");
                        // Returns false without calling the base class, so this view leaves the
                        // DOWN unconsumed and the parent can offer it to other views.
                        return handled;
                    } else {
                        Logger.log("自己处理");
                        // Consumes the DOWN without passing it to the base scroll handling.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // 96 dp in pixels, which is 192 at density 2.0; the snaps below use scrollRange +
                // height as a third resting point.
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48 + 48, metrics);
                // With scrollRange 288 and height 192, a release at 400 lies between 384 and 540,
                // so it snaps to 480.
                if (scrollY > scrollRange + height / 2 && scrollY < scrollRange + height + 60)
                    // 滑到高度中间稍上
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 滑到 scrollRange + height
                            smoothScroll(0, scrollRange + height);
                        }
                    });

                // A release at 300, between 288 and 384, snaps back to 288.
                if (scrollY > scrollRange && scrollY < scrollRange + height / 2) {
                    // 滑到高度下部
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 滑到 scrollRange
                            smoothScroll(0, scrollRange);
                        }
                    });
                }
                // A release at 200, between 144 and 288, snaps forward to 288.
                if (scrollY > midScroll && scrollY < scrollRange) {
                    // 滑出中上部
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 滑到 scrollRange
                            smoothScroll(0, scrollRange);
                        }
                    });
                }
                // 底部稍下
                if (scrollY > 0 && scrollY <= midScroll) {
                    // A release at 100, within 1 to midScroll, snaps to 0.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 滑到 0
                            smoothScroll(0, 0);
                        }
                    });
                } else {
                    // Reached whenever scrollY is outside 1 to midScroll. A release in the upper
                    // area while resting at exactly scrollRange or exactly 0 then scrolls to the
                    // other position, at once rather than posted.
                    if (ev.getY() + scrollY < headerHeight-toolbarHeight) {
                        // 如果当前坐标在点击范围上部
                        if (scrollY == scrollRange)
                            smoothScroll(0, 0);
                        if (scrollY == 0)
                            smoothScroll(0, scrollRange);
                    }
                }
                break;
        }
        // Every event except a DOWN in the upper area reaches the base class.
        handled = super.onTouchEvent(ev);
        return handled;
    }

    /**
     * 比较当前控件的坐标是否处于滑动事件监控的View上
     */
    private boolean isTouchingIgnoredView(MotionEvent ev) {
        boolean isTouchingIgnoredView = false;
        // A null ignoreViews means no view is ignored, and the first view that contains the touch
        // ends the search.
        if (ignoreViews != null) {
            int len = ignoreViews.length;

            for (int i = 0; i < len; ++i) {
                // 判断当前点击位置是否处在监视的 view 中
                if (isTouchInView(ignoreViews[i], ev, i)) {
                    isTouchingIgnoredView = true;
                    break;
                }
            }
        }
        return isTouchingIgnoredView;
    }

    private boolean isTouchInView(View view, MotionEvent ev, int index) {
        float x1 = ev.getX();
        float y1 = ev.getY();
        // View 0 is compared with the touch moved down by toolbarHeight, and view 2 with it moved
        // left by half the screen width; other indexes use the raw touch.
        if (index == 0) {
            y1 = y1 + toolbarHeight;
        }
        if (index == 2) {
            x1 = x1 - metrics.widthPixels / 2;
        }

        if (index == 0) {
            Logger.log(x1 + ":" + view.getLeft() + ":" + view.getRight());
            Logger.log(y1 + ":" + view.getTop() + ":" + view.getBottom());
            Logger.log("alpha"+ViewHelper.getAlpha(view));
        }

        // Only fully opaque views count, and the bounds are strict, so a touch exactly on an edge
        // is outside; the bounds are in the view's parent coordinates.
        if (ViewHelper.getAlpha(view)==1 && x1 > view.getLeft() && x1<view.getRight() && y1 > view.getTop() && y1 < view.getBottom()) {
            return true;
        }
        return false;
    }

    /**
     * 粘性头部的滑动方法
     */
    final void smoothScroll(int x, int y) {
        smoothScrollTo(x, y);
    }

    /**
     * 高度切换
     */
    public void toggleHeader() {
        // Acts only when resting at exactly 0 or exactly scrollRange; anywhere in between it does
        // nothing.
        if (scrollY == 0) {
            this.smoothScroll(0, scrollRange);
        }
        if (scrollY == scrollRange) {
            this.smoothScroll(0, 0);
        }
    }

    /**
     * 收缩高度
     */
    public void collapseHeader() {
        this.smoothScroll(0, scrollRange);
    }

    public void setmHeader(View header) {
        this.header = header;
    }

    public void setCallBack(ScrollListener callBack) {
        this.callBack = callBack;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Kept for the touch checks above, which read this field rather than getScrollY.
        scrollY = t;
        // Example with topOffset -300: t = 100 gives -100, and t = 350 gives -350, clamped to -300.
        int translationY = -adjustY(t);
        translationY = Math.max(translationY, topOffset);

        if (header != null) {
            ViewHelper.setTranslationY(header, translationY);
        }
        if (callBack != null) {
            // Reports a ratio that is 0 at the top and negative as the content scrolls: with
            // scrollRange 288, t = 144 gives -0.5, and the ratio bottoms out at topOffset /
            // scrollRange.
            callBack.onScroll((float) translationY / scrollRange);
        }
    }

    public int adjustY(int y) {
        // Adds headerHeight once y reaches it: with a 600 px header, 700 becomes 1300, and the
        // caller's clamp to topOffset then holds the header at its limit.
        int offset = y >= headerHeight ? headerHeight : 0;

        return y + offset;
    }
}
