/*
 * Builds the sectioned city list for ChoseCity from two messages. Message 1 reads the JSON in
 * lastCity, an object whose keys are section labels and whose values are arrays of cities. It
 * flattens that object into city.cities with a header entry before each group, then wires up the
 * adapter and the side bar. If no located city is known yet, it first waits 1500 ms, once. After
 * building, it posts message 2, which hides the title bar one second later.
 */
package com.cytevik.living.act;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cytevik.living.adapter.CityListAdapter;
import com.cytevik.living.entity.addresses.CityInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CityListHandler extends Handler {
    final ChoseCity city;
    /**
     * Limits the wait for a located city to a single retry for the life of this handler.
     */
    private boolean gpsRetried = false;

    CityListHandler(ChoseCity city) {
        this.city = city;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (TextUtils.isEmpty(city.locatedCity) && !gpsRetried) {
                    // 城市未定位时，延迟重试一次
                    Message retryMsg = obtainMessage();
                    retryMsg.what = 1;
                    sendMessageDelayed(retryMsg, 1500L);
                    gpsRetried = true;
                    break;
                }

                // By this point either a city is located or the single retry has been spent, so
                // the list is built with or without the located city.
                JSONObject jsonCitylist = JSON.parseObject(city.lastCity);
                List<String> letters = new ArrayList<String>(jsonCitylist.keySet());
                // Keys are sorted in natural String order before the hot group is moved to the
                // front.
                Collections.sort(letters);
                // 将"热门"提到最前
                if (letters.contains("热门")) {
                    letters.remove("热门");
                    letters.add(0, "热门");
                }
                // Holds the position in city.cities of every header, in side-bar order. Example:
                // located city X and keys [热门 with 3 cities, A] give header 0, X at 1, the 热门
                // header at 2, its cities at 3 to 5 and the A header at 6, so the list is [0, 2,
                // 6].
                List<Integer> sectionIndexes = new ArrayList<Integer>();
                // Clearing first lets a repeated message 1 rebuild the list instead of appending a
                // second copy.
                city.cities.clear();
                if (!TextUtils.isEmpty(city.locatedCity)) { // 城市已定位成功
                    CityInfo gpsCity = new CityInfo("当前城市", 1);
                    city.cities.add(gpsCity);
                    sectionIndexes.add(0);
                    // The located city entry is built with 0, while every header in this method is
                    // built with 1.
                    CityInfo cityInfo2 = new CityInfo(city.locatedCity, 0);
                    city.cities.add(cityInfo2);
                }
                for (String letter : letters) {
                    CityInfo cityInfo = new CityInfo(letter, 1);
                    city.cities.add(cityInfo);
                    // Each header's index is taken right after it is added, before its group's
                    // cities follow.
                    sectionIndexes.add(city.cities.size() - 1);
                    List<CityInfo> subItem = JSON.parseArray(jsonCitylist.getString(letter), CityInfo.class);
                    city.cities.addAll(subItem);
                }

                city.adapter = new CityListAdapter(city, city.cities, sectionIndexes);
                city.cityList.setAdapter(city.adapter);

                if (!TextUtils.isEmpty(city.locatedCity)) {
                    // GPS is prepended only after the adapter has its section list, so the side
                    // bar gains one label that matches the extra section at index 0.
                    letters.add(0, "GPS");
                }
                city.sideBar.setL(letters);
                city.sideBar.setListView(city.cityList);
                city.sideBar.invalidate();

                // 延迟隐藏标题栏
                Message postMessage = obtainMessage();
                postMessage.what = 2;
                sendMessageDelayed(postMessage, 1000L);
                break;
            case 2:
                city.titleBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
