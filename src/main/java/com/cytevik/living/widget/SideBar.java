/*
 * Maps a touch's height on the view to one of the letters. It paints that letter red over a
 * translucent dark background and moves the attached ListView to the adapter position of that
 * section. onTouchEvent and onDraw share touchedIndex, which is -1 while no letter is held.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of section letters; touching or dragging over a letter moves the list to that section.
 * Letter i stands for section i of the list's SectionIndexer adapter.
 */
public class SideBar extends View {
	private List<String> letters = new ArrayList<String>();
	private ListView listView;
	private int touchedIndex = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setL(List<String> letters) {
		this.letters = letters;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no letters it returns false, so the touch is left to other views.
		if (letters.isEmpty()) {
			return false;
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touchedIndex = -1;
			setBackgroundColor(Color.TRANSPARENT);
			invalidate();
			return true;
		}
		// The touch's share of the height picks the letter: with a height of 260 and 26 letters, y
		// 135 gives 13.5, which is cut to 13. The clamp below keeps drags above or below the view
		// on the first or last letter.
		int index = (int) (event.getY() / getHeight() * letters.size());
		index = Math.max(0, Math.min(letters.size() - 1, index));
		setBackgroundColor(0x22000000);
		// The list moves only when the letter changes, not on every move event.
		if (index != touchedIndex) {
			touchedIndex = index;
			ListAdapter adapter = listView == null ? null : listView.getAdapter();
			if (adapter instanceof SectionIndexer) {
				listView.setSelection(((SectionIndexer) adapter).getPositionForSection(index));
			}
			invalidate();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.isEmpty()) {
			return;
		}
		float cell = (float) getHeight() / letters.size();
		// Text fills 80% of a cell's height unless 60% of the width is smaller; each baseline sits
		// 80% of the way down its cell.
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.6f));
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(i == touchedIndex ? Color.RED : Color.GRAY);
			canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell * 0.8f, paint);
		}
	}
}
