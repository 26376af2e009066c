/*
 * Lists system announcements (message type 3) in a pull-to-refresh list, loading 20 per page from
 * user/qryMsgList.json through AnnouncementListCallback. Refresh and initData restart at page 1,
 * while load-more advances the page. A long press opens a single-choice dialog to mark an item
 * read or unread or to delete it, handled by AnnouncementItemClickListener. The first page is
 * requested directly from onCreate.
 */
package com.cytevik.living.act.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.adapter.MailBoxAdapter;
import com.cytevik.living.entity.MailBoxMsg;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.request.http.HttpMethod;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.DialogUtils;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统公告
 */
public class SystemAnnouncementAct extends BaseAct implements AdapterView.OnItemLongClickListener,
        com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener {

    private static final String[] longPressOptions = {"标为已读/未读", "删除"};

    PullToRefreshListView refreshListView;

    ListView listView;

    /**
     * 列表为空显示的布局
     */
    private View emptyView;

    // the base retry view: a failed first page shows it, a tap on it (initData) hides it again
    View retryView;
    MailBoxAdapter adapter;
    String cachedResult;

    /**
     * 公告信息
     */
    private int msgType = 3;

    /**
     * 页号
     */
    int page = 1;
    boolean hasMore = true;
    List<MailBoxMsg> msgList = new ArrayList<MailBoxMsg>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mail_box);
        super.onCreate(savedInstanceState);
        titleView.setText("消息通知");
        // Page 1 is requested as soon as the layout and title are set.
        loadMessages(page);
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshListView = (PullToRefreshListView) findViewById(R.id.msg_list_refresh_layout);
        listView = refreshListView.getRefreshableView();
        // This is the same view object as the base class's bottomLayout, so showing or hiding
        // either name affects both.
        retryView = bottomLayout;

        refreshListView.setOnRefreshListener(this);
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_proper_report, null);
        refreshListView.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadMessages(page);
    }

    @Override
    public void onLoadMore() {
        /**
         * 加载下一页
         */
        page++;
        loadMessages(page);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed, so the list's normal click handling
        // may also run.
        DialogUtils.showSingleChoiceDialog(this, null, longPressOptions, null, new AnnouncementItemClickListener(this));
        return false;
    }

    /**
     * The parameter shadows the page field, and callers pass the field. For example, after one
     * load-more it asks for page 2 of type 3 with 20 rows.
     */
    private void loadMessages(int page) {
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(msgType));
        params.put("page", String.valueOf(page));
        params.put("pageNum", "20");
        HttpManager.getDefault().request(HttpMethod.GET, "user/qryMsgList.json", params, new AnnouncementListCallback(this));
    }

    @Override
    protected void initData() {
        // A retry hides the retry view and reloads from page 1.
        retryView.setVisibility(View.GONE);
        page = 1;
        loadMessages(page);
    }
}
