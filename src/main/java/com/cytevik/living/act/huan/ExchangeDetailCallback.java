/*
 * Turns the exchange-detail response into the whole detail screen. The parsed Exchange is stored
 * on activity.exchange, where the other callbacks and listeners in this package read and change
 * it. Then the picture pager, title, description, like state, header and comment sections are
 * filled in. Two codes steer the layout: getStatus() (1 or 2 versus 3) chooses between the
 * single-owner header and the matched-pair card, and getExt_userBelong() decides which action
 * buttons and input bar show. A null parse result posts HotExchangeListRefreshEvent and closes the
 * activity, while a transport failure reveals the error view.
 */
package com.cytevik.living.act.huan;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.R;
import com.cytevik.living.adapter.exchange.ExchangeCommentAdapter;
import com.cytevik.living.adapter.exchange.ExchangePicAdapter;
import com.cytevik.living.adapter.exchange.RelationExchangeAdapter;
import com.cytevik.living.entity.UserData;
import com.cytevik.living.entity.event.HotExchangeListRefreshEvent;
import com.cytevik.living.entity.huan.Exchange;
import com.cytevik.living.entity.huan.ExchangePic;
import com.cytevik.living.entity.huan.RelationExchange;
import com.cytevik.living.entity.square.WeiboComment;
import com.cytevik.living.event.EventBus;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ExchangeDetailCallback extends ResponseCallback<String> {

    final ExchangeDetailAct activity;

    ExchangeDetailCallback(ExchangeDetailAct act) {
        activity = act;
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        String result = ResultParser.parseResult(response, activity);
        if (result != null) {
            // This is stored first because every later step here, and the other handlers, read
            // activity.exchange.
            activity.exchange = JSON.parseObject(result, Exchange.class);
            List<ExchangePic> pics = activity.exchange.getExt_picList();
            // With no pictures the pager keeps whatever adapter it had and the indicator is left
            // alone.
            if (pics != null && pics.size() > 0) {
                List<String> pictures = new ArrayList<String>();
                for (ExchangePic pic : pics) {
                    pictures.add(pic.getPicUrl());
                }
                activity.picPager.setAdapter(new PicPagerAdapter(activity, pictures));
                // One picture needs no page dots, so the indicator is hidden instead of bound;
                // with 3 pictures the indicator is attached to the pager.
                if (pictures.size() == 1) {
                    activity.pageIndicator.setVisibility(View.GONE);
                } else {
                    activity.pageIndicator.setViewPager(activity.picPager);
                }
            }
            activity.titleText.setText(activity.exchange.getTitle());
            activity.descText.setText(activity.exchange.getDesc());
            // A description longer than two lines is cut to two with an end ellipsis and a
            // trailing drawable, and scrolledToBottom is set. Shorter descriptions keep their full
            // height and the flag is left unchanged.
            if (activity.descText.getLineCount() > 2) {
                activity.scrolledToBottom = true;
                activity.descText.setMaxLines(2);
                activity.descText.setEllipsize(TextUtils.TruncateAt.END);
                activity.descText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837935, 0);
                activity.descText.setCompoundDrawablePadding(AppUtils.dipToPx(activity, 15.0f));
            }
            UserData contentOwner = activity.exchange.getExt_contentOwner();
            // contentOwner is used without a check, so the response must carry an owner.
            String ownerPic = contentOwner.getImgProfile();
            // When liked, the count is shown with a left icon and 7dp padding. When not liked,
            // there is no text, a different icon and zero padding. These are the same two states
            // SupportToggleCallback switches between.
            if (activity.exchange.getExt_isSupported()) {
                activity.relationContentText.setText(activity.exchange.getExt_totalSupportCount() + "人喜欢");
                activity.relationContentText.setCompoundDrawablesWithIntrinsicBounds(2130838093, 0, 0, 0);
                activity.relationContentText.setCompoundDrawablePadding(AppUtils.dipToPx(activity, 7.0f));
            } else {
                activity.relationContentText.setText("");
                activity.relationContentText.setCompoundDrawablesWithIntrinsicBounds(2130838092, 0, 0, 0);
                activity.relationContentText.setCompoundDrawablePadding(0);
            }
            // status holds getExt_userBelong(), not getStatus(); the two codes are tested
            // separately below.
            int status = activity.exchange.getExt_userBelong();
            // Status 1 or 2 gives the single-owner layout: the picture area, the owner's avatar,
            // name and relative time, and the matched-pair views hidden.
            if (activity.exchange.getStatus() == 1 || activity.exchange.getStatus() == 2) {
                activity.picLayout.setVisibility(View.VISIBLE);
                activity.relationCardLayout.setVisibility(View.GONE);
                activity.relationLayout.setVisibility(View.GONE);
                // Avatars on this screen are requested at 74x74 through buildSizedImageUrl.
                ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(ownerPic, 74, 74),
                        activity.relationAvatar, activity.imageOptions);
                activity.contentOwnerCard.setAdmin(contentOwner.getExt_room_isAdmin());
                // The owner's name falls back to the HuaId when the nickname is null.
                if (contentOwner.getNickName() != null) {
                    activity.relationNameText.setText(contentOwner.getNickName());
                } else {
                    activity.relationNameText.setText(contentOwner.getHuaId());
                }
                activity.relationTimeText.setText(activity.exchange.getCreateTimeRelative());
                // For a userBelong other than 0 and 2 (for example 1), the menu shows only if the
                // server marks the exchange deletable, and the input bar is hidden. For 0 or 2,
                // the menu is hidden, the top images are swapped, and the input bar with its send
                // and emoji buttons appears.
                if (status != 0 && status != 2) {
                    if (activity.exchange.getExt_isDeleteAble()) {
                        activity.menuButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.menuButton.setVisibility(View.GONE);
                        activity.shareButton.setPadding(0, 0, AppUtils.dipToPx(activity, 15.0f), 0);
                    }
                    activity.inputVisible = false;
                    activity.sendButton.setVisibility(View.GONE);
                    activity.emojiButton.setVisibility(View.GONE);
                } else {
                    activity.topLeftImage.setVisibility(View.GONE);
                    activity.topRightImage.setVisibility(View.VISIBLE);
                    activity.menuButton.setVisibility(View.GONE);
                    activity.shareButton.setPadding(0, 0, AppUtils.dipToPx(activity, 15.0f), 0);
                    activity.inputVisible = true;
                    activity.sendButton.setVisibility(View.VISIBLE);
                    activity.emojiButton.setVisibility(View.VISIBLE);
                }
            } else if (activity.exchange.getStatus() == 3) {
                activity.topLeftImage.setVisibility(View.VISIBLE);
                activity.topRightImage.setVisibility(View.GONE);
                activity.menuButton.setVisibility(View.GONE);
                activity.shareButton.setPadding(0, 0, AppUtils.dipToPx(activity, 15.0f), 0);
                activity.picLayout.setVisibility(View.GONE);
                activity.relationCardLayout.setVisibility(View.VISIBLE);
                activity.relationLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(ownerPic, 74, 74),
                        activity.ownerAvatarSmall, activity.imageOptions);
                // This chain needs getExt_exchangeRelationSucc(), its goal entity and that
                // entity's owner to be present whenever status is 3.
                ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(activity.exchange
                                .getExt_exchangeRelationSucc().getExt_GoalExchangeEntity().getExt_contentOwner().getImgProfile(), 74, 74),
                        activity.relationAvatarSmall, activity.imageOptions);
                activity.ownerCard.setAdmin(contentOwner.getExt_room_isAdmin());
                activity.relationOwnerCard.setAdmin(activity.exchange.getExt_exchangeRelationSucc()
                        .getExt_GoalExchangeEntity().getExt_contentOwner().getExt_room_isAdmin());
                RelationExchange relationExchange = activity.exchange.getExt_exchangeRelationSucc();
                activity.supportList.setAdapter(new ExchangePicAdapter(activity, relationExchange.getExt_GoalExchangeEntity()
                        .getExt_picList()), true);
                // An ImageView is built in code, aligned to the parent's right and to the top of
                // relationOwnerName. It is added to headerLayout on every successful load that
                // takes this branch.
                ImageView downImage = new ImageView(activity);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.relationOwnerName);
                downImage.setLayoutParams(layoutParams);
                downImage.setImageResource(2130837983);
                activity.headerLayout.addView(downImage);
                // Only userBelong 1 shows the relation button and the share icon.
                if (status == 1) {
                    activity.relationButton.setVisibility(View.VISIBLE);
                    activity.shareIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.relationButton.setVisibility(View.GONE);
                    activity.shareIcon.setVisibility(View.GONE);
                }
                // The support colour and icon follow the relation's like state, using the same
                // resources SupportAnimationListener switches between when it toggles.
                if (relationExchange.getExt_isSupported()) {
                    activity.likeCountText.setTextColor(activity.getResources().getColor(2131230736));
                    activity.likeIcon.setImageResource(2130838148);
                } else {
                    activity.likeCountText.setTextColor(activity.getResources().getColor(2131230725));
                    activity.likeIcon.setImageResource(2130838149);
                }
                // A zero count still gets an explicit label, and for example 5 gives "5人支持换".
                activity.likeCountText.setText(relationExchange.getExt_totalSupportCount() == 0 ? "0人支持换"
                        : relationExchange.getExt_totalSupportCount() + "人支持换");
                // For userBelong 0 or 2, the wanted count is hidden and the input bar shows, with
                // the send button given a fixed label and background. Other values show the wanted
                // count and hide the input bar.
                if (status == 0 || status == 2) {
                    activity.supportCountText.setVisibility(View.GONE);
                    activity.inputVisible = true;
                    activity.sendButton.setVisibility(View.VISIBLE);
                    activity.emojiButton.setVisibility(View.VISIBLE);
                    activity.sendButton.setText("已结束");
                    activity.sendButton.setBackgroundResource(2130837649);
                } else {
                    activity.supportCountText.setVisibility(View.VISIBLE);
                    activity.supportCountText.setText(relationExchange.getExt_wantedCount() + "跪求换");
                    activity.inputVisible = false;
                    activity.sendButton.setVisibility(View.GONE);
                    activity.emojiButton.setVisibility(View.GONE);
                }
                activity.relationTitle.setText(relationExchange.getExt_GoalExchangeEntity().getDesc());
                List<WeiboComment> preCommments = relationExchange.getExt_preCommentsEntityList();
                int commentTotalCount = relationExchange.getExt_commentTotalCount();
                // The preview list is bound only when preview comments exist; an empty or null
                // list leaves relationList as it was.
                if (preCommments != null && preCommments.size() > 0) {
                    activity.relationList.setAdapter(new ExchangeCommentAdapter(activity, relationExchange.getExt_preCommentsEntityList()), true);
                }
                // More than two comments in total reveals moreIcon, whose image
                // ExpandCommentsCallback later toggles: 3 shows it, 2 hides it.
                if (commentTotalCount > 2) {
                    activity.moreIcon.setVisibility(View.VISIBLE);
                } else {
                    activity.moreIcon.setVisibility(View.GONE);
                }
            }
            // Only userBelong 2 fills commentList with getExt_exchangeRelationListCurrUser(),
            // built with the flag set to true.
            if (status == 2) {
                List<RelationExchange> relationExchanges = activity.exchange.getExt_exchangeRelationListCurrUser();
                if (relationExchanges != null && relationExchanges.size() > 0) {
                    activity.commentAdapter = new RelationExchangeAdapter(activity, relationExchanges, true, status,
                            activity.exchange.getStatus());
                    activity.commentList.setAdapter(activity.commentAdapter, true);
                }
            }
            // relatedList is bound on both paths, with an empty list when there are no relations.
            // activity.commentAdapter ends up pointing at this adapter even when the userBelong 2
            // block set it first.
            List<RelationExchange> relationExchanges = activity.exchange.getExt_exchangeRelationList();
            if (relationExchanges != null && relationExchanges.size() > 0) {
                activity.commentAdapter = new RelationExchangeAdapter(activity, relationExchanges, false, status,
                        activity.exchange.getStatus());
                activity.relatedList.setAdapter(activity.commentAdapter, true);
            } else {
                activity.commentAdapter = new RelationExchangeAdapter(activity, new ArrayList<RelationExchange>(), false,
                        status, activity.exchange.getStatus());
                activity.relatedList.setAdapter(activity.commentAdapter, true);
            }
            // A zero total drops the count from the title and hides the first-comment row; a total
            // of 4, for example, gives the title with (4).
            int commentTotalCount = activity.exchange.getExt_commentTotalCount();
            if (commentTotalCount == 0) {
                activity.commentTitle.setText("街坊点评");
                activity.ownerLayout.setVisibility(View.GONE);
            } else {
                activity.commentTitle.setText("街坊点评(" + commentTotalCount + ")");
                activity.ownerLayout.setVisibility(View.VISIBLE);
            }
            WeiboComment firstComment = activity.exchange.getExt_firstComment();
            // This runs after the count check, so a missing first comment hides the row and shows
            // the empty view even when the total is non-zero.
            if (firstComment == null) {
                activity.ownerLayout.setVisibility(View.GONE);
                activity.noCommentView.setVisibility(View.VISIBLE);
            } else {
                ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(firstComment.getUserPicUrl(), 74, 74),
                        activity.ownerAvatar, activity.imageOptions);
                activity.firstCommentCard.setAdmin(firstComment.getExt_room_isAdmin());
                activity.ownerNameText.setText(firstComment.getUserName() == null ? firstComment.getUserId()
                        : firstComment.getUserName());
                activity.ownerTimeText.setText(firstComment.getTime());
                activity.ownerContentText.setText(firstComment.getTxtContent());
                activity.noCommentView.setVisibility(View.GONE);
            }

            // These are reached only on a parsed success, so the share button appears only once
            // the content has been filled in.
            activity.loadingView.setVisibility(View.GONE);
            activity.shareButton.setVisibility(View.VISIBLE);
        } else {
            // A null parse result closes the screen and asks the hot list to refresh.
            EventBus.getDefault().post(new HotExchangeListRefreshEvent());
            activity.finish();
        }
    }

    @Override
    public void onFailure(RequestError error, String msg) {
        ToastUtils.showToastById(activity, 2131492989);
        // On a transport failure both the loading view and the error view are made visible.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
