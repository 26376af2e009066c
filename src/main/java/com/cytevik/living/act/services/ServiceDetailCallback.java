/*
 * Fills the service detail screen from the server response when the request succeeds. On failure
 * it shows a toast and makes the divider and bottom layout visible. onSuccess parses the JSON into
 * a Service kept on the activity, then sets the favorite button, cover, name, address, rating,
 * recommendation badge, comment-point summary, comment count, first comment preview, contact list
 * and claim section. It writes straight into the activity's package-visible fields and views, so
 * those views must exist before the response arrives.
 */
package com.cytevik.living.act.services;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cytevik.living.request.HttpResponse2;
import com.cytevik.living.request.callback.ResponseCallback;
import com.cytevik.living.request.error.RequestError;
import com.cytevik.living.util.AppUtils;
import com.cytevik.living.util.ResultParser;
import com.cytevik.living.util.ToastUtils;
import com.cytevik.living.entity.service.Business;
import com.cytevik.living.entity.service.CommentPointMap;
import com.cytevik.living.entity.service.Service;
import com.cytevik.living.entity.square.WeiboComment;

import java.util.ArrayList;
import java.util.List;

class ServiceDetailCallback extends ResponseCallback<String> {
	final ServiceDetailAct activity;

	ServiceDetailCallback(ServiceDetailAct activity) {
		this.activity = activity;
	}


	@Override
	public void onSuccess(HttpResponse2<String> response) {
		// A null result means the parser rejected the response, and nothing on screen changes in
		// that case.
		String result = ResultParser.parseResult(response, activity);
		if (result != null) {
			activity.divider.setVisibility(View.GONE);
			activity.service = JSONObject.parseObject(result, Service.class);
			//是否收藏
			activity.isFavorited = Boolean.parseBoolean(activity.service.getExt_CollectFlag());
			// Holds the state as loaded, kept apart from isFavorited.
			activity.originalFavorited = activity.isFavorited;

			// Both branches set text, top drawable and text color together, so the button always
			// shows one consistent state.
			if (activity.isFavorited) {
				activity.favoriteButton
						.setText("已收藏");
				activity.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0,
						2130838155, 0, 0);
				activity.favoriteButton.setTextColor(activity.getResources().getColor(
						2131230736));
			} else {
				activity.favoriteButton.setText("收藏");
				activity.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0,
						2130838156, 0, 0);
				activity.favoriteButton.setTextColor(activity.getResources().getColor(
						2131230722));
			}

			//封面
			if(!TextUtils.isEmpty(activity.service.getPicUrl())) {
				ImageLoader.getInstance().displayImage(activity.service.getPicUrl() , activity.coverImage);
			} else {
				// A null or empty picture URL hides the cover view instead of loading anything.
				activity.coverImage.setVisibility(View.GONE);
			}

			//商家名称
			activity.nameView.setText(activity.service.getName());
			//商家地址
			activity.descriptionView.setText(activity.service.getAddressDetail());
			//星级
			List<Integer> list = new ArrayList<Integer>();
			// The three drawables are handed to the rating view in this order before the level,
			// given as text, is applied.
			list.add(2130838150);
			list.add(2130838153);
			list.add(2130838157);
			activity.headerRating.setPicList(list);
			activity.headerRating.setStarLevelHasHalf(activity.service.getExt_starLevel());

			//是否为推荐服务
			Boolean isPropertySuggest = activity.service.getIsPropertySuggest();
			// A null flag counts as not recommended, and the null check comes first so null is
			// never unboxed.
			if(isPropertySuggest != null && isPropertySuggest) {
				activity.coverBadge.setVisibility(View.VISIBLE);
			} else {
				activity.coverBadge.setVisibility(View.GONE);
			}

			//评点
			List<CommentPointMap> commentPointList = activity.service.getExt_totalPointDataList();
			if(commentPointList != null && commentPointList.size() != 0) {
				// Each point is appended as name, colon, value and two spaces, so entries A=4 and
				// B=5 give "A: 4  B: 5  " with the trailing spaces. No points hides the cover
				// text.
				String content = "";
				for (CommentPointMap commentPointMap : commentPointList) {
					content = content+ commentPointMap.getName() + ": " + commentPointMap.getValue() + "  ";
				}
				activity.coverText.setText(content);
			} else {
				activity.coverText.setVisibility(View.GONE);
			}

			//服务点评的评论总数
			Integer totalCount = activity.service.getExt_commentTotalCount();
			// Null or zero shows the bare label and hides commentEntry, while a count of 12 shows
			// "街坊点评(12)".
			if(activity.service.getExt_commentTotalCount() != null && activity.service.getExt_commentTotalCount() != 0) {
				activity.commentCountView.setText("街坊点评"+"("+totalCount+")");
				activity.commentEntry.setVisibility(View.VISIBLE);
			} else {
				activity.commentCountView.setText("街坊点评");
				activity.commentEntry.setVisibility(View.GONE);
			}

			//评论列表
			WeiboComment weiboComment = activity.service.getExt_firstComments();
			// This block runs after the count block and overrides it: with no first comment,
			// commentEntry is hidden even when the count is non-zero. businessEntry is shown only
			// in this case.
			if(weiboComment == null) {
				activity.commentEntry.setVisibility(View.GONE);
				activity.businessEntry.setVisibility(View.VISIBLE);
			} else {
				// The empty-URL and loading placeholders use the same drawable, and the avatar is
				// requested at 74 by 74 through AppUtils.buildSizedImageUrl.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.showImageForEmptyUri(2130837714)
						.showImageOnLoading(2130837714)
						.build();
				ImageLoader.getInstance().displayImage(AppUtils.buildSizedImageUrl(weiboComment
						.getUserPicUrl(), 74, 74), activity.headerImage,
						options);
				// Falls back to the user id when the comment has no user name.
				activity.contactTitleView.setText(weiboComment.getUserName()==null?weiboComment.getUserId():weiboComment.getUserName());
				activity.priceView.setText(weiboComment.getTime());
				activity.addressView.setText(weiboComment.getTxtContent());
				activity.businessEntry.setVisibility(View.GONE);
				// A missing star level is shown as "0".
				if(weiboComment.getStarLevel() != null) {
					activity.starView.setStarLevelHasHalf(weiboComment.getStarLevel()+"");//星级评论
				} else {
					activity.starView.setStarLevelHasHalf("0");
				}
				activity.ratingText.setText("发自  "+weiboComment.getExt_user_BelongGbName()+"用户");
			}

			//商家联系列表
			activity.businessList = new ArrayList<Business>();
			List<Business> ext_contectList = activity.service.getExt_ContectList();
			if(ext_contectList != null && ext_contectList.size() > 0) {
				for (Business b : ext_contectList) {
					if("1".equals(b.getType())) {
						activity.businessList.add(b);
					}
				}
			}

			// Once the shop is claimed, the claim section is hidden whatever this user's claim
			// status is.
			if(activity.service.getExt_isClaimedSucc()) {
				activity.claimLayout.setVisibility(View.GONE);
				activity.claimButton.setVisibility(View.GONE);
			} else {
				// Null means this user has not claimed the shop, 1 is pending and disables the
				// layout, 2 hides the section, and 3 offers a new claim with the server's reason.
				// Any other value leaves the views as they were.
				Integer ext_currUser_claimStatus = activity.service.getExt_currUser_claimStatus();
				//当前用户未发起认领
				if(ext_currUser_claimStatus == null) {
					activity.claimLayout.setVisibility(View.VISIBLE);
					activity.claimLayout.setEnabled(true);
					activity.claimButton.setVisibility(View.VISIBLE);
					activity.claimStatusText.setTextColor(activity.getResources().getColor(2131230736));
					activity.claimStatusText.setCompoundDrawablesWithIntrinsicBounds(2130837760, 0, 0, 0);
					activity.claimStatusText.setText("认领我的店");
					activity.claimButton.setText("* 该店未被认领，如果您是这家店的老板，请点击按钮尽快与我们联系");
				} else if (ext_currUser_claimStatus == 1) {
					activity.claimLayout.setVisibility(View.VISIBLE);
					activity.claimLayout.setEnabled(false);
					activity.claimButton.setVisibility(View.VISIBLE);
					activity.claimStatusText.setTextColor(activity.getResources().getColor(2131230725));
					activity.claimStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					activity.claimStatusText.setText("审批中");
					activity.claimButton.setText("* 审批结果会以短信方式发送到您的手机上");
				} else if (ext_currUser_claimStatus == 2) {
					activity.claimLayout.setVisibility(View.GONE);
					activity.claimButton.setVisibility(View.GONE);
				} else if(ext_currUser_claimStatus == 3) {
					activity.claimLayout.setVisibility(View.VISIBLE);
					activity.claimLayout.setEnabled(true);
					activity.claimButton.setVisibility(View.VISIBLE);
					activity.claimStatusText.setCompoundDrawablesWithIntrinsicBounds(2130837760, 0, 0, 0);
					activity.claimStatusText.setText("未通过审核，重新认领");
					activity.claimButton.setText("* " + activity.service.getExt_currUser_claimDesc());
				}
			}
		}
	}

	@Override
	public void onFailure(RequestError error, String msg) {
		// Shows a fixed message from a string resource and leaves the content already on screen
		// unchanged.
		ToastUtils.showToastById(activity, 2131492989);
		activity.divider.setVisibility(View.VISIBLE);
		activity.bottomLayout.setVisibility(View.VISIBLE);
	}
}
