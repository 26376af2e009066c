/*
 * Pages family members four to a page in a ViewPager, filling up to four slots of each
 * family_member_item page with a nickname or user id and an avatar. The last resident in the list
 * is treated as an invite entry: its slot shows the invite picture, and a click on it shows the
 * default room prompt instead of opening IndividualAct. notifyDataSetChanged records how many
 * pages to rebuild, and getItemPosition then returns POSITION_NONE for them, so the pager
 * recreates its pages after setResidents or updateResident.
 */
package com.cytevik.living.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.act.kitchen.IndividualAct;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.rounde.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 家庭成员适配
 * 
 *
 */
public class FamilyMemberAdapter extends PagerAdapter implements
		View.OnClickListener {
	
	/**
	 * 保证刷新的时候，Pagers可以重新加载
	 */
	private int pendingRefreshes = 0;

	/** 头像 */
	private final int[] avatarViewIds = { R.id.avatarView1,
			R.id.avatarView2, R.id.avatarView3, R.id.avatarView4 };
	/** 用户信息的容器 */
	private final int[] containerViewIds = { R.id.userInfo1,
			R.id.userInfo2, R.id.userInfo3, R.id.userInfo4 };

	/**
	 * Never null: the constructor and setResidents keep the empty default when given null.
	 */
	private List<Residents> residents = new ArrayList<Residents>();

	/** 昵称的TextView */
	private final int[] nickNameViewIds = { R.id.nickNameView1,
			R.id.nickNameView2, R.id.nickNameView3, R.id.nickNameView4 };

	private final Context context;

	public FamilyMemberAdapter(List<Residents> residents, Context context) {
		if (residents != null) {
			this.residents = residents;
		}
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void finishUpdate(View view) {
	}

	@Override
	public int getCount() {
		// Gives the number of pages at four residents each, rounding up: 5 residents give
		// ceil(1.25) = 2 pages, and 0 give 0.
		return (int) Math.ceil(residents.size() * 1.0 / 4);
	}

	public List<Residents> getResidents() {
		return residents;
	}

	/**
	 * 保证数据更新后，Pagers可以重新加载
	 */
	@Override
	public int getItemPosition(Object object) {
		// Counts down from the page count set in notifyDataSetChanged. Because the test is > -1,
		// count + 1 calls return POSITION_NONE before the default is used; for example, 2 pages
		// allow 3 such calls.
		if (pendingRefreshes > -1) {
			pendingRefreshes--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = LayoutInflater.from(context).inflate(
				R.layout.family_member_item, container, false);

		// The slot index is i % 4, so on page 1 residents 4 to 7 fill slots 0 to 3. Slots with no
		// resident are never made visible here.
		for (int i = position * 4; i < (position + 1) * 4
				&& i < residents.size(); i++) {
			View container1 = page.findViewById(containerViewIds[i % 4]);
			container1.setVisibility(View.VISIBLE);
			container1.setTag(residents.get(i));
			container1.setOnClickListener(this);
			TextView nickNameView = (TextView) page
					.findViewById(nickNameViewIds[i % 4]);
			if (!TextUtils.isEmpty(residents.get(i).getNickName())) {
				nickNameView.setText(residents.get(i).getNickName());
			} else {
				nickNameView.setText(residents.get(i).getUserId());
			}

			RoundedImageView avatarView = (RoundedImageView) page
					.findViewById(avatarViewIds[i % 4]);

			// Only the last resident gets the invite image. All others load their profile picture,
			// with a placeholder while loading or for an empty URL.
			if (i < residents.size() - 1) {
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheInMemory(true).cacheOnDisk(true)
						.showImageForEmptyUri(R.drawable.xinnew_avatar_kong_wei)
						.showImageOnLoading(R.drawable.xinnew_avatar_kong_wei)
						.build();
				
				ImageLoader.getInstance().displayImage(residents.get(i).getImgProfile(),
						avatarView, options);
			} else {
				avatarView
						.setImageResource(R.drawable.resident_invite);
			}
		}
		container.addView(page);
		return page;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		// Set before calling super, so that getItemPosition sees the new count when the pager asks
		// about its existing pages.
		pendingRefreshes = getCount();
		super.notifyDataSetChanged();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	public void setResidents(List<Residents> data) {
		if (data != null) {
			residents = data;
			notifyDataSetChanged();
		}
	}

	

	
	// 根據用戶id修改更新並刷新dapter
	public void updateResident(UserData data) {
		// Updates the first resident whose user id matches, then refreshes; with no match nothing
		// changes and no refresh happens.
		for (Residents resident : residents) {
			if (resident.getUserId().equals(data.getUserId())) {
				resident.setNickName(data.getNickName());
				resident.setRole(data.getRole());
				resident.setImgProfile(data.getImgProfile());
				notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Residents resident = (Residents) v.getTag();
		// The position comes from indexOf on the tagged resident, so the invite branch runs only
		// for the last list entry.
		if (residents.indexOf(resident) < residents.size() - 1) {
			Intent intent = new Intent(context, IndividualAct.class);
			intent.putExtra("resident", resident);
			context.startActivity(intent);
		} else {
			// 邀请成员
			AppUtils.loadDefaultRoomPic(context, false, context.getResources()
					.getString(R.string.default_home_setting_msg));
		}
	}

}
