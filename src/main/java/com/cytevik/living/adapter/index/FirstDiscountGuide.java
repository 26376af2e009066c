/*
 * Binds service types into linear list items and, while binding, remembers the name view of the
 * item whose code is "wuyejiaofei". showFirstDiscountGuide anchors a one-time image popup under
 * that view. It must therefore be called after the list has bound that item; before then, or if no
 * such item exists, it does nothing. A stored preference value of "2" records that the guide was
 * already shown.
 */
package com.cytevik.living.adapter.index;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.entity.service.ServiceType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstDiscountGuide extends ListDataAdapter<ServiceType> {

	private Map<String, View> viewsByCode;

	public FirstDiscountGuide(Context context, List<ServiceType> datas) {
		super(context, R.layout.service_type_linear_item, datas);
		this.mContext = context;
		viewsByCode = new java.util.HashMap<String, View>();
	}

	@Override
	protected void convert(ViewHolder viewHolder, ServiceType serviceType,
			int postion) {
		viewHolder.setText(R.id.servicetype_tv, serviceType.getName());

		// The icon is loaded only when the type has a non-empty URL.
		if (!AppUtils.isEmptyOrNullText(serviceType.getIconUrl())) {
			viewHolder.loadImage(R.id.service_image, serviceType.getIconUrl());
		}

		if ("wuyejiaofei".equals(serviceType
				.getCode())) {
			viewsByCode.put("wuyejiaofei",
					viewHolder.findViewById(R.id.servicetype_tv));
		}
	}

	private boolean guideShown = false;
	private Context mContext;

	// 仅在首次时弹出优惠引导
	public void showFirstDiscountGuide() {
		final View view = this.viewsByCode
				.get("wuyejiaofei");
		if (view != null) {
			// The flag is written as "2" before the popup appears, so the guide is shown at most
			// once for as long as the preference is kept.
			String val = AppPrefs.getPrefString(mContext,
					"isFirstDiscountGuide");
			if (val.equals("2")) {
				return;
			} else {
				Map<String, String> maps = new HashMap<String, String>();
				maps.put("isFirstDiscountGuide", "2");
				AppPrefs.putAllStrings(mContext, maps);
			}

			LayoutInflater.from(this.mContext);
			ImageView imageView = new ImageView(this.mContext);
			imageView.setBackgroundResource(R.drawable.guide_first_discount);
			// -2 is WRAP_CONTENT for both width and height, so the popup takes the size of the
			// guide image.
			final PopupWindow popup = new PopupWindow(
					imageView, -2, -2, false);
			// A background drawable combined with outside touch lets a tap outside the popup close
			// it.
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.setOutsideTouchable(true);
			popup.setFocusable(true);
			if (popup.isShowing()) {
				popup.dismiss();
			} else {
				// Places the popup 18dp to the left and 10dp below the anchor's bottom-left
				// corner.
				popup.showAsDropDown(
						view,
						-AppUtils.dipToPx(mContext, 18.F),
						AppUtils.dipToPx(mContext,10.F));
			}

			// A tap on the guide image itself also closes the popup.
			imageView.setOnClickListener(
					new PopupDismissListener(this, popup));

		}
	}
}
