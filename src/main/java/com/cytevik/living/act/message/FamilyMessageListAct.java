/*
 * Shows the family message board as a pull-to-refresh list, fetched 20 per page from
 * familyMsg/qryMsgList.json, and lets the user reply to a message inline. page, hasNext,
 * lastResponse and the adapter are shared with LoadMessagesCallback, which replaces the list for
 * page 1 and appends for later pages. showReplyBox remembers the target message and its comment
 * list, doResponse posts the reply, and PostCommentCallback appends it to that list and closes the
 * box. Reloads start from page 1 after a pull refresh, a new intent, a refresh event, or a posted
 * message that returns result code 2.
 */
package com.cytevik.living.act.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.adapter.family.FamilyMessageAdapter;
import com.cytevik.living.entity.FamilyMessage;
import com.cytevik.living.entity.event.EventFamilyMsgChanged;
import com.cytevik.living.entity.event.FamilyMessageRefreshEvent;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FamilyMessageListAct extends BaseAct implements View.OnClickListener, View.OnTouchListener,
        com.cytevik.living.widget.pulltorefresh.library.OnRefreshListener {
    LinearLayout addButton;
    PullToRefreshListView refreshList;
    ListView listView;
    View loadingView;
    private View emptyView;
    EditText replyInput;
    RelativeLayout replyBar;
    MyListView replyListView;
    /**
     * Id of the message being replied to, set in showReplyBox and sent as goalId.
     */
    private Integer replyGoalId;
    /**
     * Comment list of that message, shared with the message object so that a posted reply stays
     * with it.
     */
    List<WeiboComment> preComments;
    FamilyMessageAdapter adapter;
    boolean hasNext = false;
    /**
     * 1-based page number; 1 means the list is replaced, and higher values append.
     */
    int page = 1;
    /**
     * Last cached response body, written by LoadMessagesCallback; a failed first page shows the
     * loading view only when this is empty.
     */
    String lastResponse;

    public void doResponse(View view) {
        String content = replyInput.getText().toString();// 评论内容
        // Whitespace-only text is rejected, but the text sent is the untrimmed input.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.showToast(this, "回复内容不能为空");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("goalType", "101");
        params.put("goalId", String.valueOf(replyGoalId));
        params.put("txtContent", replyInput.getText().toString());
        // The typed text goes to the callback too, so the reply can be shown locally without
        // reloading.
        HttpManager.getDefault().post("comments/postComment.json", params, new PostCommentCallback(FamilyMessageListAct.this, content));
    }

    @Override
    protected void initData() {
        bottomLayout.setVisibility(View.GONE);
        page = 1;
        loadMessageList();
    }

    private void loadMessageList() {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(page));
        params.put("pageNum", "20");
        HttpManager.getDefault().post("familyMsg/qryMsgList.json", params, new LoadMessagesCallback(FamilyMessageListAct.this));
    }

    /**
     * Hides the keyboard and the reply bar when the input method is active, then brings back the
     * floating add button 100 ms later through ShowInputHandler in either case.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(replyInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            replyBar.setVisibility(View.GONE);
        }
        new ShowInputHandler(FamilyMessageListAct.this).sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        addButton.setOnClickListener(this);
        refreshList.setOnRefreshListener(this);
        actionButton.setOnClickListener(this);
        listView.setOnTouchListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        addButton = (LinearLayout) findViewById(R.id.btn_floating_add);
        refreshList = (PullToRefreshListView) findViewById(R.id.lv_059_content_list);
        listView = refreshList.getRefreshableView();
        loadingView = findViewById(R.id.rl_059_loading_anim);
        emptyView = LayoutInflater.from(this).inflate(R.layout.jfq_empty_view_family_msg, null);
        refreshList.setEmptyView(emptyView);

        replyInput = (EditText) findViewById(R.id.et_000_reply_input_bottom);
        replyBar = (RelativeLayout) findViewById(R.id.rl_000_reply_bar_bottom);
        replyBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 comes from EditFamilyMessageAct after a successful post of type 0 or 1, so
        // the list reloads from the first page.
        if (resultCode == 2) {
            page = 1;
            loadMessageList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_floating_add: // 问家人
                if (AppPrefs.isLogin(FamilyMessageListAct.this)) {
                    Intent Mymessageintent = new Intent(this, EditFamilyMessageAct.class);
                    Mymessageintent.putExtra("extDataType", 0);
                    // Type 0 opens the editor as a free message with photos.
                    startActivityForResult(Mymessageintent, 3);
                } else {
                    Intent intent = new Intent(this, LoginNewAct.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_action: // 邀请家人
                AppUtils.loadDefaultRoomPic(this, false, getString(R.string.weixin_invite_family));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_069_family_message_list);
        super.onCreate(savedInstanceState);
        titleView.setText("家庭留言");
        actionButton.setText("邀请家人");
        loadMessageList();
    }

    public void onEventMainThread(FamilyMessageRefreshEvent event) {
        page = 1;
        loadMessageList();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadMessageList();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page; LoadMessagesCallback appends it to the current adapter.
        page = page + 1;
        loadMessageList();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the list closes the reply box; returning false lets the list still scroll
        // and handle clicks.
        hideKeyboard();
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        page = 1;
        loadMessageList();
    }

    public void showReplyBox(MyListView currentListView, FamilyMessage msg, int[] currentPos) {
        listView.scrollTo(0, listView.getScrollY() + 100);
        replyInput.requestFocus();
        replyInput.setFocusableInTouchMode(true);
        replyInput.setFocusable(true);
        replyListView = currentListView;
        preComments = msg.getExtPreCommentsList();
        // A message without comments gets a new list attached, so the reply added later is kept on
        // the message itself.
        if (preComments == null) {
            preComments = new ArrayList<WeiboComment>();
            msg.setExtPreCommentsList(preComments);
        }
        replyGoalId = msg.getId();
        replyBar.setVisibility(View.VISIBLE);
        // The floating add button stays hidden while replying and is shown again from
        // hideKeyboard.
        addButton.setVisibility(View.GONE);
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            // Toggles the keyboard so it opens for the focused reply input.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the board tells listeners that there are no unread messages.
        EventBus.getDefault().post(new EventFamilyMsgChanged().setHasUnReadMsg(false));
    }
}
