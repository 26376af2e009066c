/*
 * Toggles one picture's selection when its mask view is tapped. It keeps the adapter's two sparse
 * arrays in step: checked positions and chosen image paths, both keyed by list position. After
 * every successful change it posts a PicNumChangeEvent with the new selected count.
 */
package com.cytevik.living.adapter.picker;

import android.view.View;

import com.cytevik.living.entity.event.PicNumChangeEvent;
import com.cytevik.living.entity.square.PicItem;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.ToastUtils;

class ItemCheckListener implements View.OnClickListener {
    final PicPickerAdapter adapter;
    private final PicViewHolder holder;
    private final int position;
    private final PicItem item;

    ItemCheckListener(PicPickerAdapter adapter, PicViewHolder holder, int position, PicItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The checkbox decides the direction; getView sets it from checkedPositions on every bind,
        // so the two agree.
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(false);
            adapter.checkedPositions.delete(position);
            adapter.selectedPaths.delete(position);
            EventBus.getDefault().post(new PicNumChangeEvent(adapter.checkedPositions.size()));
        } else {
            //未达到最大数量时才能选中
            if (adapter.checkedPositions.size() < adapter.maxCount) {
                holder.checkBox.setChecked(true);
                adapter.checkedPositions.put(position, true);
                adapter.selectedPaths.put(position, item.imagePath);
                EventBus.getDefault().post(new PicNumChangeEvent(adapter.checkedPositions.size()));
            } else {
                // Reached when the count already equals maxCount, for example three checked with
                // maxCount 3; nothing changes and no event is posted.
                ToastUtils.showToast(adapter.context, "最多只能选择" + adapter.maxCount + "张图");
            }
        }

    }


}
