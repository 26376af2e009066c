/*
 * Activity that lists the service types passed in the intent as "subList" under a fixed title. It
 * also shows the saved minimum discount and daily lottery state on the draw button. Saved values
 * from AppPrefs are shown first, and then the remaining lottery count is fetched from the server
 * unless the user is new. The current day is kept as text and compared again in onResume, so a
 * change of day stores the new date and refetches the count. Scroll, prize and list-click
 * behaviour is handed to helper listeners built with this activity, and onResume can post a
 * delayed message to resumeHandler.
 */
package com.cytevik.living.act.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ShareToFriendAct;
import com.cytevik.living.act.wealth.MyFamilyWealthAct;
import com.cytevik.living.act.wealth.PropertyDiscountAct;
import com.cytevik.living.adapter.property.ServiceTypeAdapter;
import com.cytevik.living.entity.event.MinDisCountEvent;
import com.cytevik.living.entity.event.NetOkEvent;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.ActivityStack;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ServiceNavigator;
import com.cytevik.living.util.TempImageUtil;
import com.cytevik.living.widget.ButtonCircularProgressBar;
import com.cytevik.living.widget.IndexParallaxScrollView;
import com.cytevik.living.widget.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.nineoldandroids.view.ViewHelper;

public class IndexsAct extends BaseAct implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * onResume 次数
     */
    private int resumeCount = 0;
    
    /**
     * 折扣布局
     */
    RelativeLayout fadeLayout;
	
	/**
	 * 折扣提示
	 */
	TextView prizeTitle;
	
	LinearLayout shortcutBar;
	
	/**
	 * 折扣
	 */
	TextView discountValue;
	
	/**
	 * 抽奖控件
	 */
	ButtonCircularProgressBar prizeButton;

	/**
	 * 最低折扣
	 */
	Double minDiscount;
	Double discountRate;
	/**
	 * 默认剩余3次
	 */
	int remainingLotteryCount = 3;

	/**
	 * 服务类型列表
	 */
	private MyListView serviceList;
	
	/**
	 * 空布局
	 */
	LinearLayout emptyLayout;
	
	/**
	 * 服务列表适配器
	 */
	ServiceTypeAdapter serviceAdapter;
	
	/**
	 * 滚动布局
	 */
	IndexParallaxScrollView scrollView;
	private ImageView refreshIcon;
	
	/**
	 * 头部布局
	 */
	ImageView headerImage;
	private RelativeLayout headerView;
	
	/**
	 * 标题
	 */
	private TextView titleText;
	int statusBarHeight;

	boolean hasShownHint = false;
	
	DisplayMetrics displayMetrics;
	
	private String currentDate;
	
	private List<ServiceType> subList = new ArrayList<ServiceType>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set first so the findViewById calls in initViews can find views. titleText
		// is assigned only there, yet it is used right after super.onCreate.
		setContentView(R.layout.activity_indexs_main);
		super.onCreate(savedInstanceState);

		statusBarHeight = AppUtils.getStatusBarHeight(this);
		displayMetrics = getResources().getDisplayMetrics();
		EventBus.getDefault().register(this);
		titleText.setText("物业缴费");
		subList = (List<ServiceType>) getIntent().getSerializableExtra("subList");
		serviceAdapter = new ServiceTypeAdapter(this, subList);
		serviceList.setAdapter(serviceAdapter, true);
		showDiscountState();
		checkLeftCount();
		
		/**
		 * 保存当天日期
		 */
		String lastDate = AppPrefs.getPrefString(this, "date");
		// The day is an eight-digit text string, compared as text with the one saved under "date".
		currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
		if(!currentDate.equals(lastDate)) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("date", currentDate);
			AppPrefs.putAllStrings(this, map);
		}
		if (!AppUtils.isNetworkAvailable(this)) {
			prizeButton.showCountView();
			// Without a network, IndexsRefreshTask runs once after 500 ms.
			new Handler().postDelayed(new IndexsRefreshTask(this), 500);
		} else {
			prizeButton.hideCountView();
		}
    }

	@Override
    protected void initViews() {
    	titleText = (TextView) findViewById(R.id.title);
		serviceList = (MyListView) findViewById(R.id.slv_category);
    	
    	fadeLayout = (RelativeLayout) findViewById(R.id.empty);
        prizeTitle = (TextView) findViewById(R.id.today_first);
        /**
         * 抽奖相关
         */
        discountValue = (TextView) findViewById(R.id.discount_text);
        refreshIcon = (ImageView) findViewById(R.id.sensor);

        /**
		 * 抽奖按钮
		 */
        prizeButton = (ButtonCircularProgressBar) findViewById(R.id.button_draw);
		
		headerView = (RelativeLayout) findViewById(R.id.image_header);
		headerImage = (ImageView) findViewById(R.id.background);
		scrollView = (IndexParallaxScrollView) findViewById(R.id.scroll_main);
		scrollView.setmHeader(headerView);
		
		prizeButton.setmScrollView(scrollView);
		shortcutBar = (LinearLayout) findViewById(R.id.ll_bottom_5);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
		
		// The prize button, its title and the empty layout are passed to the scroll view as views
		// to ignore.
		scrollView.setIgnoreViews(new View[]{prizeButton, prizeTitle, emptyLayout});
		
		/**
		 * 默认折扣控制
		 */
    	ViewHelper.setAlpha(fadeLayout, 0.0F);
    }
    
	@Override
	protected void initListeners() {
		titleText.setOnClickListener(this);
		scrollView.setCallBack(new IndexsScrollListener(this));
		prizeButton.setCallBack(new IndexsPrizeListener(this));
		serviceList.setOnCustomItemClickListener(0, new IndexsServiceClickListener(this));
	}
	/**
	 * 我的折扣
	 * @param view
	 */
	public void goCount(View view){
		startActivityIfLoggedIn(new Intent(this, PropertyDiscountAct.class));
	}
	/**
	 * 分享到朋友
	 * @param view
	 */
	public void shareToFriend(View view){
		String path = TempImageUtil.getTempImagePath(this);
		Intent intent = new Intent(this, ShareToFriendAct.class);
		intent.putExtra("from", 1);
		intent.putExtra("path", path);
		startActivity(intent);
	}
	
	/**
	 * 进入系统设置控制网络
	 * @param v
	 */
	public void goNetSetting(View v) { 
		startActivity(new Intent(Settings.ACTION_SETTINGS));
		ActivityStack.getInstance((Context) this).finishAll();
		getParent().finish();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.sensor:
		case R.id.text_refresh:
			scrollView.toggleHeader();
			break;
		case 2131165901:
			intent.setClass(this, MyFamilyWealthAct.class);
			// The minimum discount is passed only when known, as text such as "8.5".
			if (minDiscount != null) {
				intent.putExtra("minDiscount", String.valueOf(minDiscount));
			}
			startActivityIfLoggedIn(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 根据本地数据显示折扣与抽奖状态
	 */
	private void showDiscountState() {
		String minDiscount = AppPrefs.getMinDiscount(this);
		// A literal "null" is treated like an empty value, which is what String.valueOf gives for
		// a null object. Either way, the fixed no-value label is shown and the button gets no
		// discount.
		if(TextUtils.isEmpty(minDiscount) || "null".equals(minDiscount)) {
			discountValue.setText("无");
			prizeButton.setMinDiscount(null);
		} else {
			discountValue.setText(new StringBuilder(String.valueOf(minDiscount)));
			prizeButton.setMinDiscount(Double.parseDouble(minDiscount));
		}

		String minDisCount = AppPrefs.getDailyLastDiscount(this);
		String leftPrizeCount = AppPrefs.getDailyLeftPrizeCount(this);
		// Saved state is used only when the left count is present, is not "null" and is not "3",
		// and a last discount is saved too. For example, "1" and "7.5" give updatePrizeState(1,
		// 7.5), while any other case falls back to (3, -1.0). Values that pass these checks must
		// parse as numbers.
		if(!TextUtils.isEmpty(leftPrizeCount) && !"null".equals(leftPrizeCount) && !"3".equals(leftPrizeCount)) {
			if(!TextUtils.isEmpty(minDisCount) && !"null".equals(minDisCount)) {
				prizeButton.updatePrizeState(Integer.parseInt(leftPrizeCount), Double.parseDouble(minDisCount));
			} else {
				prizeButton.updatePrizeState(3, -1.0);
			}
		} else {
			prizeButton.updatePrizeState(3, -1.0);
		}
	}

	/**
	 * 检测剩余折扣
	 */
	private void checkLeftCount() {
		// New users skip the server query and keep the state built from saved values.
		if (!AppPrefs.isNewUser(this)) {
			/* 取剩余抽奖次数 */
			loadLeftCount();
	    }
	}

	private void loadLeftCount() { 
		IndexsLeftCountCallback discountCallback = new IndexsLeftCountCallback(this);
		// The endpoint depends on login state, but both results go to the same
		// IndexsLeftCountCallback.
		if(!AppPrefs.isLogin(this)){
			HttpManager.getDefault().post("prize/qryLeftCountNotLogin.json", null, discountCallback);
		} else { 
			HttpManager.getDefault().post("prize/qryLeftCountIsLogin.json", null,discountCallback);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// For example, the first onResume after onCreate sees 0 and skips this. The next one sees
		// 1, and then posts message 0 after one second if no hint was shown and no draws remain.
		if(resumeCount == 1 && !hasShownHint && remainingLotteryCount == 0) {
			resumeHandler.sendEmptyMessageDelayed(0, 1000);
		}
		resumeCount++;
		
		/**
		 * 如果跨天则更新日期并重新获取剩余次数
		 */
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// If the day changed while the activity stayed alive, the new date is stored and the count
		// is fetched again, still skipped for new users.
		if(!currentDate.equals(today)) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("date", today);
			AppPrefs.putAllStrings(this, map);
			
			currentDate = today;
			checkLeftCount();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 接收事件：最低折扣值发生变化
	 * 
	 * @param event
	 */
	public void onEventMainThread(MinDisCountEvent event) {
		// Unlike checkLeftCount, this reload does not skip new users.
		loadLeftCount();
	}
	
	/**
	 * 接收事件：网络改善
	 * 
	 * @param event
	 */
	public void onEventMainThread(NetOkEvent event) {
		prizeButton.hideCountView();
	}

	public void toggle(View view) {
		AppUtils.loadDefaultRoomPic(this, false, getString(R.string.default_kernel_service_id));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This matches the register call in onCreate.
		EventBus.getDefault().unregister(this);
		prizeButton.hideCountView();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ServiceType serviceType = null;
		switch (parent.getId()) {
		// Only clicks from this one list resolve to an entry in subList. Any other parent leaves
		// serviceType null, and nothing happens.
		case 2131165915:
			serviceType = subList.get(position);
			break;
		}
		// Entries with an empty id are ignored. Others are logged with their name to analytics
		// before ServiceNavigator handles the click.
		if (serviceType != null && !AppUtils.isEmptyOrNullText(serviceType.getId())) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", serviceType.getName());
			com.umeng.analytics.MobclickAgent.onEvent(this, "IndexServiceTypeClick", map);
			ServiceNavigator.handleServiceClick(this, serviceType);
		}
    }

	@Override
	protected void initData() {
		// errorView comes from BaseAct. It is hidden here before the left count is checked again.
		errorView.setVisibility(View.GONE);
		checkLeftCount();
	}

	private final double defaultMinDiscount = -1;
	
	/**
	 * Created with the field initializers, so it already exists when onResume posts its delayed
	 * message.
	 */
	Handler resumeHandler = new IndexsHandler(this);
}
