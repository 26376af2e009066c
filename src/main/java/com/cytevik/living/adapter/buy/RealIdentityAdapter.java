/*
 * Lists real-name identities and marks one as the default. The default flag lives on each bean.
 * getView reads it to pick the dark or grey colours and to set selectedPosition.
 * setDefaultPosition rewrites the flags on every bean before redrawing. The list passed in is held
 * by reference, so addIdentities and callers of getIdentities change the same list the adapter
 * draws.
 */
package com.cytevik.living.adapter.buy;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.entity.buy.ShoppingRealIdentityBean;

import java.util.List;

public class RealIdentityAdapter extends BaseAdapter {

	Context context;

	private LayoutInflater inflater;

	private List<ShoppingRealIdentityBean> identities;

	/**
	 * -1 means no default has been seen yet; it holds until setDefaultPosition runs or getView
	 * binds a default row.
	 */
	private int selectedPosition = -1;

	public RealIdentityAdapter(Context context,
			List<ShoppingRealIdentityBean> identities) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.identities = identities;
	}

	@Override
	public int getCount() {
		return identities.size();
	}

	@Override
	public Object getItem(int position) {
		return identities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across addIdentities or reordering.
		return position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Clears the old default flag, sets the new one and redraws. selectedPosition is updated here
	 * and again when getView binds the default row. The position must be a valid index.
	 */
	public void setDefaultPosition(int position) {

		// A repeat call with the current position does nothing, including skipping the redraw.
		if (position != selectedPosition) {
			for (ShoppingRealIdentityBean identity : identities) {
				identity.setIsDefault(false);
			}
			identities.get(position).setIsDefault(true);
			selectedPosition = position;
			notifyDataSetChanged();
		}

	}

	public void addIdentities(List<ShoppingRealIdentityBean> identities) {

		// Appends after the existing entries; any default flags in the new beans are kept as they
		// are.
		this.identities.addAll(identities);
		notifyDataSetChanged();
	}

	public List<ShoppingRealIdentityBean> getIdentities() {
		return identities;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShoppingRealIdentityBean bean = identities.get(position);
		RealIdentityHolder holder;

		// Rows are inflated only when no recycled view is given; a recycled view keeps its holder
		// in the tag.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.item_real_identity_act, null);
			holder = new RealIdentityHolder();

			holder.nameView = (TextView) convertView
					.findViewById(R.id.user_name);
			holder.identifyView = (TextView) convertView
					.findViewById(R.id.identify_number);
			holder.defaultIcon = (ImageView) convertView
					.findViewById(R.id.default_icon);
			holder.editButton = (ImageView) convertView
					.findViewById(R.id.edit_btn);
			convertView.setTag(holder);

		} else {
			holder = (RealIdentityHolder) convertView.getTag();
		}

		holder.nameView.setText(bean.getIdName());
		holder.identifyView.setText(bean.getIdentify());

		// A new listener is set on every bind, so a recycled row's edit button edits the bean now
		// shown.
		holder.editButton.setOnClickListener(new EditIdentityClickListener(this, bean));

		// Dark text and a visible icon mark the default. Other rows use grey text, and the icon
		// turns INVISIBLE so the row layout does not shift.
		if (bean.getIsDefault()) {
			selectedPosition = position;
			holder.defaultIcon.setVisibility(View.VISIBLE);
			holder.nameView.setTextColor(Color.parseColor("#232736"));
			holder.identifyView.setTextColor(Color.parseColor("#232736"));

		} else {

			holder.defaultIcon.setVisibility(View.INVISIBLE);
			holder.nameView.setTextColor(Color.parseColor("#8E8E93"));
			holder.identifyView.setTextColor(Color.parseColor("#8E8E93"));

		}

		return convertView;
	}

}
