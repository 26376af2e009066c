package com.cytevik.living.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Lays an adapter's views out side by side and scrolls them horizontally by drag, fling or
 * scrollToOffset. Only the views in sight are kept as children.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	ListAdapter adapter;
	/** Adapter position of child 0. */
	int firstPosition;
	/** Scroll position of the left edge within the whole row. */
	int currentX;
	/** Furthest currentX, known once the last item has been laid out. */
	private int maxX = Integer.MAX_VALUE;
	boolean dataChanged;
	boolean dataValid;
	/** Set by a down that stops a fling, so that touch does not also click. */
	boolean touchDisabled;
	View.OnClickListener emptyClickListener;
	GestureDetector gestureDetector;
	private final Scroller scroller;
	private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
	private final HorizontalListDataObserver dataObserver = new HorizontalListDataObserver(this);

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this));
		setOnTouchListener(new HorizontalListTouchListener(this));
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
			dataValid = true;
		}
		currentX = 0;
		scroller.forceFinished(true);
		clearLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** Scrolls smoothly to the given x within the whole row. */
	public void scrollToOffset(int x) {
		scroller.startScroll(currentX, 0, x - currentX, 0);
		requestLayout();
	}

	/** Releases the pressed state a down gave a child. */
	void reset() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setPressed(false);
		}
	}

	/** Removes every child; the next layout builds them again at currentX. */
	void clearLayout() {
		removeAllViewsInLayout();
		firstPosition = 0;
		maxX = Integer.MAX_VALUE;
	}

	void setTouchScrolling(boolean scrolling) {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(scrolling);
		}
	}

	void setCurrentScrollState(ScrollState state) {
		scrollState = state;
	}

	boolean handleDown(MotionEvent e) {
		touchDisabled = !scroller.isFinished();
		scroller.forceFinished(true);
		setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		int index = findChildIndex((int) e.getX(), (int) e.getY());
		if (!touchDisabled && index >= 0) {
			getChildAt(index).setPressed(true);
		}
		return true;
	}

	boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
		requestLayout();
		return true;
	}

	/** Moves every child left by dx; the caller moves currentX. */
	void shiftChildren(int dx) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).offsetLeftAndRight(-dx);
		}
	}

	/** Index of the child under the point, or -1. */
	int findChildIndex(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setTouchScrolling(false);
			if (scrollState == ScrollState.SCROLL_STATE_TOUCH_SCROLL) {
				setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
			}
			reset();
		}
		return super.dispatchTouchEvent(ev);
	}

	/** A wrap_content height takes the first item's height. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
			View child = getChildCount() > 0 ? getChildAt(0) : adapter.getView(0, null, this);
			measureItem(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	private void measureItem(View child, int heightSpec) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			child.setLayoutParams(params);
		}
		int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			dataChanged = false;
			dataValid = true;
			clearLayout();
		}
		if (scroller.computeScrollOffset()) {
			int x = scroller.getCurrX();
			shiftChildren(x - currentX);
			currentX = x;
		}
		fill();
		// Keep the row within its ends.
		int limit = Math.max(0, Math.min(currentX, maxX));
		if (limit != currentX) {
			shiftChildren(limit - currentX);
			currentX = limit;
			scroller.forceFinished(true);
			fill();
		}
		if (!scroller.isFinished()) {
			post(new HorizontalListLayoutRunnable(this));
		} else if (scrollState == ScrollState.SCROLL_STATE_FLING) {
			setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		}
	}

	/** Drops the children out of sight and adds the items that came into sight. */
	private void fill() {
		int start = getPaddingLeft();
		int end = getWidth() - getPaddingRight();
		while (getChildCount() > 0 && getChildAt(0).getRight() <= start) {
			removeViewInLayout(getChildAt(0));
			firstPosition++;
		}
		while (getChildCount() > 0 && getChildAt(getChildCount() - 1).getLeft() >= end) {
			removeViewInLayout(getChildAt(getChildCount() - 1));
		}
		int count = adapter.getCount();
		// With no children, items are placed from position 0 at the row's start.
		int edge = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : start - currentX;
		int position = firstPosition + getChildCount();
		if (getChildCount() == 0) {
			firstPosition = 0;
			position = 0;
		}
		while (edge < end && position < count) {
			View child = addItem(position, -1);
			child.layout(edge, getPaddingTop(), edge + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			edge = child.getRight();
			position++;
			// Items left of the start are dropped again as soon as they are built.
			if (edge <= start) {
				removeViewInLayout(child);
				firstPosition++;
			}
		}
		if (position >= count) {
			maxX = Math.max(0, currentX + edge - end);
		}
		edge = getChildCount() > 0 ? getChildAt(0).getLeft() : start;
		while (edge > start && firstPosition > 0) {
			firstPosition--;
			View child = addItem(firstPosition, 0);
			child.layout(edge - child.getMeasuredWidth(), getPaddingTop(), edge, getPaddingTop() + child.getMeasuredHeight());
			edge = child.getLeft();
		}
	}

	private View addItem(int position, int index) {
		View child = adapter.getView(position, null, this);
		measureItem(child, MeasureSpec.makeMeasureSpec(getHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
		addViewInLayout(child, index, child.getLayoutParams(), true);
		return child;
	}
}
