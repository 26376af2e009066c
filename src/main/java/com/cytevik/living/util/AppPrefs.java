/*
 * Stores app settings and per-user state in Android SharedPreferences and broadcasts refresh
 * events when the login state changes. Most values live in the private file named by
 * APP_PREFS_NAME, while the bind flag and the getDefault/putDefault helpers use the app's default
 * preferences file, so the two sets never share keys. Several values are scoped to the current
 * user by prefixing their key with getUserKey, and the daily values also add today's date, so they
 * read as empty after a user or room switch or a change of day. saveLoginState records the login
 * data, copies the session key and counters out of the stored user JSON, and notifies screens
 * through EventBus.
 */
package com.cytevik.living.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSON;
import com.baidu.android.pushservice.PushManager;
import com.cytevik.living.HynApplication;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.ExchangeListRefreshEvent;
import com.cytevik.living.entity.event.IndexRefreshEvent;
import com.cytevik.living.entity.event.KitchenMainRefreshEvent;
import com.cytevik.living.entity.event.LoginStateEvent;
import com.cytevik.living.entity.event.MyGroupBuildingRefrshDataEvent;
import com.cytevik.living.entity.event.MyShopRefrshDataEvent;
import com.cytevik.living.entity.event.PropertyServiceRefrshDataEvent;
import com.cytevik.living.entity.event.RedPackTotalEvent;
import com.cytevik.living.entity.event.RefreshServiceDetailEvent;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.entity.event.ShopCarRefreshEvent;
import com.cytevik.living.entity.event.ShopFamilyLikeRefreshEvent;
import com.cytevik.living.entity.event.SquareRefrshDataEvent;
import com.cytevik.living.entity.event.integral.IntegralSignEvent;
import com.cytevik.living.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class AppPrefs {
	/**
	 * Name of the private preferences file; renaming it leaves every value written under the old
	 * name unreachable.
	 */
	private final static String APP_PREFS_NAME = "cnfantasia";
	
	/**
	 * Puts every map entry into one editor and applies them all with a single commit, so there is
	 * one disk write rather than one per key.
	 */
	public static void putAllStrings(Context context, Map<String, String> values) {
		SharedPreferences settings = context.getSharedPreferences(
				APP_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		for(String key : values.keySet()) {
			String value = values.get(key.toString());
			editor.putString(key.toString(), value);
		}
		editor.commit();
	}
	
	/**
	 * Returns an empty string, not null, when the key has never been written.
	 */
	public static String getPrefString(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(
				APP_PREFS_NAME, Context.MODE_PRIVATE);
		return settings.getString(key, "");
	}

	public static void putPrefBoolean(Context context, String key, boolean value) {
		SharedPreferences settings = context.getSharedPreferences(
				APP_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	/**
	 * Returns false when the key is absent.
	 */
	public static boolean getPrefBoolean(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(
				APP_PREFS_NAME, Context.MODE_PRIVATE);
		return settings.getBoolean(key, false);
	}
	
	/**
	 * Records whether a user is logged in together with the raw user JSON, then posts refresh
	 * events and syncs derived state. The commit happens before any event is posted, so
	 * subscribers that read isLogin or getUserInfo see the new values. The login branch runs only
	 * when isLogin is true and userInfo is non-empty; every other case, including isLogin true
	 * with an empty userInfo, takes the logout branch, which clears the session key while is_login
	 * keeps the value just written.
	 */
	public static void saveLoginState(Context context,boolean isLogin,String userInfo){
		SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		EventBus eventBus=EventBus.getDefault();
		Editor editor = sharedPreferences.edit();
		editor.putBoolean("is_login", isLogin);
		editor.putString("user_info", userInfo);
		editor.commit();
		eventBus.post(new LoginStateEvent(isLogin));
		eventBus.post(new SquareRefrshDataEvent());
		eventBus.post(new KitchenMainRefreshEvent());
		eventBus.post(new ExchangeListRefreshEvent());
		eventBus.post(new RefreshServiceDetailEvent());
		eventBus.post(new IndexRefreshEvent());
		eventBus.post(new ShopFamilyLikeRefreshEvent());
		if (isLogin&&!TextUtils.isEmpty(userInfo)){

			// userInfo must be UserData JSON; the session key and counters below are copied out of
			// it into their own keys.
			UserData userData = JSON.parseObject(userInfo, UserData.class);

			AppPrefs.setSessionKey(context, userData.getSessionKey());
			// Integer.valueOf throws NumberFormatException out of this method if leftPrizeCount is
			// not a decimal integer, after the session key has already been saved.
			if(!TextUtils.isEmpty(userData.getLeftPrizeCount()))
				AppPrefs.setLuckyNum(context, Integer.valueOf(userData.getLeftPrizeCount()));
			if(!TextUtils.isEmpty(userData.getDiscount()))
				AppPrefs.setLowestCount(context, userData.getDiscount());			
			eventBus.post(new ShopCarNumEvent(0,-825));
			//为了刷新购物车数据
			eventBus.post(new ShopCarRefreshEvent());
			eventBus.post(new RedPackTotalEvent());
			eventBus.post(new IntegralSignEvent());
			eventBus.post(new MyGroupBuildingRefrshDataEvent());
			eventBus.post(new PropertyServiceRefrshDataEvent());
			EventBus.getDefault().post(new MyShopRefrshDataEvent());
		}else{
			// Empties the stored session key, zeroes the cart badge and red-pack total, and drops
			// the in-memory cart and selection lists so no items carry over to the next user.
			setSessionKey(context,"");
			Logger.log("清空session");
			eventBus.post(new ShopCarNumEvent(0,0));
			eventBus.post(new RedPackTotalEvent("0.00"));
			HynApplication.cartProducts.clear();
			HynApplication.selectedProducts.clear();
			// 清除会话 Cookie
			CookieSyncManager.createInstance(context);
			// CookieSyncManager.createInstance above must run first, because
			// CookieSyncManager.getInstance throws IllegalStateException without it; removing
			// session cookies here means WebView pages lose their session too.
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.removeSessionCookie();
			CookieSyncManager.getInstance().sync();
		}
		// Push registration is restarted after both login and logout.
		PushManager.startWork(context, 0,"YOUR_BAIDU_PUSH_API_KEY");
	}
	
	/**
	 * Posts the post-login refresh events without changing any stored value; compared with the
	 * login branch of saveLoginState it omits LoginStateEvent, ShopFamilyLikeRefreshEvent and
	 * MyShopRefrshDataEvent.
	 */
	public static void postRefreshEvents(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		EventBus eventBus=EventBus.getDefault();
		eventBus.post(new SquareRefrshDataEvent());
		eventBus.post(new KitchenMainRefreshEvent());
		eventBus.post(new ExchangeListRefreshEvent());
		eventBus.post(new RefreshServiceDetailEvent());
		eventBus.post(new ShopCarNumEvent(0,-825));
		//为了刷新购物车数据
		eventBus.post(new ShopCarRefreshEvent());
		eventBus.post(new RedPackTotalEvent());
		eventBus.post(new IndexRefreshEvent());
		eventBus.post(new IntegralSignEvent());
		eventBus.post(new MyGroupBuildingRefrshDataEvent());
		eventBus.post(new PropertyServiceRefrshDataEvent());
	}
	/**
	 * The logout branch of saveLoginState stores an empty string here, and getSessionKey also
	 * returns an empty string when the key is absent, so callers cannot tell cleared from never
	 * set.
	 */
	public static void setSessionKey(Context context, String sessionKey) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putString("session_key", sessionKey);
		ed.commit();
	}

	public static String getSessionKey(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		return mPrefs.getString("session_key", "");
	}
	
	/**
	 * Reflects only the flag written by saveLoginState; it is false until the first save.
	 */
	public static boolean isLogin(Context context){
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		return mPrefs.getBoolean("is_login", false);
	}
	
	public static void setBvIntegralIndex(Context context, boolean flag) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME,
				Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putBoolean("bv_integral_index", flag);
		ed.commit();
	}
	
	public static boolean isBvIntegralIndex(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME,
				Context.MODE_PRIVATE);
		return mPrefs.getBoolean("bv_integral_index", false);
	}

	public static void setBvMineQrCode(Context context,boolean flag) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putBoolean("bv_mine_qr_code", flag);
		ed.commit();
	}
	
	public static void setIndexCountTip(Context context,boolean flag){
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putBoolean("index_count_tip", flag);
		ed.commit();
	}
	public static boolean isIndexCountTip(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		return mPrefs.getBoolean("index_count_tip", false);
		
	}

	public static void setUpdateInfo(Context context, String updateVal) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putString("update", updateVal);
		ed.commit();
	}
	
	/**
	 * With nothing stored, falls back to the installed version name from AppUtils.
	 */
	public static String getUpdateInfo(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		return mPrefs.getString("update", AppUtils.getVersionName(context));
	}
	
	/**
	 * The key text is "is_regiset"; any reader of this flag must use the same spelling.
	 */
	public static void setRegistered(Context context, boolean flag) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putBoolean("is_regiset", flag);
		ed.commit();
	}
	
	/**
	 * Called from saveLoginState with the parsed leftPrizeCount.
	 */
	public static void setLuckyNum(Context context, int num) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putInt("lucky_num", num);
		ed.commit();
	}
	
	public static void setLowestCount(Context context, String discount) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putString("lowest_count", discount);
		ed.commit();
	}

	/**
	 * Reads the default preferences, not the APP_PREFS_NAME file; the comparison ignores case, and
	 * an absent flag reads as "" and so gives false.
	 */
	public static boolean isBound(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return "ok".equalsIgnoreCase(mPrefs.getString("bind_flag", ""));
	}


	/**
	 * Stores the string "ok" or "not" rather than a boolean, matching the string check in isBound.
	 */
	public static void setBound(Context context, boolean bound) {
		String binded = "not";
		if(bound) binded = "ok";
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		Editor ed = mPrefs.edit();
		ed.putString("bind_flag", binded);
		ed.commit();
	}

	/**
	 * Writes only the JSON; unlike saveLoginState it posts no events and leaves is_login and
	 * session_key unchanged. getUserKey, isSignedToday and the shipping-address methods parse
	 * whatever is stored here.
	 */
	public static void setUserInfo(Context context, String userInfo) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putString("user_info", userInfo);
		ed.commit();
	}

	public static String getUserInfo(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		return mPrefs.getString("user_info", "");
	}	
	
	public static void setServerAddress(Context context, String serverAddress) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putString("fwq_address", serverAddress);
		ed.commit();
	}
	
	/**
	 * Falls back to AppConstants.apiUrlV321 when no address was saved.
	 */
	public static String getServerAddress(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		return mPrefs.getString("fwq_address", AppConstants.apiUrlV321);
	}	

	/**
	 * The key is getUserKey, then today's date as yyyyMMdd in the device's default time zone, then
	 * "leftPrizeCount"; for user key "127" it is "127", eight date digits and "leftPrizeCount". On
	 * the next day the key differs, so getDailyLeftPrizeCount returns "".
	 */
	public static void setDailyLeftPrizeCount(Context context, String count) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putString(getUserKey(context)+new SimpleDateFormat("yyyyMMdd").format(new Date()) + "leftPrizeCount", count);
		ed.commit();
	}	

	public static String getDailyLeftPrizeCount(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		return mPrefs.getString(getUserKey(context)+new SimpleDateFormat("yyyyMMdd").format(new Date()) + "leftPrizeCount", "");
	}		

	/**
	 * Scoped per user and room but not per day, so the value persists across days.
	 */
	public static void setMinDiscount(Context context, String discount) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putString(getUserKey(context)+"minDiscout", discount);
		ed.commit();
	}	

	public static String getMinDiscount(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		return mPrefs.getString(getUserKey(context)+"minDiscout", "");
	}

	/**
	 * Same daily key scheme as setDailyLeftPrizeCount, with the suffix "lastDiscout".
	 */
	public static void setDailyLastDiscount(Context context, String discount) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putString(getUserKey(context)+new SimpleDateFormat("yyyyMMdd").format(new Date()) + "lastDiscout", discount);
		ed.commit();
	}	

	public static String getDailyLastDiscount(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		return mPrefs.getString(getUserKey(context)+new SimpleDateFormat("yyyyMMdd").format(new Date()) + "lastDiscout", "");
	}
	
	/**
	 * Per user-and-room key; getHbAmount returns "" until it is set.
	 */
	public static void setHbAmount(Context context, String amount) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putString(getUserKey(context)+"hbAmount", amount);
		ed.commit();
	}	

	public static String getHbAmount(Context context) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		return mPrefs.getString(getUserKey(context) + "hbAmount", "");
	}
	
	/**
	 * Not scoped by user key, so this flag is shared by every account on the device.
	 */
	public static boolean isNewUser(Context context){
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		return mPrefs.getBoolean("isNewUser", false);
	}
	/**
	 * Scoped by getUserKey; false when never written.
	 */
	public static boolean hasFamilies(Context context){
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		return mPrefs.getBoolean(getUserKey(context)+"hasFamilies", false);
	}
	
	/**
	 * Written by CartAddCallback after a batch upload; getShopCarCount returns 0 when absent.
	 */
	public static void setShopCarCount(Context context, int shopcarcount) {
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		Editor ed = mPrefs.edit();
		ed.putInt(getUserKey(context)+"shopCarCount", shopcarcount);
		ed.commit();
	}
	public static int getShopCarCount(Context context){
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		return mPrefs.getInt(getUserKey(context) + "shopCarCount", 0);
	}
	
	/**
	 * Keyed by user id plus "sign" plus today's date, without the room id, so the flag is tracked
	 * per account per day; a user JSON must be stored in user_info to supply the id.
	 */
	public static void setSignedToday(Context context, boolean signedToday){
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		UserData userData = JSON.parseObject(getUserInfo(context), UserData.class);
		String key = userData.getUserId() + "sign" + new SimpleDateFormat("yyyyMMdd").format(new Date());
		Editor ed = mPrefs.edit();
		ed.putBoolean(key, signedToday);
		ed.commit();
	}
	public static boolean isSignedToday(Context context){
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		UserData userData = JSON.parseObject(getUserInfo(context), UserData.class);
		String key = userData.getUserId() + "sign" + new SimpleDateFormat("yyyyMMdd").format(new Date());
		return mPrefs.getBoolean(key, false);
	}
	
	/**
	 * Builds the prefix for per-user keys by joining userId and defaultRoomId from the stored user
	 * JSON, so "12" and "7" give "127". When not logged in it returns "nullnull", so all
	 * logged-out state shares one prefix, and a null field in the JSON adds the text "null".
	 * Changing the default room gives a new prefix, so room-scoped values read as unset.
	 */
	public static String getUserKey(Context context){
		String userKey="null";
		String userId="null";
		String defaultRoomId="null";
		
	    if (AppPrefs.isLogin(context)){
		    UserData userData = JSON.parseObject(getUserInfo(context), UserData.class);
		    userId = userData.getUserId();
		    defaultRoomId = userData.getDefaultRoomId();
		}
	    userKey = userId+defaultRoomId;
	    return userKey;
	}
	
	/**
	 * Reads the default preferences file; returns 0 when absent.
	 */
	public static int getDefaultInt(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				key, 0);
	}

	/**
	 * Returns null when absent, unlike getDefaultStringOrEmpty, which returns "".
	 */
	public static String getDefaultString(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(key, null);
	}

	/**
	 * Returns commit's result, which is true only if the write reached storage.
	 */
	public static boolean putDefaultInt(Context context, String key, int value) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt(key, value).commit();
	}

	public static boolean putDefaultString(Context context, String key,
			String value) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(key, value).commit();
	}
	
	/**
	 * Keyed by "shippingAddress" plus the user id only, so the address follows the account across
	 * rooms; needs a user JSON in user_info.
	 */
	public static String getShippingAddress(Context context){
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		UserData userData=JSON.parseObject(AppPrefs.getUserInfo(context),UserData.class);
		return mPrefs.getString("shippingAddress"+userData.getUserId(), "");
	}
	
	public static String getDefaultStringOrEmpty(Context context, String key) {
		return getDefaultStringWithFallback(context, key, "");
	}

	public static String getDefaultStringWithFallback(Context context, String key,
			String defVal) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(key, defVal);
	}

	/**
	 * Same effect as putDefaultString; returns whether the commit succeeded.
	 */
	public static boolean putDefaultStringChecked(Context context, String key,
			String value) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(key, value).commit();
	}

	public static void setShippingAddress(Context context,String json){
		SharedPreferences mPrefs = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
		UserData userData=JSON.parseObject(AppPrefs.getUserInfo(context),UserData.class);
		Editor ed = mPrefs.edit();
		ed.putString("shippingAddress"+userData.getUserId(), json);
		ed.commit();
	}
}
