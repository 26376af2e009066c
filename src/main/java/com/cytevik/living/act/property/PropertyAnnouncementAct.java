/*
 * Shows property notices in a pull-to-refresh list, fetched 20 per page from the notice list
 * endpoint. The page field drives paging: refresh and initData reset it to 1 before loading,
 * load-more adds one, and AnnouncementListCallback handles each reply. A support bar's button
 * sends a support request, and the action button, relabelled with a tel-notice string, gets a call
 * listener.
 */
package com.cytevik.living.act.property;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.MailBoxAdapter;
import com.cytevik.living.entity.MailBoxMsg;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PropertyAnnouncementAct extends BaseAct implements View.OnClickListener,AdapterView.OnItemClickListener,OnRefreshListener{

    PullToRefreshListView refreshListView;

    ListView listView;

    private View emptyView;

    View supportBar;
    Button supportButton;
    TextView supportCountText;

    MailBoxAdapter adapter;

    boolean signed;
    boolean supported;
    String connectInfo;
    String mobilePhone;

    /**
     * 1-based and holds the page to load next, for example 3 after two load-mores.
     */
    int page = 1;

    List<MailBoxMsg> messages = new ArrayList<MailBoxMsg>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.act_property_announcement);

        super.onCreate(savedInstanceState);

        titleView.setText("物业公告");

        loadNotices();

    }

    @Override
    protected void initViews() {
        super.initViews();

        emptyView = LayoutInflater.from(PropertyAnnouncementAct.this).inflate(R.layout.empty_view,null);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView = refreshListView.getRefreshableView();
        refreshListView.setEmptyView(emptyView);

        supportBar = findViewById(R.id.layout_sign_bar);
        supportButton = (Button) supportBar.findViewById(R.id.btn_sign_up);
        supportCountText = (TextView) supportBar.findViewById(R.id.sign_up_total_text);

        // messages starts as an empty list, so on a first pass this branch is skipped and no
        // adapter is attached here.
        if(!messages.isEmpty()) {
            bottomView.setVisibility(View.GONE);
            listView.setAdapter(adapter);
        }

        actionButton.setText(R.string.estate_tel_notice);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        listView.setOnItemClickListener(this);
        refreshListView.setOnRefreshListener(this);
        // With both flags true, image loading pauses while the list is scrolled or flung and
        // resumes when it stops.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        supportButton.setOnClickListener(this);
        actionButton.setOnClickListener(new CallClickListener(this));
    }

    @Override
    public void onRefresh() {
        // Reset before loading so that a refresh always asks for the first page.
        page = 1;
        loadNotices();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the request is for the following page.
        page++;
        loadNotices();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void loadNotices() {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(page));
        params.put("pageNum", "20");

        HttpManager.getDefault().post("notice/list.json", params, new AnnouncementListCallback(this));
    }

    /**
     * Only supportButton uses this listener, so every call sends the same support request:
     * goalType "91" with an empty goalId.
     */
    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        params.put("goalId", "");
        params.put("goalType", "91");
        params.put("isSupport", "true");
        HttpManager.getDefault().post("support/doSupport.json", params, new AnnouncementSignCallback(this));
    }

    @Override
    protected void initData() {
        // Hides bottomLayout and reloads from page 1.
        bottomLayout.setVisibility(View.GONE);
        page = 1;
        loadNotices();
    }
}
