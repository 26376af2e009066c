/*
 * Binds services into list rows, inflating a photo or no-photo layout depending on whether the
 * service has a picture URL. Each bind fills in price, stars, distance, name, address, call count,
 * rank badges and the last-row marker, and attaches listeners. The contact area opens a
 * ContactClickListener dialog whose call rows lead back to addCallCount, and the hidden contact
 * button opens the un-collect dialog. Server replies change the shared Service objects in place
 * and redraw the list through notifyDataSetChanged.
 */
package com.cytevik.living.adapter.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.entity.service.Business;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends BaseAdapter {

	/**
	 * Package-visible so the listeners and callbacks in this package can show dialogs and toasts
	 * and start activities with it.
	 */
	Context context;
	/**
	 * Held by reference, so addServices and clear change the caller's list, and getServices
	 * returns that same list.
	 */
	private List<Service> services;
	private LayoutInflater inflater;
	/**
	 * The three star drawables given to every row's StarView on each bind.
	 */
	List<Integer> starImages;
	/**
	 * When true, the first three positions show rank badges instead of the placeholder image.
	 */
	private boolean rankingEnabled;
	private boolean visible=true;

	public ServiceListAdapter(Context context, List<Service> services) {
		super();
		this.context = context;
		this.services = services;
		this.inflater = LayoutInflater.from(this.context);
		starImages = new ArrayList<Integer>();
		starImages.add(R.drawable.comments_star_gold);
		starImages.add(R.drawable.comments_star_gray);
		starImages.add(R.drawable.level_star_gray);
	}
	public ServiceListAdapter(Context context, List<Service> services, boolean visible) {
		super();
		this.context = context;
		this.services = services;
		this.inflater = LayoutInflater.from(this.context);
		starImages = new ArrayList<Integer>();
		starImages.add(R.drawable.comments_star_gold);
		starImages.add(R.drawable.comments_star_gray);
		starImages.add(R.drawable.level_star_gray);
	}

	public void setRankingEnabled(boolean rankingEnabled) {
		this.rankingEnabled = rankingEnabled;
	}

	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Appends to the end and redraws; an empty list only triggers the redraw.
	 */
	public void addServices(List<Service> services) {
		this.services.addAll(services);
		notifyDataSetChanged();
	}

	public void clear() {
		this.services.clear();
		notifyDataSetChanged();
	}

	public List<Service> getServices() {
		return services;
	}

	/**
	 * Type 0 uses the photo layout and type 1 the no-photo layout; a null or empty picture URL
	 * gives 1. With two view types, ListView only hands back a recycled view of the same type.
	 */
	@Override
	public int getItemViewType(int position) {
		Service service = services.get(position);
		String picUrl = service.getPicUrl();
		if (TextUtils.isEmpty(picUrl)) {
			return 1;
		}
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final Service service = services.get(position);
		ServiceViewHolder holder;
		// View lookups happen only when no view is recycled. photo stays null for the no-photo
		// layout, which has no photoView.
		if (view == null) {
			holder = new ServiceViewHolder();

			int type = getItemViewType(position);
			switch (type) {
			case 0:
				view = inflater.inflate(R.layout.search_service_item, parent, false);
				holder.photo = view.findViewById(R.id.photoView);
				break;
			case 1:
				view = inflater.inflate(R.layout.search_service_item_nophoto, parent, false);
				break;
			default:
				break;
			}

			holder.rankImage = view.findViewById(R.id.rankImage);
			holder.placeholderImage = view.findViewById(R.id.placeholderImage);
			holder.nameView = view.findViewById(R.id.nameView);
			holder.addressView = view.findViewById(R.id.addressView);
			holder.priceView = view.findViewById(R.id.priceView);
			holder.propertyIcon = view.findViewById(R.id.propertyIcon);
			holder.distanceView = view.findViewById(R.id.distanceView);
			holder.contactButton = view.findViewById(R.id.contactButton);
			holder.starView = view.findViewById(R.id.starview);
			holder.callCountView = view.findViewById(R.id.tv_call_count);
			holder.contactLayout = view.findViewById(R.id.contactLayout);
			holder.lastMarker = view.findViewById(R.id.lastMarker);
			holder.divider = view.findViewById(R.id.divider);
			view.setTag(holder);
		} else {
			holder = (ServiceViewHolder) view.getTag();
		}
		// The price shows with a currency sign and a per-person suffix when present. Otherwise the
		// text is emptied so a recycled row keeps no old price.
		if (service.getAvgConsume()!=null){
			holder.priceView.setText("￥"+service.getAvgConsume()+"/人");
		} else {
			holder.priceView.setText("");
		}
		// Rows with a non-empty URL are exactly the type 0 rows, so photo is set. The URL is first
		// rewritten for a 168 by 130 image.
		if (!TextUtils.isEmpty(service.getPicUrl())) {
			String sized = AppUtils.buildSizedImageUrl(service.getPicUrl(), 168, 130);
			ImageLoader.getInstance().displayImage(sized, holder.photo);
		}

		// Positions 0, 1 and 2 get the first, second and third place icons and hide the
		// placeholder. Any later position, or any row while ranking is off, shows the placeholder
		// instead.
		if (rankingEnabled) {
			if (position == 0) {
				holder.rankImage.setVisibility(View.VISIBLE);
				holder.placeholderImage.setVisibility(View.GONE);
				holder.rankImage.setImageResource(R.drawable.first_place_icon);
			} else if (position == 1) {
				holder.rankImage.setVisibility(View.VISIBLE);
				holder.placeholderImage.setVisibility(View.GONE);
				holder.rankImage.setImageResource(R.drawable.second_place_icon);
			} else if (position == 2) {
				holder.rankImage.setVisibility(View.VISIBLE);
				holder.placeholderImage.setVisibility(View.GONE);
				holder.rankImage.setImageResource(R.drawable.third_place_icon);
			} else {
				holder.rankImage.setVisibility(View.GONE);
				holder.placeholderImage.setVisibility(View.VISIBLE);
			}
		} else {
			holder.rankImage.setVisibility(View.GONE);
			holder.placeholderImage.setVisibility(View.VISIBLE);
		}
		holder.starView.setPicList(starImages);
		if (TextUtils.isEmpty(service.getExt_starLevel())) {
			holder.starView.setStarLevelHasHalf("0.0");
		} else {
			holder.starView.setStarLevelHasHalf(service.getExt_starLevel());
		}
		if (TextUtils.isEmpty(service.getExt_distance())) {
			holder.distanceView.setVisibility(View.GONE);
		} else {
			holder.distanceView.setVisibility(View.VISIBLE);
			holder.distanceView.setText(service.getExt_distance());
		}
		holder.nameView.setText(service.getName());
		holder.addressView.setText(service.getAddressDetail());
		Boolean isPropertySuggest = service.getIsPropertySuggest();
		// The Boolean may be null, which counts as false. INVISIBLE keeps the icon's space, unlike
		// GONE.
		if (isPropertySuggest != null && isPropertySuggest) {
			holder.propertyIcon.setVisibility(View.VISIBLE);
		} else {
			holder.propertyIcon.setVisibility(View.INVISIBLE);
		}
		// The contact button is always hidden, but its un-collect listener is still attached.
		holder.contactButton.setVisibility(View.GONE);
		holder.contactButton.setOnClickListener(new CollectClickListener(this, service));
		// Any count other than the exact string "0" is shown with a unit suffix; "0" hides the
		// view.
		if (!"0".equals(service.getExt_ContectTotalCallCount())) {
			holder.callCountView.setVisibility(View.VISIBLE);
			holder.callCountView.setText(service.getExt_ContectTotalCallCount() + "次");
		} else {
			holder.callCountView.setVisibility(View.GONE);
		}

		holder.contactLayout.setOnClickListener(new ContactClickListener(this, service));
		// The last row shows lastMarker instead of the divider; with 5 services, that is position
		// 4.
		if ((services.size() - 1) == position) {
			holder.lastMarker.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
			holder.lastMarker.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Reports a call to one business contact. The reply goes to CallCountCallback, which raises
	 * the count on the given service. Called from CallClickListener after the dial intent has
	 * started.
	 */
	final void addCallCount(Service service, Business business) {
		RequestParams params = new RequestParams();
		params.put("contectId", business.getId());
		CallCountCallback callback = new CallCountCallback(this, service);
		HttpManager.getDefault().post("communitySupply/addCallCount.json", params, callback);
	}

}
