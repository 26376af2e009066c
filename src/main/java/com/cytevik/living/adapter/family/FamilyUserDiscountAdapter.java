/*
 * Fills a grid of family members with each member's lowest discount, shown both in a sentence
 * built from restaurant_lowest_discount and as a bare value. Tapping the avatar opens the member's
 * profile through FamilyUserDiscountClickListener. In the signed-in user's own cell, the sentence
 * is rewritten with restaurant_current_discount.
 */
package com.cytevik.living.adapter.family;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.FamilyUser;
import com.cytevik.living.util.AppUtils;

import java.util.List;

public class FamilyUserDiscountAdapter extends ListDataAdapter<FamilyUser> {
	Context context;
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).showImageForEmptyUri(R.drawable.avatar_default)
			.showImageOnLoading(R.drawable.avatar_default).build();
	private String currentUserId;

	public FamilyUserDiscountAdapter(Context context, List<FamilyUser> data) {
		super(context, R.layout.item_family_user_discount_grid, data);
		this.context=context;
		currentUserId=AppUtils.getUserId(context);
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	protected void convert(ViewHolder helper, final FamilyUser item, int pos) {
		// getExt_leastDiscountValue must be non-null, because toString is called on it. A null
		// nickname falls back to the user id.
		helper.setRoundedImage(
				R.id.img_discountUserImg,
				item.getImgProfile(),imageOptions,item.getExt_room_isAdmin())
				.setFormattedText(
						R.id.tv_discountUserName,
						item.getNickName()==null?item.getUserId():item.getNickName(),item.getUserId(),currentUserId)
				.setText(R.id.tv_userDiscount, context.getResources().getString(R.string.restaurant_lowest_discount,
						item.getExt_leastDiscountValue().toString()))
				.setText(R.id.txt_discount, ""+item.getExt_leastDiscountValue())
				.setOnClickListener(R.id.img_discountUserImg, 
						new FamilyUserDiscountClickListener(this,item));
		
		// This runs after the general text, so it overrides only the signed-in user's own cell. A
		// recycled view gets the general text again on each bind before this check.
		if(currentUserId.equals(item.getUserId())){
			helper.setText(R.id.tv_userDiscount, context.getResources().getString(R.string.restaurant_current_discount,item.getExt_leastDiscountValue()));
		}

	}

}
