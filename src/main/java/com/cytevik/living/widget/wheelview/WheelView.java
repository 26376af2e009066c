/*
 * Draws a vertical wheel of adapter item views on one View and moves it by touch. Touches go to a
 * GestureDetector. onDown stops any motion and opens a scrolling session, drags call doScroll
 * directly, and flings start the Scroller, whose steps computeScroll feeds to doScroll. doScroll
 * keeps offset within about half an item by moving currentItem one step per item height crossed,
 * and setCurrent wraps or clamps the index and tells the changed listeners. When the finger lifts
 * or a fling ends, endMotion slides offset back to 0 and then reports the end to the scrolling
 * listeners.
 */
package com.cytevik.living.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.cytevik.living.widget.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of its adapter's items, five in view with the current one between two lines
 * in the middle. Dragged or flung it turns item by item (round and round when cyclic), tells its
 * OnWheelChangedListeners of each new current item and comes to rest on the nearest one.
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private WheelViewAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	/**
	 * The pixel height of one row, set in onMeasure; while it is 0, doScroll ignores moves.
	 */
	private int itemHeight;
	// how far the items are moved from resting on currentItem, in pixels (down is positive)
	private float offset;
	/**
	 * True from onDown until endMotion finishes, so each motion gives one started and one finished
	 * callback.
	 */
	private boolean scrolling;
	/**
	 * True while the Scroller runs the settling slide, so the next endMotion call finishes instead
	 * of starting another slide.
	 */
	private boolean snapping;
	/**
	 * The Scroller's previous Y, so computeScroll passes doScroll only the change since the last
	 * frame.
	 */
	private int lastScrollY;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final Paint linePaint = new Paint();
	/**
	 * One view per drawing slot, handed back to the adapter as convertView for reuse.
	 */
	private List<View> itemViews = new ArrayList<View>();
	private List<OnWheelChangedListener> changedListeners = new ArrayList<OnWheelChangedListener>();
	private List<WheelViewListener> scrollingListeners = new ArrayList<WheelViewListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				snapping = false;
				if (!scrolling) {
					scrolling = true;
					for (WheelViewListener listener : scrollingListeners) {
						listener.onScrollingStarted(WheelView.this);
					}
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// GestureDetector gives distanceY as previous minus current, so negating it makes
				// a downward drag positive, matching offset.
				doScroll(-distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// The fling starts at 0 with bounds wide enough that only its velocity ends it;
				// lastScrollY is reset above so the first step is measured from 0.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
				return true;
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		// The cached views came from the old adapter, and the item height is taken from the
		// adapter's first item, so the view must be measured again.
		itemViews.clear();
		requestLayout();
		invalidate();
	}

	public WheelViewAdapter getViewAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		scroller.forceFinished(true);
		// This stops any motion and clears the offset, so the wheel rests exactly on the new item;
		// listeners hear only if the wrapped or clamped index differs.
		offset = 0;
		setCurrent(index);
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void addChangedListener(OnWheelChangedListener listener) {
		changedListeners.add(listener);
	}

	public void addScrollingListener(WheelViewListener listener) {
		scrollingListeners.add(listener);
	}

	private int count() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private void setCurrent(int index) {
		if (count() == 0) {
			return;
		}
		if (cyclic) {
			// Wraps negative and too-large indexes: with 5 items, -1 becomes (-1%5 + 5)%5 = 4, and
			// 7 becomes 2.
			index = (index % count() + count()) % count();
		} else {
			index = Math.max(0, Math.min(count() - 1, index));
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changedListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	private void doScroll(float delta) {
		if (itemHeight == 0 || count() == 0) {
			return;
		}
		offset += delta;
		// Each item height crossed moves one item. With itemHeight 40 and offset 50, steps is
		// round(1.25) = 1, so the target is the item above. Items moved down reveal earlier ones,
		// and offset is left at 10.
		int steps = Math.round(offset / itemHeight);
		int target = currentItem - steps;
		if (!cyclic && (target < 0 || target >= count())) {
			// the wheel stops at its first and last items
			target = Math.max(0, Math.min(count() - 1, target));
			// Zeroing the offset and stopping the fling make the wheel halt flush on the end item
			// instead of drifting past it.
			offset = 0;
			scroller.forceFinished(true);
		} else {
			offset -= steps * itemHeight;
		}
		setCurrent(target);
		invalidate();
	}

	// after a drag or a fling: slide to rest on the current item, then tell the listeners
	private void endMotion() {
		if (!snapping && Math.abs(offset) >= 1) {
			snapping = true;
			lastScrollY = 0;
			// A 200 ms slide by -offset. When it ends, computeScroll calls endMotion again with
			// snapping true, which finishes. An offset under one pixel is simply dropped.
			scroller.startScroll(0, 0, 0, -Math.round(offset), 200);
			invalidate();
			return;
		}
		snapping = false;
		offset = 0;
		invalidate();
		if (scrolling) {
			scrolling = false;
			for (WheelViewListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			// Only the change is passed on: if getCurrY returns 30 after 12, the wheel moves 18.
			doScroll(y - lastScrollY);
			lastScrollY = y;
			// A finished fling starts the settling slide here, and a finished slide ends the
			// motion.
			if (scroller.isFinished()) {
				endMotion();
			} else {
				invalidate();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || count() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			// Keeps a parent scroll container from taking over a vertical drag on the wheel.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// endMotion runs here only on a release the detector did not handle (no fling) with no
		// Scroller running; the end of a fling is handled in computeScroll.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP
				&& scroller.isFinished()) {
			endMotion();
		}
		return true;
	}

	private View itemView(int index, int slot) {
		while (itemViews.size() <= slot) {
			itemViews.add(null);
		}
		// Grown with nulls above so get(slot) never fails. The adapter's returned view is stored
		// for the next frame and measured exactly to the wheel's width and row height.
		View view = adapter.getItem(index, itemViews.get(slot), null);
		itemViews.set(slot, view);
		view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
		return view;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		itemHeight = 0;
		if (count() > 0) {
			// Every row takes the height of item 0 measured with unlimited height, with 40 dp as
			// the fallback when that is 0.
			View view = adapter.getItem(0, null, null);
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = view.getMeasuredHeight();
		}
		if (itemHeight == 0) {
			itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float center = getHeight() / 2f;
		// half is 3, so seven rows from -3 to 3 are drawn, one beyond each edge of the five
		// visible, ready to slide in as offset changes.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int k = -half; k <= half; k++) {
			int index = currentItem + k;
			// A cyclic wheel wraps the index; otherwise rows past either end are left blank.
			if (cyclic && count() > 0) {
				index = (index % count() + count()) % count();
			} else if (index < 0 || index >= count()) {
				continue;
			}
			View view = itemView(index, k + half);
			view.layout(0, 0, getWidth(), itemHeight);
			canvas.save();
			// Places row k's top relative to the centre. With height 200, itemHeight 40, k 0 and
			// offset 0, the row spans 80..120.
			canvas.translate(0, center + k * itemHeight + offset - itemHeight / 2f);
			view.draw(canvas);
			canvas.restore();
		}
		// The two lines mark the middle row's top and bottom and stay fixed while the items move.
		canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
		canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
	}
}
