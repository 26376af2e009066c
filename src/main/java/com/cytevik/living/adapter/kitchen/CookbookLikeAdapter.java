/*
 * Binds cookbooks in a like list: name, image, a LikeUserAdapter avatar row, a styled like count
 * and two icon buttons. The want-to-eat button gets a CookbookLikeClick with the item, the avatar
 * adapter and the list view, and the not-to-eat button gets a CookbookDeleteClick. Text styling
 * goes through setIconText and setLikeCount, which depend on the character layout of the string
 * resources.
 */
package com.cytevik.living.adapter.kitchen;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.widget.MyListView;

import java.util.List;

public class CookbookLikeAdapter extends ListDataAdapter<Cookbook> {

	/**
	 * Starts as a NoopCookbookListener, and setListener ignores null, so this field is never null.
	 */
	CookbookRemover listener;

	public CookbookLikeAdapter(Context context, List<Cookbook> data) {
		super(context, R.layout.cookbook_like_item, data);
		listener = new NoopCookbookListener(this);
	}
	
	public void setListener(CookbookRemover listener) {
		if (null != listener) {
			this.listener = listener; 
		}
	}

	@Override
	protected void convert(ViewHolder holder, Cookbook item, int position) {
		//设置菜谱名称
		holder.setText(R.id.cookImgTitleID, item.getName());
		//设置菜谱图片
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnLoading(R.color.img_load)
				.showImageForEmptyUri(R.color.img_load)
				.showImageOnFail(R.color.img_load)
				.build();
		holder.setImageUrl(R.id.cookbookImgId, AppUtils.buildSizedImageUrl(item.getPicUrl(), 226, 166), options);
		
		//设置用户列表
		MyListView userList = (MyListView) holder.findViewById(R.id.userList);
		// A fresh LikeUserAdapter is built on each bind, so the avatar row always matches the
		// current item.
		LikeUserAdapter likeAdapter = new LikeUserAdapter(context, item.getExt_fml_isLikeEat_userList());
		userList.setAdapter(likeAdapter, true);
		
		//想吃人数
		TextView likeCount = (TextView) holder.findViewById(R.id.likeCount);
		//我也想吃
		TextView wantToEat = (TextView) holder.findViewById(R.id.wantToEat);
		//不喜欢吃
		TextView notToEat = (TextView) holder.findViewById(R.id.notToEat);
		
		setLikeCount(item.getExt_fml_totalLikeEatCount(), likeCount);
		
		// The not-to-eat button looks the same for every item.
		setIconText(R.drawable.kitchen_like2, R.string.kitchen_not_to_eat, notToEat, R.color.light_grey);
		
		// Icon, text and color all switch together on the same flag: the text is grey when the
		// flag is set and green otherwise.
		setIconText(
				item.getExt_fml_isLikeEat() ? R.drawable.kitchen_like1 : R.drawable.kitchen_like3,
				item.getExt_fml_isLikeEat() ? R.string.kitchen_want_to_eat2 : R.string.kitchen_want_to_eat,
				wantToEat,
				item.getExt_fml_isLikeEat() ? R.color.light_grey : R.color.green_color
			);
		
		//我也想吃
		wantToEat.setOnClickListener(new CookbookLikeClick(this, item, likeAdapter, userList));
		//不喜欢吃
		notToEat.setOnClickListener(new CookbookDeleteClick(this, item));
	}
	
	private void setIconText(int icon, int text, TextView textView, int textColor) {
		SpannableString sp = new SpannableString(context.getString(text));
		// Replaces the first two characters of the string with the icon, so each text resource
		// used here needs at least two characters or setSpan throws.
		sp.setSpan(new ImageSpan(context, icon), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(sp);
		textView.setTextColor(context.getResources().getColor(textColor));
	}
	
	private void setLikeCount(Integer likeCount, TextView textView) {
		// A null count is shown as 0.
		Integer count = 0;
		if (null != likeCount) {
			count = likeCount;
		}
		
		int length = Integer.toString(count).length();
		
		SpannableString sp = new SpannableString(context.getString(R.string.formal_kitchen_like_count, count));
		// The digits are assumed to start at index 2 of the formatted string. For a count of 15
		// the length is 2, so characters 2 to 4 get the color and the 1.2x size.
		sp.setSpan(new ForegroundColorSpan(Color.parseColor("#44c54f")), 2, length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		sp.setSpan(new RelativeSizeSpan(1.2f), 2, length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(sp);
	}
}
