/*
 * Shows the result of a discount draw: the discount, whether the ticket was already used, and how
 * many draws remain today, all read from the launching intent. A grid of four share targets either
 * sends a WeChat web page, fetches share content from the server when a logged-in user shares to
 * moments, or saves a screenshot of the scroll view and closes. The buttons and back decide
 * whether RESULT_OK is returned. The static instance and shareType fields keep the live activity
 * and the last chosen target reachable without a reference.
 */
package com.cytevik.living.act.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.act.BasePhotoAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.adapter.WeiboTypeAdapter;
import com.cytevik.living.entity.square.WeiboType;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ScreenshotSaveTask;
import com.cytevik.living.util.WeChatShareUtils;
import com.cytevik.living.widget.SaHuaView;

import java.util.ArrayList;
import java.util.List;

/**
 * 砍价结果
 */
public class MinDrawResAct extends BasePhotoAct implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Button loginButton;
	private Button continueButton;
	private Button closeButton;
	private TextView discountText;
	private RelativeLayout ticketLayout;
	private ScrollView contentScrollView;
	private ImageView ticketIcon;
	private GridView shareGrid;
	String discount;
	private boolean isUsed;
	private ImageView usedBadge;
	private String useDesc;
	private LinearLayout unusedTipsLayout;
	private SaHuaView sahuaEffectView;
	com.tencent.mm.sdk.openapi.IWXAPI wxApi;
	/**
	 * Static, so the last chosen share target stays readable after this activity is gone; nothing
	 * here resets it.
	 */
	public static String shareType = null;
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
	 */
	public static MinDrawResAct instance = null;
	/**
	 * When true, closing by button, by back or through the login button also returns RESULT_OK;
	 * the continue button returns it regardless.
	 */
	private boolean showMin;

	private TextView descText;
	/**
	 * Kept as text; null, empty or "0" means no draws are left.
	 */
	private String remainingDraws;
	private TextView hintText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_kjs_draw_result);
		super.onCreate(savedInstanceState);
		instance = this;
		Intent intent = getIntent();
		discount = intent.getStringExtra("discount");
		savedHbMoney = intent.getDoubleExtra("savedHbMoney", 0);
		remainingDraws = intent.getStringExtra("left");
		isUsed = intent.getBooleanExtra("isUsed", false);
		useDesc = intent.getStringExtra("useDesc");
		// A missing or empty discount falls back to 9.8, so the displayed value is never blank.
		if (TextUtils.isEmpty(discount)) {
			discount = "9.8";
		}
		showMin = getIntent().getBooleanExtra("showMin", false);
		// Used tickets show the used artwork, the HTML usage description and the badge; unused
		// ones show the remaining-draws line and the tips.
		if (isUsed) {// 已经使用
			ticketIcon.setImageResource(R.drawable.min_draw_alread_icon_20160422);
			ticketLayout.setBackgroundResource(R.drawable.liwe_bg_20160422);
			descText.setText(Html.fromHtml(useDesc));
			usedBadge.setVisibility(View.VISIBLE);
			unusedTipsLayout.setVisibility(View.GONE);
		} else {
			ticketLayout.setBackgroundResource(R.drawable.guq_bg_20160422);
			ticketIcon.setImageResource(R.drawable.min_card_icon_20160422);
			// Example: left=3 shows a highlighted count of 3, while null, empty or 0 shows the
			// used-up message.
			if (!TextUtils.isEmpty(remainingDraws) && !remainingDraws.equals("0")) {
				descText.setText(Html.fromHtml("今天还有  <font color='#F29708'>" + remainingDraws + "次</font> 抽奖机会"));
			} else {
				descText.setText("今天折扣次数已用完,明天继续");
			}
			usedBadge.setVisibility(View.GONE);
			unusedTipsLayout.setVisibility(View.VISIBLE);
		}
		// Guests see the login button and logged-in users the continue button; exactly one of them
		// is visible.
		if (!AppPrefs.isLogin(this)) {
			loginButton.setVisibility(View.VISIBLE);
			continueButton.setVisibility(View.GONE);
		} else {
			loginButton.setVisibility(View.GONE);
			continueButton.setVisibility(View.VISIBLE);
		}
		discountText.setText(discount);

		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		List<WeiboType> shareTypeList = new ArrayList<>();// 分享方式集合

		WeiboType weiboType = new WeiboType();
		weiboType.setTypeName("微信好友");
		weiboType.setTypeRes(R.drawable.min_draw_wexin_icon_20160422);
		shareTypeList.add(weiboType);

		weiboType = new WeiboType();
		weiboType.setTypeName("微信朋友圈");
		weiboType.setTypeRes(R.drawable.min_draw_flou_icon_20160422);
		shareTypeList.add(weiboType);

		weiboType = new WeiboType();
		weiboType.setTypeName("解放区街坊");
		weiboType.setTypeRes(R.drawable.min_draw_jfq_icon_20160422);
		shareTypeList.add(weiboType);

		weiboType = new WeiboType();
		weiboType.setTypeName("家庭留言");
		weiboType.setTypeRes(R.drawable.min_draw_liulan_icon_20160422);
		shareTypeList.add(weiboType);

		// Grid positions 0 to 3 follow this list order, and onItemClick switches on position, so
		// the two orders must match.
		shareGrid.setAdapter(new WeiboTypeAdapter(this, shareTypeList));
	}

	@Override
	protected void initViews() {
		super.initViews();
		contentScrollView = (ScrollView) findViewById(R.id.sv_content);

		ticketLayout = (RelativeLayout) findViewById(R.id.rl_ticket);
		ticketIcon = (ImageView) findViewById(R.id.iv_icon);
		usedBadge = (ImageView) findViewById(R.id.iv_used_desc);
		unusedTipsLayout = (LinearLayout) findViewById(R.id.ll_unused_tips);
		hintText = (TextView) findViewById(R.id.hint_text);
		discountText = (TextView) findViewById(R.id.tv_discount);
		loginButton = (Button) findViewById(R.id.btn_login_draw_continue);
		continueButton = (Button) findViewById(R.id.btn_continue);
		sahuaEffectView = (SaHuaView) findViewById(R.id.sahua_effect);
		shareGrid = (GridView) findViewById(R.id.gv_share);

		// 关闭按钮获取焦点
		this.closeButton = (Button) this.findViewById(R.id.bt_one_click);
		this.closeButton.requestFocus();
		this.closeButton.setFocusable(true);
		this.closeButton.setFocusableInTouchMode(true);
		descText = (TextView) findViewById(R.id.tv_desc);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		loginButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		shareGrid.setOnItemClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_one_click:
				if (showMin) {
					setResult(Activity.RESULT_OK);
				}
				finish();
				break;
			case R.id.btn_login_draw_continue:
				// Starting login and finishing together removes this result screen, so the user
				// does not come back to it after logging in.
				startActivity(new Intent(this, LoginNewAct.class));
				if (showMin) {
					setResult(Activity.RESULT_OK);
				}
				finish();
				break;
			case R.id.btn_continue:
				// Continue always returns RESULT_OK, unlike close and login, which do so only when
				// showMin is set.
				setResult(Activity.RESULT_OK);
				finish();
				break;
			default:
				break;
		}
	}

	String shareText;
	String shareImageUrl;
	String shareTitle;
	double savedHbMoney;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
			case 0: // 微信好友
				shareType = "wxFriend";
				shareText = null;
				if (discount == null) {
					shareText = getString(R.string.bargain_fail_share_content);
				} else {
					shareText = getString(R.string.bargain_success_share_content, discount);
				}
				WeChatShareUtils.shareWebPage(1, wxApi, shareText, "解放后 一切都会有");
				break;
			case 1: // 微信朋友圈
				shareType = "wxFriendCircle";
				shareText = null;
				if (discount == null) {
					shareText = getString(R.string.bargain_fail_share_content);
				} else {
					shareText = getString(R.string.bargain_success_share_content, discount);
				}
				// Logged-in users have the share content fetched first, and ShareDiscountInfoCallback
				// handles the result. Others share the local text at once.
				if (AppPrefs.isLogin(this)) {
					RequestParams params = new RequestParams();
					List<String> operateCodeList = new ArrayList<String>();// 分享操作编码集合
					operateCodeList.add("SHARE_SUPRISE_PIC");
					operateCodeList.add("SHARE_SUPRISE_TXT");
					// The two operation codes are sent as a JSON array string under codeList;
					// ShareDiscountInfoCallback gets the reply with this activity.
					params.put("codeList", JSON.toJSONString(operateCodeList));
					HttpManager.getDefault().post("operation/qryOperationMulti.json", params, new ShareDiscountInfoCallback(this));
				} else {
					WeChatShareUtils.shareWebPage(2, wxApi, shareText, "解放后 一切都会有");
				}
				break;
			case 2: // 解放区街坊
				// Both in-app targets capture contentScrollView with share type 2 or 3, then
				// finish at once without waiting for the task.
				ScreenshotSaveTask screenshotTask = new ScreenshotSaveTask(this, contentScrollView);
				screenshotTask.setShareType(2);
				screenshotTask.execute();
				finish();
				break;
			case 3: // 家庭留言
				screenshotTask = new ScreenshotSaveTask(this, contentScrollView);
				screenshotTask.setShareType(3);
				screenshotTask.execute();
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The falling effect starts on resume but stops only in onStop, so it keeps running while
		// paused but still visible.
		sahuaEffectView.setRunning(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		sahuaEffectView.setRunning(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static reference keeps the destroyed activity from staying reachable
		// through instance.
		instance = null;
	}

	@Override
	public void onBackPressed() {
		if (showMin) {
			setResult(Activity.RESULT_OK);
		}
		super.onBackPressed();
	}

}
