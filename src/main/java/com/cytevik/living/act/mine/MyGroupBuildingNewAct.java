/*
 * Home screen for the user's building: a banner that fades as the page scrolls, a residents list,
 * and entries with red dots for family messages and the cookbook. Building info is always
 * requested, and the residents request goes out only when the user is logged in. onCreate,
 * initData and the MyGroupBuildingRefrshDataEvent handler all start this same pair of loads.
 * Tapping an entry that shows a red dot hides the dot and reports the tap to the redpoint endpoint
 * through reportRedpointClicked. An EventFamilyMsgChanged event shows or hides the family message
 * dot, and the activity stays on the event bus until onDestroy.
 */
package com.cytevik.living.act.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ChangePlaceAct;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.buy.ShopCarAct;
import com.cytevik.living.act.message.FamilyMessageListAct;
import com.cytevik.living.act.property.CheckDoorplateAct;
import com.cytevik.living.act.property.CheckDoorplateDetailAct;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.event.EventFamilyMsgChanged;
import com.cytevik.living.entity.event.MyGroupBuildingRefrshDataEvent;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.ObservableScrollView;
import com.cytevik.living.widget.OnScrollChangedListener;
import com.nineoldandroids.view.ViewHelper;

/**
 * 我的小区
 *
 */
public class MyGroupBuildingNewAct extends BaseAct implements View.OnClickListener,OnScrollChangedListener {
	
	private ObservableScrollView scrollView;//滚动父控件
	private RelativeLayout coverLayout;
	RelativeLayout bannerLayout;//banner 布局
	private RelativeLayout changePlaceLayout;//切换房间布局
	
	TextView buildingNameText;//小区名
	MyListView userListView;//用户列表
	LinearLayout footerLayout;
	TextView tipText;
	RelativeLayout doorplateLayout;
	TextView doorplateStatusText;//门牌认证状态
	TextView roomNameText;//房间名
	ImageView arrowImage;
	RoomInfo roomInfo;
	/**
	 * The visibility of each dot is what onClick checks before it reports a red-dot tap.
	 */
	private ImageView familyMsgDot;//家人消息提示点
	private ImageView cookbookDot;// 菜单红点
	/**
	 * These flags start true and become false only for the moment a visible dot is tapped; onClick
	 * sets them back to true right after the report.
	 */
	private boolean familyMsgRedpointShown = true;
	private boolean residentsRedpointShown = true;
	private boolean cookbookRedpointShown = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_group_building_new);
		EventBus.getDefault().register(this);//订阅事件
		super.onCreate(savedInstanceState);
		loadBuildingInfo();
		if(AppPrefs.isLogin(this)){
			loadResidents();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		scrollView=(ObservableScrollView)findViewById(R.id.scrollView);
		coverLayout=(RelativeLayout)findViewById(R.id.cover_layout);
		// The cover starts fully transparent, which matches the scroll-at-top branch of
		// onScrollChanged.
		ViewHelper.setAlpha(coverLayout, 0);
		bannerLayout=(RelativeLayout)findViewById(R.id.banner_layout);
		changePlaceLayout=(RelativeLayout)findViewById(R.id.change_room_layout);
		buildingNameText=(TextView)findViewById(R.id.building_name_text);
		userListView=(MyListView)findViewById(R.id.user_list);
		footerLayout=(LinearLayout)findViewById(R.id.footer);
		tipText = (TextView) findViewById(R.id.tip_tv);
		doorplateLayout = (RelativeLayout) findViewById(R.id.info_layout);
		doorplateStatusText=(TextView)findViewById(R.id.room_verify_status_text);
		roomNameText = (TextView) findViewById(R.id.roomname);
		arrowImage=(ImageView)findViewById(R.id.arrow_icon);
		
		familyMsgDot=(ImageView)findViewById(R.id.family_message_num_text);
		cookbookDot=(ImageView)findViewById(R.id.cook_num_text);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		// The scroll view reports to onScrollChanged below. Only the room change and doorplate
		// areas get click listeners here.
		scrollView.setScrollViewListener(this);
		changePlaceLayout.setOnClickListener(this);
		doorplateLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()){
		case R.id.family_message_layout:
			if(AppPrefs.isLogin(this)){
				startActivity(new Intent(this,FamilyMessageListAct.class));
				// Example: the dot is visible, so the flag turns false and one "FML_MSG" report is
				// sent. If the dot was already gone, the flag stays true and nothing is reported.
				if(familyMsgDot.getVisibility()==View.VISIBLE){
					familyMsgRedpointShown=false;
				}
				familyMsgDot.setVisibility(View.GONE);
				// The click is reported only when the flag is false, and the flag is then set so
				// later taps do not report again until the dot shows again. The dot is hidden either way.
				if(!familyMsgRedpointShown){
					reportRedpointClicked("FML_MSG");
				}
				familyMsgRedpointShown=true;
			}else{
				startActivity(new Intent(this,LoginNewAct.class));
			}
			break;
		case R.id.cookbook_layout:
			if(AppPrefs.isLogin(this)){
				intent=new Intent(this,ShopCarAct.class);
				intent.putExtra("isFromMyHome", true);
				startActivity(intent);
				// Same pattern as the family message case, reporting "FML_COOKBOOK" only when the
				// cookbook dot was visible at the moment of the tap.
				if(cookbookDot.getVisibility()==View.VISIBLE){
					cookbookRedpointShown=false;
				}
				cookbookDot.setVisibility(View.GONE);
				if(!cookbookRedpointShown){
					reportRedpointClicked("FML_COOKBOOK");
				}
				cookbookRedpointShown=true;
			}else{
				startActivity(new Intent(this,LoginNewAct.class));
			}
			break;
		case R.id.tip_tv:
			// The tip text and the footer call text both make the same AppUtils call, with the
			// customer service phone string resource.
			AppUtils.loadDefaultRoomPic(this, false, getString(R.string.tel_kefu));
			break;
		case R.id.footer_call_text:
			AppUtils.loadDefaultRoomPic(this, false, getString(R.string.tel_kefu));
			break;
		case R.id.change_room_layout:
			if(AppPrefs.isLogin(this)){
				// A user with a loaded room goes to the place changer. A user without one goes to
				// the city picker (FROM 0) to add a room first.
				if(roomInfo!=null){
					startActivity(new Intent(this,ChangePlaceAct.class));
				}else{
					intent=new Intent(this,ChoseCity.class);
					intent.putExtra("FROM", 0);
					startActivity(intent);
				}
			}else{
				startActivity(new Intent(this,LoginNewAct.class));
			}
			break;
		case R.id.info_layout:
			//添加门牌号
			if(AppPrefs.isLogin(this)){
				// With no room loaded, this tap also starts adding a doorplate through the city
				// picker. Otherwise, verification status 1 opens the check screen and status 3
				// opens the detail screen. Other statuses do nothing.
				if(roomInfo==null){
					intent=new Intent(this,ChoseCity.class);
					intent.putExtra("FROM", 0);
					startActivity(intent);
				}else if( roomInfo.getVerifyStatus().intValue()==1){
					intent =new Intent(MyGroupBuildingNewAct.this, CheckDoorplateAct.class);
					intent.putExtra("roomId", roomInfo.getId());
					startActivity(intent);
					
				}else if(roomInfo.getVerifyStatus().intValue()==3){
					intent=new Intent(MyGroupBuildingNewAct.this, CheckDoorplateDetailAct.class);
					intent.putExtra("roomId", roomInfo.getId());
					startActivity(intent);
				}
			}else{
				startActivity(new Intent(this,LoginNewAct.class));
			}
			
			break;
		}
		
	}
	
	/**
	 * Sends the module code under "modelCode"; the response goes to GroupBuildingNoopCallback.
	 */
	private void reportRedpointClicked(String model){
		RequestParams requestParams=new RequestParams();
		requestParams.put("modelCode", model);
		HttpManager.getDefault().post("redpoint/clickRedpointInfo.json", requestParams, new GroupBuildingNoopCallback(this));
	}
	
	/**
	 * The offset is the scroll position as a fraction of the banner height, and the cover fades in
	 * as the room changer fades out. Example: a banner height of 400 and t=200 give an offset of
	 * 0.5, so both alphas become 0.5. Alphas change only for offsets strictly between 0.1 and 0.9,
	 * and only while t is below the banner height, so at t=20 or t=390 the last values stay. When
	 * the height is 0, t is never below it, so nothing changes. Scrolling back to t<=0 resets the
	 * cover to 0 and the changer to 1.
	 */
	@Override
	public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
		//banner 动画
		if(t>0){
			float offset=(float)t/bannerLayout.getHeight();
			if( t < bannerLayout.getHeight() ){
				if(offset>0.1F&&offset<0.9F){
					ViewHelper.setAlpha(coverLayout, offset);					
					ViewHelper.setAlpha(changePlaceLayout, 1-offset);
				}
			}
		}else{
			ViewHelper.setAlpha(coverLayout, 0);
			ViewHelper.setAlpha(changePlaceLayout, 1);
		}
	}
	
	/**
	 * 请求 我的小区信息
	 */
	private void loadBuildingInfo() {
		HttpManager.getDefault().post("plotproperty/qryCurrGroupbuildingInfo.json", null, new GroupBuildingNewLoadCallback(this));
	}
	
	/**
	 * 请求 家人信息
	 */
	public void loadResidents() {
		// Requests only the first page of 50 entries; no later page is requested from this screen.
		RequestParams params = new RequestParams();
		params.put("page", "1");//第一页
		params.put("pageNum", "50");//每页50条
		HttpManager.getDefault().post("room/qryUserList.json", params, new ResidentsLoadCallback(this));
	}
	
	/**
	 * 我的小区切换刷新数据
	 * @param event
	 */
	public void onEventMainThread(MyGroupBuildingRefrshDataEvent event) {
		loadBuildingInfo();
		if(AppPrefs.isLogin(this)){
			loadResidents();
		}
	}
	
	/**
	 * 家人消息角标修改
	 * @param event
	 */
	public void onEventMainThread(EventFamilyMsgChanged event) {
		// The dot can still be null if the event arrives before initViews has run, so both checks
		// guard the call.
		if(event!=null){
			if(familyMsgDot!=null){
			    familyMsgDot.setVisibility(event.isHasUnReadMsg()?View.VISIBLE:View.GONE);
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void initData() {
		
		bottomLayout.setVisibility(View.GONE);
		loadBuildingInfo();
		if(AppPrefs.isLogin(this)){
			loadResidents();
		}
	}
	
}
