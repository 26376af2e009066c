/*
 * Fills a grid of family members, each with a round avatar carrying the admin flag, a name and the
 * member's done count. The count appears both in a tips line built from restaurant_people_count
 * and as a bare number. Tapping the avatar opens that member's profile through
 * FamilyUserClickListener.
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

public class FamilyUserAdapter extends ListDataAdapter<FamilyUser> {
	Context context;
	/**
	 * The default avatar is shown while an image loads and when the URI is empty. Images are
	 * cached in memory and on disk.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).showImageForEmptyUri(R.drawable.avatar_default)
			.showImageOnLoading(R.drawable.avatar_default).build();
	private String currentUserId;

	public FamilyUserAdapter(Context context, List<FamilyUser> data) {
		super(context, R.layout.item_family_user_grid, data);
		this.context=context;
		currentUserId=AppUtils.getUserId(context);
	}
	
	/**
	 * Defers to ListDataAdapter's count without changes.
	 */
	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	protected void convert(ViewHolder helper, final FamilyUser item, int pos) {
		// A null nickname falls back to the user id, but an empty one is kept as is.
		// setFormattedText also receives the member's id and the signed-in user's id along with
		// the name.
		helper.setRoundedImage(
				R.id.img_userImg,
				item.getImgProfile(),imageOptions,item.getExt_room_isAdmin())
				.setFormattedText(
						R.id.tv_userName,
						item.getNickName()==null?item.getUserId():item.getNickName(),item.getUserId(),currentUserId)
				.setText(R.id.tv_tips, context.getResources().getString(R.string.restaurant_people_count,
								item.getExt_doneCount()))
				.setText(R.id.txt_count, ""+item.getExt_doneCount())
				.setOnClickListener(R.id.img_userImg, new FamilyUserClickListener(this,item));

	}

}
