/*
 * Adapter for picking pictures from local files: each cell shows a square image loaded from a file
 * path, with a checkbox. Selection lives in checkedPositions and selectedPaths, keyed by position.
 * Only ItemCheckListener changes them, and it also enforces maxCount. getView reuses PicViewHolder
 * through the view tag and reapplies the checkbox from checkedPositions on every bind, since
 * reused cells keep their last state.
 */
package com.cytevik.living.adapter.picker;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.entity.square.PicItem;

import java.util.List;

/**
 * 选择图片适配器
 */
public class PicPickerAdapter extends BaseAdapter {

    private List<PicItem> items;
    Context context;
    private LayoutInflater inflater;
    /**
     * Initial capacity is 3 and the arrays grow as needed; keys are list indexes, so a selection
     * only matches items while their order stays the same.
     */
    SparseBooleanArray checkedPositions = new SparseBooleanArray(3);
    SparseArray<String> selectedPaths = new SparseArray<>(3);
    private int imageSize = 150;
    int maxCount;

    public PicPickerAdapter(Context context, List<PicItem> items, int size, int maxCount) {
        this.imageSize = size;
        this.items = items;
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the field itself, so later taps change the array the caller holds.
     */
    public SparseArray<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PicViewHolder holder;
        final PicItem item = items.get(position);
        if (convertView == null) {
            holder = new PicViewHolder();
            convertView = inflater.inflate(R.layout.imagepickeritem_view, parent, false);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageview_pic);
            holder.maskView = convertView.findViewById(R.id.right);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }
        // Width and height are both imageSize pixels on every bind, so each cell is square.
        holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
        if (item.thumbnailPath == null) {
            ImageLoader.getInstance().displayImage("file://" + item.imagePath, holder.imageView);
        } else {
            ImageLoader.getInstance().displayImage("file://" + item.thumbnailPath, holder.imageView);
        }

        if (checkedPositions.get(position, false)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // A new listener is attached on each bind so its captured position and item match this
        // cell, not the one the reused view showed before.
        holder.maskView.setOnClickListener(new ItemCheckListener(this, holder, position, item));
        return convertView;
    }


}
