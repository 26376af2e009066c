/*
 * Shows one repair request, identified by the "id" intent extra. From it the user can open the
 * pictures, call the repairer, add or list comments, and open a commenter's profile. The detail is
 * posted with a ProfileHelper callback that holds this activity. It is requested again when a
 * started screen returns result code 1, or when either refresh event arrives through EventBus.
 * Views are looked up in initViews and most are package-visible fields; the click handlers read
 * repairInfo, which must already be set.
 */
package com.cytevik.living.act.property;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.act.buy.ShopPreViewAct;
import com.cytevik.living.act.services.AddNewServiceCommentAct;
import com.cytevik.living.act.services.ServiceCommentListAct;
import com.cytevik.living.entity.event.RefreshCommentEvent;
import com.cytevik.living.entity.event.RefreshServiceDetailEvent;
import com.cytevik.living.entity.property.RepairInfo;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.widget.RoundedLayout;
import com.cytevik.living.widget.StarView;
import com.cytevik.living.widget.linearlistview.LinearListView;
import com.cytevik.living.widget.linearlistview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修详情
 */
public class RepairDetailAct extends BaseAct implements View.OnClickListener,
        OnItemClickListener {

    private String repairId;

    DisplayImageOptions displayOptions;

    private Intent intent;

    /**
     * Never assigned in this class; onItemClick and the click cases dereference it, so it must be
     * filled before the user taps.
     */
    RepairInfo repairInfo;

    TextView statusView;

    TextView descriptionView;

    TextView commentHintView;

    LinearListView picListView;

    TextView repairTypeView;

    RelativeLayout repairerLayout;

    ImageView repairerAvatar;

    TextView repairerNameView;

    ImageView repairerIconView;

    StarView repairStars;

    TextView commentTotalView;

    ImageView ownerAvatar;

    TextView commentTimeView;

    TextView commentContentView;

    TextView commentCountView;

    StarView commentStars;

    TextView repairStatusView;

    LinearLayout picContainer;

    RelativeLayout commentLayout;

    LinearLayout commentListLayout;

    RelativeLayout commentEntryLayout;

    private ImageView callRepairerButton;

    private RoundedLayout ownerAvatarLayout;

    private RoundedLayout repairerAvatarLayout;

    /**
     * The three star drawables that both StarViews receive in initViews.
     */
    private List<Integer> picResIds;

    private TextView addCommentButton;

    ImageView repairImageView;

    RelativeLayout addCommentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_repair_detail);
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the two onEventMainThread methods
        // reload only while this activity is alive.
        EventBus.getDefault().register(this);

        titleView.setText("报修详情");
        intent = getIntent();
        repairId = intent.getStringExtra("id");

        loadRepairDetail(repairId);

        // Images are cached in memory and on disk, and jfq_default shows both while an image loads
        // and when its URI is empty.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.jfq_default).showImageOnLoading(R.drawable.jfq_default).build();

    }

    @Override
    protected void initViews() {
        super.initViews();

        addCommentButton = (TextView) findViewById(R.id.btn_add_comment);
        commentHintView = (TextView) findViewById(R.id.repair_comment_hint);
        descriptionView = (TextView) findViewById(R.id.repair_txt);
        statusView = (TextView) findViewById(R.id.status_txt);
        picListView = (LinearListView) findViewById(R.id.repair_pic_listview);
        repairTypeView = (TextView) findViewById(R.id.repair_type_txt);
        picContainer = (LinearLayout) findViewById(R.id.repair_img_container);

        repairerLayout = (RelativeLayout) findViewById(R.id.repairer_layout);
        repairerNameView = (TextView) findViewById(R.id.repairer_name);
        repairerIconView = (ImageView) findViewById(R.id.repairer_icon);
        repairerAvatarLayout = (RoundedLayout) findViewById(R.id.repairer_avatar_layout);
        // The avatar ImageView sits inside the RoundedLayout and is taken from it, not looked up
        // by id.
        repairerAvatar = repairerAvatarLayout.getHeaderIv();
        repairStars = (StarView) findViewById(R.id.star_repairer);// 报修星级图标

        commentListLayout = (LinearLayout) findViewById(R.id.comment_list_layout);
        commentTotalView = (TextView) findViewById(R.id.comment_total);
        commentLayout = (RelativeLayout) findViewById(R.id.repair_comment_layout);
        ownerAvatarLayout = (RoundedLayout) findViewById(R.id.owner_avatar_layout);
        ownerAvatar = ownerAvatarLayout.getHeaderIv();
        commentTimeView = (TextView) findViewById(R.id.comment_time);
        commentContentView = (TextView) findViewById(R.id.comment_content);
        commentCountView = (TextView) findViewById(R.id.txt_reply_count);
        commentStars = (StarView) findViewById(R.id.star_comment);

        picResIds = new ArrayList<Integer>();
        picResIds.add(R.drawable.star_bg);
        picResIds.add(R.drawable.star_mid_bg);
        picResIds.add(R.drawable.star_large_bg);

        repairStars.setPicList(picResIds);
        commentStars.setPicList(picResIds);

        repairStatusView = (TextView) findViewById(R.id.repair_status);
        commentEntryLayout = (RelativeLayout) findViewById(R.id.comment_entry_layout);
        commentContentView = (TextView) findViewById(R.id.comment_content);
        commentCountView = (TextView) findViewById(R.id.txt_reply_count);
        callRepairerButton = (ImageView) findViewById(R.id.operate_waiter_btn);
        repairImageView = (ImageView) findViewById(R.id.iv_repair_status);
        addCommentLayout = (RelativeLayout) findViewById(R.id.reply_layout);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Each view registered here needs its id among the cases in onClick, or its click falls to
        // default and does nothing.
        commentListLayout.setOnClickListener(this);
        ownerAvatar.setOnClickListener(this);
        callRepairerButton.setOnClickListener(this);
        addCommentButton.setOnClickListener(this);
        addCommentLayout.setOnClickListener(this);

        picListView.setOnItemClickListener(this);

    }

    /**
     * 点击报修图片时, 打开图片预览界面
     */
    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // position is the tapped picture's index and is passed as "num"; getPicList must return an
        // ArrayList for this cast to succeed.
        Intent intent = new Intent(RepairDetailAct.this, ShopPreViewAct.class);
        intent.putStringArrayListExtra("pics", (ArrayList<String>) repairInfo.getPicList());
        intent.putExtra("num", position);
        intent.putExtra("showDownload", true);
        startActivity(intent);
    }

    /**
     * Sends repairId as the "id" parameter; each call posts a fresh request with a new
     * ProfileHelper.
     */
    private void loadRepairDetail(String repairId) {
        RequestParams params = new RequestParams();
        params.put("id", repairId);
        HttpManager.getDefault().post("propertyRepair/qryRepairDetail.json", params, new ProfileHelper(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Builds a tel: URI from the repairer's phone and starts the CALL action, which dials
            // at once rather than opening the dialer; getExt_repairer must be non-null.
            case R.id.operate_waiter_btn://拨打报修人电话
                startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:"
                        + repairInfo.getExt_repairer().getTel())
                ));
                break;
            // A logged-in user opens AddNewServiceCommentAct for goal type 121 with request code
            // 2; anyone else goes to the login screen instead.
            case R.id.btn_add_comment://进入添加评论界面
                if (AppPrefs.isLogin(this)) {
                    intent = new Intent();
                    intent.setClass(this, AddNewServiceCommentAct.class);
                    intent.putExtra("goalType", "121");
                    intent.putExtra("id", repairId);
                    intent.putExtra("from", "ServiceDetail");
                    startActivityForResult(intent, 2);
                } else {
                    startActivity(new Intent(this, LoginNewAct.class));
                }
                break;
            // Same as the add-comment button, but without the "from" extra.
            case R.id.reply_layout:
                if (AppPrefs.isLogin(this)) {
                    intent = new Intent();
                    intent.setClass(this, AddNewServiceCommentAct.class);
                    intent.putExtra("goalType", "121");
                    intent.putExtra("id", repairId);
                    startActivityForResult(intent, 2);
                } else {
                    startActivity(new Intent(this, LoginNewAct.class));
                }
                break;
            // The fresh Intent is kept only for the logged-out case; when logged in it is replaced
            // by one for the first commenter's profile.
            case R.id.iv_header:
                intent = new Intent();
                if (AppPrefs.isLogin(this)) {
                    intent = new Intent(this, OtherUserInfoAct.class);
                    intent.putExtra("userId", repairInfo.getExt_firstComments().getUserId());
                } else {
                    intent.setClass(this, LoginNewAct.class);
                }
                startActivity(intent);
                break;
            case R.id.comment_list_layout:
                // A null or non-positive total counts as no comments, so the tap opens the
                // add-comment screen. With, say, 4 comments it opens ServiceCommentListAct with
                // request code 3 and the repairer's star level.
                if (repairInfo.getExt_commentTotalCount() == null || repairInfo.getExt_commentTotalCount() <= 0) {
                    //         没有评论
                    if (AppPrefs.isLogin(this)) {
                        intent = new Intent();
                        intent.setClass(this, AddNewServiceCommentAct.class);
                        intent.putExtra("goalType", "121");
                        intent.putExtra("id", repairId);
                        startActivityForResult(intent, 2);
                    } else {
                        startActivity(new Intent(this, LoginNewAct.class));
                    }
                } else {
                    //       有评论
                    intent = new Intent(RepairDetailAct.this, ServiceCommentListAct.class);
                    intent.putExtra("id", repairId);
                    intent.putExtra("goalType", "121");
                    intent.putExtra("starLevel", repairInfo.getExt_repairer().getStarLevel());
                    startActivityForResult(intent, 3);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked; request codes 2 and 3 are not told apart, so any screen that
        // returns 1 triggers a reload.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                loadRepairDetail(repairId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        errorView.setVisibility(View.GONE);
        // Requests again with the repairId kept from onCreate.
        loadRepairDetail(repairId);
    }

    /**
     * Both events trigger the same full reload, and neither event's contents are read.
     */
    public void onEventMainThread(RefreshCommentEvent event) {
        loadRepairDetail(repairId);
    }

    public void onEventMainThread(RefreshServiceDetailEvent event) {
        loadRepairDetail(repairId);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
