/*
 * Shows one group-buy listing fetched by id and lets the user act on it. loadDetail requests the
 * detail and PinDetailsCallback handles the reply. onClick routes taps by view id to comments,
 * sharing, deleting, liking, joining, calling, reservations, the owner's profile and editing. The
 * join quantity lives in both quantity and quantityEdit: the plus and minus taps rewrite the text,
 * and afterTextChanged parses it back and caps it at remainCount. Joining goes through
 * PinConfirmAct for a result, and either a successful result or a comment event of type "61"
 * reloads the detail.
 */
package com.cytevik.living.act.pin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.act.square.AddCommentAct;
import com.cytevik.living.adapter.pin.ResidentsAdapter;
import com.cytevik.living.entity.event.CommonCommentEvent;
import com.cytevik.living.entity.pin.PinShopInfo;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ScreenshotSaveTask;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.ConfirmDialog;
import com.cytevik.living.widget.RoundedLayout;
import com.cytevik.living.widget.TextShowTime;
import com.cytevik.living.widget.linearlistview.LinearListView;
import com.cytevik.living.widget.rounde.RoundedImageView;
import com.cytevik.living.widget.viewpagerindicator.CirclePageIndicator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 拼单详情
 */
public class PinInfoDetailsAct extends BaseAct implements ViewPager.OnPageChangeListener, TextWatcher, View.OnClickListener {

	RoundedImageView commentHeadImage;
	ViewPager imagePager;
	
	CirclePageIndicator pageIndicator;
	
	private LinearLayout commentLayout;
	
	ViewStub unsignedStub;						
	ViewStub signedStub;
	
	ViewStub notExistsStub;
	ViewStub limitedStub;	
	
	Button ownerActionButton;
	
	RoundedLayout headerRoundedLayout;
	/** 头像 */
	RoundedImageView headerIv;
	TextView nameView, createTimeView;
	Button userActionButton;
	ImageView buyNumberImage;
	TextView commentTitleView;
	RoundedLayout headerLayout;
	
	public ScrollView scrollView;
	
	PinShopInfo shopInfo;
	
	/** 活动id */
	int pinId;
	
	/**
	 * Starts at 1. The minus tap never takes it below 1, and the plus tap only adds while it is
	 * above 0.
	 */
	private int quantity = 1;
	
	/**
	 * Read from the "inXanadu" extra; when true, the join tap only shows a toast.
	 */
	private boolean fromXanadu;
	
	ImageView shareImage, deleteImage;

	
	private RelativeLayout bottomNoticeLayout;
	
	TextView timeView;
	
	RoundedLayout commentHeadLayout;
	TextView praiseView;
	TextView statusView, descView, marketPriceLabel, unitView, priceView, shopNameView;
	private TextView supportCountView;
	
	ImageView plusImage, reduceImage;
	/** 数字输入框 */
	EditText  quantityEdit;
	Button joinButton;
	TextView amountView, hintView;
	
	private ImageView supportIcon;
	
	TextView typePersonCountView;
	TextView shopView,
	joinCountView,
	typeView,
	buyerNameView,
	publishTimeView;
	
	RelativeLayout outRentLayout, ownerActionLayout;
	
	/**
	 * Upper bound for the join quantity. afterTextChanged clamps to it when it is positive and
	 * reports the listing as ended when it is 0 or less.
	 */
	long remainCount;
	
	TextShowTime messageView;
	/**
	 * Number dialled by the call_layout tap.
	 */
	String contactPhone;
	
	/**
	 * Index of the image page last selected in imagePager, kept up to date by onPageSelected.
	 */
	int currentPage = 0;
	
	ArrayList<String> picUrls = new ArrayList<String>();
	
	RelativeLayout userInfoLayout, inRentLayout;								

	LinearListView joinUserList;
	RoundedLayout userRoundedLayout;
	RoundedImageView userHeadImage;
	TextView dateView;
	View userInfoDivider, selfAddressLayout;
	TextView commentContentView, detailView, selfAddressView;
	
	ResidentsAdapter joinUserAdapter;
	
	DisplayImageOptions imageOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate; the findViewById calls in initViews find
		// nothing until a layout is set.
		setContentView(R.layout.pin_detail_item);
		super.onCreate(savedInstanceState);
		
		fromXanadu = getIntent().getBooleanExtra("inXanadu", false);
		
		// Sent as contentId in every detail request and passed on to the comment, reservation and
		// delivery screens; it is 1 when the extra is absent.
		pinId = getIntent().getIntExtra("id", 1);
		
		
		
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_bg).showImageOnLoading(R.drawable.default_bg).build();
		
		// Pairs with the unregister call in onDestroy; onEventMainThread is the handler for the
		// comment events.
		EventBus.getDefault().register(this);
		
		loadDetail(true);
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		scrollView = (ScrollView) findViewById(R.id.scroll_container);
		
		bottomBar = findViewById(R.id.bottom_layout);
		
		shareImage = (ImageView) findViewById(R.id.share_image_ppd);
		deleteImage = (ImageView) findViewById(R.id.edit_image_ppd);
		
		
		bottomNoticeLayout = (RelativeLayout) findViewById(R.id.bottom_layout_6);
		
		imagePager = (ViewPager)findViewById(R.id.club_icon_image_gallery);
		
		pageIndicator = (CirclePageIndicator) findViewById(R.id.club_gallery_indicator);
		
		supportIcon = (ImageView) findViewById(R.id.support_icon_v24);
		supportCountView = (TextView) findViewById(R.id.support_count_v24);
		
		shopNameView = (TextView) findViewById(R.id.shop_name_v24);
		
		priceView = (TextView) findViewById(R.id.price_v24);
		unitView = (TextView) findViewById(R.id.unit_v24);
		
		marketPriceLabel = (TextView) findViewById(R.id.pindan_details_title);
		descView = (TextView) findViewById(R.id.pindan_details_content_text);
		
		statusView = (TextView) findViewById(R.id.pindan_details_status_text);
		
		timeView = (TextView) findViewById(R.id.pindan_details_time_text);
		
		messageView = (TextShowTime) findViewById(R.id.pindan_details_message);
		
		commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
		commentTitleView = (TextView) findViewById(R.id.comment_count_tv);
		commentHeadLayout = (RoundedLayout) findViewById(R.id.comment_list_adapter_head_icon_rounded);
		// The rounded layouts wrap their image views, so each image is taken from getHeaderIv
		// rather than looked up by id.
		commentHeadImage = commentHeadLayout.getHeaderIv();
		praiseView = (TextView) findViewById(R.id.pd_zan);
		inRentLayout = (RelativeLayout) findViewById(R.id.pd_inrent);
		outRentLayout = (RelativeLayout) findViewById(R.id.pd_outrent);
		shopView = (TextView) findViewById(R.id.pd_shop);
		joinCountView = (TextView) findViewById(R.id.join_all_count_tv);
		buyerNameView = (TextView) findViewById(R.id.buyer_name_text);
		typeView = (TextView) findViewById(R.id.type_text);
		typePersonCountView = (TextView) findViewById(R.id.type_person_count);
		
		// The four stubs stay uninflated here, since a ViewStub creates its layout only when
		// inflated or made visible.
		notExistsStub = (ViewStub) findViewById(R.id.activity_dose_not_exists);
		limitedStub = (ViewStub) findViewById(R.id.limited_to_participants);
		signedStub = (ViewStub) findViewById(R.id.sign_already_layout);
		unsignedStub = (ViewStub) findViewById(R.id.sign_not_layout);
		
		buyNumberImage = (ImageView) findViewById(R.id.buy_number);
		userInfoLayout = (RelativeLayout) findViewById(R.id.mysub_rent_infor_title);
		userRoundedLayout = (RoundedLayout) findViewById(R.id.pin_user_head_rounded);
		userHeadImage = userRoundedLayout.getHeaderIv();
		dateView = (TextView) findViewById(R.id.dateTextTwo);
		publishTimeView = (TextView) findViewById(R.id.do_delivery_order_list_title_publish_time);
		
		joinUserList = (LinearListView) findViewById(R.id.join_user_list_view);
		userInfoDivider = findViewById(R.id.user_info_divider);
		commentContentView = (TextView) findViewById(R.id.comment_content_text);
		detailView = (TextView) findViewById(R.id.pin_detail_text);
		selfAddressLayout = findViewById(R.id.self_address_layout);
		selfAddressView = (TextView) findViewById(R.id.self_address_text);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		// Of the ids handled in onClick, only these five views are registered here; page changes
		// of imagePager also come back to this activity.
		deleteImage.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		supportCountView.setOnClickListener(this);
		supportIcon.setOnClickListener(this);
		imagePager.setOnPageChangeListener(this);
		commentLayout.setOnClickListener(this);
	}
	
	View bottomBar;

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_layout:
			
			// When outRentLayout is on screen, the tap opens the comment list. Otherwise it opens
			// the comment editor, or the login screen for a signed-out user. Both comment screens
			// get "61", the value onEventMainThread checks in comment events.
			if (outRentLayout.isShown()) {
				Intent intent = new Intent(this, PinCommentsListAct.class);
				intent.putExtra("id", pinId);
				intent.putExtra("from", "61");
				startActivity(intent);
			} else {
				Intent intent = new Intent();
				if (AppPrefs.isLogin(this)) {
					intent.setClass(this, AddCommentAct.class);
					intent.putExtra("wbId", String.valueOf(pinId));
					intent.putExtra("from", "61");
				} else {
					intent.setClass(this, LoginNewAct.class);
				}
				startActivity(intent);
			}
			
			break;
		case R.id.share_image_ppd:
			// The tag picks the action. "Share" saves a screenshot of the scroll view, and "Del"
			// opens a confirm dialog whose buttons are handled by PinInfoDeleteListener and
			// PinInfoDismissDialogListener. Any other tag does nothing.
			String s = (String) v.getTag();
			if (s.equals("Share")) {
				new ScreenshotSaveTask(this, scrollView).execute();
			} else if (s.equals("Del")) {
				ConfirmDialog dialog = new ConfirmDialog(this, R.style.theme_dialog_alert, true);
				dialog.setMessage("确认删除该拼单?");
				dialog.setConfirmButton("确定", new PinInfoDeleteListener(this, dialog));
				dialog.setCancelButton("取消", new PinInfoDismissDialogListener(this, dialog));
				dialog.show();
			}
			
			break;
		// deleteImage carries this id, so its tap always saves a screenshot.
		case R.id.edit_image_ppd:
			new ScreenshotSaveTask(this, scrollView).execute();
			break;
		// The icon passes true and the count passes false, matching updateSupportView, where true
		// shows the count and false shows the icon.
		case R.id.support_icon_v24:
			animateSupport(true, v);
			break;
		case R.id.support_count_v24:
			animateSupport(false, v);
			break;
		case R.id.buy_btn_v24: {
			
			if (fromXanadu) {
				ToastUtils.showToastById(this, R.string.limited_xanadu_create);
				return;
			}
			
			// Joining needs a login and a non-empty quantity text. The text goes as is in "num"
			// together with shopInfo, and the result comes back to onActivityResult under
			// REQ_JOIN_PIN.
			if (AppPrefs.isLogin(this)) {
				String num = quantityEdit.getText().toString();
				if (!TextUtils.isEmpty(num)) {
					Intent intent = new Intent(this, PinConfirmAct.class);
					intent.putExtra("info", shopInfo);
					intent.putExtra("num", num);
					startActivityForResult(intent, REQ_JOIN_PIN);
				} else {
					ToastUtils.showToast(this, "请输入想要的数量！！");
				}
			} else {
				startActivity(new Intent(this, LoginNewAct.class));
			}
			break;
		}
		case R.id.plus_image: {
			// The plus tap raises quantity by 1 with no cap of its own; the remainCount cap is
			// applied in afterTextChanged.
			if (quantity > 0) {
				quantity += 1;
				quantityEdit.setText(quantity + "");
			}
			break;
		}
		case R.id.reduce_image: {
			// At 1 the tap leaves quantity unchanged and only shows a toast.
			if (quantity > 1) {
				quantity -= 1;
				quantityEdit.setText(quantity + "");
			} else {
				ToastUtils.showToast(this, "输入数量不能小于1");
			}
			break;
		}
		case R.id.call_layout: {
			// TextUtils.isEmpty also treats null as empty, so nothing is dialled in either case.
			if (!TextUtils.isEmpty(contactPhone)) {
				AppUtils.dialPhone(this, contactPhone);
			}
			break;
		}
		case R.id.type_layout_new: {
			// Only a Button tap acts, and its label decides the target. The reservation_details
			// label opens ReservationDetailsAct with "isShow" from getExt_deliverAble; any other
			// label opens DeliveryOrderAct. Both screens get the id.
			if (v instanceof Button) {
				String text = ((Button) v).getText().toString();
				Intent intent = new Intent();
				if (text.equals(getString(R.string.reservation_details))) {
					intent.setClass(this, ReservationDetailsAct.class);
					intent.putExtra("isShow", shopInfo.getExt_deliverAble());
				} else {
					intent.setClass(this, DeliveryOrderAct.class);
				}
				intent.putExtra("id", pinId);
				startActivity(intent);
			}
			break;
		}
		case R.id.user_img: {
			Intent intent = new Intent(this, OtherUserInfoAct.class);
			intent.putExtra("userId", String.valueOf(shopInfo.getUserId()));
			startActivity(intent);
			break;
		}
		case R.id.pin_edit:{
			Intent intent = new Intent(this, EditPinAct.class);
			intent.putExtra("shopInfo", shopInfo);
			startActivity(intent);
			break;
		}
		}
	}
	
	/**
     * 加载拼单详情
     * @param show 是否显示Loading
     */
	private void loadDetail(boolean show) {
		// Posts the id as contentId; PinDetailsCallback receives this activity and the show flag
		// for the reply.
		RequestParams params = new RequestParams();
		params.put("contentId", String.valueOf(pinId));
		HttpManager.getDefault().post("pinyipin/qryPinyipinContentDetail.json", params, new PinDetailsCallback(this, show));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text, as while the field is being cleared, leaves quantity at its last value.
		if (!TextUtils.isEmpty(s.toString())) {
			// Example with remainCount 3: text "5" sets quantity to 5, shows a toast and writes
			// "3". If that write triggers this watcher again, quantity becomes 3 and no toast
			// follows.
			quantity = Integer.parseInt(s.toString());
			// When remainCount is 0 or less, the typed number is kept but the ended toast is
			// shown.
			if (remainCount > 0) {
				if (quantity > remainCount) {
					ToastUtils.showToast(this, "输入数量不能大于剩余");
					quantityEdit.setText(remainCount + "");
				}
			} else {
				ToastUtils.showToast(this, "该活动已经结束");
			}
		}
	}
	
	/** 滑动状态改变 */
	@Override
	public void onPageScrollStateChanged(int arg0) {	}

	/** 手指滑动时调用 */
	@Override
	public void onPageScrolled(int currentPosition, float arg1, int arg2) {	}

	/** 新的Item被选择调用 */
	@Override
	public void onPageSelected(int currentPage) {
		this.currentPage = currentPage;
	}
	
    /**
     * Request code that ties the PinConfirmAct launch in onClick to onActivityResult.
     */
    private static final int REQ_JOIN_PIN = 110;
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// After a successful join the progress indicator is shown here directly. loadDetail then
		// gets false, so loading is not requested a second time.
		if (arg0 == REQ_JOIN_PIN && arg1 == Activity.RESULT_OK) {
			showProgress();
			loadDetail(false);
		}
	}
	
	@Override
    protected void initData() {
		// Hides the inherited bottomLayout and requests the detail again with loading shown.
		bottomLayout.setVisibility(View.GONE);
		loadDetail(true);
	}

	/**
	 * 点赞
	 * @param isSupport 动画结束后的点赞状态
	 * @param v 动画View
	 */
	private void animateSupport(final boolean isSupport, final View v) {
		if (AppPrefs.isLogin(this)) {
			// Scales the tapped view to 1.6 times and fades it out over 500 ms; SupportCallback
			// receives the target state and the view.
			ViewPropertyAnimator.animate(v).scaleX(1.6f).scaleY(1.6f).alpha(0.0f).setDuration(500)
					.setListener(new SupportCallback(this, isSupport, v));
		} else {
			startActivity(new Intent(this, LoginNewAct.class));
		}
	}
	
    /**
     * 点赞交互
     * @param isSupport
     */
	void updateSupportView(boolean isSupport) {
		if (isSupport) {
			supportCountView.setVisibility(View.VISIBLE);
			supportIcon.setVisibility(View.GONE);
			// The count comes from shopInfo, so it reflects the last loaded detail.
			supportCountView.setText(shopInfo.getExt_totalSupportCount() + "人喜欢");
		} else {
			supportCountView.setVisibility(View.GONE);
			supportIcon.setVisibility(View.VISIBLE);
		}
	}
	
	public void goJoinList(View v) {
		// Opens the participant list only when the current user count is nonzero. It passes
		// shopInfo's id, which PinJoinUserListAct reads as "id".
		if(shopInfo.getExt_currUserCount() != 0){
			Intent intent = new Intent(this, PinJoinUserListAct.class);
			intent.putExtra("id",  shopInfo.getId());
			startActivity(intent);
		}
		
	}

	public void onEventMainThread(CommonCommentEvent event) {
		// Other comment types are ignored. As in onActivityResult, progress is shown here and
		// loadDetail gets false.
		if (event.getCommentType().equals("61")) {
			showProgress();
			loadDetail(false);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
