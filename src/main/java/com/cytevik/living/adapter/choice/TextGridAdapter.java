/*
 * Supplies a grid of centred text cells, each pairing a string resource with an icon resource
 * drawn above the text. Callers append parallel lists of resource ids through addItems. Position i
 * shows text i with icon i, and getItem returns the text resource id.
 */
package com.cytevik.living.adapter.choice;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cytevik.living.R;
import com.cytevik.living.widget.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class TextGridAdapter extends BaseAdapter {


    private final Context context;
    /**
     * textIds and iconIds are parallel lists: the entry at an index in one belongs with the entry
     * at the same index in the other.
     */
    private final List<Integer> textIds = new ArrayList<Integer>();
    private final List<Integer> iconIds = new ArrayList<Integer>();

    public TextGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to both lists without notifying the grid, so the caller must refresh the grid after
     * adding.
     */
    public void addItems(List<Integer> textList, List<Integer> iconList){
        textIds.addAll(textList);
        iconIds.addAll(iconList);
    }

    @Override
    public int getCount() {
        // Counts only complete pairs. With 5 texts and 4 icons the grid shows 4 cells, so getView
        // never indexes past the end of the shorter list.
        return Math.min(textIds.size(), iconIds.size());
    }

    @Override
    public Object getItem(int position) {
        return textIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        if (convertView == null) {
            MyTextView txt = new MyTextView(context);
            convertView = txt;
            convertView.setTag(holder = new TextViewHolder(txt));
            txt.setGravity(Gravity.CENTER);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Cells span the column width but take only the height of their icon and text.
            final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txt.setLayoutParams(layoutParams);
            txt.setBackgroundResource(R.drawable.bg_listitem_selector);
            txt.setText(textIds.get(position));
            txt.setCompoundDrawablesWithIntrinsicBounds(0, iconIds.get(position), 0, 0);
            // Adds 20 raw pixels (not dp) above and below the icon-and-text block inside the cell.
            txt.setPadding(0, 20, 0, 20);
            // Only new cells are given colour, size, padding and background; reused cells keep
            // these and get new text and icon only.
            txt.setTextColor(context.getResources().getColor(R.color.textColorSecondary));
        } else {
            holder = (TextViewHolder) convertView.getTag();
            // A reused cell gets the text and icon for its new position.
            ((MyTextView) convertView).setText(textIds.get(position));
            ((MyTextView) convertView).setCompoundDrawablesWithIntrinsicBounds(0, iconIds.get(position), 0, 0);
        }

        return convertView;
    }
}
