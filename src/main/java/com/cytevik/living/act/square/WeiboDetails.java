/*
 * Shows one weibo with its pictures, like and comment counts, and a paged comment list. It takes
 * the weibo from the intent or, given only an id, fetches it through WeiboDetailCallback. Comment
 * pages come from loadComments and are applied by WeiboCommentCallback, which reads and writes the
 * package-private fields here. Likes go through WeiboFavourAnimListener. A CommonCommentEvent of
 * type "11" resets paging and reloads. The activity stays registered on the EventBus from onCreate
 * until onDestroy.
 */
package com.cytevik.living.act.square;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.CommonWebViewAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.adapter.square.ImageAdapter;
import com.cytevik.living.adapter.square.WeiboCommentAdapter;
import com.cytevik.living.entity.event.CommonCommentEvent;
import com.cytevik.living.entity.square.Weibo;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppConstants;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.Logger;
import com.cytevik.living.widget.DialogUtils;
import com.cytevik.living.widget.RoundedLayout;
import com.cytevik.living.widget.StickyScrollView;
import com.cytevik.living.widget.linearlistview.LinearListView;

import java.util.ArrayList;
import java.util.List;

public class WeiboDetails extends BaseAct implements View.OnClickListener {
    /**
     * Sent with every comment request; set in onCreate from the weibo or from the wbid extra.
     */
    private String weiboId;
    private RelativeLayout titleBar, favourLayout, commentLayout;
    private LinearLayout contentLayout;
    private ImageButton backButton, moreButton;
    private TextView titleText, nameText, timeText, contentText, linkText;
    private RoundedLayout avatarLayout;
    private ImageView avatarView;
    /**
     * Holds the comment rows and, while more pages exist, the load-more footer as its last child.
     */
    LinearListView commentList;
    private LinearListView picList;
    /**
     * Null until the detail request returns when the screen was opened by id; showWeibo and the
     * favour and picture listeners read it without a check.
     */
    Weibo weibo;
    RelativeLayout commentBar;
    private DisplayImageOptions displayOptions;
    /**
     * Holds only the latest page received, as set by WeiboCommentCallback.
     */
    List<WeiboComment> comments = new ArrayList<WeiboComment>();
    WeiboCommentAdapter commentAdapter;
    /**
     * Inflated once in initViews and re-added to commentList by WeiboCommentCallback; its clicks
     * reach the default branch of onClick.
     */
    View loadMoreView;
    TextView loadMoreText, loadingText;
    ProgressBar loadProgress;
    /**
     * Page number, starting at 1, sent with each comment request; raised by the footer tap and
     * lowered again by WeiboCommentCallback when a later page fails.
     */
    int page = 1;
    /**
     * Set from each successful comment reply; it decides whether the footer is shown.
     */
    boolean hasNext = false;
    private Handler handler = new Handler();
    View emptyView;
    private StickyScrollView scrollView;
    TextView commentTitleText, favourCount, commentCount;
    ImageView favourIcon;
    private boolean showTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the views used below, such as titleText and
        // moreButton, are only assigned in initViews, so they must be bound by the time
        // super.onCreate returns.
        setContentView(R.layout.act_square_weibo_details);
        super.onCreate(savedInstanceState);
        weibo = (Weibo) getIntent().getSerializableExtra("weibo");
        showTop = getIntent().getBooleanExtra("showTop", false);
        titleText.setText("正文");
        backButton.setVisibility(View.VISIBLE);
        moreButton.setImageResource(R.drawable.navigation_more_selector);
        moreButton.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        if (weibo == null) {
            // With no weibo in the intent, the id comes from the int extra wbid, which defaults to
            // 1, and is turned into a String by concatenation; comments are requested only after
            // the detail arrives.
            weiboId = getIntent().getIntExtra("wbid", 1) + "";
            loadWeiboDetail();
        } else {
            // A weibo passed in the intent is shown at once, with no detail request.
            weiboId = weibo.getId();
            showWeibo();
            loadComments(0);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = (RelativeLayout) findViewById(R.id.square_details_title);
        backButton = (ImageButton) titleBar.findViewById(R.id.nav_but_left);
        moreButton = (ImageButton) titleBar.findViewById(R.id.nav_but_right);
        titleText = (TextView) titleBar.findViewById(R.id.nav_txt_title);
        avatarLayout = (RoundedLayout) findViewById(R.id.weibo_details_avatar_layout);
        avatarView = avatarLayout.getHeaderIv();
        nameText = (TextView) findViewById(R.id.weibo_details_name);
        timeText = (TextView) findViewById(R.id.weibo_details_time);
        contentText = (TextView) findViewById(R.id.weibo_details_content);
        linkText = (TextView) findViewById(R.id.link_url);
        picList = (LinearListView) findViewById(R.id.weibo_details_imagelist);
        scrollView = (StickyScrollView) findViewById(R.id.weibo_details_scroll_view);
        contentLayout = (LinearLayout) findViewById(R.id.weibo_details_content_layout);
        commentTitleText = (TextView) findViewById(R.id.weibo_details_comment_title);
        commentBar = (RelativeLayout) findViewById(R.id.weibo_details_empty_comment);
        emptyView = findViewById(R.id.empty_view);
        commentList = (LinearListView) findViewById(R.id.weibo_details_comment_list);
        // Inflated with no parent, so it is not in the layout until WeiboCommentCallback adds it
        // to commentList.
        loadMoreView = LayoutInflater.from(this).inflate(
                R.layout.item_load_more, null);
        loadMoreText = (TextView) loadMoreView.findViewById(R.id.more_txt);
        loadingText = (TextView) loadMoreView.findViewById(R.id.loading_txt);
        loadProgress = (ProgressBar) loadMoreView.findViewById(R.id.progressBar);
        favourLayout = (RelativeLayout) findViewById(R.id.weibo_details_favour_lay);
        favourIcon = (ImageView) findViewById(R.id.weibo_details_favour_icon);
        favourCount = (TextView) findViewById(R.id.weibo_details_favour_count);
        commentLayout = (RelativeLayout) findViewById(R.id.weibo_details_comment_lay);
        commentCount = (TextView) findViewById(R.id.weibo_details_comment_count);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        moreButton.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        favourLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        loadMoreView.setOnClickListener(this);
        commentBar.setOnClickListener(this);
        linkText.setOnClickListener(this);
        // Of the views registered here, only loadMoreView has no case of its own in onClick.
        picList.setOnItemClickListener(new WeiboPicClickListener(this));
    }

    final void showWeibo() {
        // The name falls back to the user id when the user name is empty; highlightKeyword gets
        // the signed-in user's id and the poster's id.
        nameText.setText(AppUtils.highlightKeyword(TextUtils.isEmpty(weibo.getUserName()) ? weibo.getUserId() : weibo.getUserName(), AppUtils.getUserId(this), weibo.getUserId()));
        timeText.setText(weibo.getCreateTime());
        contentText.setText(weibo.getTxt());
        // The link row is shown only when the weibo has link text; tapping it opens
        // CommonWebViewAct with the link and title.
        if (AppUtils.isEmptyOrNullText(weibo.getLinkDetail())) {
            linkText.setVisibility(View.GONE);
        } else {
            linkText.setVisibility(View.VISIBLE);
        }

        // The avatar uses the default head image while loading and for an empty URL, and is
        // requested at 74 by 74.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageForEmptyUri(R.drawable.default_img_head)
                .showImageOnLoading(R.drawable.default_img_head).build();

        ImageLoader.getInstance().displayImage(
                AppUtils.buildSizedImageUrl(weibo.getUserPicUrl(), 74, 74), avatarView,
                displayOptions);

        avatarLayout.setAdmin(weibo.getExt_room_isAdmin());

        // Requires a non-null picture list; an empty one hides the picture row.
        if (!weibo.getPicList().isEmpty()) {
            picList.setVisibility(View.VISIBLE);
            picList.setAdapter(new ImageAdapter(this, weibo.getPicList()));
        } else {
            picList.setVisibility(View.GONE);
        }
        // Example: 0 likes shows the bare label and 5 shows it with (5); the section title always
        // carries the number, so 0 comments still shows (0).
        favourCount.setText(weibo.getFavourCount() == 0 ? "赞" : "赞(" + weibo.getFavourCount() + ")");
        commentCount.setText(weibo.getCommentCount() == 0 ? "评论" : "评论(" + weibo.getCommentCount() + ")");
        commentTitleText.setText(this.getString(R.string.comment) + "(" + weibo.getCommentCount() + ")");
        // Icon and text colour follow the like flag; WeiboFavourAnimListener applies the same pair
        // after a toggle.
        if (weibo.getIsFavour()) {
            favourIcon.setImageResource(R.drawable.square_ic_favour_active);
            favourCount.setTextColor(getResources().getColor(R.color.r_text_default));
        } else {
            favourIcon.setImageResource(R.drawable.square_ic_favour_normal);
            favourCount.setTextColor(getResources().getColor(R.color.square_font_content));
        }
    }

    // commentType 1: reload after a new comment, which also bumps the shown comment count
    void loadComments(int commentType) {
        RequestParams params = new RequestParams();
        params.put("goalId", weiboId);
        params.put("goalType", "11");
        params.put("page", String.valueOf(page));
        // Pages hold 20 comments. goalType 11 is the same value that the comment screen is given
        // as from and that onEventMainThread checks.
        params.put("pageNum", "20");

        HttpManager.getDefault().post("comments/qryCommentList.json",
                params, new WeiboCommentCallback(this, commentType));
    }

    private void loadWeiboDetail() {
        RequestParams params = new RequestParams();
        params.put("id", weiboId);
        // Only used when onCreate got no weibo; weiboId is sent as id.
        HttpManager.getDefault().post("microblog/qryMicroblogDetail.json", params,
                new WeiboDetailCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_but_right: {
                // The dialog lists AppConstants.shareChannels, and WeiboDeleteDialogListener
                // receives the chosen index; the button itself is hidden in onCreate.
                DialogUtils.showSingleChoiceDialog(this, null, AppConstants.shareChannels,
                        null, new WeiboDeleteDialogListener(this));
                break;
            }
            case R.id.weibo_details_avatar_layout: {
                // When the screen is opened by id, weibo stays null until the detail loads, so
                // taps before then do nothing.
                if (weibo == null) break;
                Intent intent1 = new Intent(this, OtherUserInfoAct.class);
                intent1.putExtra("userId", weibo.getUserId());
                startActivity(intent1);
                break;
            }
            case R.id.weibo_details_favour_lay: {
                if (AppPrefs.isLogin(this)) {
                    // The icon grows to 1.6 times its size and fades out over 500 ms. The listener
                    // sends the like request as the animation starts and flips the local state
                    // when it ends. Signed-out users are sent to login instead.
                    ViewPropertyAnimator.animate(favourIcon).scaleX(1.6F).scaleY(1.6F).alpha(0.0F).setDuration(500L)
                            .setListener(new WeiboFavourAnimListener(this));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginNewAct.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.weibo_details_comment_lay:
            case R.id.weibo_details_empty_comment: {
                Intent intent = new Intent();
                // The intent is started in both branches, except when the user is signed in and
                // there is no weibo yet, where break skips startActivity.
                if (AppPrefs.isLogin(this)) {
                    if (weibo == null) break;
                    intent.setClass(this, AddCommentAct.class);
                    intent.putExtra("wbId", weibo.getId());
                    // from is "11", which AddCommentCallback sends back in the CommonCommentEvent
                    // this activity listens for.
                    intent.putExtra("from", "11");
                } else {
                    intent.setClass(this, LoginNewAct.class);
                }
                startActivity(intent);
                break;
            }
            case R.id.link_url: {
                if (weibo == null) break;
                Intent intent1 = new Intent(this, CommonWebViewAct.class);
                intent1.putExtra("detailUrl", weibo.getLinkDetail());
                intent1.putExtra("title", weibo.getLinkTitle());
                startActivity(intent1);
                break;
            }
            default:
                // The footer tap swaps its text for a spinner and loading text, then asks for the
                // next page; WeiboCommentCallback restores the idle footer, or lowers page on
                // failure.
                Logger.log(v.getId() + "点击更多");
                loadMoreText.setVisibility(View.GONE);
                loadProgress.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
                page++;
                loadComments(0);
                break;
        }
    }

    public void onEventMainThread(CommonCommentEvent commonCommentEvent) {
        // Only events of type "11", the value this screen passes to the comment screen, trigger
        // the reload. page goes back to 1 so the callback builds a new adapter, and commentType 1
        // raises the shown count.
        if (commonCommentEvent.getCommentType().equals("11")) {
            page = 1;
            loadComments(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further comment events from reaching this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // Hides the bottom layout and requests the current comment page; WeiboCommentCallback
        // shows the layout again on failure.
        bottomLayout.setVisibility(View.GONE);
        loadComments(0);
    }
}
