/*
 * Kitchen home screen. On creation it registers for bus events, fills the member pager with a
 * placeholder, requests location and fires three HTTP loads whose callbacks receive this activity;
 * later bus events and resumes repeat those loads. Today's collected cookbooks are drawn as up to
 * five round images on a ring inside circleLayout, with a badge image and a lock layout reflecting
 * the count. In onClick, a logged-out user is always sent to the login screen. Location fixes
 * store the city in preferences, and onPause releases the location client and stops the tip popup
 * from appearing.
 */
package com.cytevik.living.act.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.umeng.analytics.MobclickAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.MainSubActivity;
import com.cytevik.living.R;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.kitchen.MyCookbookMenuAct;
import com.cytevik.living.act.message.FamilyMessageListAct;
import com.cytevik.living.adapter.FamilyMemberAdapter;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.EventDoorplateChanged;
import com.cytevik.living.entity.event.EventFamilyDataChanged;
import com.cytevik.living.entity.event.EventFamilyMsgChanged;
import com.cytevik.living.entity.event.FamilyMessageRefreshEvent;
import com.cytevik.living.entity.event.KitchenMainRefreshEvent;
import com.cytevik.living.entity.event.LoginStateEvent;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.rounde.RoundedImageView;
import com.cytevik.living.widget.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class KitchenAct extends MainSubActivity implements OnClickListener, AMapLocationListener {
	CirclePageIndicator pageIndicator;
	ViewPager viewPager;
	View familyMsgDot;
	private ImageView badgeImage;
	/**
	 * Badge image per cookbook count: the index is the count capped at 5, so the six entries cover
	 * counts 0 to 5.
	 */
	private final int[] badgeIcons = new int[] { 2130837565, 2130837553, 2130837553, 2130837554, 2130837555, 2130837556, };

	private PopupWindow tipPopup;
	/**
	 * Day of month last seen; onResume compares against it to reload cookbooks once the date
	 * changes.
	 */
	private int lastDay = new Date().getDate();
	/**
	 * Views that showCookbooks added to circleLayout, kept so they can be removed without touching
	 * the layout's own children.
	 */
	private final List<View> circleViews = new ArrayList<View>();
	private RelativeLayout circleLayout = null;
	/**
	 * Pager adapter for family members; it starts with no list and gets the placeholder from
	 * loadResidents before being attached.
	 */
	final FamilyMemberAdapter memberAdapter = new FamilyMemberAdapter(null, this);

	private TextView familyMsgText;

	/**
	 * Last city stored from a location fix; it starts null, so the first successful fix is always
	 * written to preferences.
	 */
	private String kitchenCity;

	/**
	 * Needs circleLayout already looked up; the list is cleared after removal so it matches what
	 * is attached.
	 */
	private void clearCircleViews() {
		for (View sv : circleViews) {
			circleLayout.removeView(sv);
		}
		circleViews.clear();
	}

	/**
	 * Placeholder member whose nick name is the add-member string, shown while no real family list
	 * is loaded.
	 */
	final Residents createDefaultResident()
	{
		final Residents resi = new Residents();
		resi.setNickName(getString(R.string.kitchen_add_member));
		return resi;
	}

	/**
	 * Positions depend on circleLayout's current width and height, so this must run after layout;
	 * with a zero-sized layout every circle is zero-sized.
	 */
	void showCookbooks(List<Cookbook> cookbooks) {

		clearCircleViews();

		// 圈菜显示
		if (cookbooks.size() > 0) {
			// 圈菜最多显示5个
			final int dinnerSize = Math.min(cookbooks.size(), 5);

			// Example for a 400x300 layout and 3 cookbooks: minSize 300, radius 150, sep 2π/3,
			// bigr 150/(1+sin 60°) ≈ 80.4, smallr 150-150/1.5 = 50. The ring shrinks as the count
			// grows so neighbours fit, while circle size comes from the fixed π/6 term regardless
			// of count.
			final int minSize = Math.min(circleLayout.getWidth(), circleLayout.getHeight());
			double radius = minSize * 1.0 / 2;// 显示区域半径
			double sep = 2 * Math.PI / dinnerSize;// 弧度间隔
			double bigr = radius / (1 + Math.sin(sep / 2));// 大圆半径
			double smallr = radius - radius / (1 + Math.sin(Math.PI / 6));// 小圆半径

			for (int i = 0; i < dinnerSize; i++) {
				// Angles start at -π/2 so the first item sits straight above the center and the
				// rest follow clockwise in screen coordinates.
				double rad = i * sep - Math.PI / 2;

				double x = Math.cos(rad) * bigr, y = Math.sin(rad) * bigr;
				// With one item sep is 2π and bigr equals radius, which would put it at the top
				// edge, so it is centered instead.
				if (1 >= dinnerSize) {
					// 只有一个的时候不调整
					x = 0;
					y = 0;
				}

				final View cv = getLayoutInflater().inflate(R.layout.kitchen_circle_btn, null);

				// Made non-interactive so taps pass through to circleLayout, whose click listener
				// opens the menu.
				cv.setClickable(false);
				cv.setFocusable(false);
				cv.setFocusableInTouchMode(false);

				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int) smallr * 2, (int) smallr * 2);
				// The margins put the circle's center at (x, y) from the layout center; in the
				// example item 0 has x 0, y ≈ -80.4, giving margins (150, 19). Width and height
				// are halved with integer division before smallr is subtracted.
				lp1.setMargins((int) (x + (circleLayout.getWidth()) / 2 - smallr), (int) (y + (circleLayout.getHeight()) / 2 - smallr), 0, 0);

				final RoundedImageView cc = (RoundedImageView) cv.findViewById(R.id.circle_cookbook);

				final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.weihuodongtu_fangxing).showImageForEmptyUri(R.drawable.weihuodongtu_fangxing).showImageOnFail(R.drawable.weihuodongtu_fangxing).build();

				ImageLoader.getInstance().displayImage(cookbooks.get(i).getPicUrl(), cc, options);

				cv.setLayoutParams(lp1);

				// Inner image is 72% of the circle, e.g. 72x72 inside a 100x100 circle, centered.
				RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams((int) (lp1.width * 0.72), (int) (lp1.height * 0.72));
				lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
				cc.setLayoutParams(lp2);
				cc.setTag(cookbooks.get(i));

				circleLayout.addView(cv);
				circleViews.add(cv);
			}

		}

		// 提示显示更多
		final TextView moreText = (TextView) findViewById(R.id.btn_more_dinner);
		// The text shows the full list size, but the hint appears only when more than five exist,
		// matching the cap above.
		moreText.setText(getString(R.string.today_dinner_tip, cookbooks.size()));
		moreText.setVisibility(cookbooks.size() > 5 ? View.VISIBLE : View.GONE);

		// 小饭桌修改
		badgeImage.setImageResource(badgeIcons[Math.min(cookbooks.size(), 5)]);
		// The lock layout shows only when at least one cookbook is collected; the logout handler
		// resets both the badge and this layout.
		findViewById(R.id.kitchen_lock_layout).setVisibility(cookbooks.size() > 0 ? View.VISIBLE : View.GONE);

	}

	/**
	 * Nulled after dismissing, so repeated calls, as from onPause, do nothing.
	 */
	final void dismissTip() {
		if (tipPopup != null) {
			tipPopup.dismiss();
			tipPopup = null;
		}
	}

	/**
	 * Red-point lookup for the family cookbook module; skipped when logged out.
	 */
	private void loadRedpoint() {
		if (AppPrefs.isLogin(this)) {
			final RequestParams params = new RequestParams();
			params.put("modelCode", "FML_COOKBOOK");
			HttpManager.getDefault().post("redpoint/qryRedpointInfo.json", params, new KitchenCookbookCallback(this));
		}
	}

	public void loadFamilyMembers() {
		final RequestParams params = new RequestParams();
		HttpManager.getDefault().post("user/qryVerifiedFamilyMembers.json", params, new KitchenResidentsCallback(this));
	}

	/**
	 * GET with no parameters; it does not check login itself, so each caller decides.
	 */
	private void loadCollectedCookbooks() {
		HttpManager.getDefault().request(HttpMethod.GET, "kitchen/qryCollectCookbookListCurrDay.json", null, new KitchenCookbookListCallback(this));

	}

	@Override
	protected void onToolbarClicked() {

	}

	private void bindListeners() {

		circleLayout.setOnClickListener(this);
		findViewById(R.id.btn_menu).setOnClickListener(this);
		familyMsgText.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new KitchenPageChangeListener(this));

	}

	/**
	 * loadResidents runs before setAdapter so the pager first binds with the placeholder list;
	 * circleLayout is found here, so clearCircleViews and showCookbooks rely on this having run.
	 */
	private void initViews() {
		badgeImage = (ImageView) findViewById(R.id.kitchen_badge);
		familyMsgText = (TextView) findViewById(R.id.kitchen_family_msg);
		viewPager = (ViewPager) findViewById(R.id.vp_admin_head);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.admin_head_indicator);

		loadResidents();

		viewPager.setAdapter(memberAdapter);
		circleLayout = (RelativeLayout) findViewById(R.id.dinner_layout);
		familyMsgDot = findViewById(R.id.kitchen_family_msg_dot);

	}

	@Override
	public void onBackPressed() {
		// Back is handed to the parent activity this one is embedded in.
		getParent().onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// activityCls starts as the login screen, so when logged out every click opens login, and
		// a logged-in click on an id outside the switch also opens login.
		Intent intent = new Intent();
		Class<?> activityCls = LoginNewAct.class;
		if (AppPrefs.isLogin(this)) {
			HashMap<String, String> map = new HashMap<String, String>();
			switch (v.getId()) {
			case R.id.dinner_layout:
				//点击圆桌
				map.put("name", "KitchenTable");
				activityCls = MyCookbookMenuAct.class;
				MobclickAgent.onEvent(KitchenAct.this, "KitchenMainClick", map);
				break;
			case R.id.btn_menu:
				//点击今日菜单
				map.put("name", "MenuToday");
				activityCls = MyCookbookMenuAct.class;
				MobclickAgent.onEvent(KitchenAct.this, "KitchenMainClick", map);
				// This event also reaches this activity's own handler, which reloads today's
				// cookbooks when logged in.
				EventBus.getDefault().post(new KitchenMainRefreshEvent());
				break;
			case R.id.kitchen_family_msg:
				// 未读消息
				familyMsgDot.setVisibility(View.GONE);
				activityCls = FamilyMessageListAct.class;
				AppUtils.reportRedpointClick("FML_COOKBOOK");
				break;
			}
		}
		intent.setClass(this, activityCls);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_kitchen);
		super.onCreate(savedInstanceState);

		EventBus.getDefault().register(this);

		// Views are looked up before listeners are bound, since bindListeners uses circleLayout,
		// familyMsgText and viewPager; registration is paired with unregister in onDestroy.
		initViews();

		bindListeners();

		// The client exists only from here to the next onPause, which destroys it; nothing else
		// creates it, so fixes arrive only before the first pause.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.setGpsEnable(false);
			locationManager.requestLocationData("lbs", -1, 200, this);
		}

		loadCollectedCookbooks();

		loadRedpoint();

		loadFamilyMembers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * A doorplate change reloads all three data sets, but only when logged in.
	 */
	public void onEventMainThread(EventDoorplateChanged event) {
		if (AppPrefs.isLogin(this)) {
			loadCollectedCookbooks();
			loadRedpoint();
			loadFamilyMembers();
		}
	}

	public void onEventMainThread(EventFamilyDataChanged event) {
		if (AppPrefs.isLogin(this)) {
			loadFamilyMembers();
		}
	}

	public void onEventMainThread(EventFamilyMsgChanged msgEvent) {
		if (msgEvent != null && familyMsgDot != null) {
			familyMsgDot.setVisibility(msgEvent.isHasUnReadMsg() ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Turns the unread dot on without checking login.
	 */
	public void onEventMainThread(FamilyMessageRefreshEvent event) {
		familyMsgDot.setVisibility(View.VISIBLE);
	}

	public void onEventMainThread(KitchenMainRefreshEvent event) {
		if (AppPrefs.isLogin(this)) {
			loadCollectedCookbooks();
		}
	}

	/**
	 * Logging out resets the screen to its empty state: no circles, no dot, the placeholder
	 * member, the zero-count badge and a hidden lock layout.
	 */
	public void onEventMainThread(LoginStateEvent event) {
		if (event.isLogin()) {
			loadCollectedCookbooks();
			loadRedpoint();
			loadFamilyMembers();
		} else {
			clearCircleViews();
			familyMsgDot.setVisibility(View.GONE);
			loadResidents();
			badgeImage.setImageResource(badgeIcons[0]);
			findViewById(R.id.kitchen_lock_layout).setVisibility(View.GONE);
		}
	}

	public void onEventMainThread(UserInfoChangeEvent event) {
		// Re-reads stored user info as JSON; if nothing parses, the pager stays unchanged.
		final UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
		if (userData != null) {
			memberAdapter.updateResident(userData);
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only fixes with error code 0 are used; a city equal to the stored one causes no writes.
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			Logger.log(location.toString());
			// 定位信息
			if (!location.getCity().equals(kitchenCity)) {
				// 厨房定位的城市有更改
				kitchenCity = location.getCity();
				// 更新定位的城市
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("kitchen_city", kitchenCity);
				// The city is written to two preference stores under the same key.
				AppPrefs.putAllStrings(this, map);
				AppPrefs.putDefaultStringChecked(getApplicationContext(), "kitchen_city", kitchenCity);

			}
		}
	}

	private LocationManagerProxy locationManager;

	@Override
	public void onLocationChanged(Location location) {
		location.toString();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.log("--onPause--");

		// Destroyed and nulled on every pause, so onCreate's null check and this check agree.
		if (locationManager != null) {
			Logger.log("--销毁定位资源--");
			locationManager.destroy();
			locationManager = null;
		}

		// Once the screen has been paused, showRandomTip does nothing.
		toastShown = true;
		dismissTip();
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadRedpoint();

		// Example: lastDay 14, resumed on the 15th, so cookbooks reload and lastDay becomes 15.
		// The red point reloads on every resume.
		final int currentDay = new Date().getDate();
		if (currentDay != lastDay) {
			lastDay = currentDay;
			loadCollectedCookbooks();
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * Shown at most once per activity, because toastShown is set after showing.
	 */
	final void showRandomTip() {

		if (!toastShown) {
			final Random rand = new Random();
			// The bound is residents minus one, capped at 4, so with 3 residents position is 0 or
			// 1; at most four slots are used, matching the quarters below.
			final int position = rand.nextInt(Math.min(((FamilyMemberAdapter) viewPager.getAdapter()).getResidents().size() - 1, 4));
			TextView tipView = new TextView(this);
			final int toast = AppPrefs.getDefaultInt(this, "kitchen_toast_count");
			// The first three shows use the fixed tip and bump the stored counter (0, 1, 2); from
			// the fourth on, the tip comes from the chosen resident's role.
			if (toast >= 3) {
				tipView.setText(((FamilyMemberAdapter) viewPager.getAdapter()).getResidents().get(position).getEnumRole().getTip());
			} else {
				tipView.setText(R.string.fixed_tip);
				AppPrefs.putDefaultInt(this, "kitchen_toast_count", toast + 1);
			}
			tipView.setBackgroundResource(R.drawable.tips_bg);
			tipView.setPadding(20, 10, 20, 20);
			tipView.setTextColor(Color.WHITE);
			tipView.setGravity(Gravity.CENTER);
			// Measured unconstrained so its width is known before the popup is positioned.
			tipView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			tipPopup = new PopupWindow(tipView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);

			tipPopup.setBackgroundDrawable(new BitmapDrawable());
			final View menu = findViewById(R.id.tab_item_1);
			// The x offset centers the tip over one quarter of tab_item_1: with a 400 px item and
			// position 1, 100 + 50 - half the tip width puts its center at 150. The y offset lifts
			// it by the item's height.
			tipPopup.showAsDropDown(menu, position * menu.getMeasuredWidth() / 4 + menu.getMeasuredWidth() / 8 - tipView.getMeasuredWidth() / 2, -menu.getMeasuredHeight());
			toastShown = true;

			// KitchenRefreshTask gets this activity and runs five seconds after the popup appears.
			tipView.postDelayed(new KitchenRefreshTask(this), 5 * 1000);
		}
	}

	private boolean toastShown = false;

	/**
	 * Used at start-up and on logout so the pager always has one entry until the family list
	 * arrives.
	 */
	private void loadResidents() {
		List<Residents> list = new ArrayList<Residents>();
		list.add(createDefaultResident());
		memberAdapter.setResidents(list);
	}
}
