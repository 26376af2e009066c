/*
 * Turns server JSON responses into either the data payload string or a ListData page. Each public
 * method hands off to one of two private parsers with a silent flag; when not silent, a successful
 * parse posts NetOkEvent and failures show a toast. Any status other than 0000 yields null, and
 * 0003 also saves a logged-out state.
 */
package com.cytevik.living.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.entity.event.NetOkEvent;
import com.cytevik.living.entity.json.DataValue;
import com.cytevik.living.entity.json.JsonData;
import com.cytevik.living.entity.json.ListData;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;

import java.util.List;

public class ResultParser {
	public static String parseResult(HttpResponse2<String> resp, Context context){
		return parseResultQuietly(resp.result, context, false);
	}
	
	/**
	 * Unlike the HttpResponse2 overload, the raw-string form runs silently: no event and no toast.
	 */
	public static String parseResult(String json, Context context){
		return parseResultQuietly(json, context, true);
	}
	
	private static String parseResultQuietly(String json, Context context,
			boolean silent) {
		if (!TextUtils.isEmpty(json)) {
			JsonData jsonData = null;
			try {
				// The event goes out as soon as the body parses, whatever status it carries.
				jsonData = JSON.parseObject(json, JsonData.class);
				if (!silent) {
					// 通知网络请求成功
					EventBus.getDefault().post(new NetOkEvent());
				}
			} catch (Exception e) {
				if (!silent) {
					// Malformed JSON returns null at once, showing a toast by resource id unless
					// silent.
					ToastUtils.showToastById(context, 2131492989);
				}
				return null;
			}
			if (jsonData != null) {
				String status = jsonData.getStatus();
				if (status.equals("0000")) {
					return jsonData.getDataValue();
				} else if (status.equals("0003")) {
					if (!silent) {
						ToastUtils.showToast(context, jsonData.getMessage());
					}
					// Runs even in silent mode, so a 0003 reply always clears the saved login
					// state.
					AppPrefs.saveLoginState(context, false, "");
				} else {
					if (!silent) {
						ToastUtils.showToast(context, jsonData.getMessage());
					}
				}
			}
		} else {
			if (!silent) {
				ToastUtils.showToast(context, "无返回数据");
			}
		}
		return null;
	}
	
	public static <T> ListData<T> parseList(HttpResponse2<String> resp, Context context, Class<T> tClazz){
		return parseListInternal(resp.result, context, tClazz, false);
	}
	
	public static <T> ListData<T> parseList(String json, Context context, Class<T> tClazz){
		// Unlike parseResult(String), this string overload is not silent; parseListQuietly is the
		// silent one.
		return parseListInternal(json, context, tClazz, false);
	}
	
	public static <T> ListData<T> parseListQuietly(String json, Context context, Class<T> tClazz){
		return parseListInternal(json, context, tClazz, true);
	}
	
	private static <T> ListData<T> parseListInternal(String json, Context context, Class<T> tClazz, boolean silent){
		if (!TextUtils.isEmpty(json)) {
			JsonData jsonData = null;
			try {
				jsonData = JSON.parseObject(json, JsonData.class);
				if (!silent) {
					// 通知网络请求成功
					EventBus.getDefault().post(new NetOkEvent());
				}
			} catch (Exception e) {
				if (!silent) {
					ToastUtils.showToastById(context, 2131492989);
				}
				return null;
			}
			
			String status = jsonData.getStatus();
			if (status.equals("0000")) {
				// The data value is itself a JSON object string; its list field is parsed again as
				// an array of tClazz, and hasNext and sys0LastUpdTime travel into ListData.
				DataValue dataValue = JSON.parseObject(jsonData.getDataValue(), DataValue.class);
				List<T> list = JSON.parseArray(dataValue.getList(), tClazz);
				return new ListData<T>(list, dataValue.getHasNext(), dataValue.getSys0LastUpdTime());
			} else if (status.equals("0003")) {
				if (!silent) {
					ToastUtils.showToast(context, jsonData.getMessage());
				}
				AppPrefs.saveLoginState(context, false, "");
			} else {
				if (!silent) {
					ToastUtils.showToast(context, jsonData.getMessage());
				}
			}
		} else {
			if (!silent) {
				ToastUtils.showToast(context, "无返回数据");
			}
		}
		return null;
	}
}
