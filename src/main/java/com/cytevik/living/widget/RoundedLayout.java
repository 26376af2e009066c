/*
 * The constructor builds both children: the rounded image first, then the admin mark, so the mark
 * is drawn on top. The mark stays hidden until setAdmin(true). Callers reach the image through
 * getHeaderIv to load a picture into it.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevik.living.widget.rounde.RoundedImageView;

/**
 * An avatar: a rounded image filling the layout, with a small "管" mark at the bottom right when
 * the user is a community admin.
 */
public class RoundedLayout extends FrameLayout {
	private final RoundedImageView headerIv;
	private final TextView adminMark;

	public RoundedLayout(Context context) {
		this(context, null);
	}

	public RoundedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerIv = new RoundedImageView(context);
		headerIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The image is added first, so FrameLayout draws it underneath the mark.
		addView(headerIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(0xFFFF8A00);
		adminMark = new TextView(context);
		adminMark.setText("管");
		adminMark.setTextColor(Color.WHITE);
		// With no unit given, this size is in sp.
		adminMark.setTextSize(9);
		adminMark.setGravity(Gravity.CENTER);
		adminMark.setBackgroundDrawable(dot);
		// A 16 dp square, or 48 px at density 3. The oval background turns it into a round dot.
		int size = (int) (16 * getResources().getDisplayMetrics().density);
		addView(adminMark, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT));
		// Hidden by default.
		adminMark.setVisibility(View.GONE);
	}

	public RoundedImageView getHeaderIv() {
		return headerIv;
	}

	public void setAdmin(boolean admin) {
		adminMark.setVisibility(admin ? View.VISIBLE : View.GONE);
	}
}
