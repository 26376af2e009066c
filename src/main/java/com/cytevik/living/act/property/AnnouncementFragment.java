/*
 * Lists notices in a pull-to-refresh list, 20 per request from notice/list.json, and the support
 * button posts a like. Pull-to-refresh resets page to 1 and load-more adds one to it. Every answer
 * goes to AnnouncementListCallback, which receives this fragment. messages and adapter are fields,
 * so they outlive the fragment's view; when the view is rebuilt and messages already has items,
 * the existing adapter is attached again and the loading view is hidden.
 */
package com.cytevik.living.act.property;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.cytevik.living.R;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.act.MyMailBoxAct;
import com.cytevik.living.adapter.MailBoxAdapter;
import com.cytevik.living.entity.MailBoxMsg;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener {

    PullToRefreshListView refreshListView;
    ListView listView;
    View loadingView;
    private View emptyView;
    View bottomBar;
    Button supportButton;
    LinearLayout supportLayout;
    MailBoxAdapter adapter;
    boolean signed;
    boolean supported;
    String connectInfo;
    TextView supportCountView;
    MyMailBoxAct mailBoxAct;
    /**
     * The page number is 1-based and is sent as the "page" parameter.
     */
    int page = 1;
    List<MailBoxMsg> messages = new ArrayList<MailBoxMsg>();

    public static AnnouncementFragment newInstance() {
        return new AnnouncementFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host is not a MyMailBoxAct, the failed cast is only logged and mailBoxAct stays
        // null. onCreateView later uses that value to inflate the empty view.
        try {
            mailBoxAct = (MyMailBoxAct) activity;
        } catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_notice_list, null);
        emptyView = LayoutInflater.from(mailBoxAct).inflate(R.layout.layout_empty_search_house, null);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.mail_box_list);
        listView = refreshListView.getRefreshableView();
        refreshListView.setEmptyView(emptyView);
        bottomBar = view.findViewById(R.id.bottom_bar);
        supportButton = (Button) bottomBar.findViewById(R.id.support);
        supportCountView = (TextView) bottomBar.findViewById(R.id.support_count);
        loadingView = view.findViewById(R.id.loading);
        // layout_support is looked up inside the loading view, not the bottom bar, and a click on
        // it runs the reload listener.
        supportLayout = (LinearLayout) loadingView.findViewById(R.id.layout_support);
        if (!messages.isEmpty()) {
            loadingView.setVisibility(View.GONE);
            listView.setAdapter(adapter);
        }
        supportLayout.setOnClickListener(new AnnouncementReloadClickListener(this));
        listView.setOnItemClickListener(this);
        refreshListView.setOnRefreshListener(this);
        // Image loading pauses while the list is scrolled or flung.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        supportButton.setOnClickListener(this);
        // A request is sent every time the view is created. It restarts from page 1, whose answer
        // replaces the data already shown.
        page = 1;
        loadNotices();
        return view;
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadNotices();
    }

    @Override
    public void onLoadMore() {
        // The page number rises before the request goes out: after page 1 has loaded, the first
        // load-more asks for page 2.
        page++;
        loadNotices();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
    }

    final void loadNotices() {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(page));
        // The fixed value "20" is sent under the key pageNum.
        params.put("pageNum", "20");

        HttpManager.getDefault().post("notice/list.json", params,
                new AnnouncementListCallback(this));
    }

    @Override
    public void onClick(View v) {
        // This handler is attached only to supportButton. Every click sends the same fixed
        // parameters, with an empty goalId.
        RequestParams params = new RequestParams();
        params.put("goalId", "");
        params.put("goalType", "91");
        params.put("isSupport", "true");
        HttpManager.getDefault().post("support/doSupport.json", params, new AnnouncementSignCallback(this));
    }
}
