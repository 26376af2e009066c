/*
 * Shows a paged list of services for one type, filtered by a name key and sent the device's
 * coordinates. onCreate reads the type and the two type lists from the intent, then starts a
 * network-only location request. The first location callback, whether it succeeds or fails,
 * triggers one unfiltered load. Later loads come from typing, pull-to-refresh and load-more, which
 * all go through loadServices with the current page and key; ServiceSearchCallback handles the
 * response. Tapping a row opens ServiceDetailAct, and a result code of 2 patches that row's
 * favourite flag and call count in place.
 */
package com.cytevik.living.act.searchServices;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.entity.service.ServiceType;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

/**
 * @说明: 服务信息搜索结果列表页面
 * 
 */
public class ServiceListAct extends BaseAct implements TextWatcher , View.OnClickListener,AdapterView.OnItemClickListener,AMapLocationListener,OnRefreshListener{
	
	
	private double longitude;
	private double latitude;
	private String parentTypeId;
	private Intent intent;
	String typeName;
	String typeId;
	String groupBuildingId;
	
	private List<ServiceType> list1;
	private List<ServiceType> list2;
	
	
	private EditText searchEdit;
	private TextView addButton;
	
	PullToRefreshListView pullListView;
	ListView listView;
	com.cytevik.living.adapter.service.ServiceListAdapter adapter;
	
	
	private TextView callButton;
	View footerView;
	
	private LocationManagerProxy locationClient;
	
	View emptyLayout;
	private ImageView clearButton;
	
	/**
	 * Suppresses the warnings from casting the serializable extras to List<ServiceType>.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_service_list);
		super.onCreate(savedInstanceState);
		
		intent = getIntent();
		typeId = intent.getStringExtra("typeId");
		parentTypeId = intent.getStringExtra("parentTypeId");
		typeName = intent.getStringExtra("typeName");
		list1 = (List<ServiceType>) intent.getSerializableExtra("list1");
		list2 = (List<ServiceType>) intent.getSerializableExtra("list2");
		
		
		// searchEdit is read right after super.onCreate, so initViews must already have bound it
		// by then.
		if(typeName != null){
			searchEdit.setHint("搜索" + typeName);
		}
		
		
		//初始化定位服务
		if (locationClient == null) {
			// GPS is turned off, so fixes come from network positioning; results arrive in
			// onLocationChanged(AMapLocation).
			locationClient = LocationManagerProxy.getInstance(this);
			locationClient.setGpsEnable(false);
			locationClient.requestLocationData("lbs", -1L, 200.0F, this);
		}
		
		// With no typeId the screen works as a free search, which is how ServiceMainAct's search
		// box opens it. It falls back to parentTypeId, hides the empty layout and focuses the
		// field with the keyboard shown.
		if(typeId == null){
			typeId = parentTypeId;
			emptyLayout.setVisibility(View.GONE);
			searchEdit.setFocusable(true);
			searchEdit.setFocusableInTouchMode(true);
			searchEdit.requestFocus();
			AppUtils.showKeyboard(this);
		}
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		addButton = (TextView) findViewById(R.id.header_right);
		pullListView = (PullToRefreshListView) findViewById(R.id.pulllistview);
		listView = pullListView.getRefreshableView();
		emptyLayout = findViewById(R.id.emptyLayout);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		clearButton = (ImageView) findViewById(R.id.clear_btn);
		
		footerView = LayoutInflater.from(this).inflate(R.layout.footer_service_list_shizhengfuwu, null);
		callButton = (TextView) footerView.findViewById(R.id.phone_text);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		addButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		pullListView.setOnRefreshListener(this);
		searchEdit.addTextChangedListener(this);
		callButton.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		// Loads only when a type is known; in search mode nothing is fetched until the user types.
		if(typeId != null){
			filterBar.setVisibility(View.GONE);
			loadServices("");
		}
	}
	
	/**
	 * Emptying the field also fires afterTextChanged, which clears the adapter again and reloads
	 * with an empty key.
	 */
	public void clear(View view){
		searchEdit.setText("");
		if(adapter != null){
			adapter.clear();
		}
	}
	
	/**
	 * page is 1-based and is sent with a fixed page size of 20.
	 */
	int page = 1;
	boolean loading = false;
	boolean hasMore = true;
	String flagText;
	boolean flagA;
	boolean flagB;
	
	/**
	 * 加载服务新信息列表数据
	 */
	private void loadServices(final String key){
		// Coordinates are sent as decimal strings; before any fix they are the field defaults, so
		// "0.0" is sent.
		RequestParams params = new RequestParams();
		params.put( "page", String.valueOf(page));
		params.put("pageNum", "20");// 每页20条
		params.put("typeId",typeId);
		params.put("supplyNameKey", key);
		params.put("longitude", String.valueOf(longitude));
		params.put("latitude", String.valueOf(latitude));
		
		// The key is handed to the callback along with this activity.
		HttpManager.getDefault().request(HttpMethod.GET, "communitySupply/searchSupplyList.json", params, new ServiceSearchCallback(this,key));
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i=new Intent(ServiceListAct.this,ServiceDetailAct.class);
		// Reads the row through the parent view, so the position is resolved by the adapter the
		// list view reports, including any header rows.
		Service service = (Service) parent.getItemAtPosition(position);
		i.putExtra("id", service.getId());
		i.putExtra("typeId", service.getSupplyTypeId());
		i.putExtra("parentTypeId", parentTypeId);
		i.putExtra("groupBuildingId", groupBuildingId);
		// Request code 2; the detail screen signals changes back with result code 2.
		startActivityForResult(i,2);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(resultCode){
		case 2:
			// Updates only the first row whose id matches, then refreshes the list. The favourite
			// flag is stored as a string and is flipped: "true" becomes "false", and any other
			// value parses as false and becomes "true". The call count is a numeric string, so "5"
			// plus a callAddCount of 2 becomes "7".
			String id = data.getStringExtra("id");
			boolean favChange = data.getBooleanExtra("favChange", false);
			int callAddCount = data.getIntExtra("callAddCount", 0);
			
			for (int i = 0; i < adapter.getCount(); i++) {
				Service item = (Service) adapter.getItem(i);
				if(item.getId().equals(id)){
					if(favChange){
						item.setExt_CollectFlag(!Boolean.parseBoolean(item.getExt_CollectFlag())?true+"":false+"");
					}
					if(callAddCount != 0){
						item.setExt_ContectTotalCallCount((Integer.parseInt(item.getExt_ContectTotalCallCount()) + callAddCount) + "");
					}
					break;
				}
			}
			adapter.notifyDataSetChanged();
			
			break;
		}
	}
	
	
	@Override
	public void afterTextChanged(Editable s) {
		String key = s.toString();
		// Every edit restarts paging from the first page. A non-empty key searches by that key;
		// clearing the text clears the adapter and reloads the unfiltered list for the type.
		page = 1;
		if(!TextUtils.isEmpty(key)){
			clearButton.setVisibility(View.VISIBLE);
			loadServices(key);
		}else{
			clearButton.setVisibility(View.GONE);
			if(adapter != null){
				adapter.clear();
			}
			loadServices("");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void onRefresh() {
		// Refresh and load-more reuse whatever text is currently in the search field. Refresh goes
		// back to page 1, while load-more asks for the next page.
		page = 1;
		loadServices(searchEdit.getText().toString());
	}

	@Override
	public void onLoadMore() {
		page++;
		loadServices(searchEdit.getText().toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_right:
			// Adding a business requires login. The current type is passed as the default, along
			// with both type lists.
			if(AppPrefs.isLogin(this)){
				Intent intent = new Intent(this, AddServiceBusinessAct.class);
				intent.putExtra("defaultTypeName", typeName);
				intent.putExtra("defaultTypeId", typeId);
				intent.putExtra("list1", (Serializable)list1);
				intent.putExtra("list2", (Serializable)list2);
				startActivity(intent);
			}else{
				startActivity(new Intent(this, LoginNewAct.class));
			}
			break;
		case R.id.phone_text:
			// ACTION_CALL dials the footer's number directly rather than opening the dialer, which
			// needs the CALL_PHONE permission.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callButton.getText().toString())));
			break;
		}
	}
	
	/**
	 * Makes sure the location callback triggers the initial load only once.
	 */
	private boolean firstLoad = true;
	
	/**
	 * These android.location callbacks only satisfy the listener interface; only the AMapLocation
	 * overload below acts on fixes.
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
	protected void onDestroy() {
		// Releases the location client so location callbacks stop once the activity goes away.
		if (locationClient != null) {
			locationClient.destroy();
			locationClient = null;
		}
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// An error code of 0 means a valid fix. On failure the previous coordinates are kept,
		// which are 0.0 if there was never a fix, and the first load still runs so the list is not
		// left empty.
		if (amapLocation != null
				&& amapLocation.getAMapException().getErrorCode() == 0) {
			Logger.log(amapLocation.toString());
			longitude = amapLocation.getLongitude();
			latitude = amapLocation.getLatitude();
			if(typeId != null && firstLoad){
				firstLoad = false;
				loadServices("");
			}
		} else {
			ToastUtils.showToast(this, "定位失败");
			if(typeId != null && firstLoad){
				firstLoad = false;
				loadServices("");
			}
		}		
	}
}
