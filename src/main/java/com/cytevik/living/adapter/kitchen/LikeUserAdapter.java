/*
 * Shows up to five avatars from a list of users. When there are more than five, the fifth slot
 * shows a drawn bitmap of the total count instead of an avatar.
 */
package com.cytevik.living.adapter.kitchen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.widget.RoundedLayout;
import com.cytevik.living.widget.rounde.RoundedImageView;

import java.util.List;

public class LikeUserAdapter extends ListDataAdapter<UserData> {

	/**
	 * The total size of the list passed in, kept separately from the at most five items actually
	 * added.
	 */
	private final int count;
	private final DisplayImageOptions options;
	
	public LikeUserAdapter(Context context, List<UserData> data) {
		super(context, R.layout.like_user_item);
		//只显示5个头像
		for (int i = 0; i < 5 && i < data.size(); i++) {
			add(data.get(i));
		}
		count = data.size();
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageForEmptyUri(R.drawable.default_avatar)
		.showImageOnLoading(R.drawable.default_avatar)
		.build();
	}

	@Override
	protected void convert(ViewHolder holder, UserData item, int position) {
		RoundedImageView contentImv = ((RoundedLayout) holder.findViewById(R.id.contentImv)).getHeaderIv();
		
		// With 12 users, positions 0 to 3 show avatars and position 4 shows the number 12. With
		// five or fewer users, every slot shows an avatar.
		if (count > 5 && position >= getCount() - 1) {
			Bitmap bitmap = createCountBitmap(count);
			contentImv.setImageBitmap(bitmap);
		} else {
			ImageLoader.getInstance().displayImage(item.getImgProfile(), contentImv, options);
		}
	}
	
	private Bitmap createCountBitmap(int data) {
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(0xFFFFFFFF);

		Paint textPaint = new Paint();
		textPaint.setColor(context.getResources().getColor(R.color.light_grey));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
		textPaint.setFilterBitmap(true);
		// The text size shrinks with the digit count so the number fits the 200px width; for
		// example, 12 gives 100px.
		textPaint.setTextSize(200.0F / Integer.toString(data).length());
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

		// Centers the text's full height, measured from the top metric to the bottom metric,
		// inside the 200px square.
		float baseline = 200 - (200 - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.bottom;
		canvas.drawText(Integer.toString(data), 100, baseline, textPaint);
		
		return bitmap;
	}
	
}
