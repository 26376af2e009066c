/*
 * Routes a tap on a service entry to the screen, dialog or background service matching its code.
 * The branches are tested in order, so the jinrong code is handled before the isLink flag, isLink
 * wins over every later code, and the last five codes are reached only after a login check.
 * Several branches read the stored user JSON and require a default room before going on, showing a
 * dialog that leads to city selection or phone binding instead.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.act.CommonWebViewAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.accesscontrol.BarrierHomeAct;
import com.cytevik.living.act.buy.DownstairsShopListAct;
import com.cytevik.living.act.buy.ShopDetailAct;
import com.cytevik.living.act.buy.ShoppingFlowWebViewAct;
import com.cytevik.living.act.dredge.DredgeListActvity;
import com.cytevik.living.act.main.IndexsAct;
import com.cytevik.living.act.property.MyRepairListAct;
import com.cytevik.living.act.property.PropertyAnnouncementAct;
import com.cytevik.living.act.property.PropertyTreasureWebViewAct;
import com.cytevik.living.act.services.OmnipotentRepairAct;
import com.cytevik.living.act.services.PhoneBookAct;
import com.cytevik.living.act.services.ServiceListAct;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.service.DoorService;
import com.cytevik.living.widget.ConfirmDialog;

import java.io.Serializable;

public class ServiceNavigator {

	public static void handleServiceClick(Activity activity, ServiceType serviceType) {
		if ("jinrong".equals(serviceType.getCode())){
			// Logged-out users are sent to LoginNewAct before any profile checks.
			if(AppPrefs.isLogin(activity)){
				UserData userData = JSON.parseObject(AppPrefs.getUserInfo(activity),UserData.class);
				// A missing mobile number leads to the bind-phone prompt in the else branch below.
				if(!AppUtils.isEmptyOrNullText(userData.getMobile())){
					if(userData.getDefaultRoomInfo() != null && !AppUtils.isEmptyOrNullText(userData.getDefaultRoomInfo().getGroupBuilding())){
						// Only 0, 1 and 2 are handled: 0 and 1 show an information dialog, 2 opens
						// the web page, and any other value does nothing.
						if(serviceType.getPropfeeCanpay()==0){
							//未开通缴费
							ConfirmDialog dialog = new ConfirmDialog(activity, 2131427401,false);
							dialog.setMessage("本小区未开通物业缴费，暂不可购买");
							dialog.setConfirmButton("我知道了", new ConfirmClickListener(dialog));
					    	dialog.show();
						} else if(serviceType.getPropfeeCanpay() == 1){
							//已开通未导入账单
							ConfirmDialog dialog = new ConfirmDialog(activity, 2131427401,false);
							dialog.setMessage("本小区暂未导入物业账单，请等待导入本月账单后再购买");
							dialog.setConfirmButton("我知道了", new KnowClickListener(dialog));
					    	dialog.show();
						} else if(serviceType.getPropfeeCanpay() == 2){
							//已开通已导入账单
							Intent intent = new Intent(activity,PropertyTreasureWebViewAct.class);
							
							// Relative link paths are appended to AppConstants.apiUrlV321; links
							// starting with http, which covers https, pass through unchanged.
							if (serviceType.getLinkUrl().startsWith("http")) {
								intent.putExtra("detailUrl", serviceType.getLinkUrl());
							} else {
								intent.putExtra("detailUrl", AppConstants.apiUrlV321 + serviceType.getLinkUrl());
							}
							intent.putExtra("title", serviceType.getName());
							activity.startActivity(intent);
						}
					} else{
						// Without a default room or building group, the confirm button leads to
						// ChoseCity to fill in the doorplate.
						ConfirmDialog dialog = new ConfirmDialog(activity, 2131427401,true);
						dialog.setMessage("请先完善您的门牌信息");
						dialog.setConfirmButton("确定", new CityChoiceClickListener(dialog, activity));
						dialog.setCancelButton("取消", new CancelClickListener(dialog));
				    	dialog.show();
					}
				} else {
					ConfirmDialog dialog = new ConfirmDialog(activity, 2131427401,true);
					dialog.setMessage("绑定手机号后才可以购买物业宝，是否立即绑定？");
					dialog.setConfirmButton("确定", new BindPhoneClickListener(dialog, activity));
					dialog.setCancelButton("取消", new DialogCancelClickListener(dialog));
			    	dialog.show();
				}
			}else{
				activity.startActivity(new Intent(activity, LoginNewAct.class));
			}
		} else if (serviceType.getIsLink()!=null&&serviceType.getIsLink()){
			Intent intent = new Intent(activity, CommonWebViewAct.class);
			intent.putExtra("detailUrl", serviceType.getLinkUrl());
			intent.putExtra("title", serviceType.getName());
			activity.startActivity(intent);
		} else if ("superRepair".equals(serviceType.getCode())) {
			Intent intent = new Intent(activity, OmnipotentRepairAct.class);
			intent.putExtra("typeName", serviceType.getName());
			// parentTypeId is only sent when supplyTypeId has text.
			if(!AppUtils.isEmptyOrNullText(serviceType.getSupplyTypeId())){
				intent.putExtra("parentTypeId", serviceType.getSupplyTypeId());
			}
			activity.startActivity(intent);
		} else if ("downStair".equals(serviceType.getCode())) {
			// jump to downstair shops page
			if (AppPrefs.isLogin(activity)) {
				UserData user = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
				RoomInfo room = user.getDefaultRoomInfo();
				// Here only a null groupBuilding counts as missing, while the jinrong and
				// wuyejiaofei branches also reject empty text.
				if(room==null||room.getGroupBuilding()==null){
					// A plain Dialog with an inflated layout is used here instead of
					// ConfirmDialog, with its two buttons looked up by numeric view id.
					Dialog dialog = new Dialog(activity,2131427401);
					View view = LayoutInflater.from(activity).inflate(2130903253, null);
					Button cancelBtn = (Button) view.findViewById(2131166611);
					Button choseBtn = (Button) view.findViewById(2131166612);
					// Cancel only dismisses; the other button hands the same dialog to
					// ChoseCityClickListener.
					cancelBtn.setOnClickListener(new DialogDismissClickListener(dialog));
					choseBtn.setOnClickListener(new ChoseCityClickListener(activity, dialog));
					// Width is 270 dip converted to pixels for this activity's density; height
					// wraps the inflated layout.
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(AppUtils.dipToPx(activity, 270),
							ViewGroup.LayoutParams.WRAP_CONTENT);
					dialog.setContentView(view , params);
					dialog.setFeatureDrawableAlpha(0, 100);
					dialog.show();
				} else {
					activity.startActivity(new Intent(activity, DownstairsShopListAct.class));
				}
			} else {
				activity.startActivity(new Intent(activity, LoginNewAct.class));
			}
		} else if("filmTicket".equals(serviceType.getCode())){
			//jump to filmTicket page
			Intent intent = new Intent(activity, ShopDetailAct.class);
			// filmTicket reuses supplyTypeId as the shop id.
			intent.putExtra("shopId", serviceType.getSupplyTypeId());
			activity.startActivity(intent);
		} else if("flowCharge".equals(serviceType.getCode())){
			//jump to shoppingFlowPage
			Intent intent = new Intent(activity, ShoppingFlowWebViewAct.class);
			intent.putExtra("shopId", serviceType.getSupplyTypeId());
			intent.putExtra("title", "流量充值");
			activity.startActivity(intent);
		} else if ("commSupplyType".equals(serviceType.getCode())){
			// jump to shops list page
			Intent intent = new Intent(activity, ServiceListAct.class);
			// The top-level parent id and the supply type id go in separate extras for
			// ServiceListAct.
			intent.putExtra("parentTypeId", serviceType.getTopParentId());
			intent.putExtra("typeId", serviceType.getSupplyTypeId());
			intent.putExtra("typeName", serviceType.getName());
			activity.startActivity(intent);
		} else if("commSecondPage".equals(serviceType.getCode())){
			Intent intent = new Intent(activity, DredgeListActvity.class);
			// commSecondPage and weixiu share DredgeListActvity and differ in showOrder, false
			// here and true there; weixiu never passes subList.
			intent.putExtra("showOrder", false);
			intent.putExtra("typeId", serviceType.getSupplyTypeId());
			intent.putExtra("typeName", serviceType.getName());
			if(serviceType.getIsAppUrl()){
				// subList is attached only when getIsAppUrl is true.
				intent.putExtra("subList", (Serializable)serviceType.getSubList());
			}
			activity.startActivity(intent);
		} else if("phoneBook".equals(serviceType.getCode())){
			Intent intent = new Intent(activity, PhoneBookAct.class);
			intent.putExtra("typeId", serviceType.getSupplyTypeId());
			intent.putExtra("typeName", serviceType.getName());
			if(serviceType.getIsAppUrl()){
				intent.putExtra("subList", (Serializable)serviceType.getSubList());
			}
			activity.startActivity(intent);
		} else if("weixiu".equals(serviceType.getCode())){
			Intent intent = new Intent(activity, DredgeListActvity.class);
			intent.putExtra("showOrder", true);
			intent.putExtra("typeId", serviceType.getSupplyTypeId());
			intent.putExtra("typeName", serviceType.getName());
			activity.startActivity(intent);
		}else if (AppPrefs.isLogin(activity)) {
			if ("wuyejiaofei".equals(serviceType.getCode())) {
				// jump to property fee page
				UserData user = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
				RoomInfo room = user.getDefaultRoomInfo();
				if(room==null||AppUtils.isEmptyOrNullText(room.getGroupBuilding())){
					ConfirmDialog dialog = new ConfirmDialog(activity, 2131427401,true);
					dialog.setMessage("请先完善您的门牌信息");
					dialog.setConfirmButton("确定", new ChoseCityDialogClickListener(dialog, activity));
					dialog.setCancelButton("取消", new DismissClickListener(dialog));
			    	dialog.show();
				} else {
					// With no sub-entries nothing opens, even though the room check passed.
					if (serviceType.getSubList()!=null&&serviceType.getSubList().size()>0) {
						Intent intent = new Intent(activity, IndexsAct.class);
						intent.putExtra("subList", (Serializable)serviceType.getSubList());
						activity.startActivity(intent);
					}
				}
			} else if ("wuyebaoxiu".equals(serviceType.getCode())) {
				// jump to repair list page
				UserData user = JSON.parseObject(AppPrefs.getUserInfo(activity), UserData.class);
				RoomInfo room = user.getDefaultRoomInfo();
				// Only a missing room blocks this path; its fields go into the doorplate string as
				// they are.
				if(room==null){
					ConfirmDialog dialog = new ConfirmDialog(activity, 2131427401,true);
					dialog.setMessage("请先完善您的门牌信息");
					dialog.setConfirmButton("确定", new ChoseCityDialogClickListener(dialog, activity));
					dialog.setCancelButton("取消", new DismissClickListener(dialog));
			    	dialog.show();
					// Returns early so no intent is built from a null room.
					return;
				}
				Intent intent = new Intent(activity, MyRepairListAct.class);
				// Plain concatenation: group building A, building 3 and room 501 give A3501, and a
				// null field becomes the text null.
				String doorplateInfo = room.getGroupBuilding()+room.getBuilding()+room.getRoomNum();
				intent.putExtra("doorplateInfo", doorplateInfo);
				activity.startActivity(intent);
			} else if ("wuyegongao".equals(serviceType.getCode())) {
				// jump to property anounce page
				Intent intent = new Intent(activity, PropertyAnnouncementAct.class);
				activity.startActivity(intent);
			} else if ("zhinengtingche".equals(serviceType.getCode())) {
				// jump intelligent stopping page
				Intent intent = new Intent(activity, BarrierHomeAct.class);
				activity.startActivity(intent);
			} else if ("menjinkaisuo".equals(serviceType.getCode())) {
				// Opens the door by starting DoorService with this action string rather than an
				// activity.
				Intent startService = new Intent("action.doorservice.opendoor",null,activity,DoorService.class);
				activity.startService(startService);
			}
		} else {
			activity.startActivity(new Intent(activity, LoginNewAct.class));
		}
		
	}

}
