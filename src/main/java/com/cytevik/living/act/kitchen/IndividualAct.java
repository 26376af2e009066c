/*
 * Shows one household member's profile next to two cookbook lists: a random list fetched from the
 * server and the member's own selection, which can be sent on as a family message. The member
 * comes from the "resident" intent extra. The selection starts from the "kitchen_candidate_dish"
 * preference, read as a JSON array. Later changes to the selection arrive as
 * CookbookCollectNumEvent on the app event bus and are applied to cookbookAdapter.
 * loadRandomCookbooks requests the random list and IndividualCookbookCallback handles the reply.
 * Role edits go through IndividualRoleListener and updateResident.
 */
package com.cytevik.living.act.kitchen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.adapter.kitchen.CookbookCollectAdapter;
import com.cytevik.living.adapter.kitchen.CookbookSelectAdapter;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.message.EditFamilyMessageAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.RelationType;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.CookbookCollectNumEvent;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.widget.DialogUtils;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.rounde.RoundedImageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class IndividualAct extends BaseAct implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private RoundedImageView avatarView;
	private TextView nameView;
	private TextView roleView;
	/**
	 * The random-cookbook list; a tap on a row opens the detail screen for menuAdapter's item at
	 * that position.
	 */
	ListView listView;;
	CookbookSelectAdapter menuAdapter;

	private MyListView cookbookListView;
	/**
	 * Holds the member's selected cookbooks; its items fill the save and share intents and decide
	 * whether the empty view shows.
	 */
	private CookbookCollectAdapter cookbookAdapter;
	/**
	 * Built in code in initViews, so it has no view id and its clicks reach the default branch of
	 * onClick.
	 */
	private ImageView menuIcon;
	private PopupWindow popupWindow;
	private View emptyView;
	Residents resident;
	TextView refreshView;
	Integer requestCount = 1;

	@Override
	protected void initData() {
		loadRandomCookbooks();
	}

	/**
	 * Asks for 20 random cookbooks for the saved kitchen city. It reads refreshView and resident,
	 * so initViews must have run and the resident extra must be set before the first call.
	 */
	final void loadRandomCookbooks() {
		refreshView.setEnabled(false);
		RequestParams entity = new RequestParams();
		entity.put(
				"cityName",
				AppPrefs.getDefaultStringOrEmpty(getApplicationContext(),
						"kitchen_city"));
		// The role is sent as a decimal string, for example 3 becomes "3", and the key is left out
		// entirely when the role is null.
		if (resident.getRole() != null)
			entity.put("role", Integer.toString(resident.getRole()));
		requestCount++;
		entity.put("count", "20");
		HttpManager.getDefault().post("kitchen/qryCookbookListRandom.json", entity,
				new IndividualCookbookCallback(this));
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		listView.setOnItemClickListener(this);
		roleView.setOnClickListener(this);
		refreshView.setOnClickListener(this);
		findViewById(R.id.veg_individual_tv_save_change).setOnClickListener(this);
		findViewById(R.id.veg_individual_tv_new_blend).setOnClickListener(this);
		menuIcon.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		avatarView = (RoundedImageView) findViewById(R.id.user_individual_avatar);
		nameView = (TextView) findViewById(R.id.recommend_family_selection_wx);
		roleView = (TextView) findViewById(R.id.user_individual_identity);
		listView = (ListView) findViewById(R.id.lv_base_pull_refresh);
		cookbookListView = (MyListView) findViewById(R.id.veg_individual_selected_lv);
		emptyView = findViewById(R.id.empty_view);
		menuIcon = new ImageView(this);
		menuIcon.setImageResource(R.drawable.bg_synthetic);
		// The true argument makes the popup focusable. Outside touch together with a non-null
		// background lets a tap outside close it; some older Android versions need that background
		// before outside touches dismiss.
		popupWindow = new PopupWindow(menuIcon, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		refreshView=(TextView) findViewById(R.id.veg_individual_tv_refresh_blend);
		// Runs last because it writes into avatarView, nameView and roleView, which are assigned
		// above.
		bindUserInfo();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.user_individual_identity:
			// Opening the dialog flips the role arrow to the pull-up icon through
			// updateRoleDisplay(false).
			DialogUtils.showCategoryGridDialog(IndividualAct.this, resident.getEnumRole(),
					new IndividualRoleListener(this));
			updateRoleDisplay(false);
			break;
        case R.id.veg_individual_tv_refresh_blend://刷新
        	loadRandomCookbooks();
        	break;
		// Not logged in goes to LoginNewAct. Logged in without a room number on the default room
		// goes to ChoseCity. Logged in with one goes to EditFamilyMessageAct with the selection
		// packed into extras.
		case R.id.veg_individual_tv_save_change: {
			Intent intent = new Intent();
			Class<? extends Activity> targetClass = LoginNewAct.class;
			if (AppPrefs.isLogin(this)) {
				UserData userData = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
				if (userData.getDefaultRoomInfo() != null
						&& !TextUtils.isEmpty(userData.getDefaultRoomInfo()
						.getRoomNum())) {
					intent.putExtra("extDataType", 6);
					// Ids travel as strings and names are joined with "、", so ids 4 and 9 become
					// ["4","9"].
					List<Cookbook> items = cookbookAdapter.getItems();
					StringBuilder builder = new StringBuilder();
					List<String> cookbookIds = new ArrayList<String>();
					for (Cookbook cookbook : items) {
						cookbookIds.add(cookbook.getId().toString());
						builder.append(cookbook.getName()).append("、");
					}
					intent.putExtra("extDataIdList",
							(Serializable) cookbookIds);
					// Drops the trailing "、", so three dishes give "A、B、C". Both this line and
					// get(0) below are skipped when no cookbook is selected.
					if (builder.length() > 0)
						builder.deleteCharAt(builder.length() - 1);
					intent.putExtra("extCookbookNames",
							builder.toString());
					// The date is written as a four-digit year, then month and day, separated by
					// dots and formatted in the device locale.
					intent.putExtra("date", new SimpleDateFormat(
							"yyyy.MM.dd", Locale.getDefault()).format(new Date()));
					if (!items.isEmpty())
						intent.putExtra("picUrl", cookbookAdapter
								.getItems().get(0).getPicUrl());
					intent.putExtra("default_text",
							getString(R.string.share_message_cookbook));
					// 把选定的菜谱存入最新选定菜谱
					List<Integer> colleceIds=new LinkedList<Integer>();
					for (Cookbook cookbook : cookbookAdapter.getItems()) {
						colleceIds.add(cookbook.getId());
					}
					// The collect request is attached only when something is selected. It carries
					// cookbookId as a JSON array such as [4,9], plus its path and
					// CookbookCollectCallback, and AppUtils.putHttpParams stores all of it on the
					// intent.
					if (colleceIds.size()>0) {
						RequestParams params=new RequestParams();
						params.put("cookbookId",JSON.toJSONString(colleceIds));
						AppUtils.putHttpParams(intent, params, "kitchen/doCollectTodayCookbook.json", new CookbookCollectCallback());
					}
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("name", "select_done");
					com.umeng.analytics.MobclickAgent.onEvent(this, "KitchenCategoryClick", map);
					targetClass = EditFamilyMessageAct.class;
				} else {
					targetClass = ChoseCity.class;
				}
			}

			intent.setClass(this, targetClass);
			startActivity(intent);
			break;
		}
		// Acts as a toggle: a second tap while the popup is open closes it instead of reopening
		// it.
		case R.id.veg_individual_tv_new_blend:
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				break;
			}
			// measure(0, 0) passes unspecified specs, so the icon reports its natural size before
			// it has ever been laid out.
			menuIcon.measure(0, 0);
			// Puts the icon's right edge 15 px inside the button and its bottom 10 px above the
			// button's top. For example, a 300×100 button with a 120×80 icon gives an x offset of
			// 165 and a y offset of -190.
			popupWindow.showAsDropDown(view, view.getWidth()
					- menuIcon.getMeasuredWidth() - 15, -view.getHeight()
					- menuIcon.getMeasuredHeight() - 10);
			break;
		default:
			// Unlike the save path, this one has no room check, no picture and no collect request,
			// and it starts the screen for a result with request code 1.
			if (view == menuIcon) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				if (AppPrefs.isLogin(this)) {
					Intent ms_Intent = new Intent(IndividualAct.this,
							EditFamilyMessageAct.class);
					ms_Intent.putExtra("extDataType", 6);
					List<Cookbook> items = cookbookAdapter.getItems();
					StringBuilder builder = new StringBuilder();
					List<String> cookbookIds = new ArrayList<String>();
					for (Cookbook cookbook : items) {
						cookbookIds.add(cookbook.getId().toString());
						builder.append(cookbook.getName()).append("、");
					}
					ms_Intent.putExtra("extDataIdList",
							(Serializable) cookbookIds);
					// Same rule as above: nothing is dropped when the selection is empty.
					if (builder.length() > 0)
						builder.deleteCharAt(builder.length() - 1);
					ms_Intent.putExtra("extCookbookNames",
							builder.toString());
					ms_Intent.putExtra("date", new SimpleDateFormat(
							"yyyy.MM.dd", Locale.getDefault()).format(new Date()));
					startActivityForResult(ms_Intent, 1);
				} else {
					startActivity(new Intent(this, LoginNewAct.class));
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read first, because bindUserInfo and loadRandomCookbooks both dereference resident.
		resident = (Residents) getIntent().getSerializableExtra("resident");
		setContentView(R.layout.act_individual);
		super.onCreate(savedInstanceState);
		String cookbookStr = AppPrefs.getDefaultStringOrEmpty(
				getApplicationContext(), "kitchen_candidate_dish");
		List<Cookbook> datas;
		// A null, blank or "[]" preference gives an empty list instead of being parsed.
		if (AppUtils.isEmptyOrNullText(cookbookStr) || cookbookStr.equals("[]")) {
			datas = new ArrayList<Cookbook>();
		} else {
			datas = JSON.parseArray(cookbookStr, Cookbook.class);
		}
		cookbookAdapter = new CookbookCollectAdapter(getApplicationContext(),
				datas);
		cookbookListView.setAdapter(cookbookAdapter, true);
		emptyView.setVisibility(cookbookAdapter.getItems().size() <= 0 ? View.VISIBLE
				: View.INVISIBLE);
		loadRandomCookbooks();
		// Pairs with the unregister in onDestroy; onEventMainThread is the handler it enables.
		com.cytevik.living.event.EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		com.cytevik.living.event.EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(CookbookCollectNumEvent event) {
		showDeleteTip();
		Cookbook cookbook = event.getCookbook();
		List<Cookbook> list = menuAdapter.getItems();
		// Notifies the random list once for each matching entry, so its rows redraw the changed
		// cookbook's state.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).equals(cookbook)) {
				menuAdapter.notifyDataSetChanged();
			}
		}
		// Type 1 adds the cookbook, type 2 removes it and type 3 clears the selection. Any other
		// type leaves the selection unchanged but still refreshes the views below.
		switch (event.getType()) {
		case 1:
			// A null isSelected counts as not selected. Inserting at index 0 puts the newest pick
			// first, and insertIfAbsent keeps a cookbook from appearing twice.
			if (cookbook.getIsSelected() != null && cookbook.getIsSelected()) {
				cookbookAdapter.insertIfAbsent(0, cookbook);
			}
			break;
		case 2:
			cookbookAdapter.remove(cookbook);
			break;
		case 3:
			cookbookAdapter.clear();
			break;
		}
		emptyView.setVisibility(cookbookAdapter.getItems().size() > 0 ? View.INVISIBLE
				: View.VISIBLE);
		cookbookListView.refresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Cookbook cookbook = menuAdapter.getItems().get(position);
		Intent intent = new Intent(this, CookBookDetailAct.class);
		intent.putExtra("cookbook", cookbook);
		intent.putExtra("fromPage", "针对性点餐");
		startActivity(intent);
	}

	/**
	 * Shows the tip once: the preference flag is set after the first display, so every later event
	 * skips it.
	 */
	private void showDeleteTip() {// 点击清除第一次显示的提示
		if (!AppPrefs.getPrefBoolean(this,
				"bv_flag_click_to_del_tip")) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(R.drawable.bg_delete_multi_cookbook);
			PopupWindow popupWindow = new PopupWindow(imageView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			imageView.measure(0, 0);
			View view = findViewById(R.id.veg_individual_tip_tv);
			// Sits 20 px right of the tip view's left edge and 10 px above its top. For example, a
			// 40 px view with a 60 px image gives a y offset of -110.
			popupWindow.showAsDropDown(view, 20, -view.getHeight()
					- imageView.getMeasuredHeight() - 10);
			imageView
					.setOnClickListener(new IndividualPopupDismissListener(
							this, popupWindow));
			AppPrefs.putPrefBoolean(this,
					"bv_flag_click_to_del_tip", true);
		}
	}

	final void bindUserInfo() {
		// 加载用户信息
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.bg_default_avatar)
				.showImageOnLoading(R.drawable.bg_default_avatar).build();
		ImageLoader.getInstance().displayImage(resident.getImgProfile(),
				avatarView, options);

		if (!TextUtils.isEmpty(resident.getNickName()))
			nameView.setText(resident.getNickName());
		else
			nameView.setText(resident.getUserId());

		findViewById(R.id.user_individual_isAdmin).setVisibility(
				resident.getExt_room_isAdmin() ? View.VISIBLE : View.GONE);
		ImageView sexView = (ImageView) findViewById(R.id.user_individual_sex);
		// Shows the female icon when the sex text contains a 0 anywhere, such as "0"; any other
		// value keeps the layout's default icon.
		if (!TextUtils.isEmpty(resident.getSex())
				&& resident.getSex().matches(".*0.*"))
			sexView.setImageResource(R.drawable.bg_sex_female);

		// true selects the pull-down arrow, the dialog-closed state.
		updateRoleDisplay(true);
	}

	/** 更新身份显示  */
	void updateRoleDisplay(boolean isShow) {
		// 根据权限来确定可见性
		RelationType enumRole = resident.getEnumRole();
		// The chip stays visible and enabled when the logged-in user is admin of their default
		// room or is this member. For anyone else it is hidden when the role is unknown and
		// disabled otherwise. With no stored user info it is hidden.
		String userStr = AppPrefs.getUserInfo(this);
		if (!TextUtils.isEmpty(userStr)) {
			UserData data = JSON.parseObject(userStr, UserData.class);
			if ((data.getDefaultRoomInfo() != null && data
					.getDefaultRoomInfo().getExt_room_isAdmin())
					|| data.getUserId().equals(resident.getUserId())) {
			} else {
				if (RelationType.UNKNWON.equals(enumRole)) {
					roleView.setVisibility(View.GONE);
				} else {
					roleView.setEnabled(false);// 可编辑性
				}
			}
		} else {
			roleView.setVisibility(View.GONE);
		}
		// When visible, an unknown role shows a prompt. A known role shows its name, with an arrow
		// only while the chip is enabled; nothing in this class re-enables it.
		if (roleView.getVisibility() == View.VISIBLE) {
			if (RelationType.UNKNWON.equals(enumRole)) {
				roleView.setText(R.string.veg_individual_selected_more_tip);
			} else {
				if (roleView.isEnabled()) {
					roleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							isShow ? R.drawable.bg_pull_down
									: R.drawable.bg_pull_up, 0);
				}
				roleView.setText(resident.getEnumRole().toString());
			}
		}
	}

	/** 替换选中的  */
	void syncSelected(List<Cookbook> dataList) {
		// Swaps each entry of dataList for the equal instance already in the selection, so both
		// lists share objects. A later change made through one list then shows in the other.
		List<Cookbook> items = cookbookAdapter.getItems();
		for (int i = 0; i < dataList.size(); i++) {
			for (int j = 0; j < items.size(); j++) {
				if (dataList.get(i).equals(items.get(j))) {
					dataList.set(i, items.get(j));
				}
			}
		}
	}

	/** 更新resident  */
	void updateResident(final RequestParams params) {
		// Posts the given fields to user/updResident.json; ResidentsUpdateCallback gets the reply.
		HttpManager.getDefault().post("user/updResident.json",
				params, new ResidentsUpdateCallback(this));
	}

}
