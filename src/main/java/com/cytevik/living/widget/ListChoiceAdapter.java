package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cytevik.living.R;

/**
 * Rows of a choice dialog: a title row when there is a title, one row per item and a cancel row
 * last. A tap on the cancel row reports index items.length. In the icon form each item row shows
 * the drawable of icons at its index.
 */
class ListChoiceAdapter extends BaseAdapter {
	private final Context context;
	private final String title;
	private final String[] items;
	private final String cancel;
	private final int[] icons;

	/**
	 * The cancel row shows cancel, or cancelText when cancel is empty.
	 */
	ListChoiceAdapter(Context context, String title, String[] items, String cancel, String cancelText) {
		this(context, title, items, cancel, cancelText, false, null);
	}

	ListChoiceAdapter(Context context, String title, String[] items, String cancel, String cancelText,
			boolean withIcons, int[] icons) {
		this.context = context;
		this.title = title;
		this.items = items;
		this.cancel = TextUtils.isEmpty(cancel) ? cancelText : cancel;
		this.icons = withIcons ? icons : null;
	}

	private boolean hasTitle() {
		return !TextUtils.isEmpty(title);
	}

	@Override
	public int getCount() {
		return items.length + 1 + (hasTitle() ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		int index = hasTitle() ? position - 1 : position;
		return index < 0 ? title : index < items.length ? items[index] : cancel;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return !hasTitle();
	}

	/** The title row cannot be tapped. */
	@Override
	public boolean isEnabled(int position) {
		return !(hasTitle() && position == 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// in the icon form (the pay dialog) the title row is the agreement check box
		TextView row = icons != null && hasTitle() && position == 0 ? new CheckBox(context) : new TextView(context);
		int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
		row.setPadding(padding, padding, padding, padding);
		row.setGravity(Gravity.CENTER);
		row.setBackgroundColor(Color.WHITE);
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		row.setTextColor(Color.BLACK);
		int index = hasTitle() ? position - 1 : position;
		if (index < 0) {
			row.setText(title);
			row.setId(R.id.checkBox);
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			row.setTextColor(Color.GRAY);
		} else if (index < items.length) {
			row.setText(items[index]);
			if (icons != null) {
				row.setCompoundDrawablesWithIntrinsicBounds(icons[index], 0, 0, 0);
				row.setCompoundDrawablePadding(padding);
			}
		} else {
			row.setText(cancel);
		}
		return row;
	}
}
