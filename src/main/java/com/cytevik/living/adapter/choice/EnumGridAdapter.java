/*
 * Supplies a grid with one centred text cell for each RelationType constant except UNKNWON. The
 * cell for the selected constant is painted red, and every other cell keeps the text colour a
 * fresh cell starts with. The list of constants is built once, at construction, and
 * setSelectedType changes which one getView highlights.
 */
package com.cytevik.living.adapter.choice;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cytevik.living.R;
import com.cytevik.living.util.EnumUtils;
import com.cytevik.living.util.RelationType;
import com.cytevik.living.widget.MyTextView;

import java.util.List;

public class EnumGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts as UNKNWON, which the constructor removes from the list, so no cell is red until
     * setSelectedType is called.
     */
    private RelationType selected = RelationType.UNKNWON;
    private final List<RelationType> types = EnumUtils.getAllConstants(RelationType.class);
    /**
     * Captured from the first cell created, so that a reused cell that showed the red selection
     * can be put back to the normal colour.
     */
    private ColorStateList defaultTextColors;

    public EnumGridAdapter(Context context) {
        // Removes UNKNWON from the list returned by EnumUtils, so grid positions count only the
        // remaining constants.
        types.remove(RelationType.UNKNWON);
        this.context = context;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleViewHolder holder;
        if (convertView == null) {
            MyTextView txt = new MyTextView(context);
            convertView = txt;
            convertView.setTag(holder = new SimpleViewHolder(txt));
            txt.setGravity(Gravity.CENTER);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            txt.setLayoutParams(layoutParams);
            txt.setBackgroundResource(R.drawable.bg_listitem_selector);
            defaultTextColors = txt.getTextColors();
        } else {
            holder = (SimpleViewHolder) convertView.getTag();
        }
        MyTextView txt = (MyTextView) convertView;
        txt.setText(types.get(position).toString());
        // For example, if the selection is the second remaining constant, position 1 turns red and
        // every other position takes the saved default colours.
        if (types.get(position).equals(selected)) {
            txt.setTextColor(Color.RED);
        } else {
            txt.setTextColor(defaultTextColors);
        }

        return convertView;
    }

    public void setSelectedType(RelationType type) {
        // A null argument is ignored and the previous selection is kept. Nothing here refreshes
        // the grid, so cells change colour only when they are next bound.
        if (type != null) {
            selected = type;
        }
    }
}
