/*
 * Binds product rows with price, description, sales, stock and an add-to-cart button, and runs the
 * fly-to-cart effect that the button's listener starts. The constructors choose the shelf or
 * discount price and whether stock shows. setCartIcon and setShowAnimation pick the animated or
 * plain path in AddToCartClickListener. flyToCart lays a transparent layer over the activity
 * window and animates an image from the tap point toward the cart icon. FlyAnimationListener keeps
 * animatingViews current and calls playTone when the flight starts. isInCart uses the shared cart
 * lists in HynApplication and the ShopCarAct.maxSelect limit.
 */
package com.cytevik.living.adapter.buy;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.OpType;
import com.cytevik.living.entity.buy.Shop;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.CartHelper;
import com.cytevik.living.util.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends ListDataAdapter<Shop> {

	/**
	 * 显示单价
	 */
	private boolean useShelfPrice = false;
	/**
	 * 显示库存
	 */
	private boolean showStock = false;
	/**
	 * Always two decimals: 12.5 is shown as "12.50" and 3 as "3.00".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");
	private int flyOffset;
	private ViewGroup animLayer;
	List<View> animatingViews = new ArrayList<View>();
	/**
	 * true by default, so the animated path runs unless setShowAnimation(false) is called.
	 */
	boolean showAnimation = true;
	Activity activity;
	ImageView flyImage, cartIcon;
	Context context;

	private DisplayImageOptions imageOptions;

	public ShopCartAdapter(Context context, List<Shop> list,
			Activity activity) {
		super(context, R.layout.product_list_item, list);
		this.context = context;
		this.activity = activity;
		// The fly offset is 27 dp converted to pixels and is applied to both axes of the flight in
		// flyToCart.
		flyOffset = AppUtils.dipToPx(this.context, 27);

		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).build();
	}

	public ShopCartAdapter(Context context, List<Shop> list,
			Activity activity, boolean useShelfPrice) {
		super(context, R.layout.product_list_item, list);
		this.context = context;
		this.activity = activity;
		flyOffset = AppUtils.dipToPx(this.context, 27);
		this.useShelfPrice = useShelfPrice;

		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).build();
	}

	public void setShowAnimation(boolean showAnimation) {
		this.showAnimation = showAnimation;
	}

	public void setCartIcon(ImageView cartIcon) {
		this.cartIcon = cartIcon;
	}

	public List<View> getAnimatingViews() {
		return animatingViews;
	}

	public ShopCartAdapter(Context context, List<Shop> list,
			Activity activity, boolean useShelfPrice, boolean showStock) {
		// Delegates to the shelf-price constructor, so both flags are set and the image options
		// are built once.
		this(context, list, activity, useShelfPrice);

		this.showStock = showStock;
	}

	@Override
	protected void convert(ViewHolder holder, Shop item, int position) {
		// A film-tickets value of -1 gives add_cart the opposite setInvisible flag from every
		// other product, including those with a null value.
		if (item.getFilmTickets() != null && item.getFilmTickets() == -1) {
			holder.setInvisible(R.id.add_cart, false);
		} else {
			holder.setInvisible(R.id.add_cart, true);
		}

		if (useShelfPrice) {
			holder.setText(R.id.shop_price, "￥" + priceFormat.format(item.getPriceOnShelf()));
		} else {
			holder.setText(R.id.shop_price, "￥" + priceFormat.format(item.getPriceDiscount()));
		}

		// With no delivery name, exclusive_layout follows showStock instead.
		if (!TextUtils.isEmpty(item.getDefaultDeliveryName())) {
			holder.setVisible(R.id.exclusive_note, true);
			holder.setVisible(R.id.exclusive_layout, true);
			holder.setText(R.id.exclusive_note, item.getDefaultDeliveryName());
		} else {
			holder.setVisible(R.id.exclusive_note, false);
			if (showStock) {
				holder.setInvisible(R.id.exclusive_layout, true);
			} else {
				holder.setInvisible(R.id.exclusive_layout, false);
			}
		}

		if (!TextUtils.isEmpty(item.getDesc())) {
			holder.setInvisible(R.id.shop_desc, true);
			holder.setText(R.id.shop_desc, item.getDesc());
		} else {
			holder.setInvisible(R.id.shop_desc, false);
		}

		if (!TextUtils.isEmpty(item.getSpecification())) {
			holder.setText(R.id.shop_spec, item.getName() + " "
							+ item.getSpecification());
		} else {
			holder.setText(R.id.shop_spec, item.getName());
		}

		if (item.getEbuyAuthList() != null && item.getEbuyAuthList().size() > 0) {
			holder.setVisible(R.id.is_pay_delivery_text, true);
		} else {
			holder.setVisible(R.id.is_pay_delivery_text, false);
		}

		if (showStock) {
			holder.setVisible(R.id.shop_stock, true);
		} else {
			holder.setVisible(R.id.shop_stock, false);
		}

		// The image URL asks for a 225 by 163 version of the base picture. The original price is
		// shown struck through next to the current one.
		holder.setImageUrl(R.id.product_image, AppUtils.buildSizedImageUrl(item.getPicBase(), 225, 163), imageOptions)
				.setStrikeText(R.id.old_shop_price, "￥" + priceFormat.format(item.getPrice()) + " ").setText(R.id.shop_sell_num, "已售" + item.getSelNum() + "件")
				.setText(R.id.shop_stock, "库存" + item.getLeftCount() + "件")
				.setOnClickListener(R.id.add_cart, new AddToCartClickListener(this, item));

		// This block runs last, so for EXCLUSIVE products it overrides the earlier choices for
		// exclusive_layout, exclusive_note and shop_stock, and shop_stock shows the selling-out
		// text instead of the count.
		if (item.getOpType() == OpType.EXCLUSIVE.getmType()) {
			holder.setInvisible(R.id.exclusive_layout, true);
			holder.setVisible(R.id.exclusive_note, true);
			holder.setVisible(R.id.shop_stock, true);
			holder.setText(R.id.exclusive_note, item.getOpName());
			holder.setText(R.id.shop_stock, context.getResources().getString(R.string.selling_out));
		}
	}

	boolean isInCart(Shop item) {
		// Only non-default operation types are limited. For those, either helper reporting the
		// maxSelect limit for this id in the selected list or in the cart list makes the answer
		// true.
		if (item.getOpType() != OpType.DEFAULT.getmType()) {
			if (CartHelper.hasProductQuantity(HynApplication.selectedProducts,
					item.getId(), ShopCarAct.maxSelect)
					|| CartHelper.hasProductCount(HynApplication.cartProducts,
							item.getId(), ShopCarAct.maxSelect))
				return true;
			else
				return false;
		} else {
			return false;
		}
	}

	private ViewGroup createOverlayLayer() {
		// The layer goes on the window's decor view, so it covers the whole screen and shares the
		// coordinate space of getLocationInWindow.
		ViewGroup rootGroup = (ViewGroup) activity.getWindow().getDecorView();

		LinearLayout containerLayout = new LinearLayout(context);
		LinearLayout.LayoutParams overlayLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		containerLayout.setLayoutParams(overlayLayoutParams);
		// Each call adds a fresh full-size transparent layer to the decor view.
		containerLayout.setId(Integer.MAX_VALUE);
		containerLayout.setBackgroundResource(android.R.color.transparent);
		rootGroup.addView(containerLayout);
		return containerLayout;
	}

	private View positionView(ViewGroup overlayLayer, View view, int[] location) {
		int x = location[0];
		int y = location[1];

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Inside the full-window layer, left and top margins equal to the window coordinates place
		// the view's top-left at the tapped spot.
		params.leftMargin = x;
		params.topMargin = y;

		view.setLayoutParams(params);
		return view;
	}

	void flyToCart(View flyImage, int[] position) {
		animLayer = null;
		animLayer = createOverlayLayer();
		animLayer.addView(flyImage);
		View v = positionView(animLayer, flyImage, position);

		// only the cart's vertical position is used as the target
		int x2 = 0, y2 = 0;

		int[] cartPosition = new int[2];
		cartIcon.getLocationInWindow(cartPosition);
		y2 = cartPosition[1];

		// Example: with flyOffset 81 px, a tap at (600, 400) and the cart icon at y 1800, xd is 0
		// - 600 + 81 = -519 and yd is 1800 - 400 - 81 = 1319.
		int xd = x2 - position[0] + flyOffset;
		int yd = y2 - position[1] - flyOffset;

		TranslateAnimation animation1 = new TranslateAnimation(0, xd, 0, 0);
		animation1.setInterpolator(new LinearInterpolator());
		animation1.setRepeatCount(0);
		animation1.setFillAfter(true);

		TranslateAnimation animation2 = new TranslateAnimation(0, 0, 0, yd);
		animation2.setInterpolator(new AccelerateInterpolator());
		animation2.setRepeatCount(0);
		animation1.setFillAfter(true);

		// false lets each child keep its own interpolator. The steady horizontal move and the
		// accelerating vertical drop together trace a curve.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.setFillAfter(false);
		animationSet.addAnimation(animation2);
		animationSet.addAnimation(animation1);
		// The set's 400 ms duration is pushed down to both child animations.
		animationSet.setDuration(400);
		v.startAnimation(animationSet);

		// The listener is attached after startAnimation. The animation only begins on the next
		// drawn frame, so onAnimationStart still reaches FlyAnimationListener.
		animationSet.setAnimationListener(new FlyAnimationListener(this,flyImage));
	}

	private MediaPlayer player;

	/**
	 * One MediaPlayer is reused until a tone completes, when it is released. reset() must come
	 * before setDataSource, because a used player
	 * throws IllegalStateException otherwise.
	 */
	final void playTone() {
		try {
			if (player == null) {
				player = new MediaPlayer();
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						if (player == mp) {
							player = null;
						}
					}
				});
			} else {
				player.reset();
			}

			Uri notification = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			player.setDataSource(context, notification);
			player.setLooping(false);
			player.prepare();
			player.start();

		} catch (Exception e) {
			Logger.log("playTone error:\r\n" + e.getMessage());
		}
	}
}
