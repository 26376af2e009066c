/*
 * Shows one shop's details, loaded from the server by id and groupBuildingId, and offers sharing
 * as a screenshot, favouriting, commenting, calling the shop's contacts and claiming the shop.
 * loadDetail posts the request and ServiceDetailCallback handles the reply. The detail is
 * requested again on result code 1 and on comment or detail refresh events, which arrive while the
 * activity is registered on the event bus. Favourite and call-count changes are kept in fields.
 * When the user leaves, sendChangeResult reports them through a ServiceInfoChangeEvent and result
 * 2. Login is checked before commenting, favouriting, claiming and opening a profile.
 */
package com.cytevik.living.act.services;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.entity.event.RefreshCommentEvent;
import com.cytevik.living.entity.event.RefreshServiceDetailEvent;
import com.cytevik.living.entity.event.ServiceInfoChangeEvent;
import com.cytevik.living.entity.service.Business;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ScreenshotSaveTask;
import com.cytevik.living.widget.ConfirmDialog;
import com.cytevik.living.widget.RoundedLayout;
import com.cytevik.living.widget.StarView;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailAct extends BaseAct implements View.OnClickListener {
	private TextView headerTitleView;
	StarView starView;
	TextView ratingText;

	private String serviceId;
	private String typeId;
	private String parentTypeId;
	private String groupBuildingId;

	LinearLayout claimLayout;
	TextView claimButton;
	TextView claimStatusText;
	View divider;
	TextView favoriteButton;
	private TextView commentButton;
	private TextView shareButton;
	private ScrollView scrollView;
	ImageView coverImage;
	TextView nameView;
	/**
	 * Current favourite state. toggleFavorite sends its opposite, and sendChangeResult compares it
	 * with originalFavorited to decide whether anything changed.
	 */
	boolean isFavorited = false;
	boolean originalFavorited = false;
	/**
	 * callCountChanged and callCount feed the callAddCount extra that sendChangeResult adds to the
	 * result.
	 */
	boolean callCountChanged = false;
	int callCount = 0;
	StarView headerRating;
	ImageView coverBadge;
	TextView coverText;
	TextView descriptionView;
	RelativeLayout commentEntry;
	TextView commentCountView;
	private LinearLayout contactLayout;
	private TextView contactText;
	private LinearLayout commentLayout;
	private RoundedLayout headerLayout;
	ImageView headerImage;
	TextView contactTitleView, priceView, addressView;
	RelativeLayout businessEntry;
	private ImageView phoneButton;
	/**
	 * The shop's contacts; showBusinessDialog does nothing when this is null or empty.
	 */
	List<Business> businessList;
	/**
	 * The launching intent, reused as the result intent so that extras added in sendChangeResult
	 * go back together with the caller's own extras.
	 */
	private Intent requestIntent;

	/**
	 * Stays null until the loaded detail is assigned; the comment entry ignores taps while it is
	 * null.
	 */
	Service service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.service_detail_layout);
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		headerTitleView.setText("店铺详情");

		requestIntent = getIntent();
		serviceId = requestIntent.getStringExtra("id");
		typeId = requestIntent.getStringExtra("typeId");
		parentTypeId = requestIntent.getStringExtra("parentTypeId");
		groupBuildingId = requestIntent.getStringExtra("groupBuildingId");
		loadDetail(serviceId);
	}

	@Override
	protected void initViews() {
		super.initViews();
		headerTitleView = (TextView) findViewById(R.id.header_text);
		favoriteButton = (TextView) findViewById(R.id.favorite_button);
		commentButton = (TextView) findViewById(R.id.comment_reply_button);
		shareButton = (TextView) findViewById(R.id.share_button);

		divider = findViewById(R.id.header_top_divider_view);

		scrollView = (ScrollView) findViewById(R.id.detail_scroller);
		coverImage = (ImageView) findViewById(R.id.detail_cover);
		nameView = (TextView) findViewById(R.id.detail_name);

		headerRating = (StarView) findViewById(R.id.star_view);
		coverBadge = (ImageView) findViewById(R.id.detail_rating_badge);
		coverText = (TextView) findViewById(R.id.detail_rating_text);
		descriptionView = (TextView) findViewById(R.id.detail_description);
		contactLayout = (LinearLayout) findViewById(R.id.detail_contact_layout);
		contactLayout.setVisibility(View.GONE);
		contactText = (TextView) findViewById(R.id.detail_contact);
		commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		commentCountView = (TextView) findViewById(R.id.comment_count);
		commentEntry = (RelativeLayout) findViewById(R.id.service_detail_comment_entry);

		headerLayout = (RoundedLayout) findViewById(R.id.detail_header);
		headerImage = headerLayout.getHeaderIv();
		contactTitleView = (TextView) findViewById(R.id.detail_rating_holder);
		priceView = (TextView) findViewById(R.id.detail_price_holder);
		addressView = (TextView) findViewById(R.id.detail_address_holder);
		starView = (StarView) findViewById(R.id.detail_rating);
		// Star drawables for the detail rating, in the order big red, half, big grey.
		List<Integer> level1 = new ArrayList<>();
		level1.add(R.drawable.big_red_star);
		level1.add(R.drawable.half_star_big_red);
		level1.add(R.drawable.big_grey_star);
		starView.setPicList(level1);
		ratingText = (TextView) findViewById(R.id.rating_text);
		businessEntry = (RelativeLayout) findViewById(R.id.detail_business_entry);
		priceView = (TextView) findViewById(R.id.detail_price_holder);
		addressView = (TextView) findViewById(R.id.detail_address_holder);
		phoneButton = (ImageView) findViewById(R.id.contact_business_button);

		claimLayout = (LinearLayout) findViewById(R.id.claim_layout);
		claimStatusText = (TextView) findViewById(R.id.claim_status_text);
		claimButton = (TextView) findViewById(R.id.claim_button);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		commentLayout.setOnClickListener(this);
		headerImage.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		favoriteButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		claimLayout.setOnClickListener(this);
	}

	private void loadDetail(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("groupBuildingId", groupBuildingId);
		HttpManager.getDefault().post(
				"communitySupply/qrySupplyDetail.json", params,
				new ServiceDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.share_button:
			// Passes the scroll view to ScreenshotSaveTask and runs it.
			new ScreenshotSaveTask(this, scrollView).execute();
			break;
		case R.id.comment_reply_button:
			if (AppPrefs.isLogin(this)) {
				intent = new Intent();
				intent.setClass(this, AddNewServiceCommentAct.class);
				intent.putExtra("typeId", typeId);
				// Goal type "51" is the fixed value this screen sends for its target in comment,
				// comment-list and favourite requests.
				intent.putExtra("goalType", "51");
				intent.putExtra("parentTypeId", parentTypeId);
				intent.putExtra("id", serviceId);
				intent.putExtra("from", "ServiceDetail");
				startActivityForResult(intent, 2);
			} else {
				intent = new Intent();
				intent.setClass(this, LoginNewAct.class);
				startActivity(intent);
			}
			break;
		case R.id.contact_business_button:
			showBusinessDialog();
			break;
		case R.id.favorite_button:
			if (AppPrefs.isLogin(this)) {
				// Removing a favourite asks for confirmation first, and ServiceDialogClickListener
				// handles the yes button. Adding a favourite calls toggleFavorite straight away.
				if(isFavorited) {
					ConfirmDialog dialog = new ConfirmDialog(this, R.style.ConfirmDialogTheme, true);
					dialog.setMessage("取消收藏?");
					dialog.setConfirmButton("是", new ServiceDialogClickListener(this, dialog));
					dialog.setCancelButton("否", new DialogDismissListener(this, dialog));
					dialog.show();
				} else {
					toggleFavorite();
				}
			} else {
				startActivity(new Intent(this, LoginNewAct.class));
			}
			break;
		case R.id.comment_layout:
			// Taps that come before the detail is loaded do nothing.
			if (service == null)
				break;
			// With at least one comment, the list opens with request code 3 and the star level.
			// With none, the tap acts like the comment button and opens the editor for logged-in
			// users.
			if (service.getExt_commentTotalCount() > 0) {
				intent = new Intent(this, ServiceCommentListAct.class);
				intent.putExtra("id", serviceId);
				intent.putExtra("goalType", "51");
				intent.putExtra("typeId", typeId);
				intent.putExtra("parentTypeId", parentTypeId);
				intent.putExtra("starLevel", service.getExt_starLevel());
				startActivityForResult(intent, 3);
			} else {
				if (AppPrefs.isLogin(this)) {
					intent = new Intent();
					intent.setClass(this, AddNewServiceCommentAct.class);
					intent.putExtra("typeId", typeId);
					intent.putExtra("goalType", "51");
					intent.putExtra("parentTypeId", parentTypeId);
					intent.putExtra("id", serviceId);
					intent.putExtra("from", "ServiceDetail");
					startActivityForResult(intent, 2);
				} else {
					startActivity(new Intent(this, LoginNewAct.class));
				}
			}
			break;

		case R.id.claim_layout:// 认领店铺
			if (AppPrefs.isLogin(this)) {
				Intent addIntent = new Intent(this, ClaimMyShopAct.class);
				addIntent.putExtra("ext_groupBuildSupplyRelaId",
						service.getExt_groupBuildSupplyRelaId());
				startActivityForResult(addIntent, 1);
			} else {
				startActivity(new Intent(this,
						LoginNewAct.class));
			}
			break;
		case R.id.detail_user_avatar:
			intent = new Intent();
			if (AppPrefs.isLogin(this)) {
				intent = new Intent(this, OtherUserInfoAct.class);
				intent.putExtra("userId", service.getExt_firstComments()
						.getUserId());
			} else {
				intent.setClass(this, LoginNewAct.class);
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the result code is read. Any child returning 1 reloads the detail, as the comment
		// list does after a comment was added, and any child returning 2 shows the claim as
		// pending.
		switch (resultCode) {
		case 1:
			// 重新加载详情
			loadDetail(serviceId);
			break;

		case 2:
			// Turns the claim area into a disabled gray status label, with no icon and no claim
			// button.
			claimLayout.setVisibility(View.VISIBLE);
			claimLayout.setEnabled(false);
			claimButton.setVisibility(View.GONE);
			claimStatusText.setTextColor(getResources().getColor(R.color.bottom_title_color));
			claimStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			claimStatusText.setText("认领审批中");
			break;
		}
	}

	final void toggleFavorite() {
		RequestParams params = new RequestParams();
		params.put("goalType", "51");
		params.put("goalId", serviceId);
		// Sends the opposite of the current state: when isFavorited is false, the request carries
		// "true".
		params.put("isCollections", String.valueOf(!isFavorited));
		HttpManager.getDefault().post(
				"collections/doCollections.json", params,
				new ServiceFavoriteCallback(this));
	}

	private void showBusinessDialog() {
		if (businessList == null || businessList.size() <= 0)
			return;

		final Dialog dialog = new Dialog(this, R.style.ConfirmDialogTheme);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.business_contact_dialog, null);
		TextView titleView = (TextView) contentView
				.findViewById(R.id.contact_business_title);
		titleView.setText(service.getName());
		final LinearLayout contactNumberLayout = (LinearLayout) contentView
				.findViewById(R.id.business_contact_numbers);
		// row counts only the inserted contacts, so rows stay dense and in list order while each
		// view's tag keeps its index in businessList. For example, with types 2, 1, 1 the two rows
		// go at positions 0 and 1, tagged 1 and 2.
		int row = 0;
		for (int i = 0; i < businessList.size(); i++) {
			final Business business = businessList.get(i);
			// Only contacts whose type is "1" get a row.
			if ("1".equals(business.getType())) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.single_business_contact_layout, null);
				TextView numberView = (TextView) view
						.findViewById(R.id.business_number);
				numberView.setText(business.getContectInfo());
				contactNumberLayout.addView(view, row++);
				view.setTag(i);
				view.setOnClickListener(new CallBusinessListener(this, dialog,
						numberView, business, view));
			}
		}
		// The dialog is 270 dp wide, converted to pixels for this screen, and as tall as its
		// content.
		dialog.setContentView(contentView, new RelativeLayout.LayoutParams(
				AppUtils.dipToPx(this, 270.0F), RelativeLayout.LayoutParams.WRAP_CONTENT));
		dialog.setFeatureDrawableAlpha(0, 100);
		dialog.show();
	}

	/**
	 * Reports one call to the server by contact id; ServiceRefreshCallback handles the reply.
	 */
	final void callBusiness(Business business, int position) {
		RequestParams params = new RequestParams();
		params.put("contectId", business.getId());
		HttpManager.getDefault().post(
				"communitySupply/addCallCount.json",
				params,
				new ServiceRefreshCallback(
						ServiceDetailAct.this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the back key reports changes; other keys go straight to the default handling.
	    if(keyCode == KeyEvent.KEYCODE_BACK)
	        sendChangeResult();

        return super.onKeyDown(keyCode, event);
	}

	@Override
	public void goBack(View view) {
		// Reports changes and then finishes directly instead of calling the base goBack.
		sendChangeResult();
		finish();
	}

	private void sendChangeResult() {
		// Nothing is posted or set when neither the favourite state nor the call count changed.
		// For example, starting unfavourited and leaving favourited with no calls posts the event
		// and returns result 2 with favChange true and no callAddCount.
		if(originalFavorited != isFavorited || callCountChanged) {
			EventBus.getDefault().post(new ServiceInfoChangeEvent(typeId));
			if(callCountChanged)
				requestIntent.putExtra("callAddCount", callCount);
			if(originalFavorited != isFavorited)
				requestIntent.putExtra("favChange", true);
			setResult(2, requestIntent);
		}
	}

	@Override
	protected void initData() {
		// Hides the base class bottom bar and reloads the detail.
		bottomLayout.setVisibility(View.GONE);
		loadDetail(serviceId);
	}

	/**
	 * Reloads the detail when comments change elsewhere; the event's contents are not read.
	 */
	public void onEventMainThread(RefreshCommentEvent event) {
		loadDetail(serviceId);
	}

	public void onEventMainThread(RefreshServiceDetailEvent event) {
		loadDetail(serviceId);
	}

	@Override
	protected void onDestroy() {
		// Unregisters so the bus stops delivering refresh events to this destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
}
