/*
 * Lets the user pick a dredge service area in the current city, enter an address detail, and
 * return both with the area id. The city comes first from the stored default room and then from an
 * AMap location fix, and each new city reloads the list with a request answered to
 * ChangeAreaCallback. showingList tracks two modes: the area list, and a detail form for the
 * chosen area. Back and the title button switch between the modes, and saving finishes with
 * RESULT_OK.
 */
package com.cytevik.living.act.dredge;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.amap.api.location.AMapLocation;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.dredge.AreaAdapter;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.dredge.AreaBean;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class ChangeAreaActivity extends BaseAct implements
        View.OnClickListener, AdapterView.OnItemClickListener, com.amap.api.location.AMapLocationListener,
        com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener {

    private View titleBar;

    private TextView titleText;
    private TextView selectedAreaText;
    private Button confirmButton;
    private RoomInfo roomInfo;
    private TextView cityTipText;

    PullToRefreshListView refreshView;
    private View emptyView;
    private LinearLayout selectedAreaLayout;

    private EditText addressInput;

    /**
     * Empty until initCity or a location fix fills it; loadDredgeList will not send a request
     * while it is empty.
     */
    private String city = "";
    /**
     * Name of the tapped area; the title button will not open the detail form while it is empty.
     */
    private String selectedAreaName;
    private String fullAddress;
    /**
     * Optional filter read from the "dredgeTypeId" extra; it is sent with the list request only
     * when non-empty.
     */
    private String dredgeTypeId = "";

    /**
     * Stays true until updateList gets its first result that did not come from cache.
     */
    private boolean cacheEnabled = true;
    /**
     * True until the first location callback, so the first fix loads the list even if the city is
     * unchanged, and a failed first fix still loads with the stored city.
     */
    private boolean firstLocation = true;

    private ListView listView;
    private AreaAdapter areaAdapter;
    View listContainer;
    String areaName;
    String cacheJson;
    /**
     * True while the area list is shown and false while the detail form is shown; onClick branches
     * on it.
     */
    private boolean showingList = true;
    /**
     * Stays -1 until an item is tapped. The tapped item itself is kept in selectedArea for saving.
     */
    private int selectedIndex = -1;
    /**
     * Read when saving for the "dredge_block_id" extra, so saving needs an item to have been
     * tapped.
     */
    private AreaBean selectedArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.change_area);
        super.onCreate(savedInstanceState);
        initCity();
        // The location client is created once, with this activity as its listener. Results arrive
        // in onLocationChanged(AMapLocation).
        if (locationClient == null) {
            locationClient = com.amap.api.location.LocationManagerProxy.getInstance(this);
            // With GPS off, location is requested from the "lbs" provider alone, and fixes come
            // back to onLocationChanged(AMapLocation).
            locationClient.setGpsEnable(false);
            locationClient.requestLocationData("lbs", -1L, 200.0F, this);
        }
    }

    private void initCity() {
        boolean isLogin = AppPrefs.isLogin(this);
        if (isLogin) {
            String userInfo = AppPrefs.getUserInfo(this);
            UserData userData = JSON.parseObject(userInfo, UserData.class);
            roomInfo = userData.getDefaultRoomInfo();
            if (roomInfo != null) {
                city = roomInfo.getCity();
                // The tip takes the city as its format argument; city + "" turns a null city into
                // the text "null" rather than throwing.
                String tip = String.format(getResources().getString(R.string.widget_selector_city_failure), city + "");
                cityTipText.setText(tip);
            }
        }
        dredgeTypeId = getIntent().getStringExtra("dredgeTypeId");
    }

    @Override
    protected void initViews() {
        super.initViews();

        refreshView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView = refreshView.getRefreshableView();
        listContainer = findViewById(R.id.frame_list);

        titleBar = findViewById(R.id.layout_title_bar);

        selectedAreaLayout = (LinearLayout) findViewById(R.id.selected_area_layout);
        selectedAreaText = (TextView) findViewById(R.id.selected_area_text);

        cityTipText = (TextView) findViewById(R.id.city_tip);
        addressInput = (EditText) findViewById(R.id.address);

        ImageButton backButton = (ImageButton) titleBar
                .findViewById(R.id.btn_back);
        titleText = (TextView) titleBar.findViewById(R.id.txt_title);
        confirmButton = (Button) titleBar.findViewById(R.id.btn_right_text);
        backButton.setOnClickListener(this);
        titleText.setText(R.string.change_area);
        confirmButton.setOnClickListener(this);


        emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
        refreshView.setEmptyView(emptyView);

        confirmButton.setText(R.string.confirm);
        // The confirm button stays hidden until an enabled area is tapped.
        confirmButton.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        refreshView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // If city is still empty here, loadDredgeList only shows a toast; onLocationChanged loads
        // the list once a city is known.
        loadDredgeList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // In list mode back leaves the screen. In form mode it returns to the list and
                // clears the shown area name, but keeps selectedAreaName and selectedArea.
                if (showingList) {
                    goBack(v);
                } else {
                    showingList = true;
                    cityTipText.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                    selectedAreaLayout.setVisibility(View.GONE);
                    titleText.setText(R.string.change_area);
                    selectedAreaText.setText("");
                    confirmButton.setText(R.string.confirm);
                }
                break;
            case R.id.btn_right_text:
                // In list mode the title button opens the detail form for the last tapped area; an
                // empty name shows a toast instead.
                if (showingList) {
                    if (TextUtils.isEmpty(selectedAreaName)) {
                        ToastUtils.showToastById(this, R.string.selected_area_failure);
                        return;
                    }
                    showingList = false;
                    refreshView.setVisibility(View.GONE);
                    cityTipText.setVisibility(View.GONE);
                    selectedAreaLayout.setVisibility(View.VISIBLE);
                    confirmButton.setText(R.string.save);
                    titleText.setText(R.string.change_area_tip);
                    selectedAreaText.setText(selectedAreaName);
                } else {
                    // Saving needs a non-empty detail and uses the item kept at selection time.
                    String address = addressInput.getEditableText().toString();
                    if (TextUtils.isEmpty(address)) {
                        ToastUtils.showToastById(this, R.string.address_input_failure);
                        return;
                    }
                    // The area name and detail are joined with no separator, so "Area A" and "Room
                    // 3" give "Area ARoom 3"; this value is stored in the field but not put into
                    // the result.
                    fullAddress = selectedAreaName + address;
                    // The launching intent is reused as the result, so it also carries the extras
                    // it arrived with, such as "dredgeTypeId".
                    Intent intent = getIntent();
                    intent.putExtra("dredge_area", selectedAreaName);
                    intent.putExtra("dredge_address_detail", address);
                    intent.putExtra("dredge_block_id", selectedArea.getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    private void loadDredgeList() {
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showToast(this, "\u672a\u5b9a\u4f4d\u5230\u57ce\u5e02");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("cityName", city);
        if (!TextUtils.isEmpty(dredgeTypeId)) {
            params.put("dredgeTypeId", dredgeTypeId);
        }
        // The reply goes to a ChangeAreaCallback built with this activity.
        HttpManager.getDefault().request(HttpMethod.GET, "dredge/qryDredgeServiceListByCity.json", params, new ChangeAreaCallback(this));
    }

    /**
     * @param result 返回结果
     */
    final void updateList(final String result, boolean fromCache) {
        String resultInfo = JSON.parseObject(result).getString("list");
        List<AreaBean> list = JSONArray.parseArray(resultInfo, AreaBean.class);
        // Because !fromCache is also required, this equals cacheEnabled && !fromCache. The first
        // network result flips cacheEnabled to false and drops the old adapter reference, while
        // cached results never change the flag.
        if (cacheEnabled != fromCache && !fromCache) {
            cacheEnabled = fromCache;
            if (areaAdapter != null && list != null) {
                areaAdapter = null;
            }
        }
        // A null list returns without touching the ListView, so whatever adapter it already has
        // stays shown.
        if (list == null) {
            return;
        }
        areaAdapter = new AreaAdapter(this, list);
        listView.setAdapter(areaAdapter);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and load-more only end the refresh animation; no new request is made.
        refreshView.onRefreshComplete();
    }

    @Override
    public void onLoadMore() {
        refreshView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Logger.logError("[Dev]---position-->" + (position - 1));

        // List positions are one ahead of adapter items, so position 1 maps to item 0; an area
        // whose getIsOpenDredgeService() is 0 cannot be chosen.
        if (areaAdapter.getItems().get(position - 1).getIsOpenDredgeService() == 0) {
            //未启用的疏通地址
            ToastUtils.showToastById(this, R.string.unenable_address_tip);
            return;
        }
        // The confirm button is shown before the name check, so it stays visible even if the name
        // turns out empty.
        confirmButton.setVisibility(View.VISIBLE);
        selectedIndex = position - 1;
        // selectedIndex and selectedArea are also set before the name check, so a tap on an area
        // with an empty name still replaces the kept item.
        selectedArea = areaAdapter.getItems().get(position - 1);
        selectedAreaName = areaAdapter.getItem(position - 1).getName();
        if (TextUtils.isEmpty(selectedAreaName)) {
            ToastUtils.showToastById(this, R.string.selected_area_failure);
            return;
        }
        // This is the same switch to form mode that the title button does in list mode, so a valid
        // tap skips that step.
        showingList = false;
        refreshView.setVisibility(View.GONE);
        cityTipText.setVisibility(View.GONE);
        selectedAreaLayout.setVisibility(View.VISIBLE);
        confirmButton.setText(R.string.save);
        titleText.setText(R.string.change_area_tip);
        selectedAreaText.setText(selectedAreaName);
    }

    private com.amap.api.location.LocationManagerProxy locationClient;

    @Override
    protected void onDestroy() {
        // Releases the client created in onCreate before the activity goes away.
        if (locationClient != null) {
            locationClient.destroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * The plain Location callbacks are required by the listener interface and do nothing; fixes
     * arrive as AMapLocation.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix counts as good only when it is non-null and its error code is 0.
        if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
            Logger.log(amapLocation.toString());
            // The list reloads on the first fix or when the city differs, so repeated fixes in the
            // same city do not send a new request.
            if (firstLocation || !amapLocation.getCity().equals(city)) {
                city = amapLocation.getCity();
                HashMap<String, String> values = new HashMap<>();
                values.put("dredge_city", city);
                // The city is also saved in AppPrefs under "dredge_city".
                AppPrefs.putAllStrings(this, values);
                Logger.log("Dev : -- > \u5b9a\u4f4d \u57ce\u5e02 \uff1a" + city);
                firstLocation = false;

                String tip = String.format(getResources().getString(R.string.widget_selector_city_failure), city + "");
                cityTipText.setText(tip);
                loadDredgeList();
            }
        } else {
            ToastUtils.showToast(this, "\u5b9a\u4f4d\u5931\u8d25");
            // A failed first fix still loads once with the city from initCity; later failures only
            // show the toast.
            if (firstLocation) {
                firstLocation = false;
                loadDredgeList();
            }
        }
    }
}
