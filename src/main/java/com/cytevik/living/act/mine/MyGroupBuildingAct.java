/*
 * Shows the user's current residential building and routes each tap to the property fee, mailbox,
 * residents, dialer, city or place picker, doorplate change or doorplate verification screens. The
 * building info request goes out from onCreate and again from initData, and again whenever a
 * MyGroupBuildingRefrshDataEvent arrives; its response goes to GroupBuildingLoadCallback. Most
 * taps first check AppPrefs.isLogin and send a logged-out user to LoginNewAct. saveDefaultRoom
 * writes a room into the stored user JSON and then broadcasts refresh events, one of which reaches
 * this activity's own handler and reloads the building. The activity is on the event bus from
 * onCreate until onDestroy.
 */
package com.cytevik.living.act.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ChangePlaceAct;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.MyMailBoxAct;
import com.cytevik.living.act.property.CheckDoorplateAct;
import com.cytevik.living.act.property.CheckDoorplateDetailAct;
import com.cytevik.living.act.property.PropertyFeeAct;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.IndexRefreshEvent;
import com.cytevik.living.entity.event.MyGroupBuildingRefrshDataEvent;
import com.cytevik.living.entity.event.RedPackTotalEvent;
import com.cytevik.living.entity.event.SquareRefrshDataEvent;
import com.cytevik.living.entity.event.UserInfoChangeEvent;

/**
 * 我的小区
 *
 */
@Deprecated
public class MyGroupBuildingAct extends BaseAct implements View.OnClickListener{
	
	/**
	 * The view fields below are assigned by findViewById in initViews and stay null until it has
	 * run.
	 */
	TextView ownerNameText;//业主名
	TextView buildingNameText;
	LinearLayout buildingInfoLayout;
	TextView doorplateStatusText;//门牌认证状态
	ImageView doorplateIcon;
	private TextView propertyFeeText;//物业费按钮
	private TextView mailBoxText;//我的信箱
	private TextView residentsText;//邀请家人
	private RelativeLayout phoneLayout;//客服电话
	TextView phoneText;
	private LinearLayout changeCityLayout;//更换城市和位置
	private LinearLayout changePlaceLayout;//更换位置
	View titleBar;//标题栏
	
	/**
	 * Null until the building info request fills it. The residents, modify and doorplate taps do
	 * nothing while it is null.
	 */
	RoomInfo roomInfo;
	/**
	 * Read from the "inviter" boolean extra; it is false when the extra is absent.
	 */
	boolean isInviter;//是否是邀请者
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base class setup can already find views
		// in it; titleView and actionButton are used only after super returns.
		setContentView(R.layout.my_group_building);
		// Registered before the first request, so a refresh event posted while the screen is open
		// reaches onEventMainThread; onDestroy removes the registration.
		EventBus.getDefault().register(this);//订阅事件
		super.onCreate(savedInstanceState);
		isInviter=getIntent().getBooleanExtra("inviter", false);//邀请者
		titleView.setText("我的小区");
		actionButton.setText("修改门牌号");
		loadGroupBuilding();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleBar=findViewById(R.id.title_view);
		ownerNameText=(TextView)findViewById(R.id.my_building_owner_text);
		buildingNameText=(TextView)findViewById(R.id.building_name_text);
		buildingInfoLayout=(LinearLayout)findViewById(R.id.buidling_info_layout);
		doorplateStatusText=(TextView)findViewById(R.id.doorplate_status_text);
		doorplateIcon=(ImageView)findViewById(R.id.doorplate_icon);
		propertyFeeText=(TextView)findViewById(R.id.my_building_fee_text);
		mailBoxText=(TextView)findViewById(R.id.my_building_mailbox_text);
		residentsText=(TextView)findViewById(R.id.my_building_residents_text);
		phoneLayout=(RelativeLayout)findViewById(R.id.my_building_phone_layout);
		phoneText=(TextView)findViewById(R.id.my_building_phone_text);
		changeCityLayout=(LinearLayout)findViewById(R.id.change_city_layout);
		changePlaceLayout=(LinearLayout)findViewById(R.id.change_place_layout);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		propertyFeeText.setOnClickListener(this);
		mailBoxText.setOnClickListener(this);
		residentsText.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		changeCityLayout.setOnClickListener(this);
		changePlaceLayout.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		doorplateStatusText.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// A tap is routed by view id. Ids not listed here fall through and do nothing.
		switch(v.getId()){
		//物业费
		case R.id.my_building_fee_text:
			if(AppPrefs.isLogin(this)){
				startActivity(new Intent(this,PropertyFeeAct.class));
			}else{
				startActivity(new Intent(this,LoginNewAct.class));
			}
			break;
		//我的信箱
		case R.id.my_building_mailbox_text:
			if(AppPrefs.isLogin(this)){
				startActivity(new Intent(this,MyMailBoxAct.class));
			}else{
				startActivity(new Intent(this,LoginNewAct.class));
			}
			break;
			//邀请家人
		case R.id.my_building_residents_text:
			if(roomInfo==null) break;
			Intent it=new Intent(this,MyResidentsAct.class);
			// roomInfo is already loaded here.
			it.putExtra("id", roomInfo.getId());
			startActivity(it);
			break;
		//客服电话
		case R.id.my_building_phone_layout:
			// The visible phone text is used directly. Only the placeholder "暂无" is skipped; any
			// other text, for example 12345, becomes "tel:12345" and opens the dialer without
			// placing the call.
			String pText=phoneText.getText().toString();
			if(!pText.equals("暂无")){
				Intent intent = new Intent(Intent.ACTION_DIAL, 
	                Uri.parse("tel:" +pText)); 
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
				startActivity(intent);  
			}
			break;
		case R.id.change_city_layout:
			if(AppPrefs.isLogin(this)){
				Intent cityIt=new Intent(this,ChoseCity.class);
				// The picker gets the "FROM" extra set to 0, the same value the action button tap
				// sends.
				cityIt.putExtra("FROM", 0);
				startActivity(cityIt);
			}else{
				startActivity(new Intent(this,LoginNewAct.class));
			}
			break;
		case R.id.change_place_layout:
			if(AppPrefs.isLogin(this)){
				startActivity(new Intent(this,ChangePlaceAct.class));
			}else{
				startActivity(new Intent(this,LoginNewAct.class));
			}
			break;
		case R.id.action_btn:
			if(AppPrefs.isLogin(this)){
				Intent choseCityIt=new Intent(this,ChoseCity.class);
				choseCityIt.putExtra("FROM", 0);
				// This opens the same picker as the change-city tap, with modify set and the
				// current roomId added. Nothing opens until roomInfo is loaded.
				if(roomInfo==null) break;
				choseCityIt.putExtra("modify", true);
				choseCityIt.putExtra("roomId", roomInfo.getId());
				startActivity(choseCityIt);
			}else{
				startActivity(new Intent(this,LoginNewAct.class));
			}
			break;
		case R.id.doorplate_status_text:
			if(AppPrefs.isLogin(this)){
				if(roomInfo==null) break;
				// Verification status 1 opens the doorplate check screen and status 3 opens its
				// detail screen, both with the room id. Any other status leaves the tap without
				// effect.
				if( roomInfo.getVerifyStatus().intValue()==1){
					Intent intent =new Intent(MyGroupBuildingAct.this, CheckDoorplateAct.class);
					intent.putExtra("roomId", roomInfo.getId());
					startActivity(intent);
					
				}else if(roomInfo.getVerifyStatus().intValue()==3){
					Intent intent=new Intent(MyGroupBuildingAct.this, CheckDoorplateDetailAct.class);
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
	 * 请求 我的小区信息
	 */
	private void loadGroupBuilding() {
		// The request is posted with no parameters. The callback holds this activity and receives
		// the result asynchronously.
		HttpManager.getDefault().post("plotproperty/qryCurrGroupbuildingInfo.json", null, new GroupBuildingLoadCallback(this));
	}
	
	/**
	 * 我的小区切换刷新数据
	 * @param event
	 */
	public void onEventMainThread(MyGroupBuildingRefrshDataEvent event) {
		// Reloads the building info each time another screen posts this event.
		loadGroupBuilding();
	}
	

	/**
	 * Does nothing for a null room. Otherwise it parses the stored user JSON, sets both the
	 * default room id and the full room object, and writes the JSON back. The write happens before
	 * the events are posted, so a listener that reads AppPrefs on an event sees the new room. The
	 * last event is the one this activity itself handles, which starts another loadGroupBuilding.
	 */
	void saveDefaultRoom(RoomInfo roomInfo){
		//请求成功后，存储默认房屋信息
		if(roomInfo != null){
			UserData userData  = JSON.parseObject(AppPrefs.getUserInfo(this), UserData.class);
			userData.setDefaultRoomId(roomInfo.getId());
			userData.setDefaultRoomInfo(roomInfo);
			AppPrefs.setUserInfo(this, JSON.toJSONString(userData));
			//通知重新加载个人信息
			EventBus eventBus = EventBus.getDefault();
			eventBus.post(new UserInfoChangeEvent());
			//通知首页刷新数据
			eventBus.post(new RedPackTotalEvent());
			eventBus.post(new IndexRefreshEvent());
			//通知门店刷新数据
			eventBus.post(new SquareRefrshDataEvent());
			//通知我的小区刷新数据
			eventBus.post(new MyGroupBuildingRefrshDataEvent());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters so the bus stops delivering refresh events to a destroyed activity.
		EventBus.getDefault().unregister(this);
	}
	@Override
	protected void initData() {
		
		// Hides the base class bottom bar for this screen before the load starts.
		bottomLayout.setVisibility(View.GONE);
		loadGroupBuilding();
		
		
	}
}
