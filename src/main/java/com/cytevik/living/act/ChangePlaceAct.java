/*
 * Lists the user's rooms page by page and lets the user pick a default room or open verification
 * for one. loadRooms sends the page number and a page size of 20 to room/qryRoomList.json.
 * Pull-to-refresh resets the page to 1 and load-more adds 1. Tapping a row that is not selected
 * empties the shared cart and posts setDefaultRoom through ChangePlaceCallback. A
 * PlaceRefreshEvent, received between registration in onCreate and unregistration in onDestroy,
 * reloads the first page, and saveDefaultRoom rewrites the stored user JSON and broadcasts refresh
 * events to other screens.
 */
package com.cytevik.living.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.HynApplication;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.adapter.RoomInfoAdapter;
import com.cytevik.living.entity.RoomInfo;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.EventDoorplateChanged;
import com.cytevik.living.entity.event.IndexRefreshEvent;
import com.cytevik.living.entity.event.MyGroupBuildingRefrshDataEvent;
import com.cytevik.living.entity.event.MyShopRefrshDataEvent;
import com.cytevik.living.entity.event.PlaceRefreshEvent;
import com.cytevik.living.entity.event.PropertyServiceRefrshDataEvent;
import com.cytevik.living.entity.event.RedPackTotalEvent;
import com.cytevik.living.entity.event.ShopCarNumEvent;
import com.cytevik.living.entity.event.ShopFamilyLikeRefreshEvent;
import com.cytevik.living.entity.event.SquareRefrshDataEvent;
import com.cytevik.living.entity.event.UserInfoChangeEvent;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.RoomVerifyDialog;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ChangePlaceAct extends BaseAct implements OnClickListener,
		OnItemClickListener, OnItemLongClickListener, com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener {
	PullToRefreshListView refreshList;
	ListView listView;
	RoomInfoAdapter adapter;
	View emptyView;
	
	boolean hasNext;
	/**
	 * One-based number of the page last requested; onRefresh, initData and the PlaceRefreshEvent
	 * handler set it to 1, and onLoadMore adds 1.
	 */
	int page = 1;
	String cachedResult;
	/**
	 * Read by the long-click and result handlers, which index it with the list position minus one,
	 * the same way as the adapter.
	 */
	List<RoomInfo> rooms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.change_place_act);
		super.onCreate(savedInstanceState);
		emptyView = findViewById(R.id.titlebar);
		EventBus.getDefault().register(this);
		loadRooms(page);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		titleView.setText("家庭门牌");
		actionButton.setText("添加门牌");
		actionButton.setVisibility(View.VISIBLE);
		refreshList = (PullToRefreshListView) findViewById(R.id.room_list);
		listView = refreshList.getRefreshableView();
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		actionButton.setOnClickListener(this);
		refreshList.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Opens the city picker to add a room; ChoseCity posts PlaceRefreshEvent when its child
		// screen returns RESULT_OK, and that event reloads this list.
		Intent intent = new Intent(this, ChoseCity.class);
		intent.putExtra("FROM", 0);
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// List positions run one ahead of room indices, so tapping position 1 reads rooms.get(0).
		position -= 1;
		int verifyStatus = rooms.get(position).getVerifyStatus();
		// Only verify statuses 1 and 3 open the dialog, which is told whether this room is the
		// adapter's selected one; returning false leaves the long press unconsumed.
		if(verifyStatus == 1 || verifyStatus == 3) {
			boolean isDefault = adapter.getSelectedIndex() == position;
			RoomVerifyDialog dialog = new RoomVerifyDialog(this, rooms.get(position), isDefault);
			dialog.show();
		}
		return false;
	}
	
	private void loadRooms(int p) {
		RequestParams params = new RequestParams();
		params.put("page",String.valueOf(p));
		// The page size is fixed at 20, and the requested page number is also handed to the
		// callback along with this activity.
		params.put("pageNum", "20");
		HttpManager.getDefault().request(HttpMethod.GET, "room/qryRoomList.json", params, new RoomListPageCallback(this, p));
	}
	
	private void setDefaultRoom(String id, final int index) {
		RequestParams params = new RequestParams();
		params.put("roomId", id);
		HttpManager.getDefault().post("room/setDefaultRoom.json", params, new ChangePlaceCallback(this,index));
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadRooms(page);
	}
	
	@Override
	public void onLoadMore() {
		page += 1;
		loadRooms(page);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		position -= 1;
		// Tapping the row that is already selected does nothing. Otherwise both cart collections
		// are emptied and a zero count is posted before the request is sent, so the cart is
		// cleared even if setting the default fails.
		if(adapter.getSelectedIndex() != position) {
			HynApplication.cartProducts.clear();
			HynApplication.selectedProducts.clear();
			EventBus.getDefault().post(new ShopCarNumEvent(0, 0));
			setDefaultRoom(adapter.getRooms().get(position).getId(), position);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(PlaceRefreshEvent event) {
		// Shows the refresh spinner, reloads page 1 and asks the index screen to refresh as well.
		refreshList.setRefreshing(true);
		page = 1;
		loadRooms(page);
		EventBus.getDefault().post(new IndexRefreshEvent());
	}

	void saveDefaultRoom(RoomInfo room) {
		// A null room is ignored. Otherwise the stored user JSON is parsed, given the new default
		// id and room, written back, and nine refresh events are posted so that other screens
		// reload.
		if (room == null)
			return;
		String userInfoStr = AppPrefs.getUserInfo(this);
		UserData userData = JSON.parseObject(userInfoStr,
				UserData.class);
		userData.setDefaultRoomId(room.getId());
		userData.setDefaultRoomInfo(room);
		AppPrefs.setUserInfo(this, JSON.toJSONString(userData));
		EventBus eventBus = EventBus.getDefault();
		eventBus.post(new IndexRefreshEvent());
		eventBus.post(new UserInfoChangeEvent());
		eventBus.post(new RedPackTotalEvent());
		eventBus.post(new SquareRefrshDataEvent());
		eventBus.post(new MyGroupBuildingRefrshDataEvent());
		eventBus.post(new PropertyServiceRefrshDataEvent());
		eventBus.post(new MyShopRefrshDataEvent());
		eventBus.post(new ShopFamilyLikeRefreshEvent());
		eventBus.post(new EventDoorplateChanged());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, and the requestCode is not checked.
		switch (resultCode) {
		case RESULT_OK:
			String roomId = data.getStringExtra("roomId");
			for (RoomInfo room : rooms) {
				// Each room whose id equals the returned roomId is set to verify status 2; if
				// isDefault is true, the adapter's selected room is saved as the default.
				if (room.getId().equals(roomId)) {
					room.setVerifyStatus(2);
					if (data.getBooleanExtra("isDefault", false)) {
						saveDefaultRoom(adapter.getSelectedRoom());
					}
				}
			} 
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		// Hides the base bottom layout and requests page 1 again.
		bottomLayout.setVisibility(View.GONE);
		page = 1;
		loadRooms(page);
	}
}
