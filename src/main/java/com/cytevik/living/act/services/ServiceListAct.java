/*
 * Screen that lists services of one type, or searches across them, with paging, pull to refresh
 * and the current coordinates. Every load goes through searchServices, which sends the page, a
 * page size of 20, the type id, the keyword and the coordinates. It hands each request a new
 * ServiceListCallback, and that callback writes back into the package-visible fields here. Text
 * edits, refresh and the first location fix start over at page 1, while load-more moves to the
 * next page. Detail screens report favorite and call-count changes back through onActivityResult.
 */
package com.cytevik.living.act.services;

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
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.adapter.service.ServiceListAdapter;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

public class ServiceListAct extends BaseAct implements TextWatcher, View.OnClickListener,
		AdapterView.OnItemClickListener, AMapLocationListener, OnRefreshListener {
	private Intent intent;
	private EditText searchEdit;
	private ImageView clearButton;
	ListView listView;
	PullToRefreshListView refreshList;
	/**
	 * 1-based page for the next request. It is reset to 1 for a new search and raised by
	 * onLoadMore. The callback lowers it again when a later page fails.
	 */
	int page = 1;
	String typeId;
	private String parentTypeId;
	String groupBuildingId;
	String typeName;
	private TextView phoneText;
	View progressView;
	View emptyView;
	boolean emptyShown;
	/**
	 * Raw cached response for the current query, possibly empty. The callback's failure path shows
	 * the progress view only when this holds nothing.
	 */
	String lastResponse;
	ServiceListAdapter adapter;
	boolean hasNext = false;
	boolean firstLoad = true;
	private TextView addButton;
	private LocationManagerProxy locationClient;
	private double longitude;
	private double latitude;
	// 仅首次定位结果触发加载
	private boolean locationRequested = true;
	/**
	 * True once the first load came back empty and the phone-message empty view was attached.
	 */
	boolean emptyViewAttached;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.act_service_list);
		super.onCreate(savedInstanceState);
		intent = getIntent();
		typeId = intent.getStringExtra("typeId");
		parentTypeId = intent.getStringExtra("parentTypeId");
		typeName = intent.getStringExtra("typeName");
		if (typeName != null) {
			searchEdit.setHint("搜索" + typeName);
		}
		// One location client per activity. Its fixes arrive in onLocationChanged(AMapLocation),
		// and onDestroy releases it.
		if (locationClient == null) {
			locationClient = LocationManagerProxy.getInstance(this);
			locationClient.setGpsEnable(false);
			locationClient.requestLocationData("lbs", -1L, 200.0F, this);
		}
		// Without a type the screen acts as a search page. The parent type id stands in for
		// typeId, no spinner is shown, and the keyboard opens on the search box.
		if (typeId == null) {
			typeId = parentTypeId;
			progressView.setVisibility(View.GONE);
			searchEdit.setFocusable(true);
			searchEdit.setFocusableInTouchMode(true);
			searchEdit.requestFocus();
			AppUtils.showKeyboard(this);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		addButton = (TextView) findViewById(R.id.title_button_add);
		refreshList = (PullToRefreshListView) findViewById(R.id.prlv_act_service_list);
		listView = refreshList.getRefreshableView();
		progressView = findViewById(R.id.pb_act_service_business);
		searchEdit = (EditText) findViewById(R.id.edt_act_service_business_search);
		clearButton = (ImageView) findViewById(R.id.ibtn_act_service_business_clear);
		// Inflated without a parent. It stays detached until an empty first load makes the
		// callback set it as the list's empty view. Tapping its phone text dials that number.
		emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_service_message, null);
		phoneText = (TextView) emptyView.findViewById(R.id.tv_empty_service_message_phone);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		addButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		refreshList.setOnRefreshListener(this);
		searchEdit.addTextChangedListener(this);
		phoneText.setOnClickListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void clear(View view) {
		// setText also triggers afterTextChanged, which resets the page and sends a fresh
		// empty-keyword request.
		searchEdit.setText("");
		if (adapter != null) {
			adapter.clear();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		String keyword = s.toString();
		// Each edit restarts at page 1 and sends one request. Clearing the text empties the list
		// at once and reloads without a keyword.
		page = 1;
		if (!TextUtils.isEmpty(keyword)) {
			clearButton.setVisibility(View.VISIBLE);
			searchServices(keyword);
		} else {
			clearButton.setVisibility(View.GONE);
			if (adapter != null) {
				adapter.clear();
			}
			searchServices("");
		}
	}

	private void searchServices(String keyword) {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("pageNum", "20");
		params.put("typeId", typeId);
		params.put("supplyNameKey", keyword);
		params.put("longitude", String.valueOf(longitude));
		params.put("latitude", String.valueOf(latitude));
		// Each request gets its own callback holding its keyword, and that keyword decides whether
		// ranking is shown for the result.
		HttpManager.getDefault().request(HttpMethod.GET, "communitySupply/searchSupplyList.json", params,
				new ServiceListCallback(this, keyword));
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ServiceDetailAct.class);
		Service sbsp = (Service) parent.getItemAtPosition(position);
		intent.putExtra("id", sbsp.getId());
		intent.putExtra("typeId", sbsp.getSupplyTypeId());
		intent.putExtra("parentTypeId", parentTypeId);
		intent.putExtra("groupBuildingId", groupBuildingId);
		// Opens the detail screen with request code 2; its changes come back through
		// onActivityResult.
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 is handled, and this branch needs both the data and the adapter to be
		// non-null. Example: with favChange true, a collect flag of "true" becomes "false", and
		// any other text becomes "true". With callAddCount 2, a total of "5" becomes "7".
		switch (resultCode) {
		case 2:
			String id = data.getStringExtra("id");
			boolean change = data.getBooleanExtra("favChange", false);
			int callCount = data.getIntExtra("callAddCount", 0);
			for (int i = 0; i < adapter.getCount(); i++) {
				Service sbsp = (Service) adapter.getItem(i);
				if (sbsp.getId().equals(id)) {
					if (change) {
						sbsp.setExt_CollectFlag(String.valueOf(!Boolean.parseBoolean(sbsp.getExt_CollectFlag())));
					}
					if (callCount != 0) {
						sbsp.setExt_ContectTotalCallCount(String.valueOf(Integer.parseInt(sbsp
								.getExt_ContectTotalCallCount()) + callCount));
					}
					break;
				}
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		searchServices(searchEdit.getText().toString());

	}

	@Override
	public void onLoadMore() {
		// If this page fails, the callback steps the page back down, so the next load-more asks
		// for the same page again. Example: page 2 becomes 3, the request fails, and the page
		// returns to 2.
		page++;
		searchServices(searchEdit.getText().toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_button_add:
			// Adding a business needs a login; otherwise the login screen opens instead.
			if (AppPrefs.isLogin(this)) {
				Intent intent = new Intent(this, AddServiceBusinessAct.class);
				intent.putExtra("defaultTypeName", typeName);
				intent.putExtra("defaultTypeId", typeId);
				startActivity(intent);
			} else {
				startActivity(new Intent(this, LoginNewAct.class));
			}
			break;
		// 拨打电话
		case R.id.tv_empty_service_message_phone:
			Intent intentCall = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + phoneText.getText().toString()));
			startActivity(intentCall);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		// Only runs when a type was given: it hides the bottom layout and loads page 1 with no
		// keyword. The first location fix then loads page 1 again with coordinates.
		if (typeId != null) {
			bottomLayout.setVisibility(View.GONE);
			searchServices("");
		}
	}

	/**
	 * The four platform LocationListener callbacks do nothing here; fixes arrive through the
	 * AMapLocation overload below.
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
		if (locationClient != null) {
			locationClient.destroy();
			locationClient = null;
		}
		super.onDestroy();
	}

	/**
	 * When a type was given, the first fix triggers the first load with the current search text
	 * whether it succeeded or failed, so the list never waits on location. Later fixes only
	 * update the coordinates. A failed fix keeps the previous
	 * coordinates, which are 0.0 if none arrived yet.
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			Logger.log(location.toString());
			longitude = location.getLongitude();
			latitude = location.getLatitude();
			// Reads the original typeId extra rather than the field, because in search mode the
			// field was replaced by parentTypeId. As a result, a search page never loads on a
			// location fix.
			if (intent.getStringExtra("typeId") != null && locationRequested) {
				locationRequested = false;
				page = 1;
				searchServices(searchEdit.getText().toString());
			}
		} else {
			ToastUtils.showToast(this, "定位失败");
			if (intent.getStringExtra("typeId") != null && locationRequested) {
				locationRequested = false;
				page = 1;
				searchServices(searchEdit.getText().toString());
			}
		}
	}
}
