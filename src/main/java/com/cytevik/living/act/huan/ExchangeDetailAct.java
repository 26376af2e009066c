/*
 * Screen that shows one exchange and lets the user act on it. onCreate reads the "id" and
 * "inXanadu" extras, registers with the EventBus and posts the detail query, which
 * ExchangeDetailCallback receives; the click handlers then work on the exchange field. onClick
 * routes view ids to actions: save a screenshot of the scroll view, confirm deletion, join the
 * exchange, toggle support, animate a like, expand relation comments, open the comment list or
 * author profiles. Most of these send a logged-out user to the login screen instead. A reply panel
 * is opened by showReplyPanel, which records the target relation, and doResponse posts the typed
 * reply against it. EventBus events reload the detail or fetch the first comment, and onDestroy
 * unregisters the activity.
 */
package com.cytevik.living.act.huan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.cytevik.living.R;
import com.cytevik.living.act.BaseAct;
import com.cytevik.living.act.LoginNewAct;
import com.cytevik.living.act.OtherUserInfoAct;
import com.cytevik.living.act.buy.ShopPreViewAct;
import com.cytevik.living.act.pin.PinCommentsListAct;
import com.cytevik.living.act.square.AddCommentAct;
import com.cytevik.living.adapter.exchange.RelationExchangeAdapter;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.RequestParams;
import com.cytevik.living.util.AppPrefs;
import com.cytevik.living.util.HttpManager;
import com.cytevik.living.util.ScreenshotSaveTask;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.event.ExchangeCommentEvent;
import com.cytevik.living.entity.event.ExchangeDetailRefreshEvent;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.entity.huan.ExchangePic;
import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.widget.ConfirmDialog;
import com.cytevik.living.widget.MyListView;
import com.cytevik.living.widget.OnItemViewClickListener;
import com.cytevik.living.widget.RoundedLayout;
import com.cytevik.living.widget.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExchangeDetailAct extends BaseAct implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener, OnItemViewClickListener
{
    ImageView topLeftImage;
    ImageView topRightImage;
    LinearLayout supportBar;
    MyListView supportList;
    TextView supportCountText;
	TextView relationTitle;
	MyListView relationList;
    TextView relationButton;
	ImageView shareIcon;
    private LinearLayout likeButtonLayout;
	TextView likeCountText;
	ImageView likeIcon;
    ImageView moreIcon;
	MyListView commentList;
	MyListView relatedList;
	RelationExchangeAdapter commentAdapter;
    private LinearLayout commentBar;
	TextView commentTitle;
	RelativeLayout ownerLayout;
	ImageView ownerAvatar;
	TextView ownerNameText;
	TextView ownerTimeText;
	TextView ownerContentText;
	RelativeLayout relationLayout, noCommentView;
    /**
     * When true, hideKeyboard also posts a delayed message to an ExchangeDetailHandler; nothing in
     * this class sets it.
     */
    boolean inputVisible;
	Button sendButton;
    private Intent launchIntent;
    ImageView emojiButton;
	View loadingView;
    private View touchOverlay;
    /**
     * Gates the description expand in onClick. Starts false, and this class only ever sets it back
     * to false.
     */
    boolean scrolledToBottom = false;
	EditText replyInput;
	RelativeLayout replyPanel;
	/**
	 * The list and comment collection of the relation the reply panel was last opened for, set by
	 * showReplyPanel.
	 */
	MyListView activeCommentList;
	List<WeiboComment> pendingComments;
    /**
     * Id of the relation a reply goes to. Set by showReplyPanel and sent by doResponse, so it is
     * null until the panel has been opened.
     */
    private String replyGoalId;
	RelativeLayout headerLayout;
    /**
     * From the "inXanadu" extra; when true, the join button shows a toast instead of opening the
     * form.
     */
    private boolean inXanadu;
    RoundedLayout ownerCard;
    RoundedLayout contentOwnerCard;
    RoundedLayout relationOwnerCard;
    RoundedLayout firstCommentCard;
    /**
     * -1 when the intent has no "id" extra, and then sent as "-1" in the detail query.
     */
    private int exchangeId;
    /**
     * The loaded exchange. Click and event handlers dereference it without a null check, so they
     * assume the detail has arrived.
     */
    Exchange exchange;
    DisplayImageOptions imageOptions;
    ImageView shareButton;
    ImageView menuButton;

    private ScrollView scrollView;
    ViewPager picPager;
    CirclePageIndicator pageIndicator;
    TextView titleText;
    TextView descText;
    /**
     * Index of the picture shown in picPager, kept up to date by onPageSelected.
     */
    int currentPage = 0;
    RelativeLayout picLayout;
    ImageView relationAvatar;
    TextView relationNameText;
    TextView relationTimeText;
    TextView relationContentText;
    RelativeLayout relationCardLayout;
    ImageView ownerAvatarSmall;
    ImageView relationAvatarSmall;

    @Override
    protected void onCreate(Bundle bundle)
	{
		this.setContentView(2130903105);
        super.onCreate(bundle);

        // Registration comes before the first load, and is undone in onDestroy, so refresh and
        // comment events reach this activity for its whole life.
        EventBus.getDefault().register(this);
        this.titleView.setText("换物详情");
        this.launchIntent = this.getIntent();
        this.inXanadu = this.launchIntent.getBooleanExtra("inXanadu", false);
        this.exchangeId = this.getIntent().getIntExtra("id", -1);
        // Images are cached in memory and on disk, and the same drawable is shown while loading
        // and for an empty URI.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(2130837714).showImageOnLoading(2130837714).build();
        this.loadDetail();
	}

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        this.hideKeyboard();
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls after the
        // keyboard is hidden.
        return false;
    }

    public void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager)this.getSystemService("input_method");
        // The keyboard is hidden using the reply field's window token, and the reply panel is
        // collapsed with it.
        if(imm.isActive())
        {
            imm.hideSoftInputFromWindow(this.replyInput.getWindowToken(), 2);
            replyPanel.setVisibility(View.GONE);
        }

        if(inputVisible)
        {
            ExchangeDetailHandler handler = new ExchangeDetailHandler(this);
            handler.sendEmptyMessageDelayed(0, 200);
        }
    }

    /**
     * Opens the reply panel for one relation. It focuses the input, records the list and the
     * relation's comment list for later use, and remembers the relation id as the reply target.
     */
    public void showReplyPanel(MyListView listView, RelationExchange relationExchange)
    {
        replyInput.requestFocus();
        replyInput.setFocusableInTouchMode(true);
        replyInput.setFocusable(true);
        activeCommentList = listView;
        pendingComments = relationExchange.getExt_preCommentsEntityList();
        // A missing comment list is replaced by an empty one and stored back on the relation, so
        // later additions land on the entity itself rather than a detached list.
        if(pendingComments == null)
        {
            pendingComments = new ArrayList();
            relationExchange.setExt_preCommentsEntityList(pendingComments);
        }

        replyPanel.setVisibility(View.VISIBLE);
        replyGoalId = relationExchange.getId();
        // The send and emoji buttons are hidden while the reply panel is open.
        sendButton.setVisibility(View.GONE);
        emojiButton.setVisibility(View.GONE);
        InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService("input_method");
        if(inputMethodManager.isActive())
            inputMethodManager.toggleSoftInput(0, 2);
    }

    @Override
    protected void initViews()
	{
		super.initViews();
		// titleView is looked up again here, after the base initViews, so it points to this
		// layout's title.
		this.titleView = (TextView)this.findViewById(2131165261);
        this.shareButton = (ImageView)this.findViewById(2131165691);
        this.menuButton = (ImageView)this.findViewById(2131165692);
        this.scrollView = (ScrollView)this.findViewById(2131165693);
        this.picPager = (ViewPager)this.findViewById(2131165696);
        this.pageIndicator = (CirclePageIndicator)this.findViewById(2131165479);
        this.titleText = (TextView)this.findViewById(2131165698);
        this.descText = (TextView)this.findViewById(2131165699);
        this.ownerCard = (RoundedLayout)this.findViewById(2131165706);
        // Avatar image views come from getHeaderIv of their RoundedLayout wrappers, not from
        // findViewById.
        this.ownerAvatarSmall = this.ownerCard.getHeaderIv();
        this.contentOwnerCard = (RoundedLayout)this.findViewById(2131165703);
        this.relationAvatar = this.contentOwnerCard.getHeaderIv();
        this.picLayout = (RelativeLayout)this.findViewById(2131165700);
        this.relationNameText = (TextView)this.findViewById(2131165704);
        this.relationTimeText = (TextView)this.findViewById(2131165505);
        this.relationContentText = (TextView)this.findViewById(2131165697);
        this.relationOwnerCard = (RoundedLayout)this.findViewById(2131165708);
        this.relationAvatarSmall = this.relationOwnerCard.getHeaderIv();
        this.topLeftImage = (ImageView)this.findViewById(2131165711);
        this.topRightImage = (ImageView)this.findViewById(2131165712);
        this.relationCardLayout = (RelativeLayout)this.findViewById(2131165705);
        this.supportBar = (LinearLayout)this.findViewById(2131165713);
        this.supportList = (MyListView)this.findViewById(2131165714);
        this.supportCountText = (TextView)this.findViewById(2131165715);
        this.relationTitle = (TextView)this.findViewById(2131165716);
        this.relationList = (MyListView)this.findViewById(2131165717);
        this.relationButton = (TextView)this.findViewById(2131165719);
        this.shareIcon = (ImageView)this.findViewById(2131165677);
        this.likeButtonLayout = (LinearLayout)this.findViewById(2131165720);
        this.likeCountText = (TextView)this.findViewById(2131165722);
        this.likeIcon = (ImageView)this.findViewById(2131165721);
        this.moreIcon = (ImageView)this.findViewById(2131165723);
        this.commentList = (MyListView)this.findViewById(2131165724);
        this.relatedList = (MyListView)this.findViewById(2131165725);
        this.commentBar = (LinearLayout)this.findViewById(2131165726);
        this.commentTitle = (TextView)this.findViewById(2131165727);
        this.ownerLayout = (RelativeLayout)this.findViewById(2131165728);
        this.firstCommentCard = (RoundedLayout)this.findViewById(2131165729);
        this.ownerAvatar = this.firstCommentCard.getHeaderIv();
        this.ownerNameText = (TextView)this.findViewById(2131165730);
        this.ownerTimeText = (TextView)this.findViewById(2131165731);
        this.ownerContentText = (TextView)this.findViewById(2131165732);
        this.relationLayout = (RelativeLayout)this.findViewById(2131165733);
        this.noCommentView = (RelativeLayout)this.findViewById(R.id.layout_no_comment);
        this.sendButton = (Button)this.findViewById(2131165694);
        this.emojiButton = (ImageView)this.findViewById(2131165736);
        this.loadingView = this.findViewById(2131165198);
        this.touchOverlay = this.findViewById(2131165690);
        this.replyInput = (EditText)this.findViewById(2131165282);
        this.replyPanel = (RelativeLayout)this.findViewById(2131165737);
        // The reply panel starts hidden; showReplyPanel and hideKeyboard switch it on and off.
        this.replyPanel.setVisibility(View.GONE);
        this.headerLayout = (RelativeLayout)this.findViewById(2131165411);
	}

	@Override
	protected void initListeners()
	{
		super.initListeners();
        this.picPager.setOnPageChangeListener(this);
        this.descText.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);
        this.relationContentText.setOnClickListener(this);
        this.ownerCard.setOnClickListener(this);
        this.firstCommentCard.setOnClickListener(this);
        this.contentOwnerCard.setOnClickListener(this);
        this.relationOwnerCard.setOnClickListener(this);
        this.likeButtonLayout.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        this.scrollView.setOnTouchListener(this);
        this.touchOverlay.setOnTouchListener(this);
        this.relationButton.setOnClickListener(this);
        this.moreIcon.setOnClickListener(this);
        this.commentBar.setOnClickListener(this);
        // The first argument tags each list: 0 comments, 1 related, 2 support. onItemViewClick
        // switches on that tag.
        this.commentList.setOnCustomItemClickListener(0, this);
        this.relatedList.setOnCustomItemClickListener(1, this);
        this.supportList.setOnCustomItemClickListener(2, this);
	}

    /**
     * Posts the exchange id to the detail endpoint; ExchangeDetailCallback handles the reply
     * asynchronously.
     */
    private void loadDetail()
    {
        RequestParams params = new RequestParams();
        params.put("contentId", String.valueOf(exchangeId));
        HttpManager.getDefault().post("exchange/qryExchangeContentDetail.json", params, new ExchangeDetailCallback(this));
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;

        switch (view.getId())
        {
            case 2131165691:
                // Share button: runs a task that saves a screenshot of the whole scroll view.
                new ScreenshotSaveTask(this, scrollView).execute();
                break;
            case 2131165692:
                confirmDelete();
                break;
            // Join button: blocked with a toast in the inXanadu case, ignored when the status is
            // 3, and otherwise opens the add form in join mode, or the login screen when logged
            // out.
            case 2131165694:
                if(inXanadu)
                {
                    ToastUtils.showToastById(this, 2131493065);
                }
                else if(exchange.getStatus() != 3)
                {
                    if(AppPrefs.isLogin(this))
                    {
                        intent = new Intent(this, AddExchangeGoodsAct.class);
                        // Passing goalContentId switches AddExchangeGoodsAct into join mode, with
                        // its 3-photo limit and the join endpoint.
                        intent.putExtra("goalContentId", String.valueOf(exchange.getId()));
                        startActivity(intent);
                    }
                    else
                    {
                        startActivity(new Intent(this, LoginNewAct.class));
                    }
                }
                break;
            // A click on the relation content text toggles support for the exchange.
            case 2131165697:
                toggleSupport();
                break;
            case 2131165699:
                // Expands the description only while the flag is set: it clears the flag, raises
                // the line limit to 20 and removes the compound drawables.
                if(scrolledToBottom)
                {
                    scrolledToBottom = false;
                    descText.setMaxLines(20);
                    descText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                break;
            case 2131165703:
            case 2131165706:
                openUserProfile(view);
                break;
            case 2131165708:
                openUserProfile(view);
                break;
            case 2131165719:
                // Opens the reply panel for the exchange's successful relation, with the relation
                // list as the active list.
                RelationExchange relationExchange = exchange.getExt_exchangeRelationSucc();
                showReplyPanel(relationList, relationExchange);
                break;
            case 2131165720:
                animateLike(view);
                break;
            case 2131165723:
                loadComments();
                break;
            // The comment bar opens the full comment list when there are comments. With none, it
            // opens the add-comment screen, or the login screen if logged out.
            case 2131165726:
                if(exchange.getExt_commentTotalCount() > 0)
                {
                    intent = new Intent(this, PinCommentsListAct.class);
                    intent.putExtra("id", exchange.getId());
                    intent.putExtra("from", "71");
                    startActivity(intent);
                }
                else if(AppPrefs.isLogin(this))
                {
                    intent = new Intent(this, AddCommentAct.class);
                    intent.putExtra("wbId", String.valueOf(exchange.getId()));
                    intent.putExtra("from", "71");
                    startActivity(intent);
                }
                else
                {
                    startActivity(new Intent(this, LoginNewAct.class));
                }
                break;
            case 2131165729:
                openUserProfile(view);
                break;
            default:
                break;
        }
    }

    /**
     * Loads comments for the successful relation with goalType "81". An extended relation gets
     * page 1 with 2 items from the paged endpoint; otherwise up to 20 come from the list-all
     * endpoint. The relation is passed to the callback so it can update that same object.
     */
    private void loadComments()
    {
        RelationExchange relationExchange = exchange.getExt_exchangeRelationSucc();
        RequestParams params = new RequestParams();
        params.put("goalId", String.valueOf(exchange.getExt_exchangeRelationSucc().getId()));
        params.put("goalType", "81");
        String uri;
        if(relationExchange.isExtend())
        {
            params.put("page", "1");
            params.put("pageNum", "2");
            uri = "comments/qryCommentList.json";
        }
        else
        {
            params.put("pageNum", "20");
            uri = "comments/qryCommentListAll.json";
        }

        HttpManager.getDefault().post(uri, params, new ExpandCommentsCallback(this, relationExchange));
    }

    /**
     * For logged-in users, picks the profile owner from the id of the clicked view: the content
     * owner for either owner card, the first commenter, or the relation creator. Logged-out users
     * go to the login screen instead. Any other view id leaves userId null.
     */
    private void openUserProfile(View view)
    {
        Intent intent = new Intent();
        if(AppPrefs.isLogin(this))
        {
            intent = new Intent(this, OtherUserInfoAct.class);
            String userId = null;
            if(view.getId() == 2131165706 || view.getId() == 2131165703)
                userId = exchange.getExt_contentOwner().getUserId();
            else if(view.getId() == 2131165729)
                userId = exchange.getExt_firstComment().getUserId();
            else if(view.getId() == 2131165708)
                userId = exchange.getExt_exchangeRelationSucc().getCreaterId();

            intent.putExtra("userId", userId);
        }
        else
        {
            intent.setClass(this, LoginNewAct.class);
        }

        startActivity(intent);
    }

    /**
     * Assumes the like layout holds an ImageView at child 0 and a TextView at child 1. The icon
     * grows to 1.6x while fading to transparent over 500 ms, and SupportAnimationListener receives
     * both views when the animation ends.
     */
    private void animateLike(View view)
    {
        if(AppPrefs.isLogin(this))
        {
            LinearLayout linearLayout = (LinearLayout)view;
            ImageView imageView = (ImageView)linearLayout.getChildAt(0);
            TextView textView = (TextView)linearLayout.getChildAt(1);
            ViewPropertyAnimator.animate(imageView).scaleX(1.6F).scaleY(1.6F).alpha(0.0F).setDuration(500L).setListener(new SupportAnimationListener(this, imageView, textView));
        }
        else
        {
            startActivity(new Intent(this, LoginNewAct.class));
        }
    }

    /**
     * Sends the opposite of the current support state, so a supported exchange sends "false" and
     * an unsupported one sends "true". goalType "71" marks the target as this exchange.
     */
    private void toggleSupport()
    {
        if(AppPrefs.isLogin(this))
        {
            RequestParams params = new RequestParams();
            params.put("goalType", "71");
            params.put("goalId", "" + exchange.getId());
            params.put("isSupport", String.valueOf(!exchange.getExt_isSupported()));
            HttpManager.getDefault().post("support/doSupport.json", params, new SupportToggleCallback(this));
        }
        else
        {
            startActivity(new Intent(this, LoginNewAct.class));
        }
    }

    /**
     * Builds a confirm dialog whose OK and cancel handlers each hold this activity and the dialog.
     * Nothing is deleted until the OK handler runs.
     */
    private void confirmDelete()
	{
        final ConfirmDialog dialog = new ConfirmDialog(this, 2131427401, true);
        dialog.setMessage("确定要删除掉您发起的这条换物信息？");
        dialog.setConfirmButton("确定", new DeleteClickListener(this, dialog));
        dialog.setCancelButton("取消", new CancelClickListener(this, dialog));
        dialog.show();
	}

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        this.currentPage = position;
    }

    @Override
    public void onItemViewClick(int formId, int itemId, View view)
    {
        // Tags 0 and 1, the comment and related lists, only hide the keyboard. Tag 2, the support
        // list, opens the picture preview.
        switch (formId)
        {
            case 0:
                this.hideKeyboard();
                break;
            case 1:
                this.hideKeyboard();
                break;
            case 2:
                Intent intent = new Intent(this, ShopPreViewAct.class);
                // itemId is passed as the starting index, and the URLs of the relation's goal
                // exchange pictures, collected in order, are the pages of the preview.
                intent.putExtra("num", itemId);
                ArrayList pics = new ArrayList();
                Iterator iterator = this.exchange.getExt_exchangeRelationSucc().getExt_GoalExchangeEntity().getExt_picList().iterator();

                while(iterator.hasNext())
                {
                    ExchangePic pic = (ExchangePic)iterator.next();
                    pics.add(pic.getPicUrl());
                }

                intent.putStringArrayListExtra("pics", pics);
                this.startActivity(intent);
                break;
        }

    }

    /**
     * Posts the trimmed-checked reply as a goalType "81" comment on the relation chosen in
     * showReplyPanel. The untrimmed text is what gets sent; blank input only shows a toast.
     */
    public void doResponse(View view)
    {
        String text = this.replyInput.getText().toString().trim();
        if(TextUtils.isEmpty(text))
        {
            ToastUtils.showToast(this, "回复内容不能为空");
        }
        else
        {
            RequestParams params = new RequestParams();
            params.put("goalType", "81");
            params.put("goalId", this.replyGoalId);
            params.put("txtContent", replyInput.getText().toString());
            HttpManager.getDefault().post("comments/postComment.json", params, new CommentSubmitCallback(this));
        }
    }

    /**
     * A refresh event simply repeats the detail query.
     */
    public void onEventMainThread(ExchangeDetailRefreshEvent event)
    {
        loadDetail();
    }

    public void onEventMainThread(ExchangeCommentEvent event)
    {
        // Only events of comment type "71", this exchange's type, trigger the query; it asks for
        // page 1 with a single comment and lets FirstCommentCallback handle the result.
        if(event.getCommentType().equals("71"))
        {
            RequestParams params = new RequestParams();
            params.put("goalId", String.valueOf(exchange.getId()));
            params.put("goalType", "71");
            params.put("page", "1");
            params.put("pageNum", "1");
            HttpManager.getDefault().post("comments/qryCommentList.json", params, new FirstCommentCallback(this));
        }
    }

    @Override
    public void onDestroy()
    {
        // Unregistering before super.onDestroy stops the EventBus from delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData()
    {
        // Hides the base layout's bottom bar and posts the detail query as well.
        bottomLayout.setVisibility(View.GONE);
        loadDetail();
    }
}
