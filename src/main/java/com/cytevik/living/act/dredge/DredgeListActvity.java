/*
 * Shows a paged, pull-to-refresh list of service subtypes under one parent type and sends each tap
 * either into a reservation flow or to a general service handler. onCreate reads the login state
 * and intent extras and builds the header and list. It then either shows a subList passed in the
 * intent or requests page 1 from "dredge/getDredgeTypeList.json". Response pages go through
 * showList, which rebuilds the adapter on page 1 and appends on later pages; onRefresh and
 * onLoadMore move pageIndex. When showOrder is set, a tap posts an EventBusDredgeEvent, which this
 * activity also handles while registered (onCreate to onDestroy), checking login and default room
 * before opening the reserve screen.
 */
package com.cytevik.living.act.dredge;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.ChoseCity;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.adapter.dredge.ServiceTypeAdapter;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ServiceNavigator;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.dredge.EventBusDredgeEvent;
import com.cytevik.living.entity.event.DoorplateCheckPageRefrshEvent;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshMode;

import java.util.HashMap;
import java.util.List;

public class DredgeListActvity extends BaseAct implements View.OnClickListener,AdapterView.OnItemClickListener,
        AMapLocationListener,OnRefreshListener {

    private ImageButton backButton;
    private TextView headerTitle;
    Button orderButton;
    private View headerView;
    boolean showOrder;
    PullToRefreshListView listView;
    private ServiceTypeAdapter adapter;
    View emptyView;
    private List<ServiceType> subList;
    private String typeId;
    private String typeName;
    private String city;
    private int actionType;//1:点击预约按钮，2：点击我要预约按钮
    private EventBusDredgeEvent pendingEvent;
    private boolean reserveFlag;

    /**
     * Boxed flag, null until the first showList call sets it from the response's "hasNext".
     */
    private Boolean hasNext;
    /**
     * Sent as "pageNum" on every request and multiplied by pageIndex in onLoadMore to decide
     * whether more rows remain.
     */
    private final int pageSize = 15;
    /**
     * 1-based number of the last requested page: onRefresh resets it to 1 and onLoadMore
     * increments it.
     */
    int pageIndex = 1;
    private int totalCount;
    /**
     * Id of the logged-in user's default room, passed to both reserve screens; stays empty when
     * not logged in or no default room exists.
     */
    private String groupBuildingId = "";
    private RoomInfo defaultRoom = null;
    /**
     * Stays true until the first AMap callback, so the first result, success or failure, always
     * triggers one list load.
     */
    private boolean firstLocate = true;
    private boolean needLoad = true;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setUpViews, which reads showOrder and typeName from the intent.
        readDefaultRoomAndExtras();
        setContentView(R.layout.act_dredge_list);
        EventBus.getDefault().register(this);

        setUpViews();
        bindListeners();
        loadCity();
        // A subList passed in the intent is shown as-is, with no request; otherwise page 1 is
        // fetched.
        if(subList !=null && subList.size() > 0){
            adapter = new ServiceTypeAdapter(this, subList);
            listView.getRefreshableView().setAdapter(adapter);
        }else{
            loadList(pageIndex);
        }
    }

    protected void setUpViews(){
        headerView = findViewById(R.id.header_bar);
        orderButton = (Button) headerView.findViewById(R.id.header_second_label);
        headerTitle = (TextView) headerView.findViewById(R.id.header_title);
        backButton = (ImageButton) headerView.findViewById(R.id.header_left_first_btn);

        orderButton.setText(R.string.act_informainModle_parentsAfflicationTitle);
        if(showOrder){
            orderButton.setVisibility(View.VISIBLE);
        }else{
            orderButton.setVisibility(View.GONE);
        }
        emptyView = findViewById(R.id.ll_empty);
        listView = (PullToRefreshListView) findViewById(R.id.lv_service_type);
        // The empty layout offers a download page and a phone dial; both clicks land in onClick.
        View emptyLayout = LayoutInflater.from(this).inflate(R.layout.service_type_empty_layout, null);
        ((LinearLayout)emptyLayout.findViewById(R.id.ll_qr_code)).setOnClickListener(this);
        ((LinearLayout)emptyLayout.findViewById(R.id.ll_phone)).setOnClickListener(this);
        listView.setEmptyView(emptyLayout);
        headerTitle.setText(typeName);
    }

    protected void bindListeners(){
        listView.setOnRefreshListener(this);
        backButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);
    }

    /**
     * Refreshes defaultRoom and groupBuildingId from the stored user JSON when logged in, then
     * rereads the intent extras. Any exception while reading extras is swallowed, leaving those
     * fields as they were. onResume calls this again, so a login or room added on another screen
     * is picked up on return.
     */
    private void readDefaultRoomAndExtras() {
        if(AppPrefs.isLogin(this)){
            UserData user = JSON.parseObject(AppPrefs.getUserInfo(DredgeListActvity.this),UserData.class);
            if(user!=null){
                defaultRoom =  user.getDefaultRoomInfo();
                if(defaultRoom!=null){
                    groupBuildingId = defaultRoom.getId();
                }
            }
        }

        try{
            Intent intent = getIntent();
            typeId = intent.getStringExtra("typeId");
            typeName = intent.getStringExtra("typeName");
            showOrder = intent.getBooleanExtra("showOrder", false);
            subList = (List<ServiceType>)intent.getSerializableExtra("subList");
        }catch (Exception ex){}
    }

    @Override
    protected void onResume() {
        super.onResume();
        readDefaultRoomAndExtras();
    }

    /**
     * Takes one response page holding "count", "hasNext" and "list". A true hasNext enables both
     * pull directions so pull-up can load more; otherwise only pull-down refresh is allowed. The
     * reset argument is not read here.
     */
    void showList(final JSONObject jsonObj, final boolean reset) {
        try {
            // The first response and every page-1 response set totalCount; later pages keep it. It
            // feeds the paging check in onPullUpToRefresh.
            totalCount = (totalCount == 0 || pageIndex == 1) ? jsonObj.getIntValue("count") : totalCount;
            hasNext = jsonObj.getBooleanValue("hasNext");
            List<ServiceType> list = JSONArray.parseArray(jsonObj.getString("list"), ServiceType.class);
            if (hasNext) {
                listView.setMode(PullToRefreshMode.BOTH);
            }else{
                listView.setMode(PullToRefreshMode.PULL_DOWN_TO_REFRESH);
            }
            // Dropping the adapter on page 1 makes a refresh replace the rows instead of appending
            // to them.
            if(pageIndex == 1){
                adapter = null;
            }
            if (adapter == null) {
                if (list != null && list.size() > 0) {
                    adapter = new ServiceTypeAdapter(this, list);
                    listView.getRefreshableView().setAdapter(adapter);
                    listView.onRefreshComplete();
                } else {
                    // An empty first page clears the adapter so the list's empty view, with its QR
                    // and phone links, is shown.
                    listView.getRefreshableView().setAdapter(null);
                    listView.onRefreshComplete();
                }
            } else if (list != null && list.size() > 0) {
                adapter.addAll(list);
                listView.onRefreshComplete();
            }
        } catch (Exception ex) {
            // Any parse or view failure is only logged; the list keeps its previous contents.
            Logger.log("load show list data failed");
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left_first_btn:
                goBack(v);
                break;
            case R.id.header_second_label:
                // actionType is set to 1 before the check and cleared to 0 only when the check
                // passes, so after a redirect to login or room setup it still records that the
                // header button started the flow.
                actionType = 1;
                if(checkLoginAndRoom()){
                    actionType = 0;
                    openReserveList();
                }
                break;
            case R.id.ll_qr_code://二维码
                Uri uriphone= Uri.parse("http://app.dredge.example/download/qrCode/baseDownMaster.html");
                Intent intent_phone = new Intent(Intent.ACTION_VIEW,uriphone);
                startActivity(intent_phone);
                break;
            case R.id.ll_phone://电话
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Uri uri = Uri.parse("tel:"+getResources().getString(R.string.dredge_phone));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
        }
    }

    private void openReserveList() {
        Intent intent = new Intent(this, MyDredgeReserveListActvity.class);
        intent.putExtra("groupbuildingId", groupBuildingId);
        startActivity(intent);
    }

    /**
     * Requests one page of subtypes for typeId, with page and pageNum as strings;
     * DredgeListCallback receives the response along with this activity.
     */
    protected void loadList(final int page){
        RequestParams param = new RequestParams();
        param.put("parentTypeId", typeId);
        param.put("page", String.valueOf(page));
        param.put("pageNum", String.valueOf(pageSize));


        HttpManager.getDefault().request(HttpMethod.GET, "dredge/getDredgeTypeList.json", param,
                new DredgeListCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
	}

    /**
     * Receives every EventBusDredgeEvent on the main thread, including those posted by
     * onItemClick. Not logged in opens the login screen flagged as coming from here. Logged in
     * with no default room shows a toast and opens city selection. Otherwise it opens
     * DredgeReserveActvity with the room and the event's id and name.
     */
    public void onEventMainThread(EventBusDredgeEvent event){
        actionType = 2;
        if(AppPrefs.isLogin(DredgeListActvity.this)){//登录
            if(defaultRoom == null){//没有添加门牌
                ToastUtils.showToast(DredgeListActvity.this, "请先添加门牌");
                Intent intent = new Intent(this,ChoseCity.class);
                intent.putExtra("FROM",0);
                startActivity(intent);
            }else{
                pendingEvent = event;
                openReserve(event, true);
            }
        }else{//未登录-跳转登录页
            Intent intent = new Intent(this,LoginNewAct.class);
            intent.putExtra("isFromDredge",true);
            startActivity(intent);
        }
    }

    /**
     * True opens DredgeReserveActvity with groupbuildingId, id and name; false opens
     * DredgeReserveNoMasterActvity with no extras. In this class it is only called with true.
     */
    private void openReserve(EventBusDredgeEvent event, boolean flag) {
        if(flag){
            Intent intent = new Intent();
            intent.setClass(this, DredgeReserveActvity.class);
            intent.putExtra("groupbuildingId", groupBuildingId);
            intent.putExtra("id", event.getId());
            intent.putExtra("name", event.getName());
            startActivity(intent);
        }else{
            Intent intent = new Intent();
            intent.setClass(this, DredgeReserveNoMasterActvity.class);
            startActivity(intent);
        }
    }

    /**
     * The platform location callbacks do nothing; only the AMap callback below acts on a location.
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
        // A fix counts only when its error code is 0. It saves the city under "dredge_city" and
        // reloads the current page on the first fix, or when the city differs from the one held;
        // for example, held "A" and fix "B" saves "B" and reloads. On failure, only the first
        // attempt loads the list, so the page still fills without a location.
        if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
            Logger.log(amapLocation.toString());
            if(firstLocate || !amapLocation.getCity().equals(city)){
                //有更新
                city =  amapLocation.getCity();
                HashMap<String,String> map = new HashMap<String,String>();
                map.put("dredge_city",city);
                AppPrefs.putAllStrings(this, map);
                firstLocate = false;
                loadList(pageIndex);
                reserveFlag = true;
            }
        }else{
            ToastUtils.showToast(this, "定位失败");
            if(firstLocate){
                //第一次定位失败，加载数据
                firstLocate = false;
                loadList(pageIndex);
            }
        }
    }

    /**
     * Seeds city with the last saved value so a later fix can be compared against it.
     */
    private void loadCity() {
        city = AppPrefs.getPrefString(this, "dredge_city");
    }


    /**
     * Returns true only when the user is logged in and has a default room. Otherwise it starts the
     * login screen or city selection and returns false.
     */
    private boolean checkLoginAndRoom() {
        boolean flag = false;
        if(AppPrefs.isLogin(this)){//登录
            if(defaultRoom == null){//没有添加门牌
                ToastUtils.showToast(this, "请先添加门牌");
                Intent intent = new Intent(this,ChoseCity.class);
                intent.putExtra("FROM",0);
                startActivity(intent);
            }else{
                flag = true;
            }
        }else{//未登录-跳转登录页
            Intent intent = new Intent(this,LoginNewAct.class);
            intent.putExtra("isFromDredge",true);
            startActivity(intent);
        }
        return flag;
    }

    public void onEventMainThread(DoorplateCheckPageRefrshEvent event) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Item position-1 is used, so row 0 of the refreshable list is treated as a non-item row;
        // tapping position 3 opens adapter item 2.
        ServiceType sType= adapter.getItem(position-1);
        if(showOrder){
            EventBusDredgeEvent event = new EventBusDredgeEvent();
            event.setId(sType.getId());
            event.setName(sType.getName());
            EventBus.getDefault().post(event);
        }else{
            ServiceNavigator.handleServiceClick(this, sType);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down always restarts at page 1, and showList then replaces the adapter.
        pageIndex = 1;
        loadList(pageIndex);
    }

    @Override
    public void onLoadMore() {
        // A further page is requested only while the server reports hasNext and the rows loaded so
        // far fall short of totalCount. With totalCount 40 and pageSize 15: at page 1, 40-15=25
        // loads page 2; at page 2, 40-30=10 loads page 3; at page 3, 40-45 is negative and the
        // pull just completes.
        if (hasNext) {
            if (totalCount - pageIndex * pageSize > 0) {
                pageIndex++;
                loadList(pageIndex);
            } else {
                listView.onRefreshComplete();
            }
        } else {
            listView.onRefreshComplete();
        }
    }
}
