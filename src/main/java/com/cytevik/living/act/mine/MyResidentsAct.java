/*
 * Lists the residents of the room whose id arrives in the "id" extra, loading 20 per page through
 * ResidentsPageCallback, which receives the page number. When the "from" extra is "1", the screen
 * works as a picker for the family message screen: a different endpoint is used, the back button
 * is swapped for a confirm button, and confirm returns the residents marked with isExt_at as a
 * Serializable list under RESULT_FIRST_USER. Pull to refresh resets to page 1, and reaching the
 * last item hands off to ResidentsLoadMoreListener. Page 1 is requested both from onCreate and
 * from initData.
 */
package com.cytevik.living.act.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.ResidentsManageAdapter;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.entity.Residents;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 家人信息
 *
 */
public class MyResidentsAct extends BaseAct implements View.OnClickListener,AdapterView.OnItemClickListener,OnRefreshListener{
	private ImageButton backButton;//返回按钮
	private Button confirmButton;//确定按钮
	
	PullToRefreshListView residentsListView;
	ListView innerListView;
	View titleBar;//title View
	
	ResidentsManageAdapter residentsAdapter;
	private LinearLayout emptyLayout;
	private String roomId;
	List<Residents> residents;//家人信息
	boolean fromFamilyMsg;//是否从家庭消息进入(@用)
	List<Residents>  selectedResidents;//选中的家人

	/**
	 * The page that loadPage requests next. Refresh and initData reset it to 1.
	 */
	int currentPage = 1;
	boolean cacheLoaded = false;
	boolean canLoadMore = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_residents_manage);
		super.onCreate(savedInstanceState);
		// The room id from the extra is sent as "roomId" with every page request.
		roomId=getIntent().getStringExtra("id");
		titleBar=findViewById(R.id.title_view);
		loadPage(currentPage);
		if("1".equals(getIntent().getStringExtra("from"))){
			fromFamilyMsg=true;
			// Residents already selected by the caller, read from the "residentList" extra with an
			// unchecked cast.
			selectedResidents=(List<Residents> )getIntent().getSerializableExtra("residentList");
			backButton.setVisibility(View.GONE);
			confirmButton.setVisibility(View.VISIBLE);
		}else{
			fromFamilyMsg=false;
			backButton.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.GONE);
		}
		//设置标题
		setTitle("邀请家人");
	}

	@Override
	protected void initViews() {
		super.initViews();
		backButton=(ImageButton)findViewById(R.id.back_btn);
		confirmButton=(Button)findViewById(R.id.confirm_btn);
		// actionButton and titleView are rebound to this layout's own ids after the base
		// initViews.
		actionButton = (Button) findViewById(R.id.action_btn);
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("家里人");
		
		residentsListView=(PullToRefreshListView)findViewById(R.id.residents_list);
		innerListView = residentsListView.getRefreshableView(); 
		
		// The empty view is inflated without a parent and given to the pull-to-refresh list. Its
		// inner layout is clickable through onClick.
		View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
		emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
		residentsListView.setEmptyView(view);
		
	}
	
	@Override
	protected void initListeners() {
		confirmButton.setOnClickListener(this);
		innerListView.setOnItemClickListener(this);
		
		residentsListView.setOnRefreshListener(this);
		residentsListView.setOnLastItemVisibleListener(new ResidentsLoadMoreListener(this));
		innerListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
		
		emptyLayout.setOnClickListener(this);
		actionButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.action_btn:
			AppUtils.loadDefaultRoomPic(this, false, getString(R.string.tel_kefu));
			break;
			//家里人为空时的点击
		case R.id.empty_layout:
			AppUtils.loadDefaultRoomPic(this, false, getString(R.string.tel_kefu));
			break;
			//选中@的家人，并返回
		case R.id.confirm_btn:
			// Selection is read from the residents list, not from the adapter; the non-null
			// adapter is only the sign that data has arrived. The launching intent is reused to
			// carry the result. When the adapter is null, finish runs without setResult, so the
			// caller gets the default canceled result.
			if(residentsAdapter!=null){
				List<Residents> result =new ArrayList<>();
				for (Residents residents2 : residents) {
					if(residents2.isExt_at()){
						result.add(residents2);
					}
				}
				Intent intent = getIntent();
				intent.putExtra("residentList", (Serializable)result);
		        setResult(RESULT_FIRST_USER, intent);
			}
			finish();
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	@Override
	public void onRefresh() {
		//初始化
		selectedResidents=null;
        currentPage = 1;
		loadPage(currentPage);
	}
	
	@Override
	public void onLoadMore() {
	}

	/**
	 * 加载分页数据
	 * 
	 * @param page
	 */
	public void loadPage(final int page) {
		RequestParams params = new RequestParams();
		params.put("roomId", roomId);
		params.put("page", String.valueOf(page));
		// Fixed page size of 20.
		params.put("pageNum", "20");

		// The same "from" check as in onCreate selects between the family message endpoint and the
		// room endpoint.
		String urlString = "1".equals(getIntent().getStringExtra("from")) ? "familyMsg/qryUserList.json"
				: "room/qryUserList.json";
		// Sent as GET. The page is passed to the callback so it can tell the first page from later
		// ones.
		HttpManager.getDefault().request(HttpMethod.GET, urlString, params, new ResidentsPageCallback(this, page));
	}
	
	@Override
	protected void initData() {
		// Hides the base class bottom bar, then reloads from the first page.
		bottomLayout.setVisibility(View.GONE);
		//加载数据
		 currentPage = 1;
		loadPage(currentPage);
	}
	
}
