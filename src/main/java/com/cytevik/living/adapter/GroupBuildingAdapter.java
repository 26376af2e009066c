/*
 * Lists GroupBuilding entries with their name and full address, and wires two click targets on
 * each row: the row body opens the building's detail and the container opens the add-building
 * screen. The add container is shown only on the last row and only when addable is set. editable,
 * which appendBuildings can change, chooses between the status view with its image and the build
 * prompt text on that row. The city, code, activity, modify and roomId fields are read directly by
 * the two listener classes.
 */
package com.cytevik.living.adapter;

import android.app.Activity;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.addresses.GroupBuilding;

import java.util.List;

public class GroupBuildingAdapter extends ListDataAdapter<GroupBuilding> {

    private boolean addable;
    private boolean editable;
    /**
     * Set through setFilterParams and read by the click listeners when they launch screens.
     */
    String city;
    int code;
    Activity activity;
    boolean modify;
    String roomId;

    public GroupBuildingAdapter(Activity activity, List<GroupBuilding> datas, boolean addable,
            boolean editable) {
        super(activity, R.layout.group_building_item, datas);
        this.addable = addable;
        this.editable = editable;
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, GroupBuilding data, final int position) {
        holder.setText(2131166915, data.getName()).setText(R.id.txt_addr, data.getTotalName());
        holder.setHtmlText(R.id.tv_to_build, activity.getString(R.string.group_sign_to_set_second));
        if (addable) {
            holder.setVisible(R.id.container, true);
            // Rows are recycled, so every branch sets the container's visibility; a row that is
            // not last hides it even when addable is set.
            if (position == getCount() - 1) {
                if (editable) {
                    holder.setVisible(R.id.tv_to_build, false);
                    holder.setVisible(R.id.txt_status, true);
                    holder.setVisible(R.id.img_to_build, true);
                } else {
                    holder.setVisible(R.id.tv_to_build, true);
                    holder.setVisible(R.id.txt_status, false);
                    holder.setVisible(R.id.img_to_build, false);
                }
            } else {
                holder.setVisible(R.id.container, false);
            }
        } else {
            holder.setVisible(R.id.container, false);
        }

        holder.setOnClickListener(R.id.lr_building, new GroupBuildingClickListener(this, position));
        holder.setOnClickListener(R.id.container, new AddGroupBuildingClickListener(this));

    }

    public void appendBuildings(List<GroupBuilding> buildings, boolean editable) {
        this.editable = editable;
        this.getItems().addAll(buildings);
        this.notifyDataSetChanged();
    }

    public void setFilterParams(String city, int code, boolean modify, String roomId) {
        this.city = city;
        this.code = code;
        this.modify = modify;
        this.roomId = roomId;
    }

}
