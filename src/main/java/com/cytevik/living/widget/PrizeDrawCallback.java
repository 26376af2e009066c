/*
 * Handles the network reply of a prize draw started from a ButtonCircularProgressBar, driving that
 * bar's views and fields through the request. onStart records the start time and shows the counter
 * layer. On status 0000, onSuccess starts the progress handler, copies the prize fields into the
 * bar and stores a confirmation record in shared preferences. The two used-up error codes set the
 * remaining count to 0, while other codes, exceptions and onFailure roll the animation back to 0.
 * Every ending path marks the bar ready, and onFailure also stores a record with status 2.
 */
package com.cytevik.living.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.entity.TopLogoInfo;
import com.cytevik.living.entity.event.NetOkEvent;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.entity.property.Surprise;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;

class PrizeDrawCallback extends ResponseCallback<String> {
	/**
	 * Set in onStart and read only by the elapsed-time logs.
	 */
	long startTime;

	final ButtonCircularProgressBar progressBar;

    PrizeDrawCallback(ButtonCircularProgressBar buttonCircularProgressBar) {
		progressBar = buttonCircularProgressBar;
	}

	@Override
	public void onStart() {
		super.onStart();
		startTime = System.currentTimeMillis();
		Logger.log("开始抽奖"+startTime);
		// Resets the animation layer and swaps the start image for the counter before any reply
		// arrives.
		progressBar.magicLayout.reset();
		progressBar.magicLayout.setVisibility(View.VISIBLE);
		progressBar.startImage.setVisibility(View.INVISIBLE);
		progressBar.countView.setVisibility(View.VISIBLE);
		progressBar.coinImage.setVisibility(View.INVISIBLE);
		progressBar.resView.setVisibility(View.INVISIBLE);
		 progressBar.magicLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(HttpResponse2<String> result) {
		Logger.log("抽奖结果"+(System.currentTimeMillis() - startTime));
		try{
			// Any exception from here on, such as a missing status or dataValue, goes to the catch
			// block below.
			JsonData data = JSON.parseObject(result.result, JsonData.class);
			com.umeng.analytics.MobclickAgent.onEvent(progressBar.getContext(), "DrawClick");
			// Status 0000 is the only success path; otherwise errCode selects one of the two
			// used-up cases or the generic error branch.
			if(data.getStatus().equals("0000")){
				
				/***** 开始动画 ****/
				 progressBar.magicLayout.setVisibility(View.VISIBLE);
				    progressBar.startImage.setVisibility(View.INVISIBLE);
				    progressBar.countView.setVisibility(View.VISIBLE);
				    progressBar.coinImage.setVisibility(View.INVISIBLE);
				    progressBar.resView.setVisibility(View.INVISIBLE);
				    progressBar.magicLayout.setVisibility(View.VISIBLE);
				    progressBar.magicLayout.setRes(true);
				    // Message what=1 carries the current progress and is delayed by stepDelay
				    // milliseconds.
				    progressBar.message = progressBar.handler.obtainMessage(1, progressBar.progress, 0);
				    progressBar.handler.sendMessageDelayed(progressBar.message, progressBar.stepDelay);
				    progressBar.countView.startFlashAnimation();
				/***** 开始动画 ****/
				    
				    JSONObject aData =JSON.parseObject(data.getDataValue());
				    // getDouble and getLong return boxed values that are null for an absent key.
				    // The Value getters fall back to 0 or false instead.
				    progressBar.discount = aData.getDouble("discount");
				    progressBar.leastDiscount = aData.getDoubleValue("leastDiscount");
				    progressBar.setMinDiscount(progressBar.leastDiscount);
					progressBar.remainingCount = aData.getIntValue("leftCount");
					progressBar.isLeastDiscount = aData.getBooleanValue("isLeastDiscount");
					boolean isRegist = aData.getBooleanValue("isRegist");
					progressBar.timestamp = aData.getLong("prizeTimeLong");
					progressBar.isUsed = aData.getBooleanValue("isUsed");
					progressBar.prizeTip = aData.getString("useDesc");
					
					// Computed as 3 minus the remaining count, e.g. leftCount 1 gives "2";
					// onFailure uses 4 instead.
					progressBar.confirmPrizeNum = String.valueOf(3-progressBar.remainingCount);
					// Status "1" marks a successful draw in the stored record; onFailure writes
					// "2".
					progressBar.prizeStatus = "1";
					progressBar.prizeRecordId = aData.getString("id");
					progressBar.prizeNumText = aData.getString("currPrizeNum");
					// Each key is the user key and the name the next draw reads, in the "cnfantasia"
					// preferences file; commit writes synchronously on this thread.
					SharedPreferences sp = progressBar.getContext().getSharedPreferences("cnfantasia", Context.MODE_PRIVATE);
		            Editor e = sp.edit();
		            String userKey = AppPrefs.getUserKey(progressBar.getContext());
		            e.putString(userKey+"confirmPrizeNum", progressBar.confirmPrizeNum);
		            e.putString(userKey+"confirmPrizeStatus", progressBar.prizeStatus);
		            e.putString(userKey+"confirmPrizeRecordId", progressBar.prizeRecordId);
		            e.putString(userKey+"currPrizeNum", progressBar.prizeNumText);
		 		    e.commit();
					
					//如果提示设备注册，记录注册状态
					if(isRegist){
						Logger.log("设备注册啦");
						AppPrefs.setRegistered(progressBar.getContext(), isRegist);
					}
					
					// The gift image appears when the count reaches 2, unless the index count tip
					// flag is already set.
					if (progressBar.remainingCount == 2 && !AppPrefs.isIndexCountTip(progressBar.getContext())) {
						progressBar.giftImage.setVisibility(View.VISIBLE);
					}
					// The surprise gift and top logo arrive as nested JSON strings. An empty or
					// missing string sets the field to null, so a value from an earlier draw is
					// not reported again.
					if(!TextUtils.isEmpty(aData.getString("prizeSurpriseGift"))){
						progressBar.surprise = JSON.parseObject(aData.getString("prizeSurpriseGift"), Surprise.class);
					}else{
						progressBar.surprise = null;
					}
					if(!TextUtils.isEmpty(aData.getString("topLogoInfo"))){
						progressBar.topLogoInfo = JSON.parseObject(aData.getString("topLogoInfo"), TopLogoInfo.class);
					}else{
						progressBar.topLogoInfo = null;
					}
					progressBar.savedHbMoney = aData.getDoubleValue("savedHbMoney");
				
			}else if(data.getErrCode().equals("prize.doPrizeIsLoginAndDefault.maxCount.failed")){
				Logger.log("抽奖次数用完");
		        ToastUtils.showToast(HynApplication.getInstance(), data.getMessage()); 
		        progressBar.ready = true;
		        progressBar.remainingCount = 0;
		        progressBar.setDialogVisible(false);
		        AppPrefs.setDailyLeftPrizeCount(HynApplication.getInstance(), "0");
			}else if(data.getErrCode().equals("prize.doPrizeNotLogin.maxCount.failed")){
				Logger.log("抽奖次数用完");
		        ToastUtils.showToast(HynApplication.getInstance(), data.getMessage()); 
		        progressBar.ready = true;
		        progressBar.remainingCount = 0;
		        progressBar.setDialogVisible(false);
		        AppPrefs.setDailyLeftPrizeCount(HynApplication.getInstance(), "0");
			}else{
				// Other error codes roll the progress back to 0 and refresh the prize state with
				// -1, keeping the remaining count.
				progressBar.magicLayout.animateTo(0); progressBar.updatePrizeState(progressBar.remainingCount, -1);
		        progressBar.ready = true;
		        ToastUtils.showToast(HynApplication.getInstance(), data.getMessage()); 
			}
		 
		    
		 	// Posted after every parsed reply, whether it succeeded or carried an error code, but
		 	// not after an exception or a network failure.
		 	EventBus.getDefault().post(new NetOkEvent());
			
		    
		}catch(Exception e){
			// Leaves the bar as a network failure would, but writes no preferences record.
			progressBar.magicLayout.animateTo(0); progressBar.updatePrizeState(progressBar.remainingCount, -1);
			Logger.log("抽奖结果获取失败"+(System.currentTimeMillis() - startTime));
			ToastUtils.showToastById(HynApplication.getInstance(), R.string.CommonNetworkError); 
		    progressBar.ready = true;
		}
	}
	@Override
	public void onFailure(RequestError error, String msg) {
		progressBar.magicLayout.animateTo(0); progressBar.updatePrizeState(progressBar.remainingCount, -1);
		Logger.log("抽奖结果获取失败"+(System.currentTimeMillis() - startTime));
		ToastUtils.showToastById(HynApplication.getInstance(), R.string.CommonNetworkError); 
	    progressBar.ready = true;
	    
	    // With remainingCount 1 this stores "3", where onSuccess would store "2". The record id
	    // and prize number are cleared before writing.
	    progressBar.confirmPrizeNum = String.valueOf(4-progressBar.remainingCount);
		progressBar.prizeStatus = "2";
		progressBar.prizeRecordId = null;
		progressBar.prizeNumText = null;
		SharedPreferences sp = progressBar.getContext().getSharedPreferences("cnfantasia", Context.MODE_PRIVATE);
        Editor e = sp.edit();
        String userKey = AppPrefs.getUserKey(progressBar.getContext());
        e.putString(userKey+"confirmPrizeNum", progressBar.confirmPrizeNum);
        e.putString(userKey+"confirmPrizeStatus", progressBar.prizeStatus);
        e.putString(userKey+"confirmPrizeRecordId", progressBar.prizeRecordId);
        e.putString(userKey+"currPrizeNum", progressBar.prizeNumText);
		 e.commit();
	}
}
