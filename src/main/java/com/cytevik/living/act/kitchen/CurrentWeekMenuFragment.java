/*
 * Shows the current week's collected cookbook menus in a pull-to-refresh list and keeps that list
 * in step with today's menu edits made elsewhere. Creating the view and each pull both call
 * loadMenu, which posts to the week-menu endpoint and hands the reply to MenuLoadCallback. The
 * menu list, its adapter and the today flag sit in static fields, so the event handler and other
 * classes work on the same data. EventBus delivers TodayCookbookRefreshEvent on the main thread
 * between registration in onCreate and unregistration in onDestroy.
 */
package com.cytevik.living.act.kitchen;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.adapter.kitchen.CollectedCookbookAdapter;
import com.cytevik.living.entity.event.TodayCookbookRefreshEvent;
import com.cytevik.living.entity.kitchen.Cookbook;
import com.cytevik.living.entity.kitchen.CookbookMenu;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 类描述：本周菜单Fragment
 */
public class CurrentWeekMenuFragment extends Fragment implements OnRefreshListener{
	
	View rootContainer;
	Context appContext;
	LinearLayout titleLayout;

	CollectedCookbookAdapter menuAdapter;
	/**
	 * Static, so the event handler and onResume redraw the same adapter whichever fragment
	 * instance is running.
	 */
	public static WeekMenuAdapter sharedMenuAdapter;
	/**
	 * The event handler treats index 0 as today's menu. Removing that entry shifts the next day
	 * into slot 0.
	 */
	public static List<CookbookMenu> cookbookMenus;

	PullToRefreshListView refreshListView;
	ListView listView;
	public static boolean hasTodayMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers once per fragment instance; unregistering happens in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		appContext = getActivity().getApplicationContext();
		View rootView = inflater.inflate(R.layout.fragment_current_week_menu, null);
		rootContainer = rootView.findViewById(R.id.fragment_container);
		titleLayout = (LinearLayout) rootContainer.findViewById(R.id.ll_rd_title_bar);
		titleLayout.setOnClickListener(new RetryClickListener(this));
		refreshListView = (PullToRefreshListView)rootView.findViewById(R.id.listview);
		listView=refreshListView.getRefreshableView();
		View emptyView=LayoutInflater.from(getActivity()).inflate(R.layout.item_footer_menu_empty, null);
		refreshListView.setEmptyView(emptyView);
		refreshListView.setOnRefreshListener(this);
		loadMenu();
		return rootView;
	}

	/** 加载菜单数据 */
	final void loadMenu() {
		RequestParams params = new RequestParams();
		HttpManager.getDefault().post("kitchen/qryCollectCookbookListCurrWeek.json", params, new MenuLoadCallback(this));
	}

	/** 接收周菜单数据改变事件，更新该fragment的周菜单列表显示 */
	public void onEventMainThread(TodayCookbookRefreshEvent event) {
		if(getActivity()==null) return;
		if(menuAdapter != null){
			// Events only change the cookbook list of the first menu entry.
			List<Cookbook> items = cookbookMenus.get(0).getKitchenList();
			if(event.getFlag().equals("del")){
				for (Cookbook cookbook : items) {
					if(cookbook.getId().equals(event.getCookbook().getId())){
						// The loop stops right after a successful removal, because stepping on
						// through a list it has just shrunk could throw
						// ConcurrentModificationException.
						if(items.remove(cookbook)){
							// Example: if today has 2 dishes and one is deleted, 1 is left and the
							// list is only redrawn. Deleting the last dish instead drops today's
							// entry, marks the new first entry as not today and clears
							// hasTodayMenu.
							if(items.size() > 0){
								sharedMenuAdapter.notifyDataSetChanged();
							}else{
								// 在今日菜单中移除
								cookbookMenus.remove(0);
								// 设置周菜单中今天菜单为非今日
								if(!cookbookMenus.isEmpty()){
									cookbookMenus.get(0).setIsToday(false);
								}
								hasTodayMenu = false;
								// 刷新菜单列表
								sharedMenuAdapter.notifyDataSetChanged();
							}
							break;
						}
					}
				}
			}else if(event.getFlag().equals("add")){
				items.add(event.getCookbook());
				sharedMenuAdapter.notifyDataSetChanged();
			}
		}else{
			// Without an adapter there is no list to patch. An added dish triggers a full reload,
			// and deletions are ignored.
			if(event.getFlag().equals("add")){
				loadMenu();
			}
		}
	}
	
	boolean isResumed;

	/**刷新周菜单列表（如果用户前一个页添加了数据，返回本页找到增加条目并显示）*/
	@Override
	public void onResume() {
		isResumed = true;
		// Redraws the list on return, so dishes added to the shared menu list on another screen
		// become visible.
		if(sharedMenuAdapter != null){
			sharedMenuAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}
	
	/** 注销收到周菜单数据改变事件广播 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public static MyListView menuListView;

	/** 刷新周菜单列表 */
	@Override
	public void onRefresh() {
		loadMenu();
	}

	/**加载更多内容（不处理）*/
	@Override
	public void onLoadMore() {
		
	}

}
